package app.cricket.ui;

import android.util.Log;

import com.livecric.cricme.View.MainActivity;

public class AdLoadCallback extends c.f.b.c.a.y.b {
    @Override
    public void b(Object o) {
        MainActivity.interstitialAd = (c.f.b.c.a.y.a) o;
        Log.i("INTERSTITIAL_ADS_LOG", "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
    }

    @Override
    public void a(c.f.b.c.a.n adError) {
        Log.i("INTERSTITIAL_ADS_LOG", "Error= " + adError.b +adError.c());
        MainActivity.interstitialAd = null;
    }

    public AdLoadCallback(MoreFragment fragment) {}
}
