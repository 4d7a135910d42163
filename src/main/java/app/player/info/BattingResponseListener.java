/*
 * Fills a BattingFragment's career table from a JSON response, turning each entry of the
 * batting-career array into one ArticleItem. The entry's runs, highest and strike_rate are stored
 * as the item's total, best and rate. The adapter is then set on the fragment's RecyclerView and
 * notified, and the progress bar is hidden; a parse failure shows the error text instead.
 */
package app.player.info;

import android.view.View;

import app.model.ArticleItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BattingResponseListener implements Response.Listener {
    public final BattingFragment fragment;

    public BattingResponseListener(BattingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        // The listener is a raw Response.Listener, so the request must hand back a JSONObject or
        // this cast throws.
        JSONObject json = (JSONObject) object;
        try {
            //-------------BATTING CAREER--------------------
            JSONArray array_batting = json.getJSONArray("batting-career");
            // Clearing first lets a repeated response replace the table instead of adding to it.
            // An empty array leaves an empty table with no error shown.
            fragment.players.clear();
            for (int i = 0; i < array_batting.length(); i++) {
                JSONObject js_bat = array_batting.getJSONObject(i);
                String format = js_bat.getString("format");
                String matches = js_bat.getString("matches");
                String innings = js_bat.getString("innings");
                String runs = js_bat.getString("runs");
                String highest = js_bat.getString("highest");
                String average = js_bat.getString("average");
                String strike_rate = js_bat.getString("strike_rate");
                fragment.players.add(new ArticleItem(format, matches, innings, runs, highest, average, strike_rate));
            }
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            // A missing key makes getString throw partway through the loop. The items read before
            // it stay in players, but the adapter is neither set nor notified.
            e.printStackTrace();
            fragment.errorText.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
