/*
 * Robolectric tests of the home screen's LIVE, RECENT and UPCOMING tabs against feeds served
 * through ScreenTestBase. Each test serves JSON documents, builds MainActivity, waits for the
 * HomeFragment and the wanted child fragment, then lays out the RecyclerView and checks row texts,
 * error messages and what a click starts. The default time zone is pinned to UTC around every
 * test, because the expected dates and start times are worked out from the D constants in that
 * zone. The ad tests seed preferences to drive the click counter and the interstitial.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.ApiPaths;
import app.cricket.ui.HomeFragment;
import app.cricket.ui.UpcomingFragment;
import app.matches.ui.LiveInterstitialCallback;
import app.matches.ui.LiveMatchesFragment;
import app.matches.ui.RecentInterstitialCallback;
import app.matches.ui.RecentMatchesFragment;
import app.server.ApiServer;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.DetailsScoreActivity;
import com.livecric.cricme.View.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.TimeZone;

/** Home's LIVE, RECENT and UPCOMING tabs and opening a match from a card. */
public class HomeMatchesTest extends ScreenTestBase {
    // 1, 2, 3, 12 and 22 March 2024, 09:30 UTC
    static final long D1 = 1709285400L, D2 = 1709371800L, D3 = 1709458200L, D12 = 1710235800L, D22 = 1711099800L;

    /**
     * Set by openHome; click reads the next started activity from this activity's shadow.
     */
    private MainActivity main;
    private TimeZone zone;

    @Before
    public void utc() {
        // The old default is saved so restoreZone can put it back. The expected texts assume UTC;
        // in another zone D1 would not read as 09:30 AM.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        // This restores the zone so later tests in the same JVM see the original default.
        TimeZone.setDefault(zone);
    }

    /**
     * Builds one match object in single-quoted JSON, which org.json's tokenizer accepts. The id
     * feeds the link, ground and subtitle: match("2", ...) gives link ".../scorecard/2" and
     * subtitle "2 ODI". start is epoch seconds, written as a string.
     */
    static String match(String id, String title, String t1, String s1, String t2, String s2, long start, String status, String note) {
        return "{'link':'https://cric.example/scorecard/" + id + "','status':'" + status + "','day':'Day 1','vanue':'Ground " + id
                + "','subtitle':'" + id + " ODI','title':'" + title + "','time':'09:30','localTime':'15:00','startat':'" + start
                + "','image1':'','teamName1':'" + t1 + "','teamScore1':'" + s1 + "','image2':'','teamName2':'" + t2
                + "','teamScore2':'" + s2 + "','status_note':'" + note + "'}";
    }

    /**
     * Two live cards. The first score contains "amp;", which row 0 is expected to show as a line
     * break, "250/4\n(45.2)".
     */
    static final String LIVE = "{'live':[" + match("1", "Asia Cup", "India", "250/4amp;(45.2)", "Pakistan", "", D1, "Live", "India opt to bat")
            + "," + match("2", "Ashes", "England", "120/2", "Australia", "300", D2, "Live", "Day 2: Stumps") + "]}";

    /**
     * An upcoming entry carries series_name instead of title, and has no link, scores or status
     * note.
     */
    static String upcoming(String series, String t1, String t2, long start) {
        return "{'status':'Upcoming','day':'','vanue':'Lords','subtitle':'1st T20','series_name':'" + series + "','time':'',"
                + "'localTime':'','startat':'" + start + "','image1':'','teamName1':'" + t1 + "','image2':'','teamName2':'" + t2 + "'}";
    }

