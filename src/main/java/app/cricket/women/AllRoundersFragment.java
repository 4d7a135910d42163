package app.cricket.women;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiEndpoints;
import app.config.NetworkUtils;
import app.model.ScheduleItem;
import app.ranking.adapters.PlayerRankingListAdapter;

import c.b.b.m;
import c.b.b.n;
import c.b.b.p;
import c.b.b.q;
import c.b.b.s;
import c.b.b.t;
import c.b.b.u;

import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllRoundersFragment extends Fragment {

public String firstSerialId,secondSerialId;
    public TextView t20Label;
    public TextView odiLabel;

    public View rootView;

    public p requestQueue;

    public ProgressBar progressBar;
    public TextView errorText;

	public ConstraintLayout testButton,odiButton;
	public LinearLayout t20Background,odiBackground;

    public RecyclerView categoryRecycler;
    public List<ScheduleItem> players;
    public PlayerRankingListAdapter playerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_woman_all_rounders, container, false);
        if (c.f.b.d.a.s(k())){
            if(!NetworkUtils.isPacketCaptureActive() ){
                progressBar = rootView.findViewById(R.id.progressBar);
                errorText = rootView.findViewById(R.id.errorMy);

                testButton = rootView.findViewById(R.id.testBtnClick);
                odiButton  = rootView.findViewById(R.id.odiBtnClick);
                t20Label = rootView.findViewById(R.id.testT);
                odiLabel = rootView.findViewById(R.id.myhT);
                t20Background = rootView.findViewById(R.id.testBg);
                odiBackground = rootView.findViewById(R.id.odiBg);


                requestQueue = e.i.b.b.c0(f());
                categoryRecycler = rootView.findViewById(R.id.rvCategory);
                players = new ArrayList<>();
                playerAdapter = new PlayerRankingListAdapter(players);
                categoryRecycler.setLayoutManager(new LinearLayoutManager(f()));
                categoryRecycler.setAdapter(playerAdapter);

				testButton.setOnClickListener(new AllRoundersT20Listener(this));
                odiButton.setOnClickListener(new AllRoundersOdiListener(this));
                loadPlayers("ODI");
            }else {
                showAlert( "Please!","Stop SSL Packet Capturing!");
            }

        }else {
            showAlert("No Internet Connection!","You need to have Mobile Data or wifi to use this application!");
        }
        return rootView;

    }


    public final void showAlert(String title, String message){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(k());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener()
        {public void onClick(DialogInterface dialog, int which) {
            f().finish();
        }
        });
        alertDialog.show();
    }

	public final void loadPlayers(String category) {
		progressBar.setVisibility(View.VISIBLE);
        players.clear();
		categoryRecycler.removeAllViews();
        categoryRecycler.removeAllViewsInLayout();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("key", ApiEndpoints.defaultCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // method 1 = POST
        c.b.b.x.g_2 jsonArrayRequest = new c.b.b.x.g_2(1, ApiEndpoints.womenAllRounderRankingUrl,jsonBody,
                new q.b() {
                    @Override
                    public void a(Object result) {
                        JSONObject response = (JSONObject) result;
                        try {
                            JSONArray indexArray = response.getJSONArray("index");
                            for (int j = 0; j < indexArray.length(); j++) {
                                JSONObject item = indexArray.getJSONObject(j);
                                String serialId = item.getString("serial_id");
                                Log.d("SERIAL_ID_TEAMS",serialId);
                                if(j ==0){
                                    firstSerialId = serialId;
                                }
                                if(j==1){
                                    secondSerialId = serialId;
                                }
                            }
                            // the first id is only parsed, its value is not used
                            Integer.parseInt(firstSerialId);
                            int second = Integer.parseInt(secondSerialId);
                            JSONArray jsonArray = response.getJSONArray("all-rounder");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                int serialId = Integer.parseInt(object.getString("serial_id"));
                                if(category.equals("ODI")){
                                    if(serialId<second){
                                        String id = object.getString("id");
                                        String img = object.getString("image");
                                        String fcode = object.getString("country");
                                        String name = object.getString("name");
                                        String link = object.getString("link");
                                        String rating = object.getString("rating");
                                        ScheduleItem player = new ScheduleItem(name, img, fcode, rating, id, link);
                                        players.add(player);
                                    }
                                }
                                if(category.equals("T20")){
                                    if(serialId>=second){
                                        String id = object.getString("id");
                                        String img = object.getString("image");
                                        String fcode = object.getString("country");
                                        String name = object.getString("name");
                                        String link = object.getString("link");
                                        String rating = object.getString("rating");
                                        ScheduleItem player = new ScheduleItem(name, img, fcode, rating, id, link);
                                        players.add(player);
                                    }
                                }
                            }
                            playerAdapter.a_4.b();
                            progressBar.setVisibility(View.GONE);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                            playerAdapter.a_4.b();
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }, new q.a() {
            @Override
            public void a(u error) {
                error.printStackTrace();

                progressBar.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
                String message = null;

                if (error instanceof c.b.b.k) {
                    message = "Cannot connect to Internet...Please check your connection!";
                } else if (error instanceof s) {
                    message = "The server could not be found. Please try again after some time!!";
                } else if (error instanceof c.b.b.a) {
                    message = "Auth Fail Error!";
                } else if (error instanceof n) {
                    message = "Parsing error! Please try again after some time!!";
                } else if (error instanceof m) {
                    message = "API Connection Error or Forbidden !!";
                } else if (error instanceof t) {
                    message = "Connection TimeOut! Please check your internet connection.";
                }

                errorText.setText(message);
            }
        }) {
            @Override
            public String l() {
                return "application/json; charset=utf-8";
            }

            @Override
            public Map<String, String> n() {
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };
        requestQueue.a(jsonArrayRequest);
    }


}
