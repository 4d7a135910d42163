/*
 * Click handler for team two's header: it shows or hides team two's batting container, swaps the
 * arrow icon and keeps the fragment's teamTwoCollapsed flag in step.
 */
package app.livescore.ui;

import android.view.View;

import com.livecric.cricme.R;

public class TeamTwoToggleListener implements View.OnClickListener {
    public final ScoreCardFragment fragment;

    public TeamTwoToggleListener(ScoreCardFragment fragment) { this.fragment = fragment; }

    @Override public void onClick(View v) {
        // Collapsed means the container is hidden with an up arrow; expanded means it is shown
        // with a down arrow.
        if (fragment.teamTwoCollapsed) {
            fragment.batsmanContainerTeamTwo.setVisibility(View.VISIBLE);
            fragment.arrowTeamTwo.setImageResource(R.drawable.ic_arrow_down);
            fragment.teamTwoCollapsed = false;
        } else {
            fragment.batsmanContainerTeamTwo.setVisibility(View.GONE);
            fragment.arrowTeamTwo.setImageResource(R.drawable.ic_arrow_up);
            fragment.teamTwoCollapsed = true;
        }
    }
}
