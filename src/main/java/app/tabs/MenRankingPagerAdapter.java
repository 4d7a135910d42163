/*
 * Supplies the men's ranking pager, with batsmen, bowlers, all-rounders and teams pages at
 * positions 0 to 3, built from the app.ranking.ui fragments.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.ranking.ui.AllRoundersFragment;
import app.ranking.ui.BatsmanFragment;
import app.ranking.ui.BowlersFragment;
import app.ranking.ui.TeamsFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MenRankingPagerAdapter extends FragmentPagerAdapter {

    public MenRankingPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // The order here must match getPageTitle, or a tab label would sit over the wrong list.
        if(position==0){
            return new BatsmanFragment();
        }
        else if(position==1){
            return new BowlersFragment();
        }
        else if(position==2){
            return new AllRoundersFragment();
        }
        else if(position==3){
            return new TeamsFragment();
        }

        // getCount is 4, so the pager asks only for positions 0 to 3. Any other position falls
        // back to the batsmen page and gets a null title.
        return new BatsmanFragment();
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return "Batsmen";
        }
        else if(position==1){
            return "Bowlers";
        }
        else if(position==2){
            return "All Rounders";
        }
        else if(position==3){
            return "Teams";
        }
        return null;
    }
}
