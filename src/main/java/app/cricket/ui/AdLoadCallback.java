/*
 * Receives the result of an interstitial ad load and keeps the ad in the static
 * MainActivity.interstitialAd field, which AdDismissCallback also clears.
 */
package app.cricket.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.livecric.cricme.View.MainActivity;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        MainActivity.interstitialAd = ad;
        Log.i("INTERSTITIAL_ADS_LOG", "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("INTERSTITIAL_ADS_LOG", "Error= " + adError.getCode() +adError.getMessage());
        // The field is cleared on failure, so code that checks it finds no ad rather than an older
        // one.
        MainActivity.interstitialAd = null;
    }

    public AdLoadCallback(MoreFragment fragment) {}
}
