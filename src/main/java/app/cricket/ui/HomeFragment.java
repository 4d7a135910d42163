/*
 * Builds the home screen. When NetworkUtils reports no connection, it shows a dialog whose OK
 * button finishes the activity through ExitOnClickListener. Otherwise it attaches a
 * MatchTabsAdapter to the ViewPager and links the TabLayout to it, so the LIVE, RECENT and
 * UPCOMING pages appear as tabs.
 */
package app.cricket.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.tabs.MatchTabsAdapter;
import app.config.ApiEndpoints;

import com.google.android.material.tabs.TabLayout;
import com.livecric.cricme.R;
import app.config.NetworkUtils;

/*HomeFragment: class for holding each tab*/

public class HomeFragment extends Fragment{
    public View rootView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public MatchTabsAdapter pagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        if (!NetworkUtils.isConnected(getContext())) {
            String title = ApiEndpoints.noInternetMessage;
            String message = ApiEndpoints.mobileDataMessage;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(title);
            builder.setMessage(message);
            // The dialog is not cancelable, so a back press or an outside tap cannot dismiss it,
            // and OK is the only way out.
            builder.setCancelable(false);
            builder.setNegativeButton("OK", new ExitOnClickListener(this));
            builder.show();
        } else {
            viewPager = rootView.findViewById(R.id.viewPager);
            tabLayout = rootView.findViewById(R.id.tabLayouts);
            // The child fragment manager is used because the tab pages are nested inside this
            // fragment.
            pagerAdapter = new MatchTabsAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);//setting all tabs

            viewPager.setCurrentItem(0); // view pager current item index
        }
        // In the offline branch the view fields stay null, and the inflated layout is returned
        // with nothing bound to it.
        return rootView;
    }
}
