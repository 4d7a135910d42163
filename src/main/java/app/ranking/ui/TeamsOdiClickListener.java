package app.ranking.ui;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

/**
 * Marks the ODI card as selected with the #0B6C77 background and white label. It resets the other
 * two cards to the unselected look, then reloads teams for ODI.
 */
public class TeamsOdiClickListener implements View.OnClickListener {
    public final TeamsFragment owner;

    @Override
    public void onClick(View v) {
        owner.testBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        owner.testLabel.setTextColor(owner.getResources().getColor(R.color.black));

        owner.odiBackground.setBackgroundColor(Color.parseColor("#0B6C77"));
        owner.odiLabel.setTextColor(owner.getResources().getColor(R.color.white));

        owner.t20Background.setBackgroundColor(Color.parseColor("#B7E0E0E0"));
        owner.t20Label.setTextColor(owner.getResources().getColor(R.color.black));
        owner.loadTeamsByCategory("ODI");
    }

    public TeamsOdiClickListener(TeamsFragment owner) {
        this.owner = owner;
    }
}
