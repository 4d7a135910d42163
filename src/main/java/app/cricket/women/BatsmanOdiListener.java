/*
 * Handles clicks on BatsmanFragment's ODI tab by swapping the tab colours so ODI looks selected
 * and T20 dimmed, then reloading the batting list with "ODI". Its colour pair is the reverse of
 * BatsmanT20Listener's.
 */
package app.cricket.women;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BatsmanOdiListener implements View.OnClickListener{

    public final BatsmanFragment fragment;

    public BatsmanOdiListener(BatsmanFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {

            fragment.t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));fragment.t20Label.setTextColor(fragment.getResources().getColor(R.color.black));
            fragment.odiBackground.setBackgroundColor(Color.parseColor("#0B6C77"));fragment.odiLabel.setTextColor(fragment.getResources().getColor(R.color.white));
            fragment.loadPlayers("ODI");
		}
}
