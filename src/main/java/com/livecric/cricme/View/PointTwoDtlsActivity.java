/*
 * Loads one group's point table by posting the group's id and url with the app key, and lists the
 * rows in a RecyclerView. The intent supplies the id, the url and the title to show.
 * PointRowsListener receives the answer along with the activity, and PtbErrorListener gets the
 * progress bar and error text for failures. The request queue belongs to the activity and is
 * released in onDestroy.
 */
package com.livecric.cricme.View;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.ptb.PointTableRow;
import app.series.tables.PointTableAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.livecric.cricme.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// One group of a series: its standings.
public class PointTwoDtlsActivity extends AppCompatActivity {

    public String id;
    public String url;
    public String name;
    public TextView titleText;
    public TextView errorText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public PointTableAdapter adapter;
    public List<PointTableRow> rows;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_two_dtls);

        id = getIntent().getStringExtra("id");
        // The url is read from the extra spelled "mUlr", so the sending screen must use that exact
        // key.
        url = getIntent().getStringExtra("mUlr");
        name = getIntent().getStringExtra("name");

        titleText = findViewById(R.id.groupTitleTv);
        errorText = findViewById(R.id.errorText);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.pointTableRecyclerView);
        titleText.setText(name);

        // The adapter starts with the empty list, and the rows are added to this same list when
        // the answer arrives.
        rows = new ArrayList<>();
        adapter = new PointTableAdapter(this, rows);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(this);
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonBodyObj = new JSONObject();
        try {
            // If putting a field throws, the exception is only logged, and the request still goes
            // out with the fields put so far.
            jsonBodyObj.put("key", ApiEndpoints.defaultCode);
            jsonBodyObj.put("id", id);
            jsonBodyObj.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.groupTableUrl,
                jsonBodyObj, new PointRowsListener(this), new PtbErrorListener(this.progressBar, this.errorText));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests and stops the queue, so no answer reaches the closed
        // activity.
        NetworkUtils.release(requestQueue);
    }
}
