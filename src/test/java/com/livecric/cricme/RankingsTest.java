/*
 * Drives the men's and women's ranking screens and the player profile under Robolectric, checking
 * what each RecyclerView shows against rows built from the same numbers used to make the fake
 * ranking JSON. ranking() builds the served document, expected() predicts the rows for one format,
 * and shown() lays the list out and reads its columns back, so each test compares two lists of
 * "a|b|c" strings. page() swipes the ViewPager to a tab and finds its fragment, and
 * switchFormats() then clicks each format button in turn. The profile tests rely on static
 * ApiPaths fields: a ranking row click fills them, and later tests set them directly before
 * building PlayerProfileActivity, so their values carry over between tests in one process.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.config.ApiPaths;

import com.android.volley.RequestQueue;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.View.MenRankingActivity;
import com.livecric.cricme.View.PlayerProfileActivity;
import com.livecric.cricme.View.WomenRankingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** Men's and women's rankings by format, and a player's profile. */
public class RankingsTest extends ScreenTestBase {

    /**
     * Column view ids read from each player row, in the order expected() joins them: rank, name,
     * country, rating.
     */
    private static final int[] PLAYER_COLUMNS = {R.id.tvPosition, R.id.tvPlayerName, R.id.tvCountry, R.id.tvPoints};
    /**
     * Team rows use the same rank and points ids as player rows, but read the team name and rating
     * from their own ids.
     */
    private static final int[] TEAM_COLUMNS = {R.id.tvPosition, R.id.tvCountryName, R.id.tvRatings, R.id.tvPoints};

    /** One ranking list: two entries a format, the index giving each format's first serial id (1, 3, 5). */
    private static String ranking(String key, boolean teams, String... formats) {
        // Builds single-quoted JSON for the served answer; for formats {"ODI","T20"} the index
        // becomes [{'serial_id':'1'},{'serial_id':'3'}] and the list holds serials 1 to 4.
        StringBuilder index = new StringBuilder(), list = new StringBuilder();
        for (int f = 0; f < formats.length; f++) {
            // A format's first entry has serial 2f+1, so format index 0 starts at 1, index 1 at 3
            // and index 2 at 5; the comma is left out only before the first index entry.
            index.append(f == 0 ? "" : ",").append("{'serial_id':'").append(2 * f + 1).append("'}");
            for (int n = 1; n <= 2; n++) {
                // Each entry gets a serial that counts across the whole document but an id of 1 or
                // 2 within its format; for example f=1, n=2 gives serial 4 and id 2.
                int serial = 2 * f + n;
                // Values are built from the serial, so each one is unique: T20 player serial 4 is
                // "T20 Player 2" from "Land 4" with rating "94", and team serial 3 gets rating
                // "13" and point "23".
                list.append(serial == 1 ? "" : ",").append("{'serial_id':'").append(serial).append("','id':'").append(n)
                        .append(teams ? "','team':'" + formats[f] + " Team " + n + "','rating':'1" + serial + "','point':'2" + serial + "'}"
                                : "','name':'" + formats[f] + " Player " + n + "','country':'Land " + serial
                                + "','image':'/img/" + serial + ".jpg','link':'profiles/" + serial + "/p','rating':'9" + serial + "'}");
            }
        }
        // The list is stored under the caller's key, which is not always the URL path; the
        // all-rounder lists use "all-rounder".
        return "{'index':[" + index + "],'" + key + "':[" + list + "]}";
    }

    /** The rows a format should show, as rank|name|country|rating (players) or rank|team|rating|points (teams). */
    private static List<String> expected(String format, int f, boolean teams) {
        List<String> rows = new ArrayList<>();
        for (int n = 1; n <= 2; n++) {
            // Uses the same serial arithmetic as ranking(), but the first column is n, so each
            // format's rows must be ranked 1 and 2 whatever their serials; ("T20", 1, false) gives
            // "1|T20 Player 1|Land 3|93" and "2|T20 Player 2|Land 4|94".
            int serial = 2 * f + n;
            rows.add(teams ? n + "|" + format + " Team " + n + "|1" + serial + "|2" + serial
                    : n + "|" + format + " Player " + n + "|Land " + serial + "|9" + serial);
        }
        return rows;
    }

