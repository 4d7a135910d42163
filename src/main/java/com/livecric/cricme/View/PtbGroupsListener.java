/*
 * Turns a successful groups response into GroupItem rows for the owning PtbViewActivity. It hides
 * the progress bar, appends one item per entry of the "groups" array and refreshes the activity's
 * adapter. When the JSON lacks the expected fields, it shows "No groups found!" instead.
 */
package com.livecric.cricme.View;

import android.view.View;

import app.model.ptb.GroupItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtbGroupsListener implements Response.Listener {

    public final PtbViewActivity activity;

    public PtbGroupsListener(PtbViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // The progress bar is hidden before parsing, so it goes away on malformed data as well as
        // on success.
        activity.progressBar.setVisibility(View.GONE);
        try {
            JSONArray groups = jsonObject.getJSONArray("groups");
            for (int i = 0; i < groups.length(); i++) {
                JSONObject groupObject = groups.getJSONObject(i);

                String id = groupObject.getString("id");
                String link = groupObject.getString("link");
                String name = groupObject.getString("name");

                // Items are appended to the activity's shared list without clearing it first, so
                // each call adds to whatever the list already holds.
                activity.items.add(new GroupItem(id, link, name));
            }
            // notifies the adapter's observers that the data changed
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            // This catch is reached when the "groups" array is missing, or when any group lacks
            // id, link or name; that field stops the loop.
            e.printStackTrace();
            activity.errorText.setText("No groups found!");
            activity.errorText.setVisibility(View.VISIBLE);
        }
    }
}
