/*
 * Handles a click on the TEST tab of the bowling records screen, reselecting the format the
 * fragment loads on creation: TEST highlighted, ODI and T20 in the unselected style, then a TEST
 * reload.
 */
package app.cricket.records;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BowlingTestClickListener implements View.OnClickListener{
    public final BowlingRecordsFragment fragment;

    public BowlingTestClickListener(BowlingRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.testBackground.setBackgroundColor(Color.parseColor("#0B6C77"));
        fragment.testLabel.setTextColor(fragment.getResources().getColor(R.color.white));
        fragment.odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.odiLabel.setTextColor(fragment.getResources().getColor(R.color.black));
        fragment.t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.t20Label.setTextColor(fragment.getResources().getColor(R.color.black));
        // The held fragment reference serves both styling and loading; this listener is attached
        // only when the fragment's views were bound.
        fragment.loadRecords("TEST");
    }
}
