/*
 * Turns a group's standings response into PointTableRow objects: each entry of the table array is
 * read key by key and appended to the activity's rows, then the activity's adapter is notified.
 * The progress bar is hidden before parsing, so it goes on success and on a bad response alike. A
 * parse failure shows an error message in place of the table.
 */
package com.livecric.cricme.View;

import android.view.View;

import app.model.ptb.PointTableRow;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointRowsListener implements Response.Listener {

    public final PointTwoDtlsActivity activity;

    public PointRowsListener(PointTwoDtlsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // This is a raw Response.Listener, so the request must deliver a JSONObject or this cast
        // throws.
        JSONObject jsonObject = (JSONObject) response;
        activity.progressBar.setVisibility(View.GONE);
        try {
            JSONArray table = jsonObject.getJSONArray("table");
            // The rows are appended to whatever the activity's list already holds; nothing is
            // cleared here.
            for (int i = 0; i < table.length(); i++) {
                JSONObject teamObject = table.getJSONObject(i);

                // getString returns numeric JSON values as text too. A missing key throws and
                // jumps to the catch, which leaves the rows added so far in the list without a
                // notify.
                String serialNumber = teamObject.getString("no");
                String teamName = teamObject.getString("team");
                String matches = teamObject.getString("m");
                String wins = teamObject.getString("w");
                String lost = teamObject.getString("l");
                String noResult = teamObject.getString("nr");
                String points = teamObject.getString("pts");
                String nrr = teamObject.getString("nrr");

                activity.rows.add(new PointTableRow(serialNumber, teamName, matches, wins, lost, noResult, points, nrr));
            }
            // notifies the adapter's observers that the data changed
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.errorText.setText("No standings found!");
            activity.errorText.setVisibility(View.VISIBLE);
        }
    }
}
