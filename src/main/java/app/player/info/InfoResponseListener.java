/*
 * Fills the player info screen from the JSON reply. It reads the personal-info array into six text
 * views and the full-profile array into the profile text view, rendering that text as HTML. Then
 * it shows the info layout and hides the progress bar. Any missing key or wrong type stops
 * parsing, shows the error text and hides the progress bar.
 */
package app.player.info;

import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoResponseListener implements Response.Listener {
    public final PlayerInfoFragment fragment;

    public InfoResponseListener(PlayerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object object) {
        // JsonObjectRequest delivers a JSONObject, so the cast holds for replies to InfoRequest.
        JSONObject json = (JSONObject) object;
        try {
            //-------------INFO--------------------
            JSONArray array_infos = json.getJSONArray("personal-info");
            String born;
            Log.d("PLAYER_INFO_LOG", String.valueOf(array_infos));
            // Each element overwrites the same views, so the last one wins: with two entries, only
            // the second entry's values are shown. An empty array leaves the views untouched, but
            // the layout is still made visible below.
            for (int i = 0; i < array_infos.length(); i++) {
                JSONObject js_info = array_infos.getJSONObject(i);
                born = js_info.getString("born");
                String birth_place = js_info.getString("birth_place");
                String role = js_info.getString("role");
                String batting_style = js_info.getString("batting_style");
                String bowing_style = js_info.getString("bowing_style");
                String team = js_info.getString("team");

                fragment.bornText.setText(born);
                fragment.birthPlaceText.setText(birth_place);
                fragment.roleText.setText(role);
                fragment.battingStyleText.setText(batting_style);
                fragment.bowlingStyleText.setText(bowing_style);
                fragment.teamsText.setText(team);
            }

            //-------------Profile-------------------
            JSONArray array_prf = json.getJSONArray("full-profile");

            for (int t = 0; t < array_prf.length(); t++) {
                JSONObject js_pro = array_prf.getJSONObject(t);
                String profile = js_pro.getString("full_profile");
                // Html.fromHtml turns markup in the profile string into styled spans, so tags are
                // rendered rather than shown as text.
                Spanned span_profile = Html.fromHtml(profile);
                fragment.profileText.setText(span_profile);
            }
            fragment.infoLayout.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.errorText.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
