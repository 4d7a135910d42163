/*
 * Shows the groups of one series. It reads the series name and url from the launching intent,
 * titles the screen and binds an empty GroupItem list to a SeriesTableAdapter. It then posts the
 * url with the key to the series groups endpoint. PtbGroupsListener fills the shared items list
 * and adapter on success, and PtbErrorListener hides the progress and shows the error text on
 * failure. The request queue is handed to NetworkUtils.release when the activity is destroyed.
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
import app.model.ptb.GroupItem;
import app.series.tables.SeriesTableAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.livecric.cricme.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// One series of the point table: its groups, each opens the group's standings.
public class PtbViewActivity extends AppCompatActivity {

    public String name;
    public String url;
    public TextView titleText;
    public TextView errorText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SeriesTableAdapter adapter;
    public List<GroupItem> items;
    public RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptb_view);

        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");

        titleText = findViewById(R.id.ptbTitleTv);
        errorText = findViewById(R.id.errorText);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.groupRecyclerView);
        titleText.setText(name);

        // The list and adapter must exist before the request is queued, because PtbGroupsListener
        // appends to this same list and notifies this same adapter.
        items = new ArrayList<>();
        adapter = new SeriesTableAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        requestQueue = Volley.newRequestQueue(this);
        // The progress bar is shown before the request goes out and stays visible until one of the
        // two listeners hides it.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject jsonBodyObj = new JSONObject();
        try {
            jsonBodyObj.put("key", ApiEndpoints.defaultCode);
            jsonBodyObj.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, ApiEndpoints.seriesGroupsUrl,
                jsonBodyObj, new PtbGroupsListener(this), new PtbErrorListener(this.progressBar, this.errorText));
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkUtils.release(requestQueue);
    }
}
