/*
 * Shows a ranked batting list that can be switched between TEST, ODI and T20, fetched with a
 * Volley POST. onCreateView first checks for a network connection and then for active packet
 * capture. Only if both pass does it bind the views, create the queue and an adapter over the
 * shared players list, attach one listener per tab, and load TEST. Each tab listener restyles the
 * cards and calls loadRankings. That method cancels pending requests, empties the list and
 * re-posts. It then keeps only batting rows whose serial_id lies in the range that the response's
 * index array gives for the requested category.
 */
package app.ranking.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.ScheduleItem;
import app.ranking.adapters.PlayerRankingAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class BatsmanFragment extends Fragment {

    public View rootView;
    //progressBar
    public ProgressBar progressBar;
    public TextView errorView;
    public ConstraintLayout testCard, odiCard, t20Card;
    public TextView testLabel, odiLabel, t20Label;
    /**
     * Public so the tab click listeners in this package can set the selected and unselected
     * colours directly.
     */
    public LinearLayout testBg, odiBg, t20Bg;
    /**
     * Created once per view; every loadRankings call empties it of pending requests before queuing
     * its own.
     */
    public RequestQueue requestQueue;

    //players list
    public List<ScheduleItem> players;

    /**
     * Wraps the players list by reference, so every change to the list needs a
     * notifyDataSetChanged call for the RecyclerView to update.
     */
    public PlayerRankingAdapter adapter;

    public RecyclerView recyclerView;

    //serial ids of various batting type
    public String firstSerialId, secondSerialId, thirdSerialId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_batsman, container, false);

        // The fields below are assigned only when there is a connection and no capture is
        // reported; otherwise they stay null and the user only sees the blocking alert.
        if (NetworkUtils.isConnected(getContext())) {
            if (!NetworkUtils.isPacketCaptureActive()) {
                progressBar = rootView.findViewById(R.id.progressBar);
                errorView = rootView.findViewById(R.id.errorMy);
                testCard = rootView.findViewById(R.id.testBtnClick);
                odiCard = rootView.findViewById(R.id.odiBtnClick);
                t20Card = rootView.findViewById(R.id.t20BtnClick);

                testLabel = rootView.findViewById(R.id.testT);
                odiLabel = rootView.findViewById(R.id.myhT);
                t20Label = rootView.findViewById(R.id.t20MyT);

                testBg = rootView.findViewById(R.id.testBg);
                odiBg = rootView.findViewById(R.id.odiBg);
                t20Bg = rootView.findViewById(R.id.t20bg);

                requestQueue = Volley.newRequestQueue(getActivity());

                players = new ArrayList<>();
                recyclerView = rootView.findViewById(R.id.rvCategory);
                // The adapter shares this list instance; loadRankings mutates it in place rather
                // than assigning a new list.
                adapter = new PlayerRankingAdapter(players);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);

                // Each listener gets this fragment to recolour the tabs and call loadRankings with
                // its own category.
                testCard.setOnClickListener(new BatsmanTestClickListener(this));
                odiCard.setOnClickListener(new BatsmanOdiClickListener(this));
                t20Card.setOnClickListener(new BatsmanT20ClickListener(this));


                // The first display always loads TEST.
                loadRankings("TEST");
            } else {
                showAlert("Please!", "Stop SSL Packet Capturing!");
            }
        } else {
            showAlert("No Internet Connection!", "You need to have Mobile Data or wifi to use this application!");
        }
        return rootView;
    }

    /**
     * Not cancelable, and its single button finishes the host activity, so the dialog can only be
     * left by closing the screen.
     */
    public final void showAlert(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                getActivity().finish();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Works only on the TEST, ODI and T20 strings; any other value still sends the request but no
     * row passes the filters.
     */
    public final void loadRankings(String category){
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // Clearing the whole queue stops a slower response for a previous tab from adding its rows
        // once the new tab is showing; Volley does not deliver responses for cancelled requests.
        requestQueue.cancelAll(request -> true);
        // The list is emptied and the adapter notified before the request is sent, so the old
        // category's rows disappear straight away.
        players.clear();
        adapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();

        JSONObject object = new JSONObject();

        try {
            // If put throws, the exception is only logged and the request still goes out with an
            // empty JSON object.
            object.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.menBattingRankingUrl, object,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        JSONObject jsonObject = (JSONObject) response;
                        try {
                            JSONArray indexArray = jsonObject.getJSONArray("index");
                            // Only indexes 0, 1 and 2 set serial ids; entries beyond the third are
                            // read but have no effect.
                            for (int i = 0; i < indexArray.length(); i++){
                                JSONObject playerObj = indexArray.getJSONObject(i);
                                String serial_id = playerObj.getString("serial_id");
                                if (i == 0){
                                    firstSerialId = serial_id;
                                }
                                if (i == 1){
                                    secondSerialId = serial_id;
                                }
                                if(i == 2){
                                    thirdSerialId = serial_id;
                                }
                            }
                            if (firstSerialId != null){
                                Integer.parseInt(firstSerialId);
                            }
                            // The batting array is only read when the second and third boundaries
                            // are present.
                            if (secondSerialId != null && thirdSerialId != null){
                                int secondSerial = Integer.parseInt(secondSerialId);
                                // Example: with index serial_ids "1", "201" and "401", TEST takes
                                // batting rows with serial_id below 201, ODI takes 201 to 400, and
                                // T20 takes 401 and above.
                                int thirdSerial = Integer.parseInt(thirdSerialId);

                                JSONArray battingArray = jsonObject.getJSONArray("batting");
                                // The three category conditions cannot hold together, so each
                                // batting row is added once at most.
                                for (int i = 0; i < battingArray.length(); i++){
                                    JSONObject playerObj = battingArray.getJSONObject(i);
                                    int serial_id = Integer.parseInt(playerObj.getString("serial_id"));
                                    if (category.equals("TEST") && serial_id < secondSerial){
                                        String p_id = playerObj.getString("id");
                                        String imageUrl = playerObj.getString("image");
                                        String country = playerObj.getString("country");
                                        String name = playerObj.getString("name");
                                        String latestLink = playerObj.getString("link");
                                        String rate = playerObj.getString("rating");

                                        // Arguments are passed as name, image URL, country,
                                        // rating, id, link, matching the other two branches.
                                        ScheduleItem scheduleItem = new ScheduleItem(name, imageUrl, country, rate, p_id, latestLink);
                                        players.add(scheduleItem);
                                    }
                                    if (category.equals("ODI") && serial_id < thirdSerial && serial_id >= secondSerial){
                                        String p_id = playerObj.getString("id");
                                        String imageUrl = playerObj.getString("image");
                                        String country = playerObj.getString("country");
                                        String name = playerObj.getString("name");
                                        String latestLink = playerObj.getString("link");
                                        String rate = playerObj.getString("rating");

                                        ScheduleItem scheduleItem = new ScheduleItem(name, imageUrl, country, rate, p_id, latestLink);
                                        players.add(scheduleItem);
                                    }
                                    if (category.equals("T20") && serial_id >= thirdSerial){
                                        String p_id = playerObj.getString("id");
                                        String imageUrl = playerObj.getString("image");
                                        String country = playerObj.getString("country");
                                        String name = playerObj.getString("name");
                                        String latestLink = playerObj.getString("link");
                                        String rate = playerObj.getString("rating");

                                        ScheduleItem scheduleItem = new ScheduleItem(name, imageUrl, country, rate, p_id, latestLink);
                                        players.add(scheduleItem);
                                    }
                                }

                                //update recyclerView on list change
                                adapter.notifyDataSetChanged();

                                progressBar.setVisibility(View.GONE);
                            }

                        } catch (JSONException e){
                            e.printStackTrace();
                            // A missing key in any row aborts parsing there; rows added before it
                            // stay in the list and are shown.
                            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                            adapter.notifyDataSetChanged();


                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every failure hides the spinner, reveals errorView, and sets a message chosen by
                // the error class.
                progressBar.setVisibility(View.GONE);

                errorView.setVisibility(View.VISIBLE);

                String message = null;
                // Volley's NoConnectionError extends NetworkError, so it is excluded here to reach
                // the "API Connection Error" branch further down; the order of these checks
                // decides which text it gets.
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

                // If no branch matched, message is still null, so errorView gets no text.
                errorView.setText(message);
                // Prefixing with an empty string turns a null message into the text "null" rather
                // than passing null to makeText.
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
            }
        }){
            @Override
            public String getBodyContentType() {
                // Declares the body as JSON, matching the JSONObject sent as the body.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders () {
                // No headers beyond Volley's defaults are added.
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };

        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Gives the queue created in onCreateView to NetworkUtils.release when the view is
        // destroyed; a fresh queue is built next time.
        NetworkUtils.release(requestQueue);
    }

}
