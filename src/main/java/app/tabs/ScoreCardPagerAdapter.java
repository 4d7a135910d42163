/*
 * Supplies two pages for a match: a live score page titled LIVE and a scorecard page titled SCORE
 * CARD.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.livescore.ui.MyScoreFragment;
import app.livescore.ui.ScoreCardFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ScoreCardPagerAdapter  extends FragmentPagerAdapter {

    public ScoreCardPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return new MyScoreFragment();
        }
        else if(position == 1){
            return new ScoreCardFragment();
        }
        // Reached only for positions outside 0 and 1, which getCount of 2 keeps the pager from
        // requesting. Such positions also get a null title.
        return new MyScoreFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return "LIVE";
        }
        else if(position == 1){
            return "SCORE CARD";
        }
        return null;
    }
}
