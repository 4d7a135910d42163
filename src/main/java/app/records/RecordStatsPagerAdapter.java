/*
 * Supplies two pager pages, batting records and bowling records, titled Batsmen and Bowlers.
 */
package app.records;

import androidx.fragment.app.Fragment;

import app.cricket.records.BattingRecordsFragment;
import app.cricket.records.BowlingRecordsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class RecordStatsPagerAdapter extends FragmentPagerAdapter {
    public RecordStatsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        // FragmentPagerAdapter calls getItem only when a page's fragment does not already exist,
        // and each call builds a new one.
        if (pos == 0) {
            return new BattingRecordsFragment();
        }
        if (pos == 1) {
            return new BowlingRecordsFragment();
        }
        // getCount is 2, so the pager does not request other positions. Such positions fall back
        // to batting, and their title is null.
        return new BattingRecordsFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Batsmen";
        }
        if (position == 1) {
            return "Bowlers";
        }
        return null;
    }
}
