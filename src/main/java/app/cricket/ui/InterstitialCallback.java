/*
 * Shows the interstitial that plays before a video and then gets the user to the video. When the
 * ad is dismissed or fails to show, the fragment opens the player for the stored URL, so the video
 * starts either way. Once the ad is on screen, the callback empties the shared ad slot in
 * MainActivity. It then requests the next ad with the fragment's unit id and hands the result to
 * InterstitialLoadCallback.
 */
package app.cricket.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.MainActivity;

public class InterstitialCallback extends FullScreenContentCallback {

    public final MyVideoFragment fragment;
    public final String vdoUrl;

    public InterstitialCallback(MyVideoFragment fragment, String vdoUrl) {
        this.fragment = fragment;
        this.vdoUrl = vdoUrl;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        // The video opens only after the ad closes, because this callback fires once the ad leaves
        // the screen.
        fragment.openPlayer(vdoUrl);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        fragment.openPlayer(vdoUrl);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clearing the slot stops a later tap from picking up this ad, which has already been
        // shown. The slot stays null until the load below succeeds.
        MainActivity.interstitialAd = null;
        String adsUnitId = fragment.interstitial;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(fragment.getActivity(),
                adsUnitId, adRequest, new InterstitialLoadCallback(fragment));
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");

    }
}
