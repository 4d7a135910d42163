/*
 * Selects the T20 tab of BatsmanFragment. Its background and label take the highlight colours, the
 * ODI tab takes the dimmed ones, and loadPlayers("T20") refills the list.
 */
package app.cricket.women;

import android.graphics.Color;
import android.view.View;

import com.livecric.cricme.R;

public class BatsmanT20Listener implements View.OnClickListener{

public final BatsmanFragment fragment;

public BatsmanT20Listener(BatsmanFragment fragment) {
	this.fragment = fragment;
}
@Override
public void onClick(View view) {

	fragment.t20Background.setBackgroundColor(Color.parseColor("#0B6C77"));fragment.t20Label.setTextColor(fragment.getResources().getColor(R.color.white));
	fragment.odiBackground.setBackgroundColor(Color.parseColor("#B7E0E0E0"));fragment.odiLabel.setTextColor(fragment.getResources().getColor(R.color.black));
	fragment.loadPlayers("T20");
	}
}
