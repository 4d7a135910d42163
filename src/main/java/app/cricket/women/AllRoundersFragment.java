/*
 * Shows a women's all-rounder ranking in two tabs, ODI and T20, both fed by the same POST request.
 * onCreateView checks connectivity and packet capture, then wires the views, a Volley queue and an
 * adapter over the players list, and loads ODI first. Each tab listener restyles the tabs and
 * calls loadPlayers. loadPlayers cancels pending requests, empties the list and refills it by
 * splitting the response's "all-rounder" array at a serial threshold read from its "index" array.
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
import app.model.ScheduleItem;
import app.ranking.adapters.PlayerRankingListAdapter;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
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
import com.android.volley.toolbox.Volley;

public class AllRoundersFragment extends Fragment {

/**
 * Serial ids from the first two "index" entries of a response. As fields they outlive each load,
 * so a later response with fewer than two entries leaves the earlier values in place.
 */
public String firstSerialId,secondSerialId;
    public TextView t20Label;
    public TextView odiLabel;

    public View rootView;

    /**
     * Created once per view; loadPlayers cancels everything in it before queuing a new request, so
     * only the latest tab's response reaches the list.
     */
    public RequestQueue requestQueue;

    public ProgressBar progressBar;
    public TextView errorText;

	public ConstraintLayout testButton,odiButton;
	public LinearLayout t20Background,odiBackground;

    public RecyclerView categoryRecycler;
    /**
     * loadPlayers clears and refills this one list, which the adapter was built with, and then
     * calls notifyDataSetChanged; the list object itself is never replaced.
     */
    public List<ScheduleItem> players;
    public PlayerRankingListAdapter playerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_woman_all_rounders, container, false);
        // All fields except rootView are assigned only on this online, no-capture path. Otherwise
        // just the blocking alert is shown, so the tab buttons get no listeners and loadPlayers is
        // never reached.
        if (NetworkUtils.isConnected(getContext())){
            if(!NetworkUtils.isPacketCaptureActive() ){
                progressBar = rootView.findViewById(R.id.progressBar);
                errorText = rootView.findViewById(R.id.errorMy);

                // The views with test ids make up the T20 tab: testButton gets the T20 listener
                // below, and t20Label and t20Background are read from the test ids.
                testButton = rootView.findViewById(R.id.testBtnClick);
                odiButton  = rootView.findViewById(R.id.odiBtnClick);
                t20Label = rootView.findViewById(R.id.testT);
                odiLabel = rootView.findViewById(R.id.myhT);
                t20Background = rootView.findViewById(R.id.testBg);
                odiBackground = rootView.findViewById(R.id.odiBg);


                requestQueue = Volley.newRequestQueue(getActivity());
                categoryRecycler = rootView.findViewById(R.id.rvCategory);
                players = new ArrayList<>();
                playerAdapter = new PlayerRankingListAdapter(players);
                categoryRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                categoryRecycler.setAdapter(playerAdapter);

				testButton.setOnClickListener(new AllRoundersT20Listener(this));
                odiButton.setOnClickListener(new AllRoundersOdiListener(this));
                loadPlayers("ODI");
            }else {
                showAlert( "Please!","Stop SSL Packet Capturing!");
            }

        }else {
            showAlert("No Internet Connection!","You need to have Mobile Data or wifi to use this application!");
        }
        return rootView;

    }


    /**
     * The dialog cannot be dismissed by back or an outside touch, and its one button finishes the
     * host activity, so the screen closes instead of offering a retry.
     */
    public final void showAlert(String title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener()
        {public void onClick(DialogInterface dialog, int which) {
            getActivity().finish();
        }
        });
        alertDialog.show();
    }

	/**
	 * Needs the online path of onCreateView, since it uses the progress bar, error text, queue and
	 * adapter. category must be exactly "ODI" or "T20"; any other string matches neither check
	 * below and leaves the list empty.
	 */
	public final void loadPlayers(String category) {
		progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        // The filter accepts every request, so a slower response for the previously chosen tab is
        // dropped and cannot add its players after the list is cleared.
        requestQueue.cancelAll(request -> true);
        players.clear();
        playerAdapter.notifyDataSetChanged();
		categoryRecycler.removeAllViews();
        categoryRecycler.removeAllViewsInLayout();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.womenAllRounderRankingUrl,jsonBody,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object result) {
                        // The raw Response.Listener hands over an Object, so it is cast back to
                        // the JSONObject that JsonObjectRequest parses.
                        JSONObject response = (JSONObject) result;
                        try {
                            JSONArray indexArray = response.getJSONArray("index");
                            // Only positions 0 and 1 are kept; later entries are just logged.
                            for (int j = 0; j < indexArray.length(); j++) {
                                JSONObject item = indexArray.getJSONObject(j);
                                String serialId = item.getString("serial_id");
                                Log.d("SERIAL_ID_TEAMS",serialId);
                                if(j ==0){
                                    firstSerialId = serialId;
                                }
                                if(j==1){
                                    secondSerialId = serialId;
                                }
                            }
                            // the first id is only parsed, its value is not used
                            Integer.parseInt(firstSerialId);
                            // second splits the single "all-rounder" array: entries with a
                            // serial_id below it are listed for ODI, the rest for T20. For
                            // example, with index serial ids "1" and "21", an entry with serial_id
                            // 20 is shown under ODI and one with 21 under T20.
                            int second = Integer.parseInt(secondSerialId);
                            JSONArray jsonArray = response.getJSONArray("all-rounder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                // serial_id arrives as a string; a non-numeric value throws
                                // NumberFormatException, which the JSONException handler below
                                // does not catch.
                                int serialId = Integer.parseInt(object.getString("serial_id"));
                                if(category.equals("ODI")){
                                    if(serialId<second){
                                        String id = object.getString("id");
                                        String img = object.getString("image");
                                        String fcode = object.getString("country");
                                        String name = object.getString("name");
                                        String link = object.getString("link");
                                        String rating = object.getString("rating");
                                        // The constructor takes name, image, country, rating, id
                                        // and link in that order, not the order the fields are
                                        // read.
                                        ScheduleItem player = new ScheduleItem(name, img, fcode, rating, id, link);
                                        players.add(player);
                                    }
                                }
                                if(category.equals("T20")){
                                    if(serialId>=second){
                                        String id = object.getString("id");
                                        String img = object.getString("image");
                                        String fcode = object.getString("country");
                                        String name = object.getString("name");
                                        String link = object.getString("link");
                                        String rating = object.getString("rating");
                                        ScheduleItem player = new ScheduleItem(name, img, fcode, rating, id, link);
                                        players.add(player);
                                    }
                                }
                            }
                            playerAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            playerAdapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            errorText.setVisibility(View.VISIBLE);
                            errorText.setText("Parsing error! Please try again after some time!!");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                String message = null;

                // In Volley NoConnectionError is a subclass of NetworkError, so it is excluded
                // here to reach its own branch below. An error type not listed leaves message
                // null, and the TextView then shows empty text.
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

                errorText.setText(message);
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
        requestQueue.add(request);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue is passed to NetworkUtils.release once the base class has torn down the view.
        NetworkUtils.release(requestQueue);
    }


}
