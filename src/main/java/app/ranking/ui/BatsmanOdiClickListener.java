/*
 * Click handler for the batting ODI tab: it highlights the ODI card with white text, returns TEST
 * and T20 to the unselected look, and reloads the list for ODI.
 */
package app.ranking.ui;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BatsmanOdiClickListener implements View.OnClickListener {

    public final BatsmanFragment fragment;

    public BatsmanOdiClickListener(BatsmanFragment fragment){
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
