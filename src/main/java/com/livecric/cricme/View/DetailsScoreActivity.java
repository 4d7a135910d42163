/*
 * Shows one match as tabs over swipeable pages: ScoreCardPagerAdapter supplies the page fragments
 * and their titles, and the TabLayout mirrors them.
 */
package com.livecric.cricme.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.tabs.ScoreCardPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.R;

/* DetailsScoreActivity: the chosen match in two tabs, LIVE and SCORE CARD */

public class DetailsScoreActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ScoreCardPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details_score);

        viewPager = findViewById(R.id.detailsViewPager);
        tabLayout = findViewById(R.id.detailsTabLayout);
        // The adapter takes the activity's support fragment manager, so its pages are fragments of
        // this activity.
        pagerAdapter = new ScoreCardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // This is called after the adapter is set, so the tabs are created from its page titles
        // right away and then follow the selected page.
        tabLayout.setupWithViewPager(viewPager);
    }
}
