/*
 * Drives MainActivity's More tab and a few guards the screens share. Each test first sets shared
 * preferences or platform state, builds MainActivity, switches the bottom navigation and waits for
 * the screen's views. It then clicks an item and reads the intent Robolectric recorded in place of
 * starting an activity. A click that yields no intent means the interstitial came first; the
 * intent that follows is fetched once a new interstitial has appeared. Dialogs are read back
 * through ShadowAlertDialog.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import app.config.ApiEndpoints;
import app.cricket.ui.MyVideoFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.CricketNewsActivity;
import com.livecric.cricme.View.CricketRecordsActivity;
import com.livecric.cricme.View.MainActivity;
import com.livecric.cricme.View.MenRankingActivity;
import com.livecric.cricme.View.WomenRankingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The More screen's items, the news page, and the guards the screens share. */
public class MoreTest extends ScreenTestBase {

    private MainActivity openMore() throws Exception {
        // A fresh activity each time; setSelectedItemId switches tabs as a tap would, and the wait
        // is for one of the More screen's item views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.nav_more);
        waitUntil("the More screen", () -> main.findViewById(R.id.iccRankingManClick) != null);
        return main;
    }

    private static Intent click(MainActivity main, int id) {
        // Returns the oldest recorded started intent and removes it, or null when the click
        // started nothing.
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static String facebookLink(int installedVersion) throws Exception {
        // A version of 0 leaves the package uninstalled; otherwise a PackageInfo with that version
        // code is added to the shadow package manager before a fresh MainActivity is built.
        if (installedVersion > 0) {
            PackageInfo facebook = new PackageInfo();
            facebook.packageName = "com.facebook.katana";
            facebook.versionCode = installedVersion;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.nav_more);
        waitUntil("the More screen", () -> main.findViewById(R.id.facebookClick) != null);
        return click(main, R.id.facebookClick).getDataString();
    }

    @Test
    public void itemsOpenTheirScreensAndLinks() throws Exception {
        // With ads off, each click opens its screen at once.
        prefs().edit().putString("adsControl", "off").commit();
        MainActivity main = openMore();
        assertEquals(MenRankingActivity.class.getName(), click(main, R.id.iccRankingManClick).getComponent().getClassName());
        assertEquals(WomenRankingActivity.class.getName(), click(main, R.id.iccRabkingWomanClick).getComponent().getClassName());
        assertEquals(CricketRecordsActivity.class.getName(), click(main, R.id.recordsClick).getComponent().getClassName());
        assertEquals(CricketNewsActivity.class.getName(), click(main, R.id.newsAllClick).getComponent().getClassName());

        String storePage = "https://play.google.com/store/apps/details?id=com.livecric.cricme";
        Intent rate = click(main, R.id.rateTheAppClick);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(storePage, rate.getDataString());

        // Share and support wrap their intent in a chooser, so the real intent is read from
        // EXTRA_INTENT.
        Intent share = click(main, R.id.shareAppClick).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(storePage, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Live Cricket", share.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent mail = click(main, R.id.supportClick).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{ApiEndpoints.contactEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        assertEquals(ApiEndpoints.privacyPolicyUrl, click(main, R.id.privacyPolicyClick).getDataString());

        CricketNewsActivity news = Robolectric.buildActivity(CricketNewsActivity.class).setup().get();
        WebView page = news.findViewById(R.id.newsWebView);
        assertEquals(ApiEndpoints.newsUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void facebookOpensTheAppWhenInstalledElseTheWebPage() throws Exception {
        // The uninstalled case runs first, since the later calls install the package and nothing
        // here removes it. The two version codes are one apart and give different link forms.
        assertEquals(ApiEndpoints.facebookUrl, facebookLink(0));
        assertEquals("fb://page/" + ApiEndpoints.facebookPageId, facebookLink(3002849));
        assertEquals("fb://facewebmodal/f?href=" + ApiEndpoints.facebookUrl, facebookLink(3002850));
    }

    @Test
    public void adGatedOpenShowsTheInterstitialFirstThenCounts() throws Exception {
        // adsControl is a value other than off, showAdsAfter is 3, and the count starts at 0, the
        // value at which the ad comes first.
        prefs().edit().putString("adsControl", "3").putInt("showAdsAfter", 3).putInt("myClickCount", 0)
                .putString("interstitial", "int-1").commit();
        MainActivity main = openMore();
        waitUntil("the first interstitial", () -> MainActivity.interstitialAd != null);
        InterstitialAd shown = MainActivity.interstitialAd;

        // At count 0 the click starts nothing. The activity opens only after the shown ad is
        // replaced by a newly loaded one, and the count then reads 2.
        assertNull("the ad comes first", click(main, R.id.recordsClick));
        waitUntil("the next interstitial", () -> MainActivity.interstitialAd != null && MainActivity.interstitialAd != shown);
        assertNotSame(shown, MainActivity.interstitialAd);
        assertEquals(CricketRecordsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, prefs().getInt("myClickCount", -1));

        // a count other than 0 opens at once
        assertEquals(MenRankingActivity.class.getName(), click(main, R.id.iccRankingManClick).getComponent().getClassName());
        // From 2, the click opens at once and the count moves to 3.
        assertEquals(3, prefs().getInt("myClickCount", -1));
    }

    @Test
    public void noNetworkDialogClosesTheScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen show the no-connection dialog as it is created.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(ApiEndpoints.noInternetMessage, shadowOf(dialog).getTitle().toString());
        assertEquals(ApiEndpoints.mobileDataMessage, shadowOf(dialog).getMessage().toString());
        // The negative button closes the screen.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the screen closing", main::isFinishing);
    }

    @Test
    public void packetCaptureDialogOnTheVideosScreen() throws Exception {
        // With a proxy host set in the system properties, opening the videos tab brings up this
        // dialog.
        System.setProperty("http.proxyHost", "proxy.test");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.nav_videos);
        waitUntil("the videos screen", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof MyVideoFragment);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please!", shadowOf(dialog).getTitle().toString());
        assertEquals("Stop SSL Packet Capturing!", shadowOf(dialog).getMessage().toString());
    }
}
