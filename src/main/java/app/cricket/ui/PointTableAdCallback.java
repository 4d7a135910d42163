/*
 * Handles the interstitial shown before a points table opens. On dismissal or a failure to show,
 * it calls openPtbView with the stored series name and URL, so the table opens either way. When
 * the ad appears it clears MainActivity.interstitialAd and loads a replacement with the fragment's
 * unit id. PointTableAdLoadCallback then stores that replacement in the shared slot.
 */
package app.cricket.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.MainActivity;

public class PointTableAdCallback extends FullScreenContentCallback {
    public final PointTableFragment fragment;
    public final String name;
    public final String url;

    public PointTableAdCallback(PointTableFragment fragment, String name, String url) {
        this.fragment = fragment;
        this.name = name;
        this.url = url;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        // openPtbView also advances the tap counter shared with MoreFragment.
        fragment.openPtbView(name, url);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        fragment.openPtbView(name, url);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // The shown ad is spent. Until the load below succeeds the slot stays null and callers go
        // on without an ad.
        MainActivity.interstitialAd = null;
        String adsUnitId = fragment.interstitial;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(fragment.getActivity(),
                adsUnitId, adRequest, new PointTableAdLoadCallback(fragment));
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");
    }
}
