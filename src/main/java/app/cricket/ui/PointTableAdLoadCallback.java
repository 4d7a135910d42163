package app.cricket.ui;

import android.util.Log;

import com.livecric.cricme.View.MainActivity;

public class PointTableAdLoadCallback extends c.f.b.c.a.y.b {

    public PointTableAdLoadCallback(PointTableFragment fragment) {
    }

    @Override
    public void a(c.f.b.c.a.n adError) {
        Log.i("INTERSTITIAL_ADS_LOG",
                "Error= " + adError.b + adError.c());
        MainActivity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        MainActivity.interstitialAd = (c.f.b.c.a.y.a) ad;
        Log.i("INTERSTITIAL_ADS_LOG",
                "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
    }
}
