/*
 * Turns the points-table response into list rows. Each entry of the "point" array becomes a
 * GroupLabel of id, link and title appended to the fragment's items. The adapter is then refreshed
 * and the progress bar hidden.
 */
package app.cricket.ui;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ptb.GroupLabel;
import com.android.volley.Response;

public class PointTableListener implements Response.Listener {

    public final PointTableFragment fragment;

    public PointTableListener(PointTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener receives Object, and JsonObjectRequest delivers a JSONObject, so the
        // cast holds.
        JSONObject jsonObject = (JSONObject) response;

        try {
            JSONArray seriesList = jsonObject.getJSONArray("point");
            for (int i = 0; i < seriesList.length(); i++) {
                JSONObject seriesObject = seriesList.getJSONObject(i);

                // A missing key throws JSONException and stops the loop. Entries added before it
                // remain in items.
                String id = seriesObject.getString("id");
                String link = seriesObject.getString("link");
                String title = seriesObject.getString("title");

                GroupLabel series = new GroupLabel(id, link, title);
                fragment.items.add(series);
            }
            // notifies the adapter's observers that the data changed
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // Hidden on failure too, so a malformed payload doesn't leave the bar showing.
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
