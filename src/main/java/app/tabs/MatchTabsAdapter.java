package app.tabs;

import androidx.fragment.app.Fragment;

import app.cricket.ui.UpcomingFragment;
import app.matches.ui.LiveMatchesFragment;
import app.matches.ui.RecentMatchesFragment;

import e.m.a.j_2;
import e.m.a.q;

public class MatchTabsAdapter extends q{

    public MatchTabsAdapter(j_2 fm) {
        super(fm);
    }
    @Override
    public Fragment f(int position) {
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
    public int c() {
        return 3;
    }

    @Override
    public CharSequence d(int position) {
        if(position==0){
            return "LIVE";
        }
        else if(position==1){
            return "RECENT";
        }
        else if(position==2){
            return "UPCOMING";
        }
        return null;
    }
}
