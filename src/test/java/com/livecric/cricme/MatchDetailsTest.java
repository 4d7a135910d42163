/*
 * Checks the match details screen against hand-written JSON answers. Each test serves an answer,
 * sets the match and scorecard paths in ApiPaths, opens DetailsScoreActivity and finds the tab
 * fragment it needs in the fragment manager. It then waits until that fragment has filled in
 * before reading its views. List rows are checked by having the list's own adapter create and bind
 * a fresh row and collecting that row's texts in layout order. Checks that nothing changed serve a
 * different answer, run the looper past a reload period, call settle() and then assert the old
 * value still shows.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.ApiPaths;
import app.livescore.ui.MyScoreFragment;
import app.livescore.ui.ScoreCardFragment;

import com.livecric.cricme.View.DetailsScoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/** The match details screen, its LIVE and SCORE CARD tabs. */
public class MatchDetailsTest extends ScreenTestBase {
    /**
     * The live tab's path; with SITE in front it is the address the livescore answers are served
     * for.
     */
    private static final String MATCH = "/live-cricket-scores/123/ind-v-aus";
    /**
     * Same match id and slug as MATCH under the scorecard path; with SITE in front it is what the
     * scorecard answers are served for.
     */
    private static final String CARD = "/live-cricket-scorecard/123/ind-v-aus";
    private static final String SITE = "https://www.cricketworld.com";

    private ActivityController<DetailsScoreActivity> controller;
    private DetailsScoreActivity activity;

    /**
     * Builds a full live answer where only the status and the first team's score vary, so a test
     * can spot a reload by a changed score and switch between live and finished by status. The
     * title carries an HTML entity and the toss an HTML tag, which the tab is expected to show
     * decoded and stripped.
     */
    private static String live(String status, String score1) {
        return "{'scorecard':{'title':'1st ODI &amp; more','status':'" + status + "','image1':'','shortName1':'IND',"
                + "'teamScore1':'" + score1 + "','image2':'','shortName2':'AUS','teamScore2':'250/8',"
                + "'status_note':'IND need 10 runs','seriesName':'Australia tour of India'},"
                + "'batting':[{'batsmen':'Kohli','r':'80','b':'70','4s':'8','6s':'1','sr':'114.28'},"
                + "{'batsmen':'Rahul','r':'12','b':'20','4s':'1','6s':'0','sr':'60.00'}],"
                + "'bowlerling':[{'bowlerName':'Starc','o':'9','m':'1','r':'45','w':'2','econ':'5.00'},"
                + "{'bowlerName':'Zampa','o':'10','m':'0','r':'52','w':'1','econ':'5.20'}],"
                + "'basic_info':{'current_partnership':'40(35)','crr':'5.10'},"
                + "'commentaries_info':[{'score':'6','ovb':'47.2','text':'Kohli hits a six'},"
                + "{'score':'1','ovb':'47.1','text':'Single to long on'}],"
                + "'recent_info':[{'rcnt':'4'},{'rcnt':'w'}],"
                + "'matchDtls_info':{'venue':'Wankhede','toss':'<b>Australia</b> won the toss'}}";
    }

    /**
     * A match with no play: empty player, commentary and recent lists, an empty partnership and a
     * crr holding the text null, which the tab is expected to show as an empty field.
     */
    private static final String LIVE_EMPTY = "{'scorecard':{'title':'2nd ODI','status':'Upcoming','image1':'',"
            + "'shortName1':'IND','teamScore1':'','image2':'','shortName2':'AUS','teamScore2':'','status_note':'',"
            + "'seriesName':'Australia tour of India'},'batting':[],'bowlerling':[],"
            + "'basic_info':{'current_partnership':'','crr':'null'},'commentaries_info':[],'recent_info':[],"
            + "'matchDtls_info':{'venue':'Eden Gardens','toss':''}}";

