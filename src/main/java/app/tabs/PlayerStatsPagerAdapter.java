package app.tabs;

import androidx.fragment.app.Fragment;

import app.ranking.ui.AllRoundersFragment;
import app.ranking.ui.BatsmanFragment;
import app.ranking.ui.BowlersFragment;
import app.ranking.ui.TeamsFragment;

import e.m.a.j_2;
import e.m.a.q;

public class PlayerStatsPagerAdapter extends q {

    public PlayerStatsPagerAdapter(j_2 fm) {
        super(fm);
    }
    @Override
    public Fragment f(int position) {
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

        return new BatsmanFragment();
    }

    @Override
    public int c() {
        return 4;
    }

    @Override
    public CharSequence d(int position) {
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
