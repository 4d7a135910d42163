/*
 * Shows the records screen as tabs over swipeable pages, with RecordStatsPagerAdapter supplying
 * the pages and their titles.
 */
package com.livecric.cricme.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.records.RecordStatsPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.R;

/* CricketRecordsActivity (More > Records): the Batsmen and Bowlers records tabs */

public class CricketRecordsActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cricket_records);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The adapter gets the activity's support fragment manager, so the page fragments belong
        // to this activity.
        viewPager.setAdapter(new RecordStatsPagerAdapter(getSupportFragmentManager()));
        // This runs after setAdapter, so the tabs are built at once from the adapter's page titles
        // and then stay in step with swipes and tab taps.
        tabLayout.setupWithViewPager(viewPager);
    }
}