    /**
     * Builds a scorecard answer from four lists of JSON objects, batting and bowling for each
     * team; an empty string gives an empty array. The first team's score carries padding spaces,
     * which the tab is expected to trim.
     */
    private static String card(String oneBatting, String oneBowling, String twoBatting, String twoBowling) {
        return "{'team_one_fn':'India','team_one_sn':'IND','team_one_score':'  287/6 (50) ',"
                + "'batting_t1':[" + oneBatting + "],'extra_t1':[{'Extra':'12 (b 1, lb 4, w 7)'},{'Total':'287/6'}],"
                + "'bowling_t1':[" + oneBowling + "],'Fall-of-wickets-1':'1-10 (Rohit)',"
                + "'team_two_fn':'Australia','team_two_sn':'AUS','team_two_score':'250/8 (50)',"
                + "'batting_t2':[" + twoBatting + "],'extra_t2':[{'Extra':'5'},{'Total':'250/8'}],"
                + "'bowling_t2':[" + twoBowling + "],'fallofwktsTwo':'1-30 (Head)'}";
    }

    /**
     * Batting rows carry how_out plus runs, balls, fours, sixes and strike rate; the bowling rows
     * below carry overs, maidens, runs, wickets and economy.
     */
    private static final String KOHLI = "{'playerName':'Kohli','how_out':'c Smith b Starc','r':'80','b':'70','4s':'8','6s':'1','sr':'114.28'}";
    private static final String ROHIT = "{'playerName':'Rohit','how_out':'lbw b Cummins','r':'5','b':'9','4s':'1','6s':'0','sr':'55.55'}";
    private static final String STARC = "{'playerName':'Starc','o':'10','m':'1','r':'45','w':'2','econ':'4.50'}";
    private static final String HEAD = "{'playerName':'Head','how_out':'b Bumrah','r':'40','b':'30','4s':'5','6s':'2','sr':'133.33'}";
    private static final String BUMRAH = "{'playerName':'Bumrah','o':'9.2','m':'2','r':'30','w':'3','econ':'3.21'}";

