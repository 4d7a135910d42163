/*
 * Shows the batting records of one match format at a time in a RecyclerView, switched by three tab
 * buttons whose listener objects call back into this fragment. onCreateView shows a blocking alert
 * instead of building the screen when the device is offline or NetworkUtils reports packet
 * capture; otherwise it binds the views, creates a Volley queue and an adapter over items,
 * attaches the listeners and loads TEST. Each loadRecords call empties items, downloads the whole
 * records document and refills items from the array named by the category. The queue is handed to
 * NetworkUtils.release when the view is destroyed.
 */
package app.cricket.records;

import android.app.AlertDialog;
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

import app.records.RecordsAdapter;
import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.RankingItem;

import com.android.volley.Request;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

public class BattingRecordsFragment extends Fragment {

    /**
     * Fields are public because the tab listener classes read these views and call loadRecords
     * through them; every field except rootView stays null when onCreateView takes an alert
     * branch.
     */
    public View rootView;
    public LinearLayout testBackground, odiBackground, t20Background;
    public TextView testLabel, odiLabel, t20Label;
    /**
     * Shared row list: loadRecords only clears and adds to this one instance, then notifies the
     * adapter that was built over it.
     */
    public List<RankingItem> items;
    public ProgressBar progressBar;
    public TextView errorText;
    public ConstraintLayout testButton, odiButton, t20Button;
    public RequestQueue requestQueue;
    public RecyclerView recyclerView;
    public RecordsAdapter adapter;

    @Override
    public  View onCreateView(LayoutInflater inflater,
                              ViewGroup container,  Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_batting_records, container,  false);

        // The offline check runs before the packet-capture check, so at most one alert shows;
        // either alert branch returns the inflated layout with no views bound, no listeners and no
        // request.
        if (!NetworkUtils.isConnected(getContext())) {
            String tit = "No Internet Connection!";
            String msg = "You need to have Mobile Data or wifi to use this application!";
            showAlert(tit, msg);
        } else if (NetworkUtils.isPacketCaptureActive()){
            String tit = "Please!";
            String msg = "Stop SSL Packet Capturing!";
            showAlert(tit, msg);
        } else {
            progressBar = rootView.findViewById(R.id.rcdProgressBar);
            errorText = rootView.findViewById(R.id.errorMy);
            testButton = rootView.findViewById(R.id.testBtnClick);
            odiButton = rootView.findViewById(R.id.odiBtnClick);
            t20Button = rootView.findViewById(R.id.t20BtnClick);
            testLabel = rootView.findViewById(R.id.testT);
            odiLabel = rootView.findViewById(R.id.myhT);
            t20Label = rootView.findViewById(R.id.t20MyT);
            testBackground = rootView.findViewById(R.id.testBg);
            odiBackground = rootView.findViewById(R.id.odiBg);
            t20Background = rootView.findViewById(R.id.t20bg);

            requestQueue = Volley.newRequestQueue(getActivity());
            recyclerView = rootView.findViewById(R.id.rvCategory);
            items = new ArrayList<>();
            adapter = new RecordsAdapter(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);


            // Listeners are attached only here, after every view field they touch has been bound,
            // so their onClick never sees these fields unset.
            testButton.setOnClickListener(new BattingTestClickListener(this));
            odiButton.setOnClickListener(new BattingOdiClickListener(this));
            t20Button.setOnClickListener(new BattingT20ClickListener(this));

            // The first load happens without a click, so none of the listeners' tab styling runs
            // for it.
            loadRecords("TEST");

        }

