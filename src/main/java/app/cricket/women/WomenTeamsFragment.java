/*
 * Shows team ranking rows from the response's "teams" array in a list, split into ODI or T20 by a
 * serial-id cut-off read from the same response. onCreateView checks connectivity and packet
 * capture first. Only if both checks pass does it bind the views, create a Volley queue, attach
 * TeamRankingAdapter to the shared teams list, attach OdiTabListener and T20TabListener, and load
 * ODI. Those listeners change the tab colors through the public view fields and call loadTeams
 * again. The queue is passed to NetworkUtils.release in onDestroyView.
 */
package app.cricket.women;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.PlayerItem;
import app.ranking.adapters.TeamRankingAdapter;

import com.android.volley.Request;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.toolbox.Volley;

public class WomenTeamsFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Backing list owned by this fragment and shared with teamsAdapter; each load clears and
     * refills it in place.
     */
    public List<PlayerItem> teams;
    public TeamRankingAdapter teamsAdapter;
    public View rootView;
    public ProgressBar progressBar;
    public TextView errorText;

    /**
     * Serial id from the first index entry. It is parsed, but the split does not use it.
     */
    public String firstSerialId;

    /**
     * Serial id from the second index entry. Rows below it are ODI, and rows at or above it are
     * T20.
     */
    public String secondSerialId;

    /**
     * Created only on the connected, no-capture path. loadTeams needs it and the bound views, so
     * the tab listeners and the initial load exist only on that path.
     */
    public RequestQueue requestQueue;

    public ConstraintLayout testButton, odiButton;
    public TextView testTitle, odiTitle;
    public LinearLayout testBackground, odiBackground;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_woman_teams, container, false);

        // Without a connection, nothing is bound and the dialog closes the activity.
        if (NetworkUtils.isConnected(getContext())) {


            // If NetworkUtils reports packet capture, the dialog is shown instead of the list.
            if(NetworkUtils.isPacketCaptureActive()){
                showAlertDialog("Please!", "Stop SSL Packet Capturing!");
            }else{
                progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
                errorText = (TextView) (rootView.findViewById(R.id.errorMy));

                testButton = (ConstraintLayout) rootView.findViewById(R.id.testBtnClick);
                odiButton = (ConstraintLayout) rootView.findViewById(R.id.odiBtnClick);

                testTitle = (TextView) rootView.findViewById(R.id.testT);
                odiTitle = (TextView) rootView.findViewById(R.id.myhT);

                testBackground = (LinearLayout) rootView.findViewById(R.id.testBg);
                odiBackground = (LinearLayout) rootView.findViewById(R.id.odiBg);

                requestQueue = Volley.newRequestQueue(getActivity());
                teams = new ArrayList<>();
                recyclerView = rootView.findViewById(R.id.rvCategory);
                teamsAdapter = new TeamRankingAdapter(teams);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(teamsAdapter);

                // The view stored as testButton gets the T20 handler, which paints the test fields
                // as selected.
                testButton.setOnClickListener(new T20TabListener(WomenTeamsFragment.this));
                odiButton.setOnClickListener(new OdiTabListener(WomenTeamsFragment.this));

                // ODI is loaded first; the tab colors stay as the layout defines them until a
                // click.
                loadTeams("ODI");
            }


        } else {
            showAlertDialog("No Internet Connection!", "You need to have Mobile Data or wifi to use this application!");
        }

        return rootView;
    }

    // Shows a non-cancelable dialog whose button closes the activity
    public final void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        // Not cancelable, so the user cannot stay on a screen whose views and queue were never
        // created.
        builder.setCancelable(false);

        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });

        builder.show();
    }

    public final void loadTeams(String formatType) {

        // Resets the screen before every request: the spinner is shown, the old error is hidden
        // and the list is emptied.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        // Cancels every pending request in this queue, so a response for the tab chosen before
        // cannot add rows after a switch. Volley skips the callbacks of cancelled requests.
        requestQueue.cancelAll(request -> true);
        teams.clear();
        // Notified right after clear, so the adapter does not bind positions that are gone.
        teamsAdapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();


        // The request body is a one-field JSON object with ApiEndpoints.defaultCode under "key".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.womenTeamsRankingUrl, jsonObject, new Response.Listener() {

            @Override
            public void onResponse(Object response) {

                // JsonObjectRequest delivers a JSONObject, so this cast on the raw listener holds.
                JSONObject serverResponse = (JSONObject) response;

                try {


                    // Only the first two index entries are kept; later entries are read and logged
                    // only.
                    JSONArray playerIndexArray = serverResponse.getJSONArray("index");

                    for (int i = 0; i < playerIndexArray.length(); i++) {
                        JSONObject singleFormatItem = playerIndexArray.getJSONObject(i);

                        String serialId = singleFormatItem.getString("serial_id");
                        Log.d("SERIAL_ID_TEAMS", serialId);


                        if (i == 0) {
                            firstSerialId = serialId;
                        }
                        if (i == 1) {
                            secondSerialId = serialId;
                        }

                    }



                    // Both ids are parsed, but only secondIdThreshold decides the split. Example:
                    // index serial_ids 1 and 9 give a cut-off of 9.
                    int firstIdThreshold = Integer.parseInt(firstSerialId);
                    int secondIdThreshold = Integer.parseInt(secondSerialId);



                    JSONArray playerArray = serverResponse.getJSONArray("teams");
                    // With a cut-off of 9, a row with serial_id 3 is kept for ODI, while rows with
                    // 9 and 12 are kept for T20. A formatType other than these two adds nothing.
                    for (int i = 0; i < playerArray.length(); i++) {
                        JSONObject serverOddArray = playerArray.getJSONObject(i);

                        String serialId = serverOddArray.getString("serial_id");

                        int serial_id = Integer.parseInt(serialId);

                        if (formatType.equals("ODI")) {


                            if (serial_id < secondIdThreshold) {

                                String team = serverOddArray.getString("team");
                                String id = serverOddArray.getString("id");
                                String rating = serverOddArray.getString("rating");
                                String point = serverOddArray.getString("point");
                                Log.d("TEST_TEAM_NAME", team);

                                // PlayerItem takes id first and team second, unlike the order the
                                // fields are read.
                                teams.add(new PlayerItem(id, team, rating, point));
                            }
                        }


                        if (formatType.equals("T20")) {

                            if (serial_id >= secondIdThreshold) {

                                String team = serverOddArray.getString("team");
                                String id = serverOddArray.getString("id");
                                String rating = serverOddArray.getString("rating");
                                String point = serverOddArray.getString("point");

                                teams.add(new PlayerItem(id, team, rating, point));
                                Log.d("ODI_TEAM_NAME", team);
                            }

                        }
                    }
                    // The adapter is refreshed once after the loop, not once per row.
                    teamsAdapter.notifyDataSetChanged();

                    progressBar.setVisibility(View.GONE);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    teamsAdapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText("Parsing error! Please try again after some time!!");
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Hides the spinner and picks a message by Volley error type.
                error.printStackTrace();

                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);

                String errorMessage = null;

                // NoConnectionError extends NetworkError in Volley, so it is excluded here to
                // reach its own branch. Any unmatched type leaves the message null, and the text
                // is blank.
                if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                    errorMessage = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof ServerError) {
                    errorMessage = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof AuthFailureError) {
                    errorMessage = "Auth Fail Error!";
                } else if (error instanceof ParseError) {
                    errorMessage = "Parsing error! Please try again after some time!!";
                } else if (error instanceof NoConnectionError) {
                    errorMessage = "API Connection Error or Forbidden !!";
                } else if (error instanceof TimeoutError) {
                    errorMessage = "Connection TimeOut! Please check your internet connection.";
                }

                errorText.setText(errorMessage);
            }
        }) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };

        // Queued after the cancelAll above, so it is the only live request in this queue.
        requestQueue.add(objectRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue created in onCreateView is handed to NetworkUtils.release when the view is
        // destroyed.
        NetworkUtils.release(requestQueue);
    }
}