    /**
     * The ApiPaths statics are set before setup() runs the activity through create and resume, so
     * the new screen starts with this match and this refresh choice. idleFor(100) then moves the
     * looper on a little.
     */
    private void open(boolean autoRefresh) {
        ApiPaths.matchPath = MATCH;
        ApiPaths.scorecardPath = CARD;
        ApiPaths.autoRefresh = autoRefresh;
        controller = Robolectric.buildActivity(DetailsScoreActivity.class).setup();
        activity = controller.get();
        idleFor(100);
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager. If none is
     * found, the test fails with the type's name.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row a user sees at the position: created and bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // The unchecked cast lets the wildcard adapter take any holder. Going through the list's
        // own adapter checks the real row layout, even when the list was never laid out.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Each call inflates a new row for the view type at that position; it is not the view on
        // screen, so changes made to it are not seen there.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The texts of a row, in the order they are laid out. */
    private static List<String> texts(View view) {
        // For example, a batting row gives name, runs, balls, fours, sixes and strike rate in that
        // order.
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A TextView's text is taken whatever its visibility; views that are neither TextViews nor
        // groups add nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static int colour(View row, int id) {
        // Throws if the id is not in the row or its background is not a ColorDrawable.
        return ((ColorDrawable) row.findViewById(id).getBackground()).getColor();
    }

    /** Runs the main looper for a while of real time, so that an answer that would come has come. */
    private static void settle() throws InterruptedException {
        // About one second of wall-clock time: 100 rounds of running only the main-looper tasks
        // already due, with 10 ms of sleep between them. A request on another thread can still
        // deliver, but the clock does not move on to further timed reloads.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void liveTabShowsTheMatchAndLoadsOnceWhenNotLive() throws Exception {
        // A finished match: the status also shows in seriesNoLiveView and the live status strip is
        // hidden.
        serve("livescore", SITE + MATCH, live("Complete", "260/4"));
        open(false);
        assertEquals("LIVE", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("SCORE CARD", activity.tabLayout.getTabAt(1).getText().toString());
        MyScoreFragment live = tab(MyScoreFragment.class);
        waitUntil("live score", () -> live.titleView.getText().length() > 0);

        assertEquals("1st ODI & more", live.titleView.getText().toString());
        assertEquals("Australia tour of India", live.seriesNameView.getText().toString());
        assertEquals("IND", live.team1NameView.getText().toString());
        assertEquals("260/4", live.team1ScoreView.getText().toString());
        assertEquals("AUS", live.team2NameView.getText().toString());
        assertEquals("250/8", live.team2ScoreView.getText().toString());
        assertEquals("Complete", live.statusView.getText().toString());
        assertEquals("IND need 10 runs", live.statusNoteView.getText().toString());
        assertEquals("Complete", live.seriesNoLiveView.getText().toString());
        assertEquals(View.GONE, live.liveStatusLayout.getVisibility());
        assertEquals("40(35)", live.partnershipView.getText().toString());
        assertEquals("5.10", live.crrView.getText().toString());
        assertEquals("Venue: Wankhede", live.venueView.getText().toString());
        assertEquals("Australia won the toss", live.tossView.getText().toString());

        // Row 1 is the second batsman, Rahul; the columns are name, runs, balls, fours, sixes and
        // strike rate.
        assertEquals(2, live.battingRecycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Rahul", "12", "20", "1", "0", "60.00"), texts(row(live.battingRecycler, 1)));
        assertEquals(2, live.bowlingRecycler.getAdapter().getItemCount());
        // The bowling columns are name, overs, maidens, runs, wickets and economy.
        assertEquals(Arrays.asList("Starc", "9", "1", "45", "2", "5.00"), texts(row(live.bowlingRecycler, 0)));

        assertEquals(View.VISIBLE, live.recentLabelView.getVisibility());
        assertEquals(2, live.recentRecycler.getAdapter().getItemCount());
        View four = row(live.recentRecycler, 0), wicket = row(live.recentRecycler, 1);
        assertEquals(Arrays.asList("4"), texts(four));
        // A four and a wicket in the recent list get different colour swatches.
        assertEquals(Color.parseColor("#f39c12"), colour(four, R.id.fragment_recyclerview_recent_color));
        assertEquals(Color.parseColor("#e74c3c"), colour(wicket, R.id.fragment_recyclerview_recent_color));

        assertEquals(View.VISIBLE, live.commentaryLabelView.getVisibility());
        View six = row(live.commentaryRecycler, 0), single = row(live.commentaryRecycler, 1);
        assertTrue(texts(six).containsAll(Arrays.asList("47.2", "6", "Kohli hits a six")));
        // A six and a single in the commentary get different swatches.
        assertEquals(Color.parseColor("#95a5a6"), colour(six, R.id.fragment_recyclerview_commentaries_color));
        assertEquals(Color.parseColor("#8e44ad"), colour(single, R.id.fragment_recyclerview_commentaries_color));

        // not opened as live: no pull, no reload
        assertFalse(live.swipeRefresh.isEnabled());
        // The new answer has a different score. 6000 ms runs past the five-second reload period
        // seen in the live test, so an unchanged 260/4 shows that no reload happened.
        serve("livescore", SITE + MATCH, live("Complete", "999/9"));
        idleFor(6000);
        settle();
        assertEquals("260/4", live.team1ScoreView.getText().toString());
    }

    @Test
    public void liveTabShowsPlayerRowsOfZerosAndHidesEmptyLabels() throws Exception {
        serve("livescore", SITE + MATCH, LIVE_EMPTY);
        open(false);
        MyScoreFragment live = tab(MyScoreFragment.class);
        waitUntil("live score", () -> live.venueView.getText().length() > 0);

        // An empty list still shows one row: a Player placeholder followed by zeros.
        assertEquals(1, live.battingRecycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Player", "0", "0", "0", "0", "0"), texts(row(live.battingRecycler, 0)));
        assertEquals(1, live.bowlingRecycler.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Player", "0", "0", "0", "0", "0"), texts(row(live.bowlingRecycler, 0)));
        // The recent and commentary labels are hidden when their lists are empty.
        assertEquals(View.GONE, live.recentLabelView.getVisibility());
        assertEquals(View.GONE, live.commentaryLabelView.getVisibility());
        // The text null for crr and the empty partnership both leave their fields empty.
        assertEquals("", live.crrView.getText().toString());
        assertEquals("", live.partnershipView.getText().toString());
    }

    @Test
    public void liveMatchReloadsEveryFiveSecondsUntilItIsNoLongerLive() throws Exception {
        serve("livescore", SITE + MATCH, live("Live", "200/3"));
        open(true);
        // Opening with autoRefresh set shows this toast first.
        assertEquals("Live Score will be Auto-Refreshed. Enjoy", ShadowToast.getTextOfLatestToast());
        MyScoreFragment live = tab(MyScoreFragment.class);
        waitUntil("first load", () -> live.team1ScoreView.getText().toString().equals("200/3"));
        // A Live status shows the live status strip.
        assertEquals(View.VISIBLE, live.liveStatusLayout.getVisibility());

        serve("livescore", SITE + MATCH, live("Live", "206/3"));
        // Each step advances 5000 ms, the reload period, then waits for the new score or status to
        // appear.
        idleFor(5000);
        waitUntil("reload after 5 s", () -> live.team1ScoreView.getText().toString().equals("206/3"));

        serve("livescore", SITE + MATCH, live("Complete", "260/4"));
        idleFor(5000);
        waitUntil("reload to the result", () -> live.statusView.getText().toString().equals("Complete"));
        // Once the status is no longer Live the strip hides. The last step shows reloads stop too:
        // 10 s more and a changed answer still leave 260/4.
        assertEquals(View.GONE, live.liveStatusLayout.getVisibility());

        serve("livescore", SITE + MATCH, live("Complete", "999/9"));
        idleFor(10000);
        settle();
        assertEquals("260/4", live.team1ScoreView.getText().toString());
    }

    @Test
    public void liveReloadStopsWhenTheScreenIsClosed() throws Exception {
        serve("livescore", SITE + MATCH, live("Live", "200/3"));
        open(true);
        MyScoreFragment live = tab(MyScoreFragment.class);
        waitUntil("first load", () -> live.team1ScoreView.getText().length() > 0);
        idleFor(5000);
        // refreshCount after one five-second period is the baseline. After pause, stop and
        // destroy, 20 s, or four more periods, must leave it unchanged.
        int ticks = live.refreshCount;
        assertTrue(ticks > 0);

        controller.pause().stop().destroy();
        idleFor(20000);
        assertEquals(ticks, live.refreshCount);
    }

    @Test
    public void closingTheMatchDropsALateAnswerAndEndsItsRequestThreads() throws Exception {
        CountDownLatch answer = hold("livescore");
        // The threads are recorded before open, and startedSince is given that set. The latch from
        // hold and the live tab's requestQueue are passed to closeThenAnswer.
        Set<Thread> before = requestThreads();
        open(false);
        Set<Thread> started = startedSince(before);
        closeThenAnswer(controller, tab(MyScoreFragment.class).requestQueue, answer);
        assertEnded(started);
    }

    @Test
    public void scoreCardTabShowsBothInningsAndTheHeaderFoldsTheCard() throws Exception {
        // Team one bats Kohli and Rohit and bowls Starc; team two bats Head and bowls Bumrah.
        serve("scorecard", SITE + CARD, card(KOHLI + "," + ROHIT, STARC, HEAD, BUMRAH));
        open(false);
        ScoreCardFragment card = tab(ScoreCardFragment.class);
        waitUntil("scorecard", () -> card.dataLoaded);

        assertEquals(View.VISIBLE, card.scrollView.getVisibility());
        assertEquals(View.GONE, card.noDataText.getVisibility());
        assertEquals("IND", card.nameTeamOne.getText().toString());
        // The padded score is shown trimmed.
        assertEquals("287/6 (50)", card.scoreTeamOne.getText().toString());
        assertEquals(2, card.battingRecyclerTeamOne.getAdapter().getItemCount());
        // Batting columns are name, how out, runs, balls, fours, sixes and strike rate; row 1 is
        // Rohit, the second in the list.
        assertEquals(Arrays.asList("Rohit", "lbw b Cummins", "5", "9", "1", "0", "55.55"),
                texts(row(card.battingRecyclerTeamOne, 1)));
        assertEquals("12 (b 1, lb 4, w 7)", card.extraTeamOne.getText().toString());
        assertEquals("287/6", card.totalTeamOne.getText().toString());
        // bowling columns O, M, R, W, Econ
        assertEquals(Arrays.asList("Starc", "10", "1", "45", "2", "4.50"), texts(row(card.bowlingRecyclerTeamOne, 0)));
        assertEquals("1-10 (Rohit)", card.fowTeamOne.getText().toString());

        assertEquals("AUS", card.nameTeamTwo.getText().toString());
        assertEquals("250/8 (50)", card.scoreTeamTwo.getText().toString());
        assertEquals(Arrays.asList("Head", "b Bumrah", "40", "30", "5", "2", "133.33"),
                texts(row(card.battingRecyclerTeamTwo, 0)));
        assertEquals("5", card.extraTeamTwo.getText().toString());
        assertEquals("250/8", card.totalTeamTwo.getText().toString());
        assertEquals(Arrays.asList("Bumrah", "9.2", "2", "30", "3", "3.21"), texts(row(card.bowlingRecyclerTeamTwo, 0)));
        assertEquals("1-30 (Head)", card.fowTeamTwo.getText().toString());

        // Each header toggles only its own batsman container: one click hides it, a second shows
        // it again, and the other team's container stays as it was.
        card.teamOneHeader.performClick();
        assertEquals(View.GONE, card.batsmanContainerTeamOne.getVisibility());
        assertEquals(View.VISIBLE, card.batsmanContainerTeamTwo.getVisibility());
        card.teamOneHeader.performClick();
        assertEquals(View.VISIBLE, card.batsmanContainerTeamOne.getVisibility());
        card.teamTwoHeader.performClick();
        assertEquals(View.GONE, card.batsmanContainerTeamTwo.getVisibility());
        card.teamTwoHeader.performClick();
        assertEquals(View.VISIBLE, card.batsmanContainerTeamTwo.getVisibility());
    }

    @Test
    public void emptyScorecardSaysTheMatchHasNotStartedAndPullReloads() throws Exception {
        // All four lists are empty, so the card is hidden behind the not-started text.
        serve("scorecard", SITE + CARD, card("", "", "", ""));
        open(false);
        ScoreCardFragment card = tab(ScoreCardFragment.class);
        waitUntil("scorecard", () -> card.dataLoaded);
        assertEquals(View.VISIBLE, card.noDataText.getVisibility());
        assertEquals("Match has not started yet", card.noDataText.getText().toString());
        assertEquals(View.GONE, card.scrollView.getVisibility());

        // one list holding a row is enough to show the card
        serve("scorecard", SITE + CARD, card(KOHLI, "", "", ""));
        // A pull is simulated by calling the listener kept in SwipeRefreshLayout's private
        // mListener field, since setRefreshing(true) from code does not call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(card.swipeRefresh)).onRefresh();
        waitUntil("reload", () -> card.battingRecyclerTeamOne.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, card.scrollView.getVisibility());
        assertEquals(View.GONE, card.noDataText.getVisibility());
        assertEquals(Arrays.asList("Kohli", "c Smith b Starc", "80", "70", "8", "1", "114.28"),
                texts(row(card.battingRecyclerTeamOne, 0)));
        // The bowling list that stayed empty shows the placeholder row. It has six entries because
        // bowling rows have one column fewer than batting rows.
        assertEquals(Arrays.asList("Player", "0", "0", "0", "0", "0"), texts(row(card.bowlingRecyclerTeamOne, 0)));
    }

    @Test
    public void failedRequestsShowAnErrorAndLeaveTheLiveScore() throws Exception {
        // Nothing is served here, so the requests of both tabs fail.
        open(false);
        ScoreCardFragment card = tab(ScoreCardFragment.class);
        waitUntil("scorecard error", () -> card.noDataText.getVisibility() == View.VISIBLE);
        assertEquals("Error occured. Please try again later.", card.noDataText.getText().toString());
        assertEquals(View.GONE, card.progressBar.getVisibility());

        // The live tab's failure ends the activity and leaves this toast as the latest.
        waitUntil("live score error", () -> activity.isFinishing());
        assertEquals("Please try again. Thank you.", ShadowToast.getTextOfLatestToast());
    }
}
