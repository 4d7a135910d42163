/*
 * Builds the "more" menu. Four rows open in-app screens (men's and women's rankings, records,
 * news) and five open outside links (rate, share, Facebook, support e-mail, privacy policy). The
 * in-app rows share a tap counter stored under "myClickCount" in the "CRICKET-EXTRA" preferences.
 * When ads are not switched off and the counter reads 0, a tap goes through openWithAd, which
 * shows the interstitial held in MainActivity.interstitialAd before opening the screen. Settings
 * are read in onCreateView, so every handler relies on that having run first.
 */
package app.cricket.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.config.ApiEndpoints;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.livecric.cricme.R;
import com.livecric.cricme.View.CricketNewsActivity;
import com.livecric.cricme.View.CricketRecordsActivity;
import com.livecric.cricme.View.MainActivity;
import com.livecric.cricme.View.MenRankingActivity;
import com.livecric.cricme.View.WomenRankingActivity;

public class MoreFragment extends Fragment {

    public View rootView;
    public ConstraintLayout menRankingClick; // opens the Men Ranking screen.
    public ConstraintLayout womenRankingClick; // opens the Women Ranking screen.
    public ConstraintLayout recordsClick; // opens the Cricket Records screen.
    public ConstraintLayout newsClick; // opens the News screen.
    public ConstraintLayout rateAppClick; // opens the app's Play Store page.
    public ConstraintLayout shareAppClick; // opens the share chooser.
    public ConstraintLayout facebookClick; // opens the Facebook page.
    public ConstraintLayout supportClick; // opens an e-mail to support.
    public ConstraintLayout privacyPolicyClick; // opens the Privacy Policy link.
    /**
     * This is the same preferences file that PointTableFragment opens, and "myClickCount" is the
     * same counter it advances.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Only the exact value "off" skips ads. A missing key reads as "null", which leaves ads on.
     */
    public String adsControl;
    /**
     * Ad unit id used to load the next interstitial after one has been shown.
     */
    public String interstitial;
    /**
     * Counter value at which the tap counter wraps back to 0. It is 0 when nothing is stored.
     */
    public int showAdsAfter;
    /**
     * Holds the last value fetched by readClickCount. It is refreshed on each read, not on each
     * write.
     */
    public int myClickCount;

