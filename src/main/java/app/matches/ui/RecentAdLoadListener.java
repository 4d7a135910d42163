package app.matches.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.livecric.cricme.View.MainActivity;

/**
 * Stores each load result in the static MainActivity.interstitialAd slot that every screen reads.
 * The fragment argument is not kept.
 */
public class RecentAdLoadListener extends InterstitialAdLoadCallback {
    public RecentAdLoadListener(RecentMatchesFragment fragment) {}

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Log the reason for the failure.
        Log.i("INTERSTITIAL_ADS_LOG","Error= "+adError.getCode()+adError.getMessage());
        // Reset the preloaded ad to null.
        MainActivity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Replaces whatever ad the slot held before.
        MainActivity.interstitialAd = interstitialAd;
        // optional Update user about ads preloaded successfully
        Log.i("INTERSTITIAL_ADS_LOG", "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
    }
}
