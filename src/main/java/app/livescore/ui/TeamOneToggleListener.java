/*
 * Click handler for team one's header: it shows or hides team one's batting container, swaps the
 * arrow icon and keeps the fragment's teamOneCollapsed flag in step.
 */
package app.livescore.ui;

import android.view.View;

import com.livecric.cricme.R;

public class TeamOneToggleListener implements View.OnClickListener {
    public final ScoreCardFragment fragment;

    public TeamOneToggleListener(ScoreCardFragment fragment) { this.fragment = fragment; }

    @Override public void onClick(View v) {
        // Collapsed means the container is hidden with an up arrow; expanded means it is shown
        // with a down arrow.
        if (fragment.teamOneCollapsed) {
            fragment.batsmanContainerTeamOne.setVisibility(View.VISIBLE);
            fragment.arrowTeamOne.setImageResource(R.drawable.ic_arrow_down);
            fragment.teamOneCollapsed = false;
        } else {
            fragment.batsmanContainerTeamOne.setVisibility(View.GONE);
            fragment.arrowTeamOne.setImageResource(R.drawable.ic_arrow_up);
            fragment.teamOneCollapsed = true;
        }
    }
}
