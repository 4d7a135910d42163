/*
 * Hosts the four main tabs in one container and keeps the app's shared interstitial ad. On
 * creation it reads the "CRICKET-EXTRA" preferences, and unless adsControl is "off" it loads an
 * interstitial with the stored unit id. The ad goes into the static field that the list adapters
 * read. Each bottom navigation choice replaces the container's fragment with a new instance.
 */
package com.livecric.cricme.View;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.cricket.ui.HomeFragment;
import app.cricket.ui.MoreFragment;
import app.cricket.ui.MyVideoFragment;
import app.cricket.ui.PointTableFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.livecric.cricme.R;

/* MainActivity: Home, Point Table, Videos and More under a bottom navigation */

public class MainActivity extends AppCompatActivity {

    // the preloaded interstitial, shown by the screens before they open the next one
    public static InterstitialAd interstitialAd;

    public BottomNavigationView bottomNavigation;
    public SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("CRICKET-EXTRA", Context.MODE_PRIVATE);
        // A missing setting reads as the string "null", which is not "off", so ads load unless the
        // setting says otherwise.
        if (!prefs.getString("adsControl", "null").equals("off")) {
            loadInterstitial(prefs.getString("interstitial", "null"));
        }

        bottomNavigation = findViewById(R.id.bottomNavigation);
        // The Home item and any unknown item id both lead to a new HomeFragment; returning true
        // marks the item as selected.
        bottomNavigation.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_point_table) {
                showFragment(new PointTableFragment());
            } else if (item.getItemId() == R.id.nav_videos) {
                showFragment(new MyVideoFragment());
            } else if (item.getItemId() == R.id.nav_more) {
                showFragment(new MoreFragment());
            } else {
                showFragment(new HomeFragment());
            }
            return true;
        });
        // On recreation the fragment manager restores the fragment that was shown, so Home is
        // added only on a first start.
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
        }
    }

    public final void showFragment(Fragment fragment) {
        // Replace drops the fragment the container held, and since nothing is added to the back
        // stack, Back does not return to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
    }

    // loads the first interstitial; the screens' ad callbacks load the next one after each show
    public final void loadInterstitial(String adUnitId) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.i("INTERSTITIAL_ADS_LOG", "Error= " + adError.getCode() + adError.getMessage());
                // A null ad here makes the screens open their next page without an ad.
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The ad is stored in the static field, where any screen that reads
                // MainActivity.interstitialAd can show it.
                interstitialAd = ad;
                Log.i("INTERSTITIAL_ADS_LOG", "Google Interstitial Ads is onAdLoaded. Ads Preloaded");
            }
        });
    }
}
