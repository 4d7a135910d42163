/*
 * Turns the live-matches response into list rows. Each entry of the "live_matches" array becomes a
 * SimpleRecord of title, stream URL and cover, appended to the fragment's matches list. The
 * adapter is then refreshed and the progress bar hidden.
 */
package app.cricket.ui;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.SimpleRecord;
import com.android.volley.Response;

public class LiveMatchesListener implements Response.Listener {

    public final MyVideoFragment fragment;

    public LiveMatchesListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the response arrives as Object. JsonObjectRequest delivers a
        // JSONObject, which makes the cast hold.
        JSONObject jsonObject = (JSONObject) response;

        try {
            JSONArray liveOnlineMatches = jsonObject.getJSONArray("live_matches");
            for (int i = 0; i < liveOnlineMatches.length(); i++) {
                JSONObject liveObject = liveOnlineMatches.getJSONObject(i);

                // getString throws JSONException when a key is missing, and that ends the loop.
                // Records added for earlier entries stay in matches.
                String matchTitle = liveObject.getString("match_title");
                String streamUrl = liveObject.getString("stream_url");
                String matchCover = liveObject.getString("cover");

                SimpleRecord recordsItem = new SimpleRecord(matchTitle, streamUrl, matchCover);
                fragment.matches.add(recordsItem);
            }
            // notifies the adapter's observers that the data changed
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            // The bar is hidden on this path too, so a malformed payload doesn't leave it showing.
            fragment.progressBar.setVisibility(View.GONE);
            Log.d("VIDEOS_LOG", "" + e.getMessage());
        }
    }
}
