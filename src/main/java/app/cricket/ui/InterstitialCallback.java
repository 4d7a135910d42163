package app.cricket.ui;

import android.util.Log;

import c.f.b.c.a.a;
import c.f.b.c.a.e_2;

import com.livecric.cricme.View.MainActivity;

public class InterstitialCallback extends c.f.b.c.a.l {

    public final MyVideoFragment fragment;
    public final String category;

    public InterstitialCallback(MyVideoFragment fragment, String category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void a() {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        fragment.openPlayer(category);
    }

    @Override
    public void b(a adError) {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        fragment.openPlayer(category);
    }

    @Override
    public void c() {
        MainActivity.interstitialAd = null;
        String adsUnitId = fragment.interstitial;
        e_2.a adRequestBuilder = new e_2.a();
        e_2 adRequest = new e_2(adRequestBuilder);
        c.f.b.c.a.y.a.a(fragment.getActivity(),
                adsUnitId, adRequest, new InterstitialLoadCallback(fragment));
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");

    }
}
