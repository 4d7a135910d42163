/*
 * Supplies HomeFragment's three match pages in order: live, recent and upcoming, shown on the tabs
 * as LIVE, RECENT and UPCOMING.
 */
package app.tabs;

import androidx.fragment.app.Fragment;

import app.cricket.ui.UpcomingFragment;
import app.matches.ui.LiveMatchesFragment;
import app.matches.ui.RecentMatchesFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class MatchTabsAdapter extends FragmentPagerAdapter {

    public MatchTabsAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        // Each call returns a new fragment. Positions outside 0 to 2 fall back to the live page,
        // although getCount keeps the pager within 0 to 2.
        if(position==0){
            return new LiveMatchesFragment();
        }
        else if(position==1){
            return new RecentMatchesFragment();
        }
        else if(position==2){
            return new UpcomingFragment();
        }
        return new LiveMatchesFragment();
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position==0){
            return "LIVE";
        }
        else if(position==1){
            return "RECENT";
        }
        else if(position==2){
            return "UPCOMING";
        }
        // Positions outside 0 to 2 get a null title.
        return null;
    }
}
