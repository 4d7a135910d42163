/*
 * Click handler for the batting TEST tab: it highlights TEST, greys out ODI and T20, and reloads
 * TEST, the same category the fragment shows when first created.
 */
package app.ranking.ui;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BatsmanTestClickListener implements View.OnClickListener {
    public final BatsmanFragment fragment;
    public BatsmanTestClickListener(BatsmanFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.testBg.setBackgroundColor(Color.parseColor("#0B6C77"));
        fragment.testLabel.setTextColor(fragment.getResources().getColor(R.color.white));

        fragment.odiBg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.odiLabel.setTextColor(fragment.getResources().getColor(R.color.black));

        fragment.t20Bg.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.t20Label.setTextColor(fragment.getResources().getColor(R.color.black));

        fragment.loadRankings("TEST");
    }
}
