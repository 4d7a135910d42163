package app.cricket.ui;

import android.util.Log;

import c.f.b.c.a.a;
import c.f.b.c.a.e_2;

import com.livecric.cricme.View.MainActivity;

public class PointTableAdCallback extends c.f.b.c.a.l {
    public final PointTableFragment fragment;
    public final String name;
    public final String url;

    public PointTableAdCallback(PointTableFragment fragment, String name, String url) {
        this.fragment = fragment;
        this.name = name;
        this.url = url;
    }

    @Override
    public void a() {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        fragment.openPtbView(name, url);
    }

    @Override
    public void b(a adError) {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        fragment.openPtbView(name, url);
    }

    @Override
    public void c() {
        MainActivity.interstitialAd = null;
        String adsUnitId = fragment.interstitial;
        e_2.a adRequestBuilder = new e_2.a();
        e_2 adRequest = new e_2(adRequestBuilder);
        c.f.b.c.a.y.a.a(fragment.getActivity(),
                adsUnitId, adRequest, new PointTableAdLoadCallback(fragment));
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");
    }
}
