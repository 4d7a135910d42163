/*
 * Lists live matches and plays the one the user picks. onCreateView first checks for a network
 * connection and that packet capture is not active, and shows a blocking dialog that closes the
 * activity if either check fails. Otherwise it sets up the list and posts the API key and the
 * stored registration key to the live-matches endpoint. LiveMatchesListener fills the list and
 * LiveMatchesErrorListener handles failures. openPlayer picks the player activity from the URL,
 * and the request queue made here is released when the view is destroyed.
 */
package app.cricket.ui;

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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VideoAdapter;
import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.SimpleRecord;

import com.livecric.cricme.R;
import com.livecric.cricme.Player.PlayerActivity;
import com.livecric.cricme.Player.YoutubePlayerActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyVideoFragment extends Fragment {

    public View rootView;

    /**
     * Backs the adapter and is filled by LiveMatchesListener. It, the adapter, recyclerView and
     * progressBar are created only when both network checks pass.
     */
    public List<SimpleRecord> matches;
    public VideoAdapter adapter;

    public String companyRegKey;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;
    public SharedPreferences prefs;
    public String adsControl;
    /**
     * Ad unit id that InterstitialCallback uses to load the next ad after one is shown.
     */
    public String interstitial;

    public MyVideoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_myvd, container, false);
        prefs = getActivity().getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        // Created before the checks so onDestroyView has a queue to release even when no request
        // was sent.
        requestQueue = Volley.newRequestQueue(getContext());

        this.interstitial = prefs.getString("interstitial", "null");
        this.adsControl = prefs.getString("adsControl", "null");

        if (NetworkUtils.isConnected(getContext())) {
            if (!NetworkUtils.isPacketCaptureActive()) {
                matches = new ArrayList<>();
                recyclerView = rootView.findViewById(R.id.myvtRecyclerView);
                progressBar = rootView.findViewById(R.id.progressBar);

                // LiveMatchesListener appends to this same list object, so it must not be replaced
                // after this point.
                adapter = new VideoAdapter(getContext(), matches, new VideoAdapterListener(this));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);

                companyRegKey = prefs.getString("crkReg", "null");

                // An empty stored key skips the request, so the list stays empty.
                if (!companyRegKey.equals("")) {
                    progressBar.setVisibility(View.VISIBLE);
                    matches.clear();
                    JSONObject jsonBodyObj = new JSONObject();
                    try {
                        // A JSONException here is only printed, and the request is still sent with
                        // whatever fields were added.
                        jsonBodyObj.put("api_key", ApiEndpoints.appKey);
                        jsonBodyObj.put("company_reg_key", companyRegKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.liveMatchesApiUrl,
                            jsonBodyObj, new LiveMatchesListener(this),
                            new LiveMatchesErrorListener(this));
                    requestQueue.add(jsonObjectRequest);
                }
            } else {
                showAlert("Please!", "Stop SSL Packet Capturing!");
            }
        } else {
            showAlert("No Internet Connection!", "You need to have Mobile Data or wifi to use this application!");
        }

        return rootView;
    }

    /**
     * The dialog can't be cancelled, so OK is the only way out, and OK finishes the hosting
     * activity.
     */
    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    /**
     * Chooses the player by the first four characters. Anything starting with "http", including
     * "https", goes to PlayerActivity and everything else goes to YoutubePlayerActivity. A string
     * shorter than four characters makes substring throw StringIndexOutOfBoundsException.
     */
    public final void openPlayer(String vdoUrl) {
        Intent intent;
        String prefix;
        prefix = vdoUrl.substring(0, 4);
        if (prefix.equals("http")) {
            intent = new Intent(getContext(), PlayerActivity.class);
        } else {
            intent = new Intent(getContext(), YoutubePlayerActivity.class);
        }
        intent.putExtra("vdoUrl", vdoUrl);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the queue from onCreateView to NetworkUtils.release when the view goes away.
        NetworkUtils.release(requestQueue);
    }

}
