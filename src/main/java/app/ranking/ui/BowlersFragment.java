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

/**
 * Shows bowler rankings for one format at a time, switched by the three cards. All formats come
 * back in one response and are split by serial_id.
 */
public class BowlersFragment extends Fragment {

    public View rootView;
    public ConstraintLayout testCard, odiCard, t20Card;
    public TextView testLabel, odiLabel, t20Label;
    public LinearLayout testBackground, odiBackground, t20Background;
    public RequestQueue requestQueue;
    public List<ScheduleItem> items;
    public RecyclerView recyclerView;
    public PlayerRankingAdapter adapter;
    public ProgressBar progressBar;
    public TextView errorText;
    /**
     * Start boundaries of the ODI and T20 ranges, taken from positions 1 and 2 of the response's
     * "index" array. They are fields, so a later response with a shorter index keeps the previous
     * boundaries.
     */
    public String odiSerialId,t20SerialId;


    public BowlersFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_bowlers, container, false);

        // Views, queue and adapter are bound only on the connected, no-capture path. On the other
        // two paths they stay null, so loadBowlersByCategory must not be called.
        boolean isNetworkUp = NetworkUtils.isConnected(getContext());
        if (isNetworkUp) {
            if (NetworkUtils.isPacketCaptureActive()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Please!");
                builder.setMessage("Stop SSL Packet Capturing!");
                // Not cancelable, so OK is the only way out, and it finishes the hosting activity.
                builder.setCancelable(false);
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                });

                builder.show();

            } else {
                progressBar = rootView.findViewById(R.id.progressBar);
                errorText = rootView.findViewById(R.id.errorMy);
                testCard = rootView.findViewById(R.id.testBtnClick);
                odiCard = rootView.findViewById(R.id.odiBtnClick);
                t20Card = rootView.findViewById(R.id.t20BtnClick);
                testLabel = rootView.findViewById(R.id.testT);
                odiLabel = rootView.findViewById(R.id.myhT);
                t20Label = rootView.findViewById(R.id.t20MyT);
                testBackground = rootView.findViewById(R.id.testBg);
                odiBackground = rootView.findViewById(R.id.odiBg);
                t20Background = rootView.findViewById(R.id.t20bg);
                // One queue per created view. onDestroyView releases it.
                requestQueue = Volley.newRequestQueue(getActivity());
                items = new ArrayList<ScheduleItem>();
                recyclerView = rootView.findViewById(R.id.rvCategory);
                adapter = new PlayerRankingAdapter(items);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(adapter);

                // On Click Listeners!
                testCard.setOnClickListener(new BowlersTestClickListener(this));
                odiCard.setOnClickListener(new BowlersOdiClickListener(this));
                t20Card.setOnClickListener(new BowlersT20ClickListener(this));

                // Load TEST rankings by default
                loadBowlersByCategory("TEST");
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("No Internet Connection!");
            builder.setMessage("You need to have Mobile Data or wifi to use this application!");
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().finish();
                }
            });

            builder.show();

        }
        return rootView;
    }

    /**
     * Reloads the list for "TEST", "ODI" or "T20". The match is exact and case-sensitive, so any
     * other value ends with an empty list. The views and queue from onCreateView must already be
     * bound.
     */
    public final void loadBowlersByCategory(final String category) {
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        // Drops every pending request so a slower response for the previous category cannot refill
        // the list after it was cleared. Volley delivers nothing for a cancelled request.
        requestQueue.cancelAll(request -> true);
        // Clearing and notifying before the request goes out keeps the adapter from reporting the
        // old count against an emptied list.
        items.clear();
        adapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        JSONObject jsonBody = new JSONObject();
        try {
            // The request body is {"key": defaultCode}.
            jsonBody.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Listener is raw, so the response arrives as Object and is cast back to the
        // JSONObject this request parses.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.menBowlingRankingUrl, jsonBody, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                try {
                    JSONArray serialJsonArray = jsonObject.getJSONArray("index");
                    // Only positions 0 to 2 are read. Extra entries are ignored.
                    for (int i = 0; i < serialJsonArray.length(); i++) {
                        String item = serialJsonArray.getJSONObject(i).getString("serial_id");

                        if(i==0){
                            // the TEST range has no lower bound, so the first index is not kept
                        }
                        if(i==1){
                            odiSerialId = item;
                        }
                        if(i==2){
                            t20SerialId = item;
                        }
                    }
                    // Without both boundaries no row is added and the list stays empty. This path
                    // also leaves the progress bar untouched.
                    if(odiSerialId!=null && t20SerialId!=null){
                        int serialIdODI =Integer.parseInt(odiSerialId);
                        int serialIdT20 =Integer.parseInt(t20SerialId);
                        // Each row's serial_id puts it in exactly one format. TEST is below the
                        // ODI start, ODI runs from the ODI start up to but not including the T20
                        // start, and T20 runs from the T20 start on. Example: with an ODI start of
                        // 51 and a T20 start of 101, serial 50 is TEST, 51 to 100 are ODI, and 101
                        // is T20.
                        JSONArray jsonArray = jsonObject.getJSONArray("bowling");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            int currentIdTeam = Integer.parseInt(item.getString("serial_id"));

                            if (category.equals("TEST") && currentIdTeam < serialIdODI) {
                                // getString throws JSONException when a key is missing, which
                                // stops the loop. Rows added before that row stay in the list.
                                String id = item.getString("id");
                                String image = item.getString("image");
                                String country = item.getString("country");
                                String name = item.getString("name");
                                String link = item.getString("link");
                                String rating = item.getString("rating");
                                items.add(new ScheduleItem(name, image, country, rating, id, link));
                            }
                            if(category.equals("ODI") && currentIdTeam < serialIdT20 && currentIdTeam>= serialIdODI){
                                String id = item.getString("id");
                                String image = item.getString("image");
                                String country = item.getString("country");
                                String name = item.getString("name");
                                String link = item.getString("link");
                                String rating = item.getString("rating");
                                items.add(new ScheduleItem(name, image, country, rating, id, link));
                            }
                            if (category.equals("T20") && currentIdTeam >= serialIdT20) {
                                String id = item.getString("id");
                                String image = item.getString("image");
                                String country = item.getString("country");
                                String name = item.getString("name");
                                String link = item.getString("link");
                                String rating = item.getString("rating");
                                items.add(new ScheduleItem(name, image, country, rating, id, link));
                            }
                        }

                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);

                    }

                } catch (JSONException e) {
                    // A missing key anywhere ends the parse here. The rows collected so far are
                    // still shown, and the exception text appears in a toast.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    adapter.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                        String message = null;
                        // NoConnectionError is a subclass of NetworkError, so it is excluded here
                        // to reach its own branch below.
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
                        // When no branch matches, message is still null and the error text is
                        // shown empty.
                        errorText.setText(message);
                    }
                }) {
            @Override
            public String getBodyContentType() {
                // Declares the JSON body as UTF-8.
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                // No extra headers are sent.
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }
    /**
     * Shows a non-cancelable alert whose OK button finishes the hosting activity.
     */
    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                getActivity().finish();
            }
        });

        builder.show();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the queue created in onCreateView once the view is gone.
        NetworkUtils.release(requestQueue);
    }
}
