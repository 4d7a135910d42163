/*
 * Handles the full-screen events of an interstitial ad shown from the recent matches list.
 * Dismissal and show failure both go to launchDetails, so the click is counted and the details
 * screen opens whether or not the ad was seen. Once the ad is shown, the static
 * MainActivity.interstitialAd slot is emptied and a new load starts. RecentAdLoadListener stores
 * the loaded ad back into that slot.
 */
package app.matches.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.MainActivity;

public class RecentInterstitialCallback extends FullScreenContentCallback {
    /**
     * Supplies the ad unit id for the reload and is passed to launchDetails.
     */
    public final RecentMatchesFragment fragment;

    public RecentInterstitialCallback(RecentMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        RecentMatchesFragment.launchDetails(fragment);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        RecentMatchesFragment.launchDetails(fragment);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        MainActivity.interstitialAd = null;

        //Loading interstitialAd
        String adInterstitialUnit = fragment.interstitialId;
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        // Uses the fragment's "interstitial" preference as the ad unit, which is "null" when it
        // was never saved.
        InterstitialAd.load(
                fragment.getActivity(),
                adInterstitialUnit,
                adRequestInterstitial,
                new RecentAdLoadListener(fragment)
        );

        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");
    }
}
