/*
 * Parses the recent matches response into the fragment's list. It reads each entry of the "recent"
 * array into a MatchInfo and appends it. Then it shows either the not-available text or the filled
 * list. On a JSON error it shows a parse message instead. All state it touches belongs to the
 * fragment, which must have bound its views and created the list and adapter before queuing the
 * request.
 */
package app.matches.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.MatchInfo;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentResponseListener implements Response.Listener {
    public final RecentMatchesFragment fragment;

    public RecentResponseListener(RecentMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object result) {
        try {
            JSONObject response = (JSONObject) result;
            // Throws when the "recent" key is missing, which sends control to the parse-error
            // branch.
            JSONArray array = response.getJSONArray("recent");

            //Pasring Response
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String link = object.getString("link");
                String status = object.getString("status");
                String day = object.getString("day");
                String vanue = object.getString("vanue");
                String subtitle = object.getString("subtitle");
                String title = object.getString("title");
                String time = object.getString("time");
                String localTime = object.getString("localTime");
                String startat = object.getString("startat");
                String image1 = object.getString("image1");
                String teamName1 = object.getString("teamName1");
                // Each "amp;" is turned into a line break, so "210/6amp;(50)" shows as two lines.
                String teamScore1 = object.getString("teamScore1").replace("amp;", "\n");
                String image2 = object.getString("image2");
                String teamName2 = object.getString("teamName2");
                String teamScore2= object.getString("teamScore2").replace("amp;", "\n");
                String status_note = object.getString("status_note");

                MatchInfo data = new MatchInfo(link, status, day, vanue,subtitle,title,time,localTime,startat,
                        image1,teamName1,teamScore1,image2,teamName2,teamScore2,status_note);
                // Appends only; the fragment empties the list before the request is queued.
                fragment.matches.add(data);
            }

            // A valid but empty array shows the not-available message rather than an error.
            if(fragment.matches.size()==0)
            {
                fragment.errorText.setVisibility(View.VISIBLE);
                fragment.errorText.setText("Recent Match Not Available!");
            }else{
                fragment.errorText.setVisibility(View.GONE);
            }

            //make connection from list and adapter
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            // The adapter is attached only here, so the list stays blank until a response parses.
            fragment.recyclerView.setAdapter(fragment.adapter);
            //notify the adapter that its data changed
            fragment.adapter.notifyDataSetChanged();
            //hide progress bar
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            // Entries parsed before the bad one stay in the list, but the adapter is not attached
            // on this path.
            e.printStackTrace();
            fragment.progressBar.setVisibility(View.GONE);
            fragment.errorText.setVisibility(View.VISIBLE);
            fragment.errorText.setText("Parsing error! Please try again after some time!!");
        }
    }
}
