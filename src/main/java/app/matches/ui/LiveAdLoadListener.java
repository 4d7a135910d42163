package app.matches.ui;

import android.util.Log;

import c.f.b.c.a.n;

import com.livecric.cricme.View.MainActivity;

public class LiveAdLoadListener extends c.f.b.c.a.y.b {
    public LiveAdLoadListener(LiveMatchesFragment fragment) {}

    @Override
    public void a(n adError) {
        // Log the reason for the failure.
        Log.i("INTERSTITIAL_ADS_LOG","Error= "+adError.b+adError.c());
        // Reset the preloaded ad to null.
        MainActivity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        MainActivity.interstitialAd = ((c.f.b.c.a.y.a) interstitialAd);
        // optional Update user about ads preloaded successfully
        Log.i("INTERSTITIAL_ADS_LOG", "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
    }
}
