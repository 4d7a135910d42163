/*
 * Shows the list of series that have points tables and opens the chosen one. onCreateView reads
 * the ad settings, then checks that the device is online and packet capture is not active; if
 * either check fails, a dialog closes the activity. Otherwise it sets up the list and posts the
 * default code to the points-table endpoint, with PointTableListener filling items and
 * PointTableErrorListener handling failures. openPtbView advances the tap counter shared with
 * MoreFragment and opens PtbViewActivity with the series name and URL. The request queue is
 * released when the view is destroyed.
 */
package app.cricket.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.ptb.GroupLabel;
import app.series.tables.SeriesListAdapter;

import com.livecric.cricme.R;
import com.livecric.cricme.View.PtbViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class PointTableFragment extends Fragment {

    public View rootView;
    public RequestQueue requestQueue;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SeriesListAdapter adapter;
    /**
     * Backs the adapter. PointTableListener appends to this exact list, which exists only when
     * both network checks pass.
     */
    public List<GroupLabel> items;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String adsControl;
    /**
     * Ad unit id that PointTableAdCallback uses to load the next interstitial.
     */
    public String interstitial;
    public int clickCount;
    /**
     * Wrap point for the tap counter. It is 0 when nothing is stored.
     */
    public int showAdsAfter;

    public PointTableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_point_table, container, false);
        // Made before the checks so onDestroyView has a queue to release even when no request goes
        // out.
        requestQueue = Volley.newRequestQueue(getContext());
        prefs = getActivity().getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        adsControl = prefs.getString("adsControl", "null");
        interstitial = prefs.getString("interstitial", "null");
        showAdsAfter = prefs.getInt("showAdsAfter", 0);

        if (NetworkUtils.isConnected(getActivity())) {
            if (!NetworkUtils.isPacketCaptureActive()) {
                items = new ArrayList<>();
                recyclerView = rootView.findViewById(R.id.ptbTableRecyclerView);
                progressBar = rootView.findViewById(R.id.progressBar);

                // PointTableClickListener is the adapter's click target and keeps a reference back
                // to this fragment.
                adapter = new SeriesListAdapter(getContext(), items, new PointTableClickListener(this));
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                recyclerView.setAdapter(adapter);

                // The bar stays visible until one of the two listeners hides it.
                progressBar.setVisibility(View.VISIBLE);
                JSONObject jsonBodyObj = new JSONObject();

                try {
                    // A JSONException here is only printed, and the request still goes out.
                    jsonBodyObj.put("key", ApiEndpoints.defaultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.pointsTableUrl,
                        jsonBodyObj, new PointTableListener(this), new PointTableErrorListener(this));
                requestQueue.add(jsonObjectRequest);
            } else {
                showErrorDialog("Please!", "Stop SSL Packet Capturing!");
            }
        } else {
            showErrorDialog("No Internet Connection!", "You need to have Mobile Data or wifi to use this application!");
        }
        return rootView;
    }

    /**
     * The dialog can't be cancelled, so Close is the only exit, and Close finishes the hosting
     * activity.
     */
    public final void showErrorDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);

        DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        };

        builder.setNegativeButton("Close", cl);
        builder.create().show();
    }

    public final void openPtbView(String name, String url) {
        // The counter advances before the screen opens, so this call also decides whether a later
        // tap gets an ad.
        incrementClickCount();

        Intent index = new Intent(getContext(), PtbViewActivity.class);
        index.putExtra("name", name);
        index.putExtra("url", url);
        startActivity(index);

    }

    // Counts clicks up to showAdsAfter, then starts again at 0.
    public final void incrementClickCount() {
        // Uses the same "myClickCount" key and preferences file as MoreFragment, so taps on either
        // screen move one counter. With showAdsAfter 1 the value runs 0, 1, 0.
        int currentCount = prefs.getInt("myClickCount", 0);
        if (currentCount == showAdsAfter) {
            prefsEditor.putInt("myClickCount", 0);
        } else {
            int nextCount = prefs.getInt("myClickCount", 0) + 1;
            prefsEditor.putInt("myClickCount", nextCount);
        }
        prefsEditor.apply();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the queue made in onCreateView when the view goes away.
        NetworkUtils.release(requestQueue);
    }
}