    /** The list laid out as on screen, each row's columns joined with |. */
    private static List<String> shown(RecyclerView list, int[] columns) {
        // Measuring and laying out with exact 1080 by 1920 specs makes the RecyclerView bind its
        // visible children, since getChildCount() stays zero until a layout pass; only the rows
        // that fit are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int c = 0; c < columns.length; c++) {
                // Each column must be a TextView inside the row, or the cast fails the test; the
                // text is appended as shown, without trimming.
                row.append(c == 0 ? "" : "|").append(((TextView) list.getChildAt(i).findViewById(columns[c])).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** The fragment of a tab, opened as a user swipes to it. */
    private static Fragment page(AppCompatActivity activity, int tab, Class<? extends Fragment> type) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // setCurrentItem without smooth scrolling changes the page at once, and idling the main
        // looper then lets the pager attach the tab's fragment before the fragment manager is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the requested class, so two fragments of one
            // class on different tabs could not be told apart.
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName() + " on tab " + tab);
    }

    /**
     * A format button counts as chosen only when its background is a ColorDrawable of exactly
     * #0B6C77 and its label text is white; any other background drawable fails the cast with a
     * ClassCastException.
     */
    private static boolean chosen(View root, int background, int label) {
        return ((ColorDrawable) root.findViewById(background).getBackground()).getColor() == Color.parseColor("#0B6C77")
                && ((TextView) root.findViewById(label)).getCurrentTextColor() == Color.WHITE;
    }

    /** Shows each format by its button (the first without a click) and checks its rows and the coloured button. */
    private static void switchFormats(View root, boolean teams, String[] formats, int[][] views) throws Exception {
        // views holds three parallel arrays indexed by format: the clickable ids, the background
        // ids and the label ids.
        int[] buttons = views[0], backgrounds = views[1], labels = views[2];
        RecyclerView list = root.findViewById(R.id.rvCategory);
        int[] columns = teams ? TEAM_COLUMNS : PLAYER_COLUMNS;
        // The first format must appear without any click, because it is the screen's default.
        waitUntil(formats[0] + " rows", () -> shown(list, columns).equals(expected(formats[0], 0, teams)));
        // With f = i % length the loop clicks every format once and ends on the first one again;
        // for MEN it clicks ODI, then T20, then TEST, so switching back to the default is checked
        // too.
        for (int i = 1; i <= formats.length; i++) {
            int f = i % formats.length;
            root.findViewById(buttons[f]).performClick();
            waitUntil(formats[f] + " rows", () -> shown(list, columns).equals(expected(formats[f], f, teams)));
            // This is checked after the rows arrive, so the progress bar must already be hidden by
            // then.
            assertEquals(View.GONE, root.findViewById(R.id.progressBar).getVisibility());
            for (int other = 0; other < formats.length; other++) {
                // Only the button just clicked may look chosen; for a failing case the message
                // names the chosen format and the compared one.
                assertEquals(formats[f] + " chosen, button " + formats[other], other == f, chosen(root, backgrounds[other], labels[other]));
            }
        }
    }

    private static final String[] MEN = {"TEST", "ODI", "T20"};
    /**
     * The rows hold clickable ids, background ids and label ids, each in the order TEST, ODI, T20.
     */
    private static final int[][] MEN_BUTTONS = {{R.id.testBtnClick, R.id.odiBtnClick, R.id.t20BtnClick},
            {R.id.testBg, R.id.odiBg, R.id.t20bg}, {R.id.testT, R.id.myhT, R.id.t20MyT}};
    private static final String[] WOMEN = {"ODI", "T20"};
    /**
     * On the women's screen ODI is driven by the odi ids and T20 by the test ids, listed here in
     * format order.
     */
    private static final int[][] WOMEN_BUTTONS = {{R.id.odiBtnClick, R.id.testBtnClick}, {R.id.odiBg, R.id.testBg}, {R.id.myhT, R.id.testT}};

