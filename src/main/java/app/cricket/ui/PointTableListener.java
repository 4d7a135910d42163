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
        JSONObject jsonObject = (JSONObject) response;

        try {
            JSONArray liveOnlineMatches = jsonObject.getJSONArray("point");
            for (int i = 0; i < liveOnlineMatches.length(); i++) {
                JSONObject liveObject = liveOnlineMatches.getJSONObject(i);

                String matchTitle = liveObject.getString("id");
                String streamUrl = liveObject.getString("link");
                String matchCover = liveObject.getString("title");

                GroupLabel recordsItem = new GroupLabel(matchTitle, streamUrl, matchCover);
                fragment.items.add(recordsItem);
            }
            // notifies the adapter's observers that the data changed
            fragment.adapter.notifyDataSetChanged();
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
