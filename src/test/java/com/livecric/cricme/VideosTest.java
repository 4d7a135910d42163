package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.MyVideoFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.Player.PlayerActivity;
import com.livecric.cricme.Player.YoutubePlayerActivity;
import com.livecric.cricme.View.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Set;

/** The Videos tab, its live streams and their players. */
public class VideosTest extends ScreenTestBase {

    private static final String STREAMS = "{'live_matches':["
            + "{'match_title':'India vs Australia','stream_url':'https://streams.example/ind-aus.m3u8','cover':'https://img.example/1.jpg'},"
            + "{'match_title':'England vs Pakistan','stream_url':'aqz-KE-bpKQ','cover':'https://img.example/2.jpg'}]}";

    private MainActivity main;

    private MyVideoFragment openVideos() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return showVideos();
    }

    private MyVideoFragment showVideos() throws Exception {
        main.bottomNavigation.setSelectedItemId(R.id.nav_videos);
        waitUntil("the Videos tab", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof MyVideoFragment);
        return (MyVideoFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private Intent click(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void listShowsEachStreamsTitle() throws Exception {
        prefs().edit().putString("crkReg", "company-1").commit();
        serve("videos", STREAMS);
        MyVideoFragment fragment = openVideos();
        waitUntil("the streams", () -> fragment.matches.size() == 2);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        RecyclerView list = laidOut(fragment.recyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals("India vs Australia", ((TextView) list.getChildAt(0).findViewById(R.id.videoTitleTv)).getText().toString());
        assertEquals("England vs Pakistan", ((TextView) list.getChildAt(1).findViewById(R.id.videoTitleTv)).getText().toString());
    }

    @Test
    public void leavingTheVideosTabEndsItsRequestThreads() throws Exception {
        prefs().edit().putString("crkReg", "company-1").commit();
        serve("videos", STREAMS);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Set<Thread> home = requestThreads();
        MyVideoFragment fragment = showVideos();
        waitUntil("the streams", () -> fragment.matches.size() == 2);
        Set<Thread> videos = startedSince(home);
        main.bottomNavigation.setSelectedItemId(R.id.nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        assertEnded(videos);
    }

    @Test
    public void noCompanyKeyAsksForNothing() throws Exception {
        prefs().edit().putString("crkReg", "").commit();
        serve("videos", STREAMS);
        MyVideoFragment fragment = openVideos();
        assertEquals(0, fragment.matches.size());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
    }

    @Test
    public void aClickPlaysTheStreamInThePlayerOfItsKind() throws Exception {
        prefs().edit().putString("crkReg", "company-1").putString("adsControl", "off").commit();
        serve("videos", STREAMS);
        MyVideoFragment fragment = openVideos();
        waitUntil("the streams", () -> fragment.matches.size() == 2);
        MainActivity.interstitialAd = new InterstitialAd("int-1");
        RecyclerView list = laidOut(fragment.recyclerView);

        Intent web = click(list, 0);
        assertEquals(PlayerActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://streams.example/ind-aus.m3u8", web.getStringExtra("vdoUrl"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, web).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals("https://streams.example/ind-aus.m3u8", shadowOf(video).getVideoURIString());
        assertEquals(shadowOf(video).getCurrentVideoState(), org.robolectric.shadows.ShadowVideoView.START);

        Intent youtube = click(list, 1);
        assertEquals(YoutubePlayerActivity.class.getName(), youtube.getComponent().getClassName());
        assertEquals("aqz-KE-bpKQ", youtube.getStringExtra("vdoUrl"));
        YoutubePlayerActivity embed = Robolectric.buildActivity(YoutubePlayerActivity.class, youtube).setup().get();
        WebView page = embed.findViewById(R.id.youtubeWebView);
        assertEquals("https://www.youtube.com/embed/aqz-KE-bpKQ?autoplay=1", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void withAdsOnALoadedInterstitialIsShownBeforeThePlayer() throws Exception {
        prefs().edit().putString("crkReg", "company-1").putString("adsControl", "on")
                .putString("interstitial", "int-1").commit();
        serve("videos", STREAMS);
        MyVideoFragment fragment = openVideos();
        waitUntil("the streams and the interstitial", () -> fragment.matches.size() == 2 && MainActivity.interstitialAd != null);
        InterstitialAd shown = MainActivity.interstitialAd;
        RecyclerView list = laidOut(fragment.recyclerView);

        assertNull("the ad comes first", click(list, 1));
        waitUntil("the next interstitial", () -> MainActivity.interstitialAd != null && MainActivity.interstitialAd != shown);
        Intent afterAd = shadowOf(main).getNextStartedActivity();
        assertNotNull("the player opens when the ad is dismissed", afterAd);
        assertEquals(YoutubePlayerActivity.class.getName(), afterAd.getComponent().getClassName());
        assertEquals("aqz-KE-bpKQ", afterAd.getStringExtra("vdoUrl"));

        // no interstitial loaded: the player opens at once
        MainActivity.interstitialAd = null;
        assertEquals("https://streams.example/ind-aus.m3u8", click(list, 0).getStringExtra("vdoUrl"));
    }
}
