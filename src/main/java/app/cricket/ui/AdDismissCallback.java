/*
 * Sends the user to a More-screen section after an interstitial ad, chosen by the tab string given
 * at construction. When the ad shows, the shared MainActivity.interstitialAd field is cleared and
 * the fragment's getInterstitialAD() is called. When the ad is dismissed, or fails to show, the
 * matching section opens, so the user reaches it either way.
 */
package app.cricket.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.livecric.cricme.View.MainActivity;

public class AdDismissCallback extends FullScreenContentCallback {
    public final String tab;
    public final MoreFragment fragment;

    @Override
    public void onAdShowedFullScreenContent() {
        // An interstitial ad object is shown only once, so the shared field is emptied as soon as
        // this one appears.
        MainActivity.interstitialAd = null;
        fragment.getInterstitialAD();
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
        // A failure opens the same section as a dismissal, and a tab value other than these four
        // opens nothing.
        if (tab.equals("menranking"))
            fragment.openMenRanking();
        if(tab.equals("womenranking"))
            fragment.openWomenRanking();
        if(tab.equals("records"))
            fragment.openRecords();
        if(tab.equals("news"))
            fragment.openNews();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
        if (tab.equals("menranking"))
            fragment.openMenRanking();
        if(tab.equals("womenranking"))
            fragment.openWomenRanking();
        if(tab.equals("records"))
            fragment.openRecords();
        if(tab.equals("news"))
            fragment.openNews();
    }

    public AdDismissCallback(MoreFragment fragment, String tab) {
        super();
        this.fragment = fragment;
        this.tab = tab;
    }
}