        return rootView;
    }

    /**
     * Called from onCreateView for the two blocking conditions: the dialog cannot be cancelled,
     * and its one button finishes the hosting activity, so leaving is the user's only option.
     */
    public final void showAlert(String tit, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(tit);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setNegativeButton(
                "OK",
                (dialog, id) -> {
                    getActivity().finish();
                });
        android.app.AlertDialog alert11 = builder.create();
        alert11.show();
    }

    // Fetches the records JSON and lists only the array of the selected format
    public final void loadRecords(String category){
        // The UI is reset first, so an earlier error message is hidden and the spinner shows while
        // the new request runs.
        progressBar.setVisibility(View.VISIBLE);
        errorText.setVisibility(View.GONE);
        // Cancelling every request on the queue keeps a slower response for a previously chosen
        // tab from being delivered and adding its rows after the list below is cleared.
        requestQueue.cancelAll(request -> true);
        // Old rows are removed and the adapter notified before the fetch, so the previous format's
        // list disappears while loading rather than when the response arrives.
        items.clear();
        adapter.notifyDataSetChanged();
        recyclerView.removeAllViews();
        recyclerView.removeAllViewsInLayout();
        // A GET with no body for the whole document; the format is chosen on the device, so each
        // tab switch downloads all three arrays again.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.GET, ApiEndpoints.battingRecordJsonUrl, null,
                response -> {
                    try {
                        // All three arrays are read before the category is checked, so a response
                        // missing any of the keys TEST, ODI or T20 ends in the parse error message
                        // whatever tab is selected.
                        JSONArray jsonArrayTest = response.getJSONArray("TEST");
                        JSONArray jsonArrayODI = response.getJSONArray("ODI");
                        JSONArray jsonArrayT20 = response.getJSONArray("T20");
                        // Matching is exact and case-sensitive, and at most one block runs: "ODI"
                        // skips the TEST and T20 blocks and adds one item per ODI entry, while an
                        // unknown string adds nothing and leaves an empty list with no error.
                        if (category.equals("TEST")) {
                            for (int i = 0; i < jsonArrayTest.length(); i++) {
                                JSONObject jsonObjectTest = jsonArrayTest.getJSONObject(i);
                                // getString throws when a key is missing, ending the loop early;
                                // rows already added stay in items and are shown by the catch
                                // block's notify next to the error text.
                                String id = jsonObjectTest.getString("id");
                                String name = jsonObjectTest.getString("name");
                                String link = jsonObjectTest.getString("link");
                                String status = jsonObjectTest.getString("status");
                                // Every item from this screen is tagged with the constant
                                // "Batting" as its fifth argument.
                                items.add(new RankingItem(id, name, link, status, "Batting"));
                            }
                        }
                        if (category.equals("ODI")) {
                            for (int i = 0; i < jsonArrayODI.length(); i++) {
                                JSONObject jsonObjectODI = jsonArrayODI.getJSONObject(i);
                                String id = jsonObjectODI.getString("id");
                                String name = jsonObjectODI.getString("name");
                                String link = jsonObjectODI.getString("link");
                                String status = jsonObjectODI.getString("status");
                                items.add(new RankingItem(id, name, link, status, "Batting"));
                            }
                        }
                        if (category.equals("T20")) {
                            for (int i = 0; i < jsonArrayT20.length(); i++) {
                                JSONObject jsonObjectT20 = jsonArrayT20.getJSONObject(i);
                                String id = jsonObjectT20.getString("id");
                                String name = jsonObjectT20.getString("name");
                                String link = jsonObjectT20.getString("link");
                                String status = jsonObjectT20.getString("status");
                                items.add(new RankingItem(id, name, link, status, "Batting"));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        errorText.setVisibility(View.VISIBLE);
                        errorText.setText("Parsing error! Please try again after some time!!");
                    }
                },
                error -> {
                    // errMsg stays null when the error matches none of the branches below.
                    String errMsg = null;
                    error.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    // Volley's NoConnectionError extends NetworkError, so it is excluded here to
                    // reach its own message further down; without that exclusion its branch could
                    // never run.
                    if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
                        errMsg= "Cannot connect to Internet...Please check your connection!";
                    } else if (error instanceof ServerError) {
                        errMsg= "The server could not be found. Please try again after some time!!";
                    } else if (error instanceof AuthFailureError) {
                        errMsg= "Auth Fail Error!";
                    } else if (error instanceof ParseError) {
                        errMsg= "Parsing error! Please try again after some time!!";
                    } else if (error instanceof NoConnectionError) {
                        errMsg= "API Connection Error or Forbidden !!";
                    } else if (error instanceof TimeoutError) {
                        errMsg= "Connection TimeOut! Please check your internet connection.";
                    }
                    // The message goes both to the inline error text, which stays visible until
                    // the next loadRecords, and to a short toast.
                    errorText.setText(errMsg);
                    Toast.makeText(getActivity(), "" + errMsg, Toast.LENGTH_SHORT).show();
                }){
            // content type of the request
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
            // no extra headers
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                return header;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        // Releases this view's queue; when an alert branch ran, requestQueue was never assigned,
        // so null is passed.
        super.onDestroyView();
        NetworkUtils.release(requestQueue);
    }
}
