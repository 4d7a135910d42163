/*
 * Checks the records screen and its detail table under Robolectric: CricketRecordsActivity lists
 * record categories per format on a Batsmen and a Bowlers tab, and clicking a category starts
 * RecordsDetailsActivity with url, status, state and category extras. categories() and row() build
 * served JSON whose values name their own source, so a shown cell reveals which field filled it.
 * Tests read the fields of the activities and fragments directly (items, recyclerView,
 * progressBar, errorText, requestQueue), so those fields must stay accessible from this package.
 * openTable builds the detail screen from the same four extras a category click sends, then waits
 * for its progress bar to go.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cricket.records.BattingRecordsFragment;
import app.cricket.records.BowlingRecordsFragment;
import app.model.RankingItem;

import com.livecric.cricme.View.CricketRecordsActivity;
import com.livecric.cricme.View.RecordsDetailsActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** More > Records: the categories of each format and a category's record table. */
public class RecordsTest extends ScreenTestBase {

    /**
     * Cell ids of one table row, read left to right; the first holds the player.
     */
    private static final int[] COLUMNS = {R.id.tvPlayer, R.id.tvFirst, R.id.tvSecond, R.id.tvThird, R.id.tvFourth};
    /**
     * Header ids that match COLUMNS one to one.
     */
    private static final int[] HEADERS = {R.id.tvHeadPlayer, R.id.tvHeadFirst, R.id.tvHeadSecond, R.id.tvHeadThird, R.id.tvHeadFourth};

    /** A records document: two categories per format, named after the format. */
    private static String categories(String kind) {
        // For kind "bat" this gives {'TEST':[{'id':'1','name':'TEST bat
        // 1','link':'/records/TEST/bat1','status':'2'},...]} followed by ODI and T20.
        StringBuilder json = new StringBuilder("{");
        String[] formats = {"TEST", "ODI", "T20"};
        for (int f = 0; f < 3; f++) {
            json.append(f == 0 ? "" : ",").append("'").append(formats[f]).append("':[");
            for (int i = 1; i <= 2; i++) {
                // The status is id + 1, so the second category of each format carries status "3",
                // which the click checks expect.
                json.append(i == 1 ? "" : ",").append("{'id':'").append(i).append("','name':'").append(formats[f])
                        .append(" ").append(kind).append(" ").append(i).append("','link':'/records/").append(formats[f])
                        .append("/").append(kind).append(i).append("','status':'").append(i + 1).append("'}");
            }
            json.append("]");
        }
        return json.append("}").toString();
    }

    /** A record row holding every field any record type reads, each value its own key in HTML tags. */
    private static String row(String player) {
        // Lists every key that any record type reads; each value equals its key wrapped in <b>, so
        // once the tags are stripped a cell shows which key filled it, e.g. a cell "avs" came from
        // the key avs.
        String[] keys = {"mat", "inns", "run", "runs", "avs", "ave", "hs", "bf", "sr", "100", "50", "50+", "0", "4s", "6s",
                "4+6", "balls", "team1", "team2", "ground", "date", "mdate", "matchdate", "scorecard", "scorecard+",
                "overs", "mdns", "wkts", "bbi", "bbm", "econ", "5", "10"};
        // The player name is wrapped in <a>, so tag stripping is checked on the name too.
        StringBuilder json = new StringBuilder("{'player':'<a>" + player + "</a>'");
        for (String key : keys) {
            json.append(",'").append(key).append("':'<b>").append(key).append("</b>'");
        }
        return json.append("}").toString();
    }

    /**
     * Batting rows sit under 'detsils' and bowling rows under 'details'; batting tables must show
     * Sachin first and bowling tables Muralitharan, which tells apart which key each kind reads.
     */
    private static final String TABLE = "{'detsils':[" + row("Sachin") + "," + row("Ponting") + "],"
            + "'details':[" + row("Muralitharan") + "," + row("Warne") + "]}";

