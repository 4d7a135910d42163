/*
 * Shows live matches in a RecyclerView. onCreateView reads ad settings from the "CRICKET-EXTRA"
 * preferences, then either shows a blocking dialog or binds the views and calls loadLiveMatches.
 * loadLiveMatches POSTs the default key to the live endpoint and parses the "live" array into the
 * matches list, which the adapter shares. It also shows an empty, parse or network message.
 * dataLoaded is shared with LiveRefreshListener so a swipe only starts a new request once the last
 * one has finished. launchDetails, used by the ad callbacks, counts the click in preferences
 * before opening the details screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.LiveMatchAdapter;
import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.LiveMatch;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.livecric.cricme.R;
import com.livecric.cricme.View.DetailsScoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.toolbox.Volley;

public class LiveMatchesFragment extends Fragment {

    /**
     * The same list instance is passed to the adapter, so clearing or adding here shows up after
     * notifyDataSetChanged.
     */
    public List<LiveMatch> matches;
    public LiveMatchAdapter adapter;
    public View rootView;
    public    RequestQueue requestQueue;
    public ProgressBar progressBar;
    public TextView errorText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Starts true so the first swipe can refresh. The refresh listener sets it to false, and every
     * response and error path of loadLiveMatches sets it back to true.
     */
    public boolean dataLoaded=true;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * showAdsAfter is the threshold at which updateClickCount wraps the stored count back to 0.
     */
    public int showAdsAfter,clickCount;
    /**
     * Both are read from preferences with the literal string "null" as the fallback.
     */
    public String adsControl,interstitialId;

    // Counts the click, then opens the match details screen
    public static void launchDetails(LiveMatchesFragment fragment) {
        // The count is written before the activity starts, so it is updated even if the new screen
        // is never shown.
        fragment.updateClickCount();
        fragment.startActivity(new Intent(fragment.getContext(), DetailsScoreActivity.class));
    }

    /**
     * The editor is created once here and applied later in updateClickCount, not in this method.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_my_match, container, false);

        rootView=root;

        //Making Request
        requestQueue = Volley.newRequestQueue(getContext());

        //sharedPrefs
        prefs = getActivity().getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        // A single editor is kept for the fragment's lifetime and reused by every updateClickCount
        // call.
        prefsEditor = prefs.edit();

        adsControl=prefs.getString("adsControl","null");
        interstitialId=prefs.getString("interstitial","null");

        // When NetworkUtils reports no connection, or isPacketCaptureActive returns true, only the
        // dialog is shown. The view fields below then stay unassigned.
        if(!NetworkUtils.isConnected(getContext()) || NetworkUtils.isPacketCaptureActive())
        {
            showErrorDialog(ApiEndpoints.noInternetMessage,ApiEndpoints.mobileDataMessage);
        }else{
            progressBar = root.findViewById(R.id.progressBar);
            errorText = root.findViewById(R.id.errorMy);
            recyclerView = root.findViewById(R.id.liveScoreRecyclerView);
            swipeRefresh = root.findViewById(R.id.swipe_live);

            // Only read on the connected path; 0 when the preference is absent.
            showAdsAfter = prefs.getInt("showAdsAfter",0);

            //Adapter
            matches = new ArrayList<>();
            adapter = new LiveMatchAdapter(matches, getContext(),new LiveMatchListener(this));

            //Refreshing
            swipeRefresh.setOnRefreshListener(new LiveRefreshListener(this));

            //get all live Match
            loadLiveMatches();
        }

        return root;
    }


    // Increments the stored click count, resetting it to 0 once it reaches showAdsAfter
    public final void updateClickCount()
    {
        // With showAdsAfter = 3 the stored count goes 0, 1, 2, 3, then back to 0, so it wraps on
        // every fourth click. With the default 0 it stays at 0.
        if (prefs.getInt("myClickCount",0) == showAdsAfter) {
            prefsEditor.putInt("myClickCount", 0);
        } else {
            int currentClickCount = prefs.getInt("myClickCount", 0);
            prefsEditor.putInt("myClickCount", currentClickCount + 1);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read here already sees the new count.
        prefsEditor.apply();
    }

    public final void loadLiveMatches() {
        progressBar.setVisibility(View.VISIBLE);
        // The list is emptied before the request is queued, so the result holds only the entries
        // from this response.
        matches.clear();

        JSONObject jsonBody = new JSONObject();
        try {
            // If put fails, the request still goes out with an empty body.
            jsonBody.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Volley delivers both listener callbacks on the main thread, so they can touch the views
        // directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.liveUrl, jsonBody, new Response.Listener() {
            @Override
            public void onResponse(Object result) {
                try {
                    JSONObject response = (JSONObject) result;
                    // getJSONArray throws when "live" is missing, which sends control to the
                    // parse-error branch below.
                    JSONArray array = response.getJSONArray("live");

                    //Pasring Response
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        String link = object.getString("link");
                        String status = object.getString("status");
                        String day = object.getString("day");
                        String vanue = object.getString("vanue");
                        String subtitle = object.getString("subtitle");
                        String title = object.getString("title");
                        String time = object.getString("time");
                        String localTime = object.getString("localTime");
                        String startat = object.getString("startat");
                        String image1 = object.getString("image1");
                        String teamName1 = object.getString("teamName1");
                        // Every "amp;" becomes a line break, for example "150/4amp;(18.2)" turns
                        // into "150/4" and "(18.2)" on two lines.
                        String teamScore1 = object.getString("teamScore1").replace("amp;", "\n");
                        String image2 = object.getString("image2");
                        String teamName2 = object.getString("teamName2");
                        String teamScore2= object.getString("teamScore2").replace("amp;", "\n");
                        String status_note = object.getString("status_note");

                        LiveMatch data = new LiveMatch(link, status, day, vanue,subtitle,title,time,localTime,startat,
                                image1,teamName1,teamScore1,image2,teamName2,teamScore2,status_note);
                        matches.add(data);
                    }

                    // An empty "live" array is not an error. It shows the not-available text
                    // instead of an empty list.
                    if(matches.size()==0)
                    {
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Live Match Not Available!");
                    }else{
                        errorText.setVisibility(View.GONE);
                    }


                    //make connection from list and adapter
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // The adapter is attached on each successful response, so the list appears
                    // only after the first load succeeds.
                    recyclerView.setAdapter(adapter);
                    //notify the adapter that its data changed
                    adapter.notifyDataSetChanged();
                    //hide progress bar
                    progressBar.setVisibility(View.GONE);
                    // Lets the next swipe start another request.
                    dataLoaded = true;

                } catch (JSONException e) {
                    // Entries parsed before the failing one remain in matches and are shown by the
                    // notify below.
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Parsing error! Please try again after some time!!");
                    dataLoaded = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                // Stays null when the error matches none of the branches, which leaves the text
                // empty.
                String message = null;
                // NoConnectionError is a subclass of NetworkError in Volley. Excluding it here
                // lets it reach its own branch further down.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    message = "Auth Fail Error!";
                } else if (error instanceof ParseError) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    message = "API Connection Error or Forbidden !!";
                } else if (error instanceof TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                errorText.setVisibility(View.VISIBLE);
                errorText.setText(message);
                progressBar.setVisibility(View.GONE);
                // Set on failure too, so a swipe can retry after an error.
                dataLoaded = true;
            }
        });

        // Queuing returns at once, and the result arrives later through the listeners above.
        requestQueue.add(jsonObjectRequest);
    }

    public final void showErrorDialog(String title, String message)
    {
        // The dialog cannot be cancelled. Pressing OK finishes the host activity, so the user
        // cannot stay on an empty screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getActivity().finish();
                    }
                });
        alertDialogBuilder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue was created in onCreateView and is handed to NetworkUtils when the view goes
        // away.
        NetworkUtils.release(requestQueue);
    }

}
