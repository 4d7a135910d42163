package app.cricket.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.MainActivity;

public class InterstitialCallback extends FullScreenContentCallback {

    public final MyVideoFragment fragment;
    public final String category;

    public InterstitialCallback(MyVideoFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        fragment.openPlayer(category);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        fragment.openPlayer(category);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        MainActivity.interstitialAd = null;
        String adsUnitId = fragment.interstitial;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(fragment.getActivity(),
                adsUnitId, adRequest, new InterstitialLoadCallback(fragment));
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");

    }
}
