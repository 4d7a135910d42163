/*
 * Presents the men's ranking pages as swipeable tabs: MenRankingPagerAdapter supplies the pages,
 * and the TabLayout takes its tabs and titles from the pager.
 */
package com.livecric.cricme.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.tabs.MenRankingPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.R;

// Men's rankings (batsmen, bowlers, all rounders, teams): its tabs in a TabLayout over a ViewPager.
public class MenRankingActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MenRankingPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_ranking);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new MenRankingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This call comes after setAdapter, because the tabs are built from the adapter the pager
        // already holds.
        tabLayout.setupWithViewPager(viewPager);
    }
}
