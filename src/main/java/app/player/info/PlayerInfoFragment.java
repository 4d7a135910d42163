/*
 * Builds the player info tab. When both NetworkUtils guards pass, it binds the header and detail
 * views and shows the player's image, name and country straight from ApiPaths static fields. It
 * then POSTs the profile url to the player profile endpoint. InfoResponseListener fills the detail
 * text views and reveals the info layout, while InfoErrorListener hides that layout and shows an
 * error message. Both listeners reach these views through this fragment's public fields, which are
 * assigned before the request is queued. When either guard fails, a non-cancelable alert is shown,
 * and its OK button finishes the activity.
 */
package app.player.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.config.ApiEndpoints;
import app.config.ApiPaths;
import app.config.NetworkUtils;

import com.squareup.picasso.Picasso;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.livecric.cricme.R;

import de.hdodenhof.circleimageview.CircleImageView;


import org.json.JSONException;
import org.json.JSONObject;
import com.android.volley.toolbox.Volley;

public class PlayerInfoFragment extends Fragment {
    public RequestQueue requestQueue;
    public TextView bornText;
    public ProgressBar progressBar;
    public TextView errorText;
    public CircleImageView profileImage;
    public TextView nameText;
    public TextView countryText;
    public TextView birthPlaceText;
    public TextView roleText;
    public TextView battingStyleText;
    public TextView bowlingStyleText;
    public TextView profileText;
    public TextView teamsText;
    /**
     * Made visible on a successful parse and hidden on a request error.
     */
    public LinearLayout infoLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_player_info, container, false);
        if (NetworkUtils.isConnected(getContext())) {
            if (!NetworkUtils.isPacketCaptureActive()) {
                progressBar = root.findViewById(R.id.progressBar);
                errorText = root.findViewById(R.id.errorMy);
                infoLayout = root.findViewById(R.id.noDataLayoutGOn);
                // A new queue is built on every view creation and is released in onDestroyView.
                requestQueue = Volley.newRequestQueue(getActivity());
                ImageView bgImage = root.findViewById(R.id.ivPlayerCoverImg);
                profileImage = root.findViewById(R.id.batTeamImg);
                // Picasso loads the image asynchronously into the circular view. The null callback
                // means load results are not observed.
                Picasso.get().load(ApiPaths.imageUrl).into(profileImage, null);
                nameText = root.findViewById(R.id.tvPlayerName);
                // Name and country come from static fields, not from the reply, so they are shown
                // before and regardless of the request's outcome.
                nameText.setText(ApiPaths.playerName);
                countryText = root.findViewById(R.id.tvCountryPlayer);
                countryText.setText(ApiPaths.country);
                TextView headerText = root.findViewById(R.id.tvPlayerInfoHeader);
                bornText = root.findViewById(R.id.tvBorn);
                birthPlaceText = root.findViewById(R.id.tvBarthPlace);
                roleText = root.findViewById(R.id.tvRole);
                battingStyleText = root.findViewById(R.id.tvBattingStyle);
                bowlingStyleText = root.findViewById(R.id.tvBowllingStyle);
                profileText = root.findViewById(R.id.tvProfile);
                teamsText = root.findViewById(R.id.tvTeams);
                // Stays visible until one of the listeners hides it.
                progressBar.setVisibility(View.VISIBLE);
                JSONObject params = new JSONObject();
                // A failed put is only logged, and the request is still sent with whatever params
                // holds.
                try {
                    params.put("url", ApiPaths.profileUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                InfoRequest request = new InfoRequest(this, Request.Method.POST, ApiEndpoints.playerProfileUrl, params, new InfoResponseListener(this), new InfoErrorListener(this));
                requestQueue.add(request);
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
        // With cancel disabled, the back key and outside taps don't dismiss the dialog. OK is the
        // only exit, and it finishes the host activity.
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
