package app.records;

import androidx.fragment.app.Fragment;

import app.cricket.records.BattingRecordsFragment;
import app.cricket.records.BowlingRecordsFragment;

import e.m.a.j_2;
import e.m.a.q;

public class RecordStatsPagerAdapter extends q {
    public RecordStatsPagerAdapter(j_2 fm) {
        super(fm);
    }

    @Override
    public Fragment f(int pos) {
        if (pos == 0) {
            return new BattingRecordsFragment();
        }
        if (pos == 1) {
            return new BowlingRecordsFragment();
        }
        return new BattingRecordsFragment();
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        if (position == 0) {
            return "Batsmen";
        }
        if (position == 1) {
            return "Bowlers";
        }
        return null;
    }
}