    public MoreFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_more, container, false);

        menRankingClick = rootView.findViewById(R.id.iccRankingManClick);
        womenRankingClick = rootView.findViewById(R.id.iccRabkingWomanClick);
        recordsClick = rootView.findViewById(R.id.recordsClick);
        newsClick = rootView.findViewById(R.id.newsAllClick);
        rateAppClick = rootView.findViewById(R.id.rateTheAppClick);
        shareAppClick = rootView.findViewById(R.id.shareAppClick);
        facebookClick = rootView.findViewById(R.id.facebookClick);
        supportClick = rootView.findViewById(R.id.supportClick);
        privacyPolicyClick = rootView.findViewById(R.id.privacyPolicyClick);

        // The fragment is attached while its view is being created, so getActivity() returns the
        // host here.
        prefs = getActivity().getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        // One editor is kept and reused for every counter write.
        prefsEditor = prefs.edit();

        // Ad settings are read once per view creation, so values saved later apply only the next
        // time the view is built.
        adsControl = prefs.getString("adsControl", "null");
        interstitial = prefs.getString("interstitial", "null");
        showAdsAfter = prefs.getInt("showAdsAfter", 0);

        // The ad route is taken only when ads aren't off and the counter reads 0. A stored count
        // of 2 opens the screen directly, while 0 goes through openWithAd. With showAdsAfter 0 the
        // counter never leaves 0, so every tap takes the ad route.
        menRankingClick.setOnClickListener(view -> {
            if (adsControl.equals("off") || readClickCount() != 0) {
                openMenRanking();
            } else {
                openWithAd("menranking");
            }
        });
        womenRankingClick.setOnClickListener(view -> {
            if (adsControl.equals("off") || readClickCount() != 0) {
                openWomenRanking();
            } else {
                openWithAd("womenranking");
            }
        });
        recordsClick.setOnClickListener(view -> {
            if (adsControl.equals("off") || readClickCount() != 0) {
                openRecords();
            } else {
                openWithAd("records");
            }
        });
        newsClick.setOnClickListener(view -> {
            if (adsControl.equals("off") || readClickCount() != 0) {
                openNews();
            } else {
                openWithAd("news");
            }
        });

        // These rows leave the app and touch neither the tap counter nor ads.
        rateAppClick.setOnClickListener(view -> rateTheApp());
        shareAppClick.setOnClickListener(view -> shareTheApp());
        facebookClick.setOnClickListener(view -> openFacebook());
        supportClick.setOnClickListener(view -> openSupport());
        privacyPolicyClick.setOnClickListener(view -> openPrivacyPolicy());

        return rootView;
    }

    /**
     * Shows the waiting interstitial, if any, and opens the screen named by acName ("menranking",
     * "womenranking", "records" or "news") once the ad closes or fails to show. With no ad ready
     * it opens the screen at once, and any other acName opens nothing. The counter advances on
     * entry and again when the screen opens, so one tap through here moves it by two: with
     * showAdsAfter 3 it goes from 0 to 2.
     */
    void openWithAd(String acName) {
        incrementClickCount();
        if (MainActivity.interstitialAd != null) {
            MainActivity.interstitialAd.show(getActivity());
            // The dismiss and failure handlers repeat the same four-way choice of screen as the
            // no-ad branch below.
            MainActivity.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("INTERSTITIAL_ADS_LOG", "The ad was dismissed.");
                    if (acName.equals("menranking")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), MenRankingActivity.class)); // opens the Men Ranking screen.
                    }
                    if (acName.equals("womenranking")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), WomenRankingActivity.class)); // opens the Women Ranking screen.
                    }
                    if (acName.equals("records")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), CricketRecordsActivity.class)); // opens the Cricket Records screen.
                    }
                    if (acName.equals("news")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), CricketNewsActivity.class)); // opens the News screen.
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("INTERSTITIAL_ADS_LOG", "The ad failed to show.");
                    if (acName.equals("menranking")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), MenRankingActivity.class)); // opens the Men Ranking screen.
                    }
                    if (acName.equals("womenranking")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), WomenRankingActivity.class)); // opens the Women Ranking screen.
                    }
                    if (acName.equals("records")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), CricketRecordsActivity.class)); // opens the Cricket Records screen.
                    }
                    if (acName.equals("news")) {
                        incrementClickCount();
                        startActivity(new Intent(getContext(), CricketNewsActivity.class)); // opens the News screen.
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The shown ad is spent, so the slot is cleared before a replacement is
                    // requested with the unit id read in onCreateView.
                    MainActivity.interstitialAd = null;
                    String adsUnitId = interstitial;
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(getActivity(),
                            adsUnitId, adRequest, new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError adError) {
                                    Log.i("INTERSTITIAL_ADS_LOG",
                                            "Error= " + adError.getCode() + adError.getMessage());
                                    // After a failed load the slot stays null, so the next tap
                                    // that reaches openWithAd opens its screen without an ad.
                                    MainActivity.interstitialAd = null;
                                }

                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    // The loaded ad fills the slot and is the one the next
                                    // openWithAd call will show.
                                    MainActivity.interstitialAd = ad;
                                    Log.i("INTERSTITIAL_ADS_LOG",
                                            "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
                                }
                            });
                    Log.d("INTERSTITIAL_ADS_LOG", "The ad was shown.");
                }
            });
        } else {
            // The slot is null when no load has succeeded since the last ad was shown.
            Log.d("INTERSTITIAL_ADS_LOG", "The interstitial ad wasn't ready yet.");
            if (acName.equals("menranking")) {
                incrementClickCount();
                startActivity(new Intent(getContext(), MenRankingActivity.class)); // opens the Men Ranking screen.
            }
            if (acName.equals("womenranking")) {
                incrementClickCount();
                startActivity(new Intent(getContext(), WomenRankingActivity.class)); // opens the Women Ranking screen.
            }
            if (acName.equals("records")) {
                incrementClickCount();
                startActivity(new Intent(getContext(), CricketRecordsActivity.class)); // opens the Cricket Records screen.
            }
            if (acName.equals("news")) {
                incrementClickCount();
                startActivity(new Intent(getContext(), CricketNewsActivity.class)); // opens the News screen.
            }
        }
    }

    private void openPrivacyPolicy() {
        Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiEndpoints.privacyPolicyUrl));
        startActivity(privacyIntent);
    }

    private void openSupport() {
        // EXTRA_EMAIL pre-fills the recipient. The chooser lets the user pick a mail app and has
        // an empty title.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ApiEndpoints.contactEmail});
        startActivity(Intent.createChooser(emailIntent, ""));
    }

    private void openFacebook() {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        // The form of the URL depends on whether a Facebook app is installed and on its version
        // (see getFacebookPageURL).
        String facebookUrl = getFacebookPageURL();
        facebookIntent.setData(Uri.parse(facebookUrl));
        startActivity(facebookIntent);
    }

    private String getFacebookPageURL() {
        PackageManager packageManager = getContext().getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + ApiEndpoints.facebookUrl; //newer versions of fb app
            } else {
                return "fb://page/" + ApiEndpoints.facebookPageId; //older versions of fb app
            }
        } catch (PackageManager.NameNotFoundException e) {
            return ApiEndpoints.facebookUrl; //normal web url
        }
    }

    private void shareTheApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The share text is the store link built from this app's own package name.
        String shareMessage = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "Share With"));
    }

    private void rateTheApp() {
        // Opens the same store link used as the share text, so the user can rate the app.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
        startActivity(rateIntent);
    }

    /**
     * Each of the four direct openers advances the counter once before starting its screen, so a
     * later tap may land on 0 and take the ad route.
     */
    void openRecords() {
        incrementClickCount();
        startActivity(new Intent(getContext(), CricketRecordsActivity.class)); // opens the Cricket Records screen.
    }

    void openNews() {
        incrementClickCount();
        startActivity(new Intent(getContext(), CricketNewsActivity.class)); // opens the News screen.
    }

    void openMenRanking() {
        incrementClickCount();
        startActivity(new Intent(getContext(), MenRankingActivity.class)); // opens the Men Ranking screen.
    }

    void openWomenRanking() {
        incrementClickCount();
        startActivity(new Intent(getContext(), WomenRankingActivity.class)); // opens the Women Ranking screen.
    }

    // Loads the next interstitial into MainActivity.interstitialAd.
    public final void getInterstitialAD() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(getActivity(), interstitial, adRequest, new AdLoadCallback(this));
    }

    // Counts clicks up to showAdsAfter, then starts again at 0.
    public final void incrementClickCount() {
        // The count wraps at showAdsAfter rather than past it: with showAdsAfter 2 the stored
        // value runs 0, 1, 2, 0. A missing key counts as 0.
        int currentCount = prefs.getInt("myClickCount", 0);
        if (currentCount == showAdsAfter) {
            prefsEditor.putInt("myClickCount", 0);
        } else {
            int nextCount = prefs.getInt("myClickCount", 0) + 1;
            prefsEditor.putInt("myClickCount", nextCount);
        }
        // apply() writes to disk in the background, but reads through the same prefs object see
        // the new value at once.
        prefsEditor.apply();
    }

    /**
     * Reads the stored value each time, so it also reflects increments made by PointTableFragment.
     */
    private int readClickCount() {
        myClickCount = prefs.getInt("myClickCount", 0);
        return myClickCount;
    }
}
