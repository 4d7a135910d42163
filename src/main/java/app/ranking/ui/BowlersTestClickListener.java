/*
 * Click handler for a bowlers screen's TEST tab: it gives the TEST background the selected colour
 * with white text, greys out ODI and T20, then calls loadBowlersByCategory with TEST.
 */
package app.ranking.ui;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BowlersTestClickListener implements View.OnClickListener {

    public final BowlersFragment fragment;

    public BowlersTestClickListener(BowlersFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.testBackground.setBackgroundColor(Color.parseColor("#0B6C77"));
        fragment.testLabel.setTextColor(fragment.getResources().getColor(R.color.white));

        fragment.odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.odiLabel.setTextColor(fragment.getResources().getColor(R.color.black));

        fragment.t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.t20Label.setTextColor(fragment.getResources().getColor(R.color.black));

        fragment.loadBowlersByCategory("TEST");
    }
}
