package app.matches.ui;

import android.util.Log;

import c.f.b.c.a.l;

import com.livecric.cricme.View.MainActivity;

public class LiveInterstitialCallback extends l {
    public final LiveMatchesFragment fragment;

    public LiveInterstitialCallback(LiveMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        LiveMatchesFragment.launchDetails(fragment);
    }

    @Override
    public void b(c.f.b.c.a.a adError) {
        // Called when fullscreen content failed to show.
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        LiveMatchesFragment.launchDetails(fragment);
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        MainActivity.interstitialAd = null;

        //Loading interstitialAd
        String adInterstitialUnit = fragment.interstitialId;
        c.f.b.c.a.e_2 adRequestInterstitial = new c.f.b.c.a.e_2(new c.f.b.c.a.e_2.a());
        c.f.b.c.a.y.a.a(
                fragment.getActivity(),
                adInterstitialUnit,
                adRequestInterstitial,
                new LiveAdLoadListener(fragment)
        );

        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");
    }
}
