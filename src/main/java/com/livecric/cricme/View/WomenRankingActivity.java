/*
 * Sets up a tabbed screen. A WomenRankingPagerAdapter built on the support fragment manager
 * supplies the pages to the ViewPager, and setupWithViewPager makes the TabLayout's tabs follow
 * those pages and the current selection.
 */
package com.livecric.cricme.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.tabs.WomenRankingPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.R;

// Women's rankings (batsmen, bowlers, all rounders, teams): its tabs in a TabLayout over a ViewPager.
public class WomenRankingActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public WomenRankingPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_women_ranking);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        pagerAdapter = new WomenRankingPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter, because the TabLayout builds its tabs from the adapter the
        // pager holds at this point.
        tabLayout.setupWithViewPager(viewPager);
    }
}
