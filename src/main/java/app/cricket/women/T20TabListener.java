/*
 * Click handler for the tab WomenTeamsFragment stores in its test fields. It mirrors
 * OdiTabListener by giving the test tab the selected colors and the ODI tab the unselected ones,
 * then reloads the teams for T20.
 */
package app.cricket.women;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class T20TabListener implements View.OnClickListener {

    public final WomenTeamsFragment fragment;

    public T20TabListener(WomenTeamsFragment womenTeamsFragment) {
        this.fragment = womenTeamsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.testBackground.setBackgroundColor(Color.parseColor("#0B6C77"));
        fragment.testTitle.setTextColor(fragment.getResources().getColor(R.color.white));

        fragment.odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        fragment.odiTitle.setTextColor(fragment.getResources().getColor(R.color.black));
        // Passing "T20" makes loadTeams keep only rows whose serial_id is at or above the second
        // serial_id in the index array.
        fragment.loadTeams("T20");
    }
}
