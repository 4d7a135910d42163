/*
 * Shows recent matches. onCreateView reads the ad settings from the "CRICKET-EXTRA" preferences
 * and checks the network. Then it either shows a blocking dialog or binds the views and queues one
 * POST to the recent endpoint. RecentResponseListener fills the shared matches list and attaches
 * the adapter, and RecentErrorListener writes a failure message. There is no refresh, so the
 * request runs once per view creation. launchDetails, called by the ad callbacks, updates the
 * click count before opening the details screen.
 */
package app.matches.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecentMatchAdapter;
import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.MatchInfo;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import com.livecric.cricme.R;
import com.livecric.cricme.View.DetailsScoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public class RecentMatchesFragment extends Fragment {

    public RecentMatchAdapter adapter;
    public List<MatchInfo> matches;
    public    View rootView;
    public RequestQueue requestQueue;
    public ProgressBar progressBar;
    public TextView errorText;
    public RecyclerView recyclerView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * showAdsAfter is the value at which updateClickCount wraps the stored count back to 0.
     */
    public int showAdsAfter,clickCount;
    /**
     * Read from preferences, falling back to the string "null".
     */
    public String adsControl,interstitialId;

    // Counts the click, then opens the match details screen
    public static void launchDetails(RecentMatchesFragment fragment) {
        fragment.updateClickCount();
        fragment.startActivity(new Intent(fragment.getContext(), DetailsScoreActivity.class));
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_recent, container, false);
        rootView=root;

        //Making Request
        requestQueue = Volley.newRequestQueue(getContext());

        //sharedPrefs
        prefs = getActivity().getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        adsControl=prefs.getString("adsControl","null");
        interstitialId=prefs.getString("interstitial","null");

        // Read before the network check, so it is set even when the dialog path is taken.
        showAdsAfter = prefs.getInt("showAdsAfter",0);

        // Without a connection, or when isPacketCaptureActive returns true, no views are bound and
        // no request is sent.
        if(!NetworkUtils.isConnected(getContext()) || NetworkUtils.isPacketCaptureActive())
        {
            showErrorDialog(ApiEndpoints.noInternetMessage,ApiEndpoints.mobileDataMessage);
        }else{
            progressBar = root.findViewById(R.id.progressBar);
            errorText = root.findViewById(R.id.errorMy);
            recyclerView = root.findViewById(R.id.upcomingRecyclerView);

            //Adapter
            matches = new ArrayList<>();
            // The adapter gets this exact list, which RecentResponseListener later fills through
            // the fragment's field.
            adapter = new RecentMatchAdapter(matches, getContext(),new RecentMatchListener(this));

            progressBar.setVisibility(View.VISIBLE);
            // The response listener only appends, so the list is emptied before the request is
            // queued.
            matches.clear();

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("key", ApiEndpoints.defaultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The listeners keep the fragment and write to its fields when the response or error
            // arrives on the main thread.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.recentUrl, jsonBody, new RecentResponseListener(this), new RecentErrorListener(this));

            requestQueue.add(jsonObjectRequest);
        }

        return root;
    }


    // Increments the stored click count, resetting it to 0 once it reaches showAdsAfter
    public final void updateClickCount()
    {
        // With showAdsAfter = 2, successive clicks store 1, 2, then 0. The count wraps every third
        // click.
        if (prefs.getInt("myClickCount",0) == showAdsAfter) {
            prefsEditor.putInt("myClickCount", 0);
        } else {
            int currentClickCount = prefs.getInt("myClickCount", 0);
            prefsEditor.putInt("myClickCount", currentClickCount + 1);
        }

        // apply makes the new value visible to the next getInt immediately, and the disk write
        // happens in the background.
        prefsEditor.apply();
    }

    public final void showErrorDialog(String title, String message)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog cannot be cancelled, so OK is the only way out, and it closes
                        // the host activity.
                        getActivity().finish();
                    }
                });
        alertDialogBuilder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the queue created in onCreateView to NetworkUtils when the view is torn down.
        NetworkUtils.release(requestQueue);
    }
}
