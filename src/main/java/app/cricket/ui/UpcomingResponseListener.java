/*
 * Parses the upcoming-matches response into TeamItem objects appended to UpcomingFragment.matches.
 * It then binds the fragment's RecyclerView to its adapter and hides the progress bar. An empty
 * array shows a "not available" message in errorView, and any JSONException shows a parsing
 * message instead.
 */
package app.cricket.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.model.TeamItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.Response;

/*UpcomingResponseListener : listen to response of api call */
public class UpcomingResponseListener implements Response.Listener {
    public final UpcomingFragment fragment;
    @Override
    public void onResponse(Object response) {
        //for controlling responses
        JSONObject jsonObject1 = (JSONObject) response;
        try {
            JSONArray jsonArray = jsonObject1.getJSONArray("upcoming");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every key must be present, because getString throws JSONException for a missing
                // one and jumps to the catch. Items added before that stay in matches, but the
                // list is never bound.
                String status = jsonObject.getString("status");
                String day = jsonObject.getString("day");
                String venue = jsonObject.getString("vanue");
                String subTitle = jsonObject.getString("subtitle");
                String series_name = jsonObject.getString("series_name");
                String time = jsonObject.getString("time");
                String localTime = jsonObject.getString("localTime");
                String startAt = jsonObject.getString("startat");
                String image1 = jsonObject.getString("image1");
                String teamName1 = jsonObject.getString("teamName1");
                String image2 = jsonObject.getString("image2");
                String teamName2 = jsonObject.getString("teamName2");
                //add every match item to fragment.matches
                fragment.matches.add(new TeamItem(status, day, venue, subTitle, series_name, time, localTime,startAt,image1,teamName1,image2,teamName2));
            }
            // Zero items, for example "upcoming": [], shows the message, and the empty list is
            // still bound below.
            if (fragment.matches.size() == 0){
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorView.setText("Upcoming Match Not Available!");
            }else {
                fragment.errorView.setVisibility(View.GONE);
            }
            //setting recycler adapter to display or bind item list to ui
            fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.notifyDataSetChanged();//notifying adapter that change has occur

            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.progressBar.setVisibility(View.GONE);
            fragment.errorView.setVisibility(View.VISIBLE);
            fragment.errorView.setText("Parsing error! Please try again after some time!!");
        }
    }

    public UpcomingResponseListener(UpcomingFragment fragment) {
        this.fragment = fragment;
    }
}