    /** Opens the men's or women's rankings on the tab and switches its formats. */
    private AppCompatActivity kind(String[] formats, int tab, Class<? extends Fragment> type, String path, String key, boolean teams) throws Exception {
        // Reference equality: only the MEN constant itself selects the men's screen, so any other
        // array, even one with the same contents, is treated as the women's.
        boolean men = formats == MEN;
        // path picks the endpoint while key names the list inside the answer; both are served
        // before the activity is built.
        serve("ranking/" + (men ? "men/" : "women/") + path, ranking(key, teams, formats));
        Class<? extends AppCompatActivity> screen = men ? MenRankingActivity.class : WomenRankingActivity.class;
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Ids are looked up in the fragment's root view, so the buttons and the list are resolved
        // inside that tab only.
        switchFormats(page(activity, tab, type).getView(), teams, formats, men ? MEN_BUTTONS : WOMEN_BUTTONS);
        return activity;
    }

    @Test
    public void menRankingTabsAndBatsmenByFormat() throws Exception {
        // Checks the batsmen formats first, then checks the tab titles on the same activity.
        AppCompatActivity activity = kind(MEN, 0, app.ranking.ui.BatsmanFragment.class,
                "batting", "batting", false);
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Batsmen", "Bowlers", "All Rounders", "Teams"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
    }

    @Test
    public void menBowlersAllRoundersAndTeamsByFormat() throws Exception {
        // Each call builds a new men's activity and serves its own path, so the three tabs are
        // checked independently.
        kind(MEN, 1, app.ranking.ui.BowlersFragment.class, "bowling", "bowling", false);
        // The all-rounder list uses the path "allrounder" but the key "all-rounder".
        kind(MEN, 2, app.ranking.ui.AllRoundersFragment.class, "allrounder", "all-rounder", false);
        kind(MEN, 3, app.ranking.ui.TeamsFragment.class, "teams", "teams", true);
    }

    @Test
    public void womenRankingsOdiFirstThenT20() throws Exception {
        // The women's fragments are separate classes from the men's, matched on the same four tab
        // positions.
        kind(WOMEN, 0, app.cricket.women.BatsmanFragment.class, "batting", "batting", false);
        kind(WOMEN, 1, app.cricket.women.WomenBowlersFragment.class, "bowling", "bowling", false);
        kind(WOMEN, 2, app.cricket.women.AllRoundersFragment.class, "allrounder", "all-rounder", false);
        kind(WOMEN, 3, app.cricket.women.WomenTeamsFragment.class, "teams", "teams", true);
    }

