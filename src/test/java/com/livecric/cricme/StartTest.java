package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.View.MainActivity;
import com.livecric.cricme.View.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash loads the app settings and opens the main screen. */
public class StartTest extends ScreenTestBase {
    static final String SETTINGS = "{'settings':{'company_reg_key':'crk-1','ads_control':'%s'},"
            + "'ads_code':{'ads_id':'app-1','banner':'ban-1','interstitial':'int-1','reworded':'rew-1'}}";

    private Intent startSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the settings", () -> prefs().contains("adsControl"));
        assertNull("opens only after 500 ms", shadowOf(splash).peekNextStartedActivity());
        idleFor(500);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashStoresSettingsAndOpensHomeWithItsTabs() throws Exception {
        serve("settings", String.format(SETTINGS, "3"));
        Intent next = startSplash();
        assertEquals("crk-1", prefs().getString("crkReg", null));
        assertEquals("3", prefs().getString("adsControl", null));
        assertEquals(3, prefs().getInt("showAdsAfter", -1));
        assertEquals("int-1", prefs().getString("interstitial", null));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitUntil("the first interstitial", () -> MainActivity.interstitialAd != null);
        TabLayout tabs = main.findViewById(R.id.tabLayouts);
        assertEquals(3, tabs.getTabCount());
        assertEquals("LIVE", tabs.getTabAt(0).getText().toString());
        assertEquals("RECENT", tabs.getTabAt(1).getText().toString());
        assertEquals("UPCOMING", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void failedSettingsRequestAsksToStopPacketCapture() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("the error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please!", shadowOf(dialog).getTitle().toString());
        assertEquals("Stop SSL Packet Capturing!", shadowOf(dialog).getMessage().toString());
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void changedAdIntervalResetsTheClickCountAndOffResetsAll() throws Exception {
        prefs().edit().putInt("showAdsAfter", 3).putInt("myClickCount", 2).commit();
        serve("settings", String.format(SETTINGS, "3"));
        startSplash();
        assertEquals("same interval keeps the count", 2, prefs().getInt("myClickCount", -1));

        prefs().edit().remove("adsControl").commit();
        serve("settings", String.format(SETTINGS, "5"));
        startSplash();
        assertEquals(5, prefs().getInt("showAdsAfter", -1));
        assertEquals("changed interval resets the count", 0, prefs().getInt("myClickCount", -1));

        prefs().edit().remove("adsControl").putInt("myClickCount", 4).commit();
        serve("settings", String.format(SETTINGS, "off"));
        startSplash();
        assertEquals(0, prefs().getInt("myClickCount", -1));
        assertEquals(0, prefs().getInt("showAdsAfter", -1));
    }
}
