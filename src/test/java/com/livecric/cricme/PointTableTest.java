/*
 * Checks the Point Table tab and the two screens it leads to: series groups in PtbViewActivity and
 * standings in PointTwoDtlsActivity, each filled from served JSON. Each screen is built from the
 * intent the previous click recorded, so the extras carried between screens are checked along the
 * way. Lists are measured and laid out at a fixed size so their rows exist as children and can be
 * read and clicked. The interstitial test traces myClickCount through an ad-gated click, plain
 * clicks, the reset at showAdsAfter and a missing ad.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cricket.ui.PointTableFragment;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.livecric.cricme.View.MainActivity;
import com.livecric.cricme.View.PointTwoDtlsActivity;
import com.livecric.cricme.View.PtbViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Point Table tab, a series' groups, a group's standings. */
public class PointTableTest extends ScreenTestBase {

    /**
     * Two series; the second one's link is the path the groups answer is served for.
     */
    private static final String SERIES = "{'point':[{'id':'1','link':'/series/ipl-2024','title':'IPL 2024'},"
            + "{'id':'2','link':'/series/world-cup','title':'World Cup'}]}";

    private PointTableFragment openPointTable(MainActivity main) throws Exception {
        // Switches the bottom navigation, waits until the fragment container holds a
        // PointTableFragment, then returns that fragment.
        main.bottomNavigation.setSelectedItemId(R.id.nav_point_table);
        waitUntil("the Point Table tab", () -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer) instanceof PointTableFragment);
        return (PointTableFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Lays the list out as the screen would and returns its shown rows. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView that has had no layout pass has no child rows. At an exact 1080 by 1920
        // both small lists fit, so child index i is row i from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // Reads a TextView from the child at that index, which is the row only while the list is
        // unscrolled and all rows fit.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static Intent click(Activity activity, RecyclerView list, int row) {
        // Returns the oldest recorded started intent and removes it, or null when the click
        // started nothing.
        list.getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void chainFromTheTabToTheStandings() throws Exception {
        // Ads off and a count of 0, so clicks open at once.
        prefs().edit().putString("adsControl", "off").putInt("myClickCount", 0).commit();
        serve("pointstable", SERIES);
        serve("pointstable/groups", "/series/world-cup", "{'groups':["
                + "{'id':'g1','link':'/series/world-cup/group-a','name':'Group A'},"
                + "{'id':'g2','link':'/series/world-cup/group-b','name':'Group B'}]}");
        serve("pointstable/table", "/series/world-cup/group-b", "{'table':["
                + "{'no':'1','team':'India','m':'3','w':'3','l':'0','nr':'0','pts':'6','nrr':'+1.250'},"
                + "{'no':'2','team':'Nepal','m':'3','w':'1','l':'1','nr':'1','pts':'3','nrr':'-0.410'}]}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PointTableFragment fragment = openPointTable(main);
        waitUntil("the series", () -> fragment.items.size() == 2);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        RecyclerView series = laidOut(fragment.recyclerView);
        assertEquals("IPL 2024", text(series, 0, R.id.seriesNamTv));
        assertEquals("World Cup", text(series, 1, R.id.seriesNamTv));

        // ads off: even a loaded interstitial is not shown
        MainActivity.interstitialAd = new InterstitialAd("int-1");
        // Opening the second series carries its title as name and its link as url.
        Intent toGroups = click(main, series, 1);
        assertEquals(PtbViewActivity.class.getName(), toGroups.getComponent().getClassName());
        assertEquals("World Cup", toGroups.getStringExtra("name"));
        assertEquals("/series/world-cup", toGroups.getStringExtra("url"));

        PtbViewActivity groups = Robolectric.buildActivity(PtbViewActivity.class, toGroups).setup().get();
        assertEquals("World Cup", ((TextView) groups.findViewById(R.id.ptbTitleTv)).getText().toString());
        waitUntil("the groups", () -> groups.items.size() == 2);
        RecyclerView groupList = laidOut(groups.recyclerView);
        assertEquals("Group A", text(groupList, 0, R.id.seriesNamTv));
        assertEquals("Group B", text(groupList, 1, R.id.seriesNamTv));
        // The groups screen hands on id, mUlr and name, spelled as they are.
        Intent toTable = click(groups, groupList, 1);
        assertEquals(PointTwoDtlsActivity.class.getName(), toTable.getComponent().getClassName());
        assertEquals("g2", toTable.getStringExtra("id"));
        assertEquals("/series/world-cup/group-b", toTable.getStringExtra("mUlr"));
        assertEquals("Group B", toTable.getStringExtra("name"));

        PointTwoDtlsActivity table = Robolectric.buildActivity(PointTwoDtlsActivity.class, toTable).setup().get();
        waitUntil("the standings", () -> table.rows.size() == 2);
        assertEquals(View.GONE, table.progressBar.getVisibility());
        RecyclerView standings = laidOut(table.recyclerView);
        // Columns in the row's order: number, team, matches, won, lost, no result, points, net run
        // rate.
        int[] columns = {R.id.noTv, R.id.teamNameTv, R.id.mat, R.id.winTv, R.id.lostTv, R.id.nrTv, R.id.ptsTv, R.id.nnrTv};
        String[][] expected = {{"1", "India", "3", "3", "0", "0", "6", "+1.250"},
                {"2", "Nepal", "3", "1", "1", "1", "3", "-0.410"}};
        for (int row = 0; row < 2; row++) {
            for (int c = 0; c < columns.length; c++) {
                // The message names the row and column, so a failure points at the cell.
                assertEquals("row " + row + " column " + c, expected[row][c], text(standings, row, columns[c]));
            }
        }
    }

    @Test
    public void interstitialComesFirstWhenTheCountIsZeroThenEveryFewClicks() throws Exception {
        // Ads on, an ad every third click, and the count at 0.
        prefs().edit().putString("adsControl", "on").putString("interstitial", "int-1")
                .putInt("showAdsAfter", 3).putInt("myClickCount", 0).commit();
        serve("pointstable", SERIES);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PointTableFragment fragment = openPointTable(main);
        waitUntil("the series and the interstitial", () -> fragment.items.size() == 2 && MainActivity.interstitialAd != null);
        InterstitialAd shown = MainActivity.interstitialAd;
        RecyclerView series = laidOut(fragment.recyclerView);

        // At count 0 the ad comes first and nothing starts. Once a new interstitial replaces the
        // shown one the series opens, and the count then reads 2.
        assertNull("the ad comes first", click(main, series, 0));
        waitUntil("the next interstitial", () -> MainActivity.interstitialAd != null && MainActivity.interstitialAd != shown);
        Intent afterAd = shadowOf(main).getNextStartedActivity();
        assertNotNull("the series opens when the ad is dismissed", afterAd);
        assertEquals("IPL 2024", afterAd.getStringExtra("name"));
        assertEquals("/series/ipl-2024", afterAd.getStringExtra("url"));
        assertEquals(2, prefs().getInt("myClickCount", -1));

        // counts other than 0 open at once; reaching showAdsAfter starts the count again
        assertNotNull(click(main, series, 1));
        // From 2 the count moves to 3.
        assertEquals(3, prefs().getInt("myClickCount", -1));
        assertNotNull(click(main, series, 1));
        // At 3, equal to showAdsAfter, the series still opens and the count restarts at 0.
        assertEquals(0, prefs().getInt("myClickCount", -1));
        // At 0 the ad comes first again.
        assertNull("the ad comes again", click(main, series, 1));
        // peekNextStartedActivity leaves the intent in place, so the following get still returns
        // it.
        waitUntil("the series after the ad", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("/series/world-cup", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // no interstitial loaded: the series opens at once
        prefs().edit().putInt("myClickCount", 0).commit();
        // With the count at 0 but no ad loaded, the click opens the series at once.
        MainActivity.interstitialAd = null;
        assertEquals("/series/world-cup", click(main, series, 1).getStringExtra("url"));
    }

    @Test
    public void failedRequestsEndTheProgressAndShowTheError() throws Exception {
        // Nothing is served for the series list, so its request fails.
        prefs().edit().putString("adsControl", "off").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PointTableFragment fragment = openPointTable(main);
        waitUntil("the series list error", () -> fragment.progressBar.getVisibility() == View.GONE);
        assertEquals(0, fragment.recyclerView.getAdapter().getItemCount());

        // The groups and standings screens are built from hand-made intents carrying the same
        // extras the real clicks carry.
        Intent toGroups = new Intent().putExtra("name", "World Cup").putExtra("url", "/series/world-cup");
        PtbViewActivity groups = Robolectric.buildActivity(PtbViewActivity.class, toGroups).setup().get();
        waitUntil("the groups error", () -> groups.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, groups.progressBar.getVisibility());
        assertTrue(groups.errorText.getText().length() > 0);
        assertEquals(0, groups.adapter.getItemCount());

        // an answer without standings says so
        serve("pointstable/table", "/series/world-cup/group-a", "{'error':'no table'}");
        // An answer with only an error key gives the No standings found! text and an empty list.
        Intent toTable = new Intent().putExtra("id", "g1").putExtra("mUlr", "/series/world-cup/group-a")
                .putExtra("name", "Group A");
        PointTwoDtlsActivity table = Robolectric.buildActivity(PointTwoDtlsActivity.class, toTable).setup().get();
        waitUntil("the standings error", () -> table.errorText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, table.progressBar.getVisibility());
        assertEquals("No standings found!", table.errorText.getText().toString());
        assertEquals(0, table.adapter.getItemCount());
    }
}