    private static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080 by 1920 specs force a layout pass so the children exist; it is called again
        // after a click so the rows are rebound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String[] texts(View view, int[] ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = text(view, ids[i]);
        return texts;
    }

    private static <T extends Fragment> T fragment(CricketRecordsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first attached fragment of the class; this works because each class is
            // used on a single tab.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the listed categories and returns the shown titles; checks where the second one leads. */
    private static String[] shownCategories(Activity activity, RecyclerView list, List<RankingItem> items,
                                            String first, String url, String status, String state, String title) throws Exception {
        // Waits for exactly two items whose first name, held in the item's rank field, is the
        // expected one, so a list left over from the previous format does not pass.
        waitUntil(first, () -> items.size() == 2 && first.equals(items.get(0).rank));
        laidOut(list);
        // Labels are read as number then name, e.g. "1 TEST bat 1", before the click changes the
        // screen.
        String[] shown = {text(list.getChildAt(0), R.id.tvNo) + " " + text(list.getChildAt(0), R.id.tvCategory),
                text(list.getChildAt(1), R.id.tvNo) + " " + text(list.getChildAt(1), R.id.tvCategory)};
        // Clicking the second row must start RecordsDetailsActivity with that row's link as url,
        // its status, the tab's state and its name as category.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordsDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("url"));
        assertEquals(status, opened.getStringExtra("status"));
        assertEquals(state, opened.getStringExtra("state"));
        assertEquals(title, opened.getStringExtra("category"));
        return shown;
    }

    private RecordsDetailsActivity openTable(String url, String status, String state, String category) throws Exception {
        Intent intent = new Intent().putExtra("url", url).putExtra("status", status).putExtra("state", state)
                .putExtra("category", category);
        // The class name is set explicitly along with the extras.
        intent.setClassName("com.livecric.cricme", RecordsDetailsActivity.class.getName());
        RecordsDetailsActivity table = Robolectric.buildActivity(RecordsDetailsActivity.class, intent).setup().get();
        // The table counts as done once the progress bar is gone, which also holds after an error.
        waitUntil("the record table", () -> table.progressBar.getVisibility() == View.GONE);
        return table;
    }

    @Test
    public void eachTabListsTestCategoriesFirstAndTheButtonsSwitchFormat() throws Exception {
        serve("records/batting", categories("bat"));
        serve("records/bowling", categories("bowl"));
        CricketRecordsActivity activity = Robolectric.buildActivity(CricketRecordsActivity.class).setup().get();
        assertEquals("Batsmen", activity.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Bowlers", activity.tabLayout.getTabAt(1).getText().toString());

        BattingRecordsFragment bat = fragment(activity, BattingRecordsFragment.class);
        // Index 0 of the labels for the default TEST list; the second category's link ends in bat2
        // and its status is "3".
        assertEquals("1 TEST bat 1", shownCategories(activity, bat.recyclerView, bat.items, "TEST bat 1",
                "/records/TEST/bat2", "3", "Batting", "TEST bat 2")[0]);
        bat.odiButton.performClick();
        // After the ODI click the second label is checked, "2 ODI bat 2".
        assertEquals("2 ODI bat 2", shownCategories(activity, bat.recyclerView, bat.items, "ODI bat 1",
                "/records/ODI/bat2", "3", "Batting", "ODI bat 2")[1]);
        bat.t20Button.performClick();
        shownCategories(activity, bat.recyclerView, bat.items, "T20 bat 1", "/records/T20/bat2", "3", "Batting", "T20 bat 2");
        bat.testButton.performClick();
        // Going back to TEST shows the buttons switch in any order.
        shownCategories(activity, bat.recyclerView, bat.items, "TEST bat 1", "/records/TEST/bat2", "3", "Batting", "TEST bat 2");

        // Selecting the tab must move the pager to page 1.
        activity.tabLayout.getTabAt(1).select();
        assertEquals(1, activity.viewPager.getCurrentItem());
        BowlingRecordsFragment bowl = fragment(activity, BowlingRecordsFragment.class);
        // The bowling tab sends the state "Blowing", spelled as the screen uses it.
        shownCategories(activity, bowl.recyclerView, bowl.items, "TEST bowl 1", "/records/TEST/bowl2", "3", "Blowing", "TEST bowl 2");
        bowl.t20Button.performClick();
        shownCategories(activity, bowl.recyclerView, bowl.items, "T20 bowl 1", "/records/T20/bowl2", "3", "Blowing", "T20 bowl 2");
        bowl.odiButton.performClick();
        shownCategories(activity, bowl.recyclerView, bowl.items, "ODI bowl 1", "/records/ODI/bowl2", "3", "Blowing", "ODI bowl 2");
    }

    @Test
    public void anAnswerAfterTheRecordsAreClosedIsDropped() throws Exception {
        // The hold on the records path is set up before the screen is built; its latch is passed
        // with the batting fragment's queue to closeThenAnswer.
        CountDownLatch answer = hold("records/batting");
        ActivityController<CricketRecordsActivity> screen = Robolectric.buildActivity(CricketRecordsActivity.class).setup();
        closeThenAnswer(screen, fragment(screen.get(), BattingRecordsFragment.class).requestQueue, answer);
    }

    @Test
    public void battingTablePostsTheUrlAndShowsStrippedRowsWithDetailsOnClick() throws Exception {
        // The answer is served under "records/details" for the same category url passed to
        // openTable below.
        serve("records/details", "/records/test/most-runs", TABLE);
        RecordsDetailsActivity table = openTable("/records/test/most-runs", "1", "Batting", "Most Runs");
        assertEquals("Most Runs", text(table.getWindow().getDecorView(), R.id.tvTitle));
        // Status "1" with state "Batting" gives the headers Player, Mat, Inns, Runs, Ave.
        assertEquals(String.join(",", "Player", "Mat", "Inns", "Runs", "Ave"),
                String.join(",", texts(table.getWindow().getDecorView(), HEADERS)));
        RecyclerView list = laidOut(table.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The cells read the keys mat, inns, run and avs, with the <a> and <b> tags stripped.
        assertEquals("Sachin,mat,inns,run,avs", String.join(",", texts(first, COLUMNS)));
        assertEquals("Ponting", text(list.getChildAt(1), R.id.tvPlayer));
        // Details start hidden on every row.
        assertEquals(View.GONE, first.findViewById(R.id.tvDetails).getVisibility());

        first.performClick();
        laidOut(list);
        View opened = list.getChildAt(0);
        assertEquals(View.VISIBLE, opened.findViewById(R.id.tvDetails).getVisibility());
        // The details put each labelled value on its own line; numeric keys such as 100 appear
        // between a label and "Times".
        assertEquals("HS- hs\nBF-bf\nSR- sr\n100 Runs- 100 Times\n50 Runs- 50 Times\n0 Run- 0 Times\n4S- 4s\n6S- 6s",
                text(opened, R.id.tvDetails));
        // Only the clicked row opens.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tvDetails).getVisibility());
        // A second click on the same row hides its details again.
        opened.performClick();
        laidOut(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tvDetails).getVisibility());
    }

    @Test
    public void bowlingTableShowsItsTypeColumns() throws Exception {
        serve("records/details", "/records/odi/best-economy", TABLE);
        // Status "3" with state "Blowing" selects the economy table.
        RecordsDetailsActivity table = openTable("/records/odi/best-economy", "3", "Blowing", "Best Economy");
        assertEquals("Player,Econ,Wkts,Runs,Against", String.join(",", texts(table.getWindow().getDecorView(), HEADERS)));
        RecyclerView list = laidOut(table.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows come from 'details', so Muralitharan is first; the columns read econ, wkts, runs
        // and team2.
        assertEquals("Muralitharan,econ,wkts,runs,team2", String.join(",", texts(list.getChildAt(0), COLUMNS)));
        assertEquals("Warne", text(list.getChildAt(1), R.id.tvPlayer));
        list.getChildAt(0).performClick();
        laidOut(list);
        // The bowling details begin with a newline and show team1 as the country.
        assertEquals("\nCountry-team1\nOvers- overs\nMdns- mdns Times\nGround- ground\nMatch Date- matchdate\nScorecard- scorecard",
                text(list.getChildAt(0), R.id.tvDetails));
    }

    @Test
    public void everyRecordTypeFillsItsColumnsUnderItsHeaders() throws Exception {
        serve("records/details", "/r", TABLE);
        // Each case holds a state, a status, the expected headers and the expected first row;
        // Batting 2 reads runs while Batting 4 reads run, so the two tables use different fields
        // under the same headers.
        String[][] cases = {
                {"Batting", "2", "Player,Runs,Balls,SR,Against", "Sachin,runs,balls,sr,team2"},
                {"Batting", "3", "Player,Mat,Inns,Runs,Ave", "Sachin,mat,inns,run,avs"},
                {"Batting", "4", "Player,Runs,Balls,SR,Against", "Sachin,run,balls,sr,team2"},
                {"Blowing", "1", "Player,Mat,Overs,Wkts,Ave", "Muralitharan,mat,overs,wkts,ave"},
                {"Blowing", "2", "Player,Mat,Overs,Wkts,Ave", "Muralitharan,mat,overs,wkts,ave"}};
        for (String[] c : cases) {
            // A new detail screen is built for each case, all on the one served url.
            RecordsDetailsActivity table = openTable("/r", c[1], c[0], "t");
            assertEquals(c[0] + " " + c[1], c[2], String.join(",", texts(table.getWindow().getDecorView(), HEADERS)));
            RecyclerView list = laidOut(table.recyclerView);
            assertEquals(c[0] + " " + c[1], 2, list.getAdapter().getItemCount());
            assertEquals(c[0] + " " + c[1], c[3], String.join(",", texts(list.getChildAt(0), COLUMNS)));
        }
    }

    @Test
    public void aMissingTableShowsTheServerErrorOnBothKinds() throws Exception {
        // No answer is served for /records/none, for either state.
        for (String state : new String[]{"Batting", "Blowing"}) {
            RecordsDetailsActivity table = openTable("/records/none", "1", state, "None");
            // This waits separately because openTable only waits for the progress bar to go.
            waitUntil("the error", () -> table.errorText.getVisibility() == View.VISIBLE);
            assertEquals(state, "The server could not be found. Please try again after some time!!", table.errorText.getText().toString());
            // No items may be kept after the failure.
            assertEquals(0, table.items.size());
        }
    }

    @Test
    public void packetCaptureStopsTheTableWithAnAlert() throws Exception {
        // A proxy host is placed in the system properties before the screen is built, and the
        // alert is already present right after setup.
        System.setProperty("http.proxyHost", "10.0.0.2");
        Intent intent = new Intent().putExtra("url", "/r").putExtra("status", "1").putExtra("state", "Batting");
        RecordsDetailsActivity table = Robolectric.buildActivity(RecordsDetailsActivity.class, intent).setup().get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The alert's message is read through the standard android.R.id.message view.
        assertEquals("Stop SSL Packet Capturing!", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // No request queue may exist once the alert is shown.
        assertNull(table.requestQueue);
        // The negative button must finish the screen once the main looper idles.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(table.isFinishing());
    }
}
