/*
 * Builds MatchDetails rows from a bowling-records JSON response and shows them in the records
 * screen's RecyclerView. The recordType string picks one of three key layouts. Every element of
 * the "details" array is read with those keys, its tags are stripped, and it is turned into one
 * row appended to the activity's shared items list. A new RecordsAdapter then wraps that list. A
 * JSONException anywhere shows a parse-error message instead.
 */
package app.listeners;

import android.view.View;

import com.android.volley.Response;
import com.livecric.cricme.View.RecordsDetailsActivity;

import app.adapter.RecordsAdapter;
import app.model.MatchDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BowlingRecordsResponseListener implements Response.Listener {
    public final RecordsDetailsActivity activity;
    /**
     * Only "1", "2" and "3" are handled; any other value adds no rows and only hides the progress
     * bar.
     */
    public final String recordType;
    public BowlingRecordsResponseListener(RecordsDetailsActivity activity, String recordType) {
        this.activity = activity;
        this.recordType = recordType;
    }

    @Override
    public void onResponse(Object response) {
        // The raw Listener type delivers an Object; a non-JSONObject response throws
        // ClassCastException here, outside what the catch below handles.
        JSONObject responseJSONObject = (JSONObject) response;
        try {
            JSONArray allDetailsArray = responseJSONObject.getJSONArray("details");
            // every value has its HTML tags stripped before display
            if (recordType.equals("1")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    // Any missing key makes getString throw, which stops the loop. Rows built from
                    // earlier elements stay in activity.items, but no adapter is set for them.
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    // The lazy pattern deletes each span from '<' to the next '>', so
                    // "<i>5/20</i>" becomes "5/20".
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String mat=details.getString("mat").replaceAll("\\<.*?>", "");
                    String inns=details.getString("inns").replaceAll("\\<.*?>", "");
                    String runs=details.getString("runs").replaceAll("\\<.*?>", "");
                    String average=details.getString("ave").replaceAll("\\<.*?>", "");
                    String overs=details.getString("overs").replaceAll("\\<.*?>", "");
                    String mdns=details.getString("mdns").replaceAll("\\<.*?>", "");
                    String wickets=details.getString("wkts").replaceAll("\\<.*?>", "");
                    String bestInnings=details.getString("bbi").replaceAll("\\<.*?>", "");
                    String bestMatch=details.getString("bbm").replaceAll("\\<.*?>", "");
                    String econ=details.getString("econ").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String five=details.getString("5").replaceAll("\\<.*?>", "");
                    String ten=details.getString("10").replaceAll("\\<.*?>", "");

                    // Matches, overs, wickets and average are the separate arguments; innings,
                    // runs, strike rate, maidens, best figures, economy and the 5 and 10 counts
                    // become one newline-joined text.
                    activity.items.add(new MatchDetails(player,mat,overs,wickets,average,"Inns- "+inns+"\nRun-"+runs+"\nSR- "+sr+"\nMdns- "+mdns+" Times" +"\nBBI- "+bestInnings+"\nBBM- "+bestMatch+"\nEcon- "+econ+"\n5- "+five+"\n10- "+ten,true));
                }
                // Each response builds a fresh adapter over the same list, and rows are appended,
                // so repeated responses accumulate rows.
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            if (recordType.equals("2")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String mat=details.getString("mat").replaceAll("\\<.*?>", "");
                    String runs=details.getString("runs").replaceAll("\\<.*?>", "");
                    String average=details.getString("ave").replaceAll("\\<.*?>", "");
                    String overs=details.getString("overs").replaceAll("\\<.*?>", "");
                    String mdns=details.getString("mdns").replaceAll("\\<.*?>", "");
                    String wickets=details.getString("wkts").replaceAll("\\<.*?>", "");
                    String bestInnings=details.getString("bbi").replaceAll("\\<.*?>", "");
                    String bestMatch=details.getString("bbm").replaceAll("\\<.*?>", "");
                    String econ=details.getString("econ").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String five=details.getString("5").replaceAll("\\<.*?>", "");
                    String ten=details.getString("10").replaceAll("\\<.*?>", "");

                    // Same as type 1 without the innings line; the text starts with a newline, so
                    // its first visible line is blank.
                    activity.items.add(new MatchDetails(player,mat,overs,wickets,average,"\nRun-"+runs+"\nSR- "+sr+"\nMdns- "+mdns+" Times" +"\nBBI- "+bestInnings+"\nBBM- "+bestMatch+"\nEcon- "+econ+"\n5- "+five+"\n10- "+ten,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            if (recordType.equals("3")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String economy=details.getString("econ").replaceAll("\\<.*?>", "");
                    String runs=details.getString("runs").replaceAll("\\<.*?>", "");
                    String overs=details.getString("overs").replaceAll("\\<.*?>", "");
                    String mdns=details.getString("mdns").replaceAll("\\<.*?>", "");
                    String wickets=details.getString("wkts").replaceAll("\\<.*?>", "");
                    String country=details.getString("team1").replaceAll("\\<.*?>", "");
                    String against=details.getString("team2").replaceAll("\\<.*?>", "");
                    String ground=details.getString("ground").replaceAll("\\<.*?>", "");
                    String matchDate=details.getString("matchdate").replaceAll("\\<.*?>", "");
                    String scorecard=details.getString("scorecard").replaceAll("\\<.*?>", "");

                    // Single-spell rows put economy, wickets, runs and opposing team in the slots
                    // that type 1 uses for matches, overs, wickets and average.
                    activity.items.add(new MatchDetails(player,economy,wickets,runs,against,"\nCountry-"+country+"\nOvers- "+overs+"\nMdns- "+mdns+" Times" +"\nGround- "+ground+"\nMatch Date- "+matchDate+"\nScorecard- "+scorecard,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            // Runs for every recordType, matched or not; errorText is not touched on success.
            activity.progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
            // Hidden here as well, because the success path's hide call is skipped once an
            // exception is thrown.
            activity.progressBar.setVisibility(View.GONE);
            activity.errorText.setVisibility(View.VISIBLE);
            activity.errorText.setText("Parsing error! Please try again after some time!!");
        }
    }
}
