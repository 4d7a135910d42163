/*
 * Connects a TabLayout to a ViewPager so each page of PlayerProfilePagerAdapter gets a tab titled
 * by the adapter.
 */
package com.livecric.cricme.View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.tabs.PlayerProfilePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.R;

// The chosen player's profile (info, batting, bowling): its tabs in a TabLayout over a ViewPager.
public class PlayerProfileActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public PlayerProfilePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_profile);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The adapter is given the activity's support fragment manager, so the pages are fragments
        // of this activity.
        pagerAdapter = new PlayerProfilePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With the adapter already set, the tabs are built from its titles now and then follow
        // swipes and taps both ways.
        tabLayout.setupWithViewPager(viewPager);
    }
}
