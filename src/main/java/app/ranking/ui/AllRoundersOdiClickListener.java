/*
 * Click handler for the all-rounder ODI tab: it highlights the ODI card, returns TEST and T20 to
 * the unselected style, then reloads the list for ODI.
 */
package app.ranking.ui;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class AllRoundersOdiClickListener implements View.OnClickListener {

    public final AllRoundersFragment fragment;

    public AllRoundersOdiClickListener(AllRoundersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.testBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.testLabel.setTextColor(fragment.getResources().getColor(R.color.black));

        fragment.odiBg.setBackgroundColor(Color.parseColor("#0B6C77"));
        fragment.odiLabel.setTextColor(fragment.getResources().getColor(R.color.white));

        fragment.t20Bg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.t20Label.setTextColor(fragment.getResources().getColor(R.color.black));

        fragment.loadRankings("ODI");
    }
}
