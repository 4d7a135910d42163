/*
 * Swipe-to-refresh handler: if the last load has finished, it clears the list and starts
 * loadLiveMatches again; while a load is pending, it only stops the spinner.
 */
package app.matches.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LiveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final LiveMatchesFragment fragment;

    public LiveRefreshListener(LiveMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.dataLoaded) {
            fragment.swipeRefresh.setRefreshing(false);
            fragment.matches.clear();
            fragment.adapter.notifyDataSetChanged();
            fragment.loadLiveMatches();
            // Cleared after the request is queued; the response or error callback sets it back to
            // true on the main thread.
            fragment.dataLoaded = false;
        } else {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
