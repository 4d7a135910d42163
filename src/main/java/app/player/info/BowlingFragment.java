/*
 * Builds the bowling tab of a player screen. It inflates its own layout and checks the same two
 * NetworkUtils guards as the batting tab. When they pass, it binds the progress bar and error
 * text, then POSTs the profile url to the player profile endpoint. Results go to
 * BowlingResponseListener and failures go to BowlingErrorListener. When either guard fails, a
 * non-cancelable alert is shown, and its OK button finishes the host activity.
 */
package app.player.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ArticleAdapter;
import app.config.ApiEndpoints;
import app.config.ApiPaths;
import app.config.NetworkUtils;
import app.model.ArticleItem;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.livecric.cricme.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public class BowlingFragment extends Fragment {
    public RecyclerView recyclerView;
    public List<ArticleItem> players;
    public RequestQueue requestQueue;
    public ArticleAdapter adapter;
    public TextView errorText;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_player_blowing_info, container, false);
        if (NetworkUtils.isConnected(getContext())) {
            if (!NetworkUtils.isPacketCaptureActive()) {
                progressBar = root.findViewById(R.id.progressBar);
                errorText = root.findViewById(R.id.errorMy);
                // A new queue is built on every view creation and is released in onDestroyView.
                requestQueue = Volley.newRequestQueue(getActivity());
                progressBar.setVisibility(View.VISIBLE);
                // A failed put is only logged, and the request is still sent with whatever params
                // holds.
                JSONObject params = new JSONObject();
                try {
                    params.put("url", ApiPaths.profileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BowlingInfoRequest request = new BowlingInfoRequest(this, Request.Method.POST, ApiEndpoints.playerProfileUrl, params, new BowlingResponseListener(this), new BowlingErrorListener(this));
                // The list fields are assigned below, after the request is already queued. Volley
                // delivers callbacks on the main thread, which is busy in this method, so no
                // response can arrive before they are set.
                requestQueue.add(request);
                recyclerView = root.findViewById(R.id.rvList);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                players = new ArrayList<>();
                adapter = new ArticleAdapter(players);
            } else {
                //ALERDIALOG FOR INTERNET AND SSL PACKET Capturing
                showAlert("Please!", "Stop SSL Packet Capturing!");
            }
        } else {
            //ALERDIALOG FOR INTERNET AND SSL PACKET Capturing
            showAlert("No Internet Connection!", "You need to have Mobile Data or wifi to use this application!");
        }
        return root;
    }

    public final void showAlert(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // With cancel disabled, the only exit is OK, which finishes the activity.
        alertDialog.setCancelable(false);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // requestQueue is still null at this point when onCreateView took either alert branch.
        NetworkUtils.release(requestQueue);
    }
}
