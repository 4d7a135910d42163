/*
 * Handles the splash settings response: it saves the registration key, the ad settings and the ad
 * unit ids to the splash activity's shared preferences, then opens the main screen after 500 ms. A
 * numeric ads_control sets how many clicks pass between ads. When that number changes, the stored
 * click counter is reset. A JSONException shows an alert instead of opening the main screen.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.android.volley.Response;
import com.livecric.cricme.View.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashSettingsListener implements Response.Listener {
    public final SplashActivity activity;
    public SplashSettingsListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject responseJSONObject = (JSONObject) response;
        try {
            // If either top-level object is absent its block is skipped, and navigation still
            // happens.
            if (responseJSONObject.has("settings")) {
                JSONObject jsonObjectSettings = responseJSONObject.getJSONObject("settings");
                String crk = jsonObjectSettings.getString("company_reg_key");
                String controlAds = jsonObjectSettings.getString("ads_control");

                activity.prefsEditor.putString("crkReg", crk);
                activity.prefsEditor.putString("adsControl", controlAds);

                String log;
                // Turning ads off clears both the click counter and the interval.
                if (controlAds.equals("off")) {
                    activity.prefsEditor.putInt("myClickCount", 0);
                    activity.prefsEditor.putInt("showAdsAfter", 0);
                    activity.prefsEditor.apply();
                    log = "My Click count & show ads after value is resetted to 0";
                } else {
                    // The interval saved by the previous run is kept first, so it can be compared
                    // with the new one below.
                    activity.pendingCount = activity.prefs.getInt("showAdsAfter", 0);
                    // ads_control must be "off" or a decimal integer; other text makes parseInt
                    // throw NumberFormatException, which the JSONException handler does not catch.
                    activity.prefsEditor.putInt("showAdsAfter", Integer.parseInt(controlAds));
                    activity.prefsEditor.apply();
                    // SharedPreferences.apply updates the in-memory values at once, so this read
                    // already returns the value just put.
                    int mOfferCount = activity.prefs.getInt("showAdsAfter", 0);

                    // a changed ad interval restarts the click counter
                    if (activity.pendingCount != mOfferCount) {
                        activity.prefsEditor.putInt("myClickCount", 0);
                        activity.prefsEditor.apply();
                        log = "My Click count is resetted to 0 for ads showing time changed";
                    } else {
                        int myPendingCount = activity.prefs.getInt("showAdsAfter", 0);
                        activity.clickCount = activity.prefs.getInt("myClickCount", 0);
                        log = "My Ads Click Count is " + activity.clickCount + "\nAds will show after " + myPendingCount + " Clicks";
                    }
                }
                Log.d("Ads_Click_Control", log);
                activity.prefsEditor.apply();
            }

            if (responseJSONObject.has("ads_code")) {
                JSONObject jsonObjectAds = responseJSONObject.getJSONObject("ads_code");
                String adsReg = jsonObjectAds.getString("ads_id");
                String adsBanner = jsonObjectAds.getString("banner");
                String adsInterstitial = jsonObjectAds.getString("interstitial");
                String adsReworded = jsonObjectAds.getString("reworded");

                activity.prefsEditor.putString("ads_id", adsReg);
                activity.prefsEditor.putString("banner", adsBanner);
                activity.prefsEditor.putString("interstitial", adsInterstitial);
                activity.prefsEditor.putString("reworded", adsReworded);

                activity.prefsEditor.apply();
            }

            // The no-argument Handler posts to the calling thread's Looper; the task runs only
            // when no JSONException was thrown above.
            new Handler().postDelayed(new OpenMainActivityTask(activity), 500L);

        } catch (JSONException e) {
            e.printStackTrace();
            activity.showAlert("Something is wrong! App Setting not Complete!","Please Try Another Time!");
        }
    }
}
