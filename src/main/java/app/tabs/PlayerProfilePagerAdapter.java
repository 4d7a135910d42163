/*
 * Supplies the three pages of a player profile, Info, Batting and Bowling, to a ViewPager, and
 * creates a new fragment each time the pager asks for a page.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.player.info.BattingFragment;
import app.player.info.BowlingFragment;
import app.player.info.PlayerInfoFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class PlayerProfilePagerAdapter extends FragmentPagerAdapter {

    public PlayerProfilePagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        if(position==0){
            return new PlayerInfoFragment();
        }
        else if(position==1){
            return new BattingFragment();
        }
        else if(position==2){
            return new BowlingFragment();
        }
        // Positions outside 0 to 2 fall back to the info page, although getCount keeps the pager
        // within that range.
        return new PlayerInfoFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return "Info";
        }
        else if(position==1){
            return "Batting";
        }
        else if(position==2){
            return "Bowling";
        }
        // Positions outside the three tabs get no title.
        return null;
    }
}
