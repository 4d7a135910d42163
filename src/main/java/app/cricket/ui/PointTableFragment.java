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

import androidx.appcompat.app.AlertController;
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

public class PointTableFragment extends Fragment {

    public View rootView;
    public c.b.b.p requestQueue;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public SeriesListAdapter adapter;
    public List<GroupLabel> items;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public String adsControl;
    public String interstitial;
    public int clickCount;
    public int showAdsAfter;

    public PointTableFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_point_table, container, false);
        requestQueue = e.i.b.b.c0(k());
        prefs = f().getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        adsControl = prefs.getString("adsControl", "null");
        interstitial = prefs.getString("interstitial", "null");
        showAdsAfter = prefs.getInt("showAdsAfter", 0);

        if (c.f.b.d.a.s(f())) {
            if (!NetworkUtils.isPacketCaptureActive()) {
                items = new ArrayList<>();
                recyclerView = rootView.findViewById(R.id.ptbTableRecyclerView);
                progressBar = rootView.findViewById(R.id.progressBar);

                adapter = new SeriesListAdapter(k(), items, new PointTableClickListener(this));
                recyclerView.setLayoutManager(new LinearLayoutManager(k()));
                recyclerView.setAdapter(adapter);

                progressBar.setVisibility(View.VISIBLE);
                JSONObject jsonBodyObj = new JSONObject();

                try {
                    jsonBodyObj.put("key", ApiEndpoints.defaultCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // method 1 is POST
                c.b.b.x.g_2 jsonObjectRequest = new c.b.b.x.g_2(1, ApiEndpoints.pointsTableUrl,
                        jsonBodyObj, new PointTableListener(this), new PointTableErrorListener(this));
                requestQueue.a(jsonObjectRequest);
            } else {
                showErrorDialog("Please!", "Stop SSL Packet Capturing!");
            }
        } else {
            showErrorDialog("No Internet Connection!", "You need to have Mobile Data or wifi to use this application!");
        }
        return rootView;
    }

    public final void showErrorDialog(String title, String msg) {
        e.b.c.g_2.a builder = new e.b.c.g_2.a(k());
        AlertController.b alertParam = builder.a;
        alertParam.d = title;
        alertParam.f = msg;
        alertParam.k = false;

        DialogInterface.OnClickListener cl = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                f().finish();
            }
        };

        alertParam.i = "Close";
        alertParam.j = cl;
        builder.a().show();
    }

    public final void openPtbView(String name, String url) {
        incrementClickCount();

        Intent index = new Intent(k(), PtbViewActivity.class);
        index.putExtra("name", name);
        index.putExtra("url", url);
        a0(index);

    }

    // Counts clicks up to showAdsAfter, then starts again at 0.
    public final void incrementClickCount() {
        int currentCount = prefs.getInt("myClickCount", 0);
        if (currentCount == showAdsAfter) {
            prefsEditor.putInt("myClickCount", 0);
        } else {
            int nextCount = prefs.getInt("myClickCount", 0) + 1;
            prefsEditor.putInt("myClickCount", nextCount);
        }
        prefsEditor.apply();
    }
}
