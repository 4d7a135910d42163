package app.tabs;

import androidx.fragment.app.Fragment;

import app.livescore.ui.MyScoreFragment;
import app.livescore.ui.ScoreCardFragment;

import e.m.a.j_2;
import e.m.a.q;

public class ScoreCardPagerAdapter  extends q {

    public ScoreCardPagerAdapter(j_2 fm) {
        super(fm);
    }
    @Override
    public Fragment f(int position) {
        if(position==0){
            return new MyScoreFragment();
        }
        else if(position == 1){
            return new ScoreCardFragment();
        }
        return new MyScoreFragment();
    }

    @Override
    public int c() {
        return 2;
    }

    @Override
    public CharSequence d(int position) {
        if(position==0){
            return "LIVE";
        }
        else if(position == 1){
            return "SCORE CARD";
        }
        return null;
    }
}
