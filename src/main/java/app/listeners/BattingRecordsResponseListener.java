/*
 * Turns a batting-records JSON response into MatchDetails rows on the records screen and shows
 * them in its RecyclerView. The recordType given at construction selects one of four field
 * layouts. Each layout reads a fixed set of keys from every element of the response array, strips
 * tags, passes the leading values as MatchDetails arguments and folds the rest into one multi-line
 * text. Rows are appended to the activity's shared items list and a new RecordsAdapter wraps that
 * list. Any JSONException shows a parse-error message instead.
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

public class BattingRecordsResponseListener implements Response.Listener {
    public final RecordsDetailsActivity activity;
    /**
     * Only "1" to "4" produce rows; any other value adds nothing and just hides the progress bar.
     */
    public final String recordType;
    public BattingRecordsResponseListener(RecordsDetailsActivity activity, String recordType) {
        this.activity = activity;
        this.recordType = recordType;
    }

    @Override
    public void onResponse(Object response) {
        // Because the raw Listener type hands over an Object, a response that is not a JSONObject
        // fails this cast with a ClassCastException, which the JSONException handler does not
        // catch.
        JSONObject responseJSONObject = (JSONObject) response;
        try {
            // getJSONArray throws JSONException when this key is absent or not an array, which
            // jumps straight to the parse-error display with no rows added.
            JSONArray allDetailsArray = responseJSONObject.getJSONArray("detsils");
            // every value has its HTML tags stripped before display
            if (recordType.equals("1")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    // getString throws for a missing key, so one incomplete element ends the loop.
                    // Rows from earlier elements stay in activity.items, but no adapter is set in
                    // this call.
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    // The lazy pattern removes each run from '<' to the nearest following '>', so
                    // "<b>1234</b>" becomes "1234"; a '<' with no later '>' is kept.
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String mat=details.getString("mat").replaceAll("\\<.*?>", "");
                    String inns=details.getString("inns").replaceAll("\\<.*?>", "");
                    String run=details.getString("run").replaceAll("\\<.*?>", "");
                    String avs=details.getString("avs").replaceAll("\\<.*?>", "");
                    String hs=details.getString("hs").replaceAll("\\<.*?>", "");
                    String bf=details.getString("bf").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String h100=details.getString("100").replaceAll("\\<.*?>", "");
                    String r50=details.getString("50").replaceAll("\\<.*?>", "");
                    String rzero=details.getString("0").replaceAll("\\<.*?>", "");
                    String r4s=details.getString("4s").replaceAll("\\<.*?>", "");
                    String r6s=details.getString("6s").replaceAll("\\<.*?>", "");

                    // The first five strings are separate MatchDetails arguments and the rest are
                    // joined with newlines; for example, hs 183, bf 200 and sr 91.5 start the text
                    // as "HS- 183\nBF-200\nSR- 91.5".
                    activity.items.add(new MatchDetails(player,mat,inns,run,avs,"HS- "+hs+"\nBF-"+bf+"\nSR- "+sr+"\n100 Runs- "+h100+" Times" +"\n50 Runs- "+r50+" Times" +"\n0 Run- "+rzero+" Times" +"\n4S- "+r4s+"\n6S- "+r6s,true));
                }
                // A new adapter is built over the same items list on each response, and items are
                // appended, never cleared, so a later response adds to rows already present.
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }

            if (recordType.equals("2")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String balls=details.getString("balls").replaceAll("\\<.*?>", "");
                    String team1=details.getString("team1").replaceAll("\\<.*?>", "");
                    String run=details.getString("runs").replaceAll("\\<.*?>", "");
                    String team2=details.getString("team2").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String ground=details.getString("ground").replaceAll("\\<.*?>", "");
                    String date=details.getString("date").replaceAll("\\<.*?>", "");
                    String scorecard=details.getString("scorecard").replaceAll("\\<.*?>", "");
                    String r4s=details.getString("4s").replaceAll("\\<.*?>", "");
                    String r6s=details.getString("6s").replaceAll("\\<.*?>", "");

                    // Single-innings rows fill the slots in a different order: runs, balls, strike
                    // rate and opposing team take the places that type 1 gives to matches,
                    // innings, runs and average.
                    activity.items.add(new MatchDetails(player,run,balls,sr,team2,"Country- "+team1+"\nGround- "+ground+"\nDate- "+date+"\n4S- "+r4s+"\n6S- "+r6s+"\nScorecard- "+scorecard,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }

            if (recordType.equals("3")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String mat=details.getString("mat").replaceAll("\\<.*?>", "");
                    String inns=details.getString("inns").replaceAll("\\<.*?>", "");
                    String run=details.getString("run").replaceAll("\\<.*?>", "");
                    String avs=details.getString("avs").replaceAll("\\<.*?>", "");
                    String hs=details.getString("hs").replaceAll("\\<.*?>", "");
                    String bf=details.getString("bf").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String h100=details.getString("100").replaceAll("\\<.*?>", "");
                    String r50=details.getString("50").replaceAll("\\<.*?>", "");
                    // This layout is type 1 plus the "50+" count, which is shown as an extra line
                    // after the 50s line.
                    String r50p=details.getString("50+").replaceAll("\\<.*?>", "");
                    String rzero=details.getString("0").replaceAll("\\<.*?>", "");
                    String r4s=details.getString("4s").replaceAll("\\<.*?>", "");
                    String r6s=details.getString("6s").replaceAll("\\<.*?>", "");

                    activity.items.add(new MatchDetails(player,mat,inns,run,avs,"HS- "+hs+"\nBF-"+bf+"\nSR- "+sr+"\n100 Runs- "+h100+" Times" +"\n50 Runs- "+r50+" Times" +"\n50 Runs+ - "+r50p+" Times" +"\n0 Run- "+rzero+" Times" +"\n4S- "+r4s+"\n6S- "+r6s,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }

            if (recordType.equals("4")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String balls=details.getString("balls").replaceAll("\\<.*?>", "");
                    String team1=details.getString("team1").replaceAll("\\<.*?>", "");
                    // Type 4 reads "run", "mdate", "scorecard+" and "4+6" where type 2 reads
                    // "runs", "date" and "scorecard", so the response must use exactly these names
                    // for this type.
                    String run=details.getString("run").replaceAll("\\<.*?>", "");
                    String team2=details.getString("team2").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String ground=details.getString("ground").replaceAll("\\<.*?>", "");
                    String date=details.getString("mdate").replaceAll("\\<.*?>", "");
                    String scorecard=details.getString("scorecard+").replaceAll("\\<.*?>", "");
                    String r4s=details.getString("4s").replaceAll("\\<.*?>", "");
                    String r6s=details.getString("6s").replaceAll("\\<.*?>", "");
                    String r46s=details.getString("4+6").replaceAll("\\<.*?>", "");

                    activity.items.add(new MatchDetails(player,run,balls,sr,team2,"Country- "+team1+"\nGround- "+ground+"\nDate- "+date+"\n4S- "+r4s+"\n6S- "+r6s+"\n4s & 6s- "+r46s+"\nScorecard- "+scorecard,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            // Reached for every recordType, including unmatched ones; on success errorText is left
            // as it was.
            activity.progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
            // The progress bar is hidden here too, because the success path's hide call is skipped
            // once an exception is thrown.
            activity.progressBar.setVisibility(View.GONE);
            activity.errorText.setVisibility(View.VISIBLE);
            activity.errorText.setText("Parsing error! Please try again after some time!!");
        }
    }
}
