/*
 * Shows a table of batting or bowling records for one category. Before any list setup it checks
 * connectivity and packet capture, and either failed check shows a non-cancelable alert whose OK
 * button closes the screen. Otherwise it labels the five column headers from state and status, and
 * binds an empty MatchDetails list to a RecordsAdapter. It then posts url and key to the record
 * details endpoint, using the batting or bowling request and listeners, which receive this
 * activity and status.
 */
package com.livecric.cricme.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RecordsAdapter;
import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.listeners.BattingRecordsErrorListener;
import app.listeners.BattingRecordsRequest;
import app.listeners.BattingRecordsResponseListener;
import app.listeners.BowlingRecordsErrorListener;
import app.listeners.BowlingRecordsRequest;
import app.listeners.BowlingRecordsResponseListener;
import app.model.MatchDetails;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/* RecordsDetailsActivity: one records category (extras url, status = record type, state = Batting/Blowing,
   category = title); posts the url and shows the record table */

public class RecordsDetailsActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public TextView errorText;
    public TextView titleText;
    public TextView[] headers;
    public List<MatchDetails> items;
    public RecordsAdapter adapter;
    public RecyclerView recyclerView;
    public RequestQueue requestQueue;
    /**
     * state equal to "Batting" selects the batting table; any other value, null included, selects
     * bowling. status picks the column set within that choice.
     */
    public String url, status, state, category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records_details);

        url = getIntent().getStringExtra("url");
        status = getIntent().getStringExtra("status");
        state = getIntent().getStringExtra("state");
        category = getIntent().getStringExtra("category");

        titleText = findViewById(R.id.tvTitle);
        titleText.setText(category);

        // On both alert paths progressBar, recyclerView, items and requestQueue stay null, so
        // onDestroy then passes a null queue to NetworkUtils.release.
        if (!NetworkUtils.isConnected(this)) {
            showAlert(ApiEndpoints.noInternetMessage, ApiEndpoints.mobileDataMessage);
        } else if (NetworkUtils.isPacketCaptureActive()) {
            showAlert("Please!", "Stop SSL Packet Capturing!");
        } else {
            progressBar = findViewById(R.id.progressBar);
            errorText = findViewById(R.id.errorMy);
            headers = new TextView[]{findViewById(R.id.tvHeadPlayer), findViewById(R.id.tvHeadFirst),
                    findViewById(R.id.tvHeadSecond), findViewById(R.id.tvHeadThird), findViewById(R.id.tvHeadFourth)};
            // showHeaders needs headers assigned and state read first, which the lines above
            // ensure.
            showHeaders();
            recyclerView = findViewById(R.id.rvRecords);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            items = new ArrayList<>();
            adapter = new RecordsAdapter(items);
            recyclerView.setAdapter(adapter);
            requestQueue = Volley.newRequestQueue(this);
            progressBar.setVisibility(View.VISIBLE);

            JSONObject params = new JSONObject();
            try {
                params.put("url", url);
                params.put("key", ApiEndpoints.defaultCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This uses the same null-safe "Batting" test as showHeaders, so the column labels and
            // the request type always agree.
            if ("Batting".equals(state)) {
                requestQueue.add(new BattingRecordsRequest(this, Request.Method.POST, ApiEndpoints.recordDetailsUrl, params,
                        new BattingRecordsResponseListener(this, status), new BattingRecordsErrorListener(this)));
            } else {
                requestQueue.add(new BowlingRecordsRequest(this, Request.Method.POST, ApiEndpoints.recordDetailsUrl, params,
                        new BowlingRecordsResponseListener(this, status), new BowlingRecordsErrorListener(this)));
            }
        }
    }

    // the column names of the record table, as the response listeners fill the four values of its type
    public final void showHeaders() {
        // The result always has five names, one per header view.
        String[] names;
        // For example, Batting with status "2" or "4" gives Player, Runs, Balls, SR, Against; any
        // other status, including null, gives the Mat, Inns, Runs, Ave set.
        if ("Batting".equals(state)) {
            if ("2".equals(status) || "4".equals(status)) {
                names = new String[]{"Player", "Runs", "Balls", "SR", "Against"};
            } else {
                names = new String[]{"Player", "Mat", "Inns", "Runs", "Ave"};
            }
        } else {
            // Bowling with status "3" gives the economy set; every other status, null included,
            // falls to Mat, Overs, Wkts, Ave.
            if ("3".equals(status)) {
                names = new String[]{"Player", "Econ", "Wkts", "Runs", "Against"};
            } else {
                names = new String[]{"Player", "Mat", "Overs", "Wkts", "Ave"};
            }
        }
        // headers and names both hold five entries, so index i stays in range for both arrays.
        for (int i = 0; i < headers.length; i++) {
            headers[i].setText(names[i]);
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch; its only way out is OK, which
     * finishes the activity.
     */
    public final void showAlert(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButton("OK", (dialog, which) -> finish());
        builder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.release(requestQueue);
    }
}
