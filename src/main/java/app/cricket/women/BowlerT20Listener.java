/*
 * Click handler for WomenBowlersFragment's T20 tab, whose views are the fields named test. They
 * get the highlight colours, the ODI views get the dimmed ones, and loadBowlers is called with
 * "T20".
 */
package app.cricket.women;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BowlerT20Listener implements View.OnClickListener{

    public final WomenBowlersFragment fragment;

    public BowlerT20Listener(WomenBowlersFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
            fragment.testBackground.setBackgroundColor(Color.parseColor("#0B6C77"));fragment.testTitle.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));fragment.odiTitle.setTextColor(fragment.getResources().getColor(R.color.black));
            fragment.loadBowlers("T20");
	}
}
