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
    public final String recordType;
    public BowlingRecordsResponseListener(RecordsDetailsActivity activity, String recordType) {
        this.activity = activity;
        this.recordType = recordType;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseJSONObject = (JSONObject) response;
        try {
            JSONArray allDetailsArray = responseJSONObject.getJSONArray("details");
            // every value has its HTML tags stripped before display
            if (recordType.equals("1")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String mat=details.getString("mat").replaceAll("\\<.*?>", "");
                    String inns=details.getString("inns").replaceAll("\\<.*?>", "");
                    String br=details.getString("runs").replaceAll("\\<.*?>", "");
                    String bbf2=details.getString("ave").replaceAll("\\<.*?>", "");
                    String bbf4=details.getString("overs").replaceAll("\\<.*?>", "");
                    String mdns=details.getString("mdns").replaceAll("\\<.*?>", "");
                    String run2=details.getString("wkts").replaceAll("\\<.*?>", "");
                    String be2=details.getString("bbi").replaceAll("\\<.*?>", "");
                    String wkt=details.getString("bbm").replaceAll("\\<.*?>", "");
                    String econ=details.getString("econ").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String five=details.getString("5").replaceAll("\\<.*?>", "");
                    String ten=details.getString("10").replaceAll("\\<.*?>", "");

                    activity.items.add(new MatchDetails(player,mat,bbf4,run2,bbf2,"Inns- "+inns+"\nRun-"+br+"\nSR- "+sr+"\nMdns- "+mdns+" Times" +"\nBBI- "+be2+"\nBBM- "+wkt+"\nEcon- "+econ+"\n5- "+five+"\n10- "+ten,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            if (recordType.equals("2")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String mat=details.getString("mat").replaceAll("\\<.*?>", "");
                    String br=details.getString("runs").replaceAll("\\<.*?>", "");
                    String bbf2=details.getString("ave").replaceAll("\\<.*?>", "");
                    String bbf4=details.getString("overs").replaceAll("\\<.*?>", "");
                    String mdns=details.getString("mdns").replaceAll("\\<.*?>", "");
                    String run2=details.getString("wkts").replaceAll("\\<.*?>", "");
                    String be2=details.getString("bbi").replaceAll("\\<.*?>", "");
                    String wkt=details.getString("bbm").replaceAll("\\<.*?>", "");
                    String econ=details.getString("econ").replaceAll("\\<.*?>", "");
                    String sr=details.getString("sr").replaceAll("\\<.*?>", "");
                    String five=details.getString("5").replaceAll("\\<.*?>", "");
                    String ten=details.getString("10").replaceAll("\\<.*?>", "");

                    activity.items.add(new MatchDetails(player,mat,bbf4,run2,bbf2,"\nRun-"+br+"\nSR- "+sr+"\nMdns- "+mdns+" Times" +"\nBBI- "+be2+"\nBBM- "+wkt+"\nEcon- "+econ+"\n5- "+five+"\n10- "+ten,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            if (recordType.equals("3")) {
                for (int i = 0; i < allDetailsArray.length(); i++) {
                    JSONObject details = allDetailsArray.getJSONObject(i);
                    String player=details.getString("player").replaceAll("\\<.*?>", "");
                    String br=details.getString("econ").replaceAll("\\<.*?>", "");
                    String bbf2=details.getString("runs").replaceAll("\\<.*?>", "");
                    String bbf4=details.getString("overs").replaceAll("\\<.*?>", "");
                    String mdns=details.getString("mdns").replaceAll("\\<.*?>", "");
                    String run2=details.getString("wkts").replaceAll("\\<.*?>", "");
                    String be2=details.getString("team1").replaceAll("\\<.*?>", "");
                    String wkt=details.getString("team2").replaceAll("\\<.*?>", "");
                    String econ=details.getString("ground").replaceAll("\\<.*?>", "");
                    String sr=details.getString("matchdate").replaceAll("\\<.*?>", "");
                    String five=details.getString("scorecard").replaceAll("\\<.*?>", "");

                    activity.items.add(new MatchDetails(player,br,run2,bbf2,wkt,"\nCountry-"+be2+"\nOvers- "+bbf4+"\nMdns- "+mdns+" Times" +"\nGround- "+econ+"\nMatch Date- "+sr+"\nScorecard- "+five,true));
                }
                activity.adapter=new RecordsAdapter(activity.items);
                activity.recyclerView.setAdapter(activity.adapter);
            }
            activity.progressBar.setVisibility(View.GONE);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.progressBar.setVisibility(View.GONE);
            activity.errorText.setVisibility(View.VISIBLE);
            activity.errorText.setText("Parsing error! Please try again after some time!!");
        }
    }
}