    private HomeFragment openHome() throws Exception {
        // setup() takes the activity through create, start and resume. The home fragment can
        // arrive later, hence the wait.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil("Home", () -> main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof HomeFragment);
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static <T extends Fragment> T tab(HomeFragment home, Class<T> type) throws Exception {
        // The pager adds its pages after HomeFragment is attached, so this polls until a fragment
        // of the type has a view, then returns the first instance.
        waitUntil("the tab " + type.getSimpleName(), () -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(home.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static View row(RecyclerView list, int i) {
        // Robolectric does not lay the list out by itself, so it is measured and laid out at an
        // exact 1080 by 5000 px. getChildAt only reaches rows bound inside that area and returns
        // null past them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent click(RecyclerView list, int i) {
        row(list, i).performClick();
        // Returns the intent the click started, or null if none; the ad tests use null to tell
        // that the interstitial came first.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void liveTabListsTheMatchesAndPullToRefreshReloads() throws Exception {
        serve("live", LIVE);
        LiveMatchesFragment live = tab(openHome(), LiveMatchesFragment.class);
        waitUntil("the live matches", () -> live.matches.size() == 2);
        assertEquals(View.GONE, live.errorText.getVisibility());
        View first = row(live.recyclerView, 0);
        assertEquals("Asia Cup * India vs Pakistan", text(first, R.id.seriesNameDescTv));
        assertEquals("India", text(first, R.id.team1NameTv));
        assertEquals("250/4\n(45.2)", text(first, R.id.team1Score));
        assertEquals("India opt to bat", text(first, R.id.venueTv));
        assertEquals("Day 2: Stumps", text(row(live.recyclerView, 1), R.id.venueTv));

        // The new document replaces the old one. After the pull, the list must hold only this one
        // match, which shows a refresh replaces rows rather than appending them.
        serve("live", "{'live':[" + match("3", "IPL", "Chennai", "180/5", "Mumbai", "20/0", D3, "Live", "Mumbai need 161") + "]}");
        pull(live.swipeRefresh);
        waitUntil("the reloaded list", () -> live.dataLoaded && live.matches.size() == 1);
        assertEquals("IPL * Chennai vs Mumbai", text(row(live.recyclerView, 0), R.id.seriesNameDescTv));
    }

    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // Calls the OnRefreshListener held in the layout's private mListener field, running the
        // same reload a swipe gesture would. getDeclaredField throws NoSuchFieldException if the
        // library has no such field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void aFailedRefreshSaysWhyAndTheNextPullReloads() throws Exception {
        serve("live", LIVE);
        LiveMatchesFragment live = tab(openHome(), LiveMatchesFragment.class);
        waitUntil("the live matches", () -> live.matches.size() == 2);
        // Deleting the served live document makes the next refresh fail with the not-found
        // message. assertTrue confirms the file existed.
        assertTrue(ApiServer.document(data, "live", null).delete());
        pull(live.swipeRefresh);
        waitUntil("the refresh error", () -> live.errorText.getVisibility() == View.VISIBLE);
        assertEquals("The server could not be found. Please try again after some time!!", live.errorText.getText().toString());
        // Serving again and pulling shows that a failed refresh leaves the tab reloadable, and
        // that the error text hides once data returns.
        serve("live", LIVE);
        pull(live.swipeRefresh);
        waitUntil("the reloaded list", () -> live.matches.size() == 2);
        assertEquals(View.GONE, live.errorText.getVisibility());
    }

    @Test
    public void recentTabShowsDatesWithTheirSuffixAndTheStatusOfEachMatch() throws Exception {
        // Five recent cards cover an Upcoming status, a Result with a note, a Result with an empty
        // note, one whose note is the text "null", and later dates. D12 and D22 check the "th" and
        // "nd" suffixes beyond the first three days.
        serve("recent", "{'recent':[" + match("1", "Asia Cup", "India", "", "Pakistan", "", D1, "Upcoming", "Starts Soon")
                + "," + match("2", "Ashes", "England", "320", "Australia", "280", D2, "Result", "England won by 40 runs")
                + "," + match("3", "IPL", "Chennai", "180", "Mumbai", "170", D3, "Result", "")
                + "," + match("4", "BBL", "Stars", "150", "Heat", "151/4", D12, "Result", "null")
                + "," + match("5", "PSL", "Karachi", "1", "Lahore", "2", D22, "Result", "Abandoned") + "]}");
        RecentMatchesFragment recent = tab(openHome(), RecentMatchesFragment.class);
        waitUntil("the recent matches", () -> recent.matches.size() == 5);
        assertEquals(View.GONE, recent.errorText.getVisibility());
        RecyclerView list = recent.recyclerView;

        View soon = row(list, 0);
        assertEquals("Asia Cup * India vs Pakistan", text(soon, R.id.seriesNameDescTv));
        assertEquals("1 ODI", text(soon, R.id.matchTypeTv));
        // Day 1 is zero-padded and followed by its suffix after an apostrophe: "01'st".
        assertEquals("01'st Mar, 2024", text(soon, R.id.timeAndDateTv));
        // An Upcoming card is labelled "Preview" and shows its start time, 09:30 UTC, where a note
        // would go.
        assertEquals("Preview", text(soon, R.id.textView4));
        assertEquals("Starts at: 09:30 AM", text(soon, R.id.venueTv));

        View won = row(list, 1);
        assertEquals("02'nd Mar, 2024", text(won, R.id.timeAndDateTv));
        assertEquals("Result", text(won, R.id.textView4));
        assertEquals("England won by 40 runs", text(won, R.id.venueTv));
        // A card with a note shows the live badge; the empty-note card below hides it and falls
        // back to "Match Recently Finished".
        assertEquals(View.VISIBLE, won.findViewById(R.id.cardview_live).getVisibility());

        View finished = row(list, 2);
        assertEquals("03'rd Mar, 2024", text(finished, R.id.timeAndDateTv));
        assertEquals("Match Recently Finished", text(finished, R.id.venueTv));
        assertEquals(View.GONE, finished.findViewById(R.id.cardview_live).getVisibility());
        assertEquals("12'th Mar, 2024", text(row(list, 3), R.id.timeAndDateTv));
        assertEquals("a \"null\" note is none", "Match Recently Finished", text(row(list, 3), R.id.venueTv));
        assertEquals("22'nd Mar, 2024", text(row(list, 4), R.id.timeAndDateTv));
    }

    @Test
    public void upcomingTabShowsTheDateAndStartTime() throws Exception {
        // D12 plus one day is 13 March 09:30 UTC, expected as "13'th Mar, 2024" and "09:30 AM".
        // D22 plus one day and nine hours is 23 March 18:30, expected as "06:30 PM".
        serve("upcoming", "{'upcoming':[" + upcoming("World Cup", "India", "Nepal", D12 + 24 * 3600)
                + "," + upcoming("Tri-Series", "Ireland", "Scotland", D22 + 24 * 3600 + 9 * 3600) + "]}");
        HomeFragment home = openHome();
        // UPCOMING is page index 2; the pager is moved there before tab looks for its fragment.
        home.viewPager.setCurrentItem(2);
        UpcomingFragment upcoming = tab(home, UpcomingFragment.class);
        waitUntil("the upcoming matches", () -> upcoming.matches.size() == 2);
        assertEquals(View.GONE, upcoming.errorView.getVisibility());
        View first = row(upcoming.recyclerView, 0);
        assertEquals("World Cup", text(first, R.id.seriesNameDescTv));
        assertEquals("13'th Mar, 2024", text(first, R.id.DateTv));
        assertEquals("Start At \n09:30 AM", text(first, R.id.timeAndDateTv));
        assertEquals("India", text(first, R.id.team1NameTv));
        View second = row(upcoming.recyclerView, 1);
        assertEquals("23'rd Mar, 2024", text(second, R.id.DateTv));
        assertEquals("Start At \n06:30 PM", text(second, R.id.timeAndDateTv));
    }

    @Test
    public void emptyListsAndFailedRequestsSayWhy() throws Exception {
        // Three failure shapes: an empty live array, an empty upcoming array, and a recent body
        // that is not JSON, each expected to give its own message.
        serve("live", "{'live':[]}");
        serve("upcoming", "{'upcoming':[]}");
        serve("recent", "not json");
        HomeFragment home = openHome();
        LiveMatchesFragment live = tab(home, LiveMatchesFragment.class);
        RecentMatchesFragment recent = tab(home, RecentMatchesFragment.class);
        // The test waits for the progress bar to go, because that marks the request as finished
        // whether or not it filled the list.
        waitUntil("the empty live list", () -> live.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, live.errorText.getVisibility());
        assertEquals("Live Match Not Available!", live.errorText.getText().toString());
        waitUntil("the recent error", () -> recent.progressBar.getVisibility() == View.GONE);
        assertEquals("Parsing error! Please try again after some time!!", recent.errorText.getText().toString());
        home.viewPager.setCurrentItem(2);
        UpcomingFragment upcoming = tab(home, UpcomingFragment.class);
        waitUntil("the empty upcoming list", () -> upcoming.progressBar.getVisibility() == View.GONE);
        assertEquals("Upcoming Match Not Available!", upcoming.errorView.getText().toString());
    }

    @Test
    public void failedLiveAndUpcomingRequestsAndAnEmptyRecentList() throws Exception {
        // Live and upcoming are not served at all, so their requests take the not-found path while
        // recent gets an empty array.
        serve("recent", "{'recent':[]}");
        HomeFragment home = openHome();
        LiveMatchesFragment live = tab(home, LiveMatchesFragment.class);
        RecentMatchesFragment recent = tab(home, RecentMatchesFragment.class);
        waitUntil("the live error", () -> live.progressBar.getVisibility() == View.GONE);
        assertEquals("The server could not be found. Please try again after some time!!", live.errorText.getText().toString());
        waitUntil("the empty recent list", () -> recent.progressBar.getVisibility() == View.GONE);
        assertEquals("Recent Match Not Available!", recent.errorText.getText().toString());
        home.viewPager.setCurrentItem(2);
        UpcomingFragment upcoming = tab(home, UpcomingFragment.class);
        waitUntil("the upcoming error", () -> upcoming.progressBar.getVisibility() == View.GONE);
        assertEquals("The server could not be found. Please try again after some time!!", upcoming.errorView.getText().toString());
    }

    @Test
    public void aLiveOrRecentCardOpensItsMatch() throws Exception {
        // With adsControl "off", a click opens the match directly and no ad gets in the way.
        prefs().edit().putString("adsControl", "off").commit();
        serve("live", LIVE);
        serve("recent", "{'recent':[" + match("7", "Ashes", "England", "320", "Australia", "280", D2, "Result", "England won")
                + "," + match("8", "IPL", "Chennai", "180", "Mumbai", "170", D3, "Result", "") + "]}");
        HomeFragment home = openHome();
        LiveMatchesFragment live = tab(home, LiveMatchesFragment.class);
        RecentMatchesFragment recent = tab(home, RecentMatchesFragment.class);
        waitUntil("both lists", () -> live.matches.size() == 2 && recent.matches.size() == 2);

        Intent opened = click(live.recyclerView, 1);
        assertEquals(DetailsScoreActivity.class.getName(), opened.getComponent().getClassName());
        // Clicking a card sets the static ApiPaths fields: matchPath is the link with "scorecard"
        // replaced by "live", and scorecardPath keeps the link. autoRefresh is on for a live card
        // and off for a recent one.
        assertEquals("https://cric.example/live/2", ApiPaths.matchPath);
        assertEquals("https://cric.example/scorecard/2", ApiPaths.scorecardPath);
        assertTrue(ApiPaths.autoRefresh);

        opened = click(recent.recyclerView, 0);
        assertEquals(DetailsScoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://cric.example/live/7", ApiPaths.matchPath);
        assertEquals("https://cric.example/scorecard/7", ApiPaths.scorecardPath);
        assertFalse(ApiPaths.autoRefresh);
    }

    @Test
    public void theClickAtCountZeroShowsTheInterstitialFirstAndTheCountWraps() throws Exception {
        // Ads are on with an interstitial id, showAdsAfter is 3 and the stored click counter
        // starts at 0.
        prefs().edit().putString("adsControl", "3").putString("interstitial", "int-1").putInt("showAdsAfter", 3)
                .putInt("myClickCount", 0).commit();
        serve("live", LIVE);
        serve("recent", "{'recent':[" + match("7", "Ashes", "England", "320", "Australia", "280", D2, "Result", "")
                + "," + match("8", "IPL", "Chennai", "180", "Mumbai", "170", D3, "Result", "") + "]}");
        HomeFragment home = openHome();
        LiveMatchesFragment live = tab(home, LiveMatchesFragment.class);
        RecentMatchesFragment recent = tab(home, RecentMatchesFragment.class);
        // The test also waits for MainActivity's static interstitialAd, because the ad is only
        // shown once one has loaded.
        waitUntil("both lists and the ad", () -> live.matches.size() == 2 && recent.matches.size() == 2
                && MainActivity.interstitialAd != null);

        InterstitialAd ad = MainActivity.interstitialAd;
        // At count 0 with a loaded ad, the click starts no activity at once. The ad's
        // LiveInterstitialCallback opens the match later, hence the wait.
        assertNull("the ad comes first", click(live.recyclerView, 0));
        assertTrue(ad.getFullScreenContentCallback() instanceof LiveInterstitialCallback);
        waitUntil("the match after the ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(DetailsScoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("https://cric.example/scorecard/1", ApiPaths.scorecardPath);
        waitUntil("the next ad", () -> MainActivity.interstitialAd != null);
        // A fresh ad is loaded after the shown one, so the next ad-led click uses a different
        // instance.
        assertNotSame(ad, MainActivity.interstitialAd);
        // Counter trace: after the ad-led click the stored count is 2, the next click makes it 3,
        // and the one after reaches showAdsAfter and wraps to 0. The following click then shows an
        // ad again, this time with a RecentInterstitialCallback.
        assertEquals(2, prefs().getInt("myClickCount", -1));

        assertNotNull(click(recent.recyclerView, 0));
        assertEquals(3, prefs().getInt("myClickCount", -1));
        assertNotNull(click(live.recyclerView, 1));
        assertEquals("wraps after showAdsAfter", 0, prefs().getInt("myClickCount", -1));

        ad = MainActivity.interstitialAd;
        assertNull("the ad comes first", click(recent.recyclerView, 1));
        assertTrue(ad.getFullScreenContentCallback() instanceof RecentInterstitialCallback);
        waitUntil("the match after the ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("https://cric.example/scorecard/8", ApiPaths.scorecardPath);
        assertFalse(ApiPaths.autoRefresh);
    }

    @Test
    public void withoutALoadedAdTheClickAtCountZeroOpensAtOnce() throws Exception {
        // With the interstitial id "null", no ad is expected to load. The click at count 0 then
        // opens the match at once, and the count still moves to 2, as in the loaded-ad case.
        prefs().edit().putString("adsControl", "3").putString("interstitial", "null").putInt("showAdsAfter", 3)
                .putInt("myClickCount", 0).commit();
        serve("live", LIVE);
        LiveMatchesFragment live = tab(openHome(), LiveMatchesFragment.class);
        waitUntil("the live matches", () -> live.matches.size() == 2);
        assertNull(MainActivity.interstitialAd);
        Intent opened = click(live.recyclerView, 0);
        assertEquals(DetailsScoreActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, prefs().getInt("myClickCount", -1));
    }
}
