/*
 * Fills a player's bowling career tab from the profile response. Each entry of the
 * "bowling-career" array becomes an ArticleItem in the fragment's list, and then the fragment's
 * adapter is attached and refreshed. A missing key, or a value that is not an array, shows the
 * fragment's error text instead. The progress bar is hidden either way.
 */
package app.player.info;

import android.view.View;

import app.model.ArticleItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BowlingResponseListener implements Response.Listener {
    public final BowlingFragment fragment;

    public BowlingResponseListener(BowlingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        // The listener is raw-typed, and this cast expects the JSONObject that a JsonObjectRequest
        // delivers.
        JSONObject json = (JSONObject) object;
        try {
            //-------------BOWLING CAREER--------------------
            JSONArray array_bowling = json.getJSONArray("bowling-career");
            // The list is cleared first, so a repeated response replaces the rows instead of
            // adding to them.
            fragment.players.clear();
            for (int i = 0; i < array_bowling.length(); i++) {
                JSONObject js_bowl = array_bowling.getJSONObject(i);
                String format = js_bowl.getString("format");
                String matches = js_bowl.getString("matches");
                String innings = js_bowl.getString("innings");
                String wickets = js_bowl.getString("wickets");
                String best = js_bowl.getString("best");
                String average = js_bowl.getString("average");
                String economy = js_bowl.getString("economy");
                // Wickets fill ArticleItem's total column and economy its rate column, which are
                // the bowling meanings of those shared fields.
                fragment.players.add(new ArticleItem(format, matches, innings, wickets, best, average, economy));
            }
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.errorText.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