    /** Taps the last format and at once the one before it; once both requests have ended, only its rows are shown. */
    private void tapTwoFormats(String[] formats, int tab, Class<? extends Fragment> type, String path) throws Exception {
        boolean men = formats == MEN;
        // Unlike kind(), this uses the path as the list key, which matches only for batting and
        // bowling.
        serve("ranking/" + (men ? "men/" : "women/") + path, ranking(path, false, formats));
        Class<? extends AppCompatActivity> screen = men ? MenRankingActivity.class : WomenRankingActivity.class;
        Fragment fragment = page(Robolectric.buildActivity(screen).setup().get(), tab, type);
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.rvCategory);
        // Waits for the default format before tapping, so the count read below only covers the two
        // clicks.
        waitUntil(formats[0] + " rows", () -> shown(list, PLAYER_COLUMNS).equals(expected(formats[0], 0, false)));
        // getField finds public fields only, so every fragment class passed in must expose
        // requestQueue as public.
        AtomicInteger ended = ended((RequestQueue) type.getField("requestQueue").get(fragment));
        int last = formats.length - 1;
        int[] buttons = (men ? MEN_BUTTONS : WOMEN_BUTTONS)[0];
        // Clicks the last format and then, without waiting, the one before it; for both MEN and
        // WOMEN that is T20 followed by ODI.
        root.findViewById(buttons[last]).performClick();
        root.findViewById(buttons[last - 1]).performClick();
        // Both answers must have come back before the list is read, so a late T20 answer cannot
        // arrive after the check.
        waitUntil("both requests", () -> ended.get() == 2);
        // The last tap wins: the rows must be those of format last-1, for MEN expected("ODI", 1,
        // false); the message names the fragment class that failed.
        assertEquals(type.getName(), expected(formats[last - 1], last - 1, false), shown(list, PLAYER_COLUMNS));
    }

    @Test
    public void aFormatTappedBeforeTheLastAnswerShowsOnlyItsOwnPlayers() throws Exception {
        tapTwoFormats(MEN, 0, app.ranking.ui.BatsmanFragment.class, "batting");
        tapTwoFormats(MEN, 1, app.ranking.ui.BowlersFragment.class, "bowling");
        tapTwoFormats(WOMEN, 0, app.cricket.women.BatsmanFragment.class, "batting");
    }

    @Test
    public void anAnswerAfterTheRankingsAreClosedIsDropped() throws Exception {
        // The hold on the men's batting path is set up before the activity is built, and its latch
        // is later passed to closeThenAnswer.
        CountDownLatch answer = hold("ranking/men/batting");
        ActivityController<MenRankingActivity> screen = Robolectric.buildActivity(MenRankingActivity.class).setup();
        // The requestQueue field is read across packages, so it must be public.
        app.ranking.ui.BatsmanFragment batsmen = (app.ranking.ui.BatsmanFragment) page(screen.get(), 0, app.ranking.ui.BatsmanFragment.class);
        closeThenAnswer(screen, batsmen.requestQueue, answer);
    }

    /**
     * A profile answer with one personal-info entry, an HTML full profile and two rows in each
     * career table; the key bowing_style is used as it stands.
     */
    private static final String PROFILE = "{'personal-info':[{'born':'May 1, 1990','birth_place':'Delhi','role':'Batsman',"
            + "'batting_style':'Right Handed Bat','bowing_style':'Right-arm medium','team':'India, Delhi'}],"
            + "'full-profile':[{'full_profile':'<p>A <b>fine</b> opener.</p>'}],"
            + "'batting-career':[{'format':'Test','matches':'50','innings':'90','runs':'4000','highest':'254','average':'48.5','strike_rate':'55.2'},"
            + "{'format':'ODI','matches':'120','innings':'115','runs':'5100','highest':'183','average':'50.1','strike_rate':'92.3'}],"
            + "'bowling-career':[{'format':'Test','matches':'50','innings':'10','wickets':'3','best':'1/12','average':'60.0','economy':'3.10'},"
            + "{'format':'ODI','matches':'120','innings':'20','wickets':'5','best':'2/30','average':'40.2','economy':'5.80'}]}";
    /**
     * Career columns in row order: batting fills tvTotal with runs, tvBest with the highest score
     * and tvRate with the strike rate, while bowling fills them with wickets, best and economy.
     */
    private static final int[] CAREER_COLUMNS = {R.id.tvFormat, R.id.tvMatches, R.id.tvInnings, R.id.tvTotal, R.id.tvBest, R.id.tvAverage, R.id.tvRate};

    /**
     * The error text expected when a requested path has no served answer.
     */
    private static final String NOT_FOUND = "The server could not be found. Please try again after some time!!";

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playerRowOpensTheProfileWithInfoBattingAndBowling() throws Exception {
        serve("ranking/women/batting", ranking("batting", false, WOMEN));
        WomenRankingActivity ranking = Robolectric.buildActivity(WomenRankingActivity.class).setup().get();
        View root = page(ranking, 0, app.cricket.women.BatsmanFragment.class).getView();
        RecyclerView list = root.findViewById(R.id.rvCategory);
        // Two laid-out rows mean the default ODI batsmen are shown.
        waitUntil("the ODI batsmen", () -> shown(list, PLAYER_COLUMNS).size() == 2);
        // Row 1 is the second ODI player, serial 2, so every value checked below carries the
        // number 2.
        list.getChildAt(1).performClick();
        Intent toProfile = shadowOf(ranking).getNextStartedActivity();
        assertEquals(PlayerProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        // The click stores the player's details in static ApiPaths fields, which the profile
        // screen reads; the link and image paths come back with the site address in front of them.
        assertEquals("ODI Player 2", ApiPaths.playerName);
        assertEquals("Land 2", ApiPaths.country);
        assertEquals("https://www.cricbuzz.com/profiles/2/p", ApiPaths.profileUrl);
        assertEquals("https://www.cricbuzz.com/img/2.jpg", ApiPaths.imageUrl);

        // The profile is served at the URL just stored, which is the one the activity started from
        // the click's intent will fetch.
        serve("player", ApiPaths.profileUrl, PROFILE);
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, toProfile).setup().get();
        TabLayout tabs = profile.findViewById(R.id.tabLayout);
        for (int i = 0; i < 3; i++) assertEquals(new String[]{"Info", "Batting", "Bowling"}[i], tabs.getTabAt(i).getText().toString());

        View info = page(profile, 0, app.player.info.PlayerInfoFragment.class).getView();
        // noDataLayoutGOn turning visible is taken here as the sign that the info has loaded; on
        // error it stays gone, as the failure test checks.
        waitUntil("the player's info", () -> info.findViewById(R.id.noDataLayoutGOn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, info.findViewById(R.id.progressBar).getVisibility());
        int[] ids = {R.id.tvPlayerName, R.id.tvCountryPlayer, R.id.tvBorn, R.id.tvBarthPlace, R.id.tvRole,
                R.id.tvBattingStyle, R.id.tvBowllingStyle, R.id.tvTeams, R.id.tvProfile};
        String[] values = {"ODI Player 2", "Land 2", "May 1, 1990", "Delhi", "Batsman", "Right Handed Bat",
                "Right-arm medium", "India, Delhi", "A fine opener."};
        // Values are trimmed before comparing, and the full profile's HTML must be stripped, so
        // "<p>A <b>fine</b> opener.</p>" becomes "A fine opener.".
        for (int i = 0; i < ids.length; i++) assertEquals(values[i], text(info, ids[i]).trim());

        String[][] careers = {{"Test|50|90|4000|254|48.5|55.2", "ODI|120|115|5100|183|50.1|92.3"},
                {"Test|50|10|3|1/12|60.0|3.10", "ODI|120|20|5|2/30|40.2|5.80"}};
        for (int tab = 1; tab <= 2; tab++) {
            // Tab 1 is batting and tab 2 is bowling; careers[tab - 1] picks the rows expected for
            // each.
            View career = page(profile, tab, tab == 1 ? app.player.info.BattingFragment.class : app.player.info.BowlingFragment.class).getView();
            List<String> rows = Arrays.asList(careers[tab - 1]);
            waitUntil("the career table of tab " + tab, () -> shown(career.findViewById(R.id.rvList), CAREER_COLUMNS).equals(rows));
            assertEquals(View.GONE, career.findViewById(R.id.progressBar).getVisibility());
        }
    }

    @Test
    public void closingAProfileEndsItsRequestThreads() throws Exception {
        // The activity here is built without an intent, so it takes its profile address from the
        // static field set first.
        ApiPaths.profileUrl = "https://www.cricbuzz.com/profiles/2/p";
        serve("player", ApiPaths.profileUrl, PROFILE);
        // Request threads alive before the screen is built are recorded, so only those started by
        // this profile are checked after it is destroyed.
        Set<Thread> before = requestThreads();
        ActivityController<PlayerProfileActivity> profile = Robolectric.buildActivity(PlayerProfileActivity.class).setup();
        View info = page(profile.get(), 0, app.player.info.PlayerInfoFragment.class).getView();
        waitUntil("the player's info", () -> info.findViewById(R.id.noDataLayoutGOn).getVisibility() == View.VISIBLE);
        Set<Thread> started = startedSince(before);
        // Runs the full teardown; assertEnded then requires every thread started while the profile
        // was open to have finished.
        profile.pause().stop().destroy();
        assertEnded(started);
    }

    @Test
    public void failedOrEmptyAnswersShowTheErrorAndEndTheProgress() throws Exception {
        // No ranking answer is served in this test, so the batsmen tab must show the not-found
        // error.
        MenRankingActivity ranking = Robolectric.buildActivity(MenRankingActivity.class).setup().get();
        View batsmen = page(ranking, 0, app.ranking.ui.BatsmanFragment.class).getView();
        waitUntil("the ranking error", () -> batsmen.findViewById(R.id.errorMy).getVisibility() == View.VISIBLE);
        assertEquals(NOT_FOUND, text(batsmen, R.id.errorMy));
        assertEquals(View.GONE, batsmen.findViewById(R.id.progressBar).getVisibility());

        // Nothing is served for this profile address, so all three tabs must show the error.
        ApiPaths.profileUrl = "https://www.cricbuzz.com/profiles/9/none";
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class).setup().get();
        View info = page(profile, 0, app.player.info.PlayerInfoFragment.class).getView();
        View batting = page(profile, 1, app.player.info.BattingFragment.class).getView();
        View bowling = page(profile, 2, app.player.info.BowlingFragment.class).getView();
        for (View tab : new View[]{info, batting, bowling}) {
            waitUntil("the profile error", () -> tab.findViewById(R.id.errorMy).getVisibility() == View.VISIBLE);
            assertEquals(NOT_FOUND, text(tab, R.id.errorMy));
            assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        }
        // On error the info tab keeps noDataLayoutGOn hidden.
        assertEquals(View.GONE, info.findViewById(R.id.noDataLayoutGOn).getVisibility());

        // a profile without career tables: those tabs say there is no data
        ApiPaths.profileUrl = "https://www.cricbuzz.com/profiles/3/q";
        // Empty personal-info and full-profile arrays and no career keys: the career tabs must
        // show "No data found" and an empty list instead of the server error.
        serve("player", ApiPaths.profileUrl, "{'personal-info':[],'full-profile':[]}");
        PlayerProfileActivity bare = Robolectric.buildActivity(PlayerProfileActivity.class).setup().get();
        View noBatting = page(bare, 1, app.player.info.BattingFragment.class).getView();
        View noBowling = page(bare, 2, app.player.info.BowlingFragment.class).getView();
        for (View tab : new View[]{noBatting, noBowling}) {
            waitUntil("no career table", () -> tab.findViewById(R.id.errorMy).getVisibility() == View.VISIBLE);
            assertEquals("No data found", text(tab, R.id.errorMy));
            assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
            // Layout still runs here, so a count of zero means the adapter holds no rows.
            assertEquals(0, shown(tab.findViewById(R.id.rvList), CAREER_COLUMNS).size());
        }
    }

    @Test
    public void noNetworkDialogClosesTheRankingScreen() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline before the activity is built.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WomenRankingActivity ranking = Robolectric.buildActivity(WomenRankingActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection!", shadowOf(dialog).getTitle().toString());
        // Clicking the dialog's negative button must end the screen once the main looper has run
        // the pending work.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ranking.isFinishing());
    }
}
