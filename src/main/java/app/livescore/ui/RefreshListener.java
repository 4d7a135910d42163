/*
 * Runs a swipe-triggered load: flags refreshing, counts the refresh and closes the autoRefresh
 * gate, which the response reopens only when the match is live.
 */
package app.livescore.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyScoreFragment fragment;

    public RefreshListener(MyScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshing = true;
        fragment.refreshCount++;
        fragment.autoRefresh = false;
        fragment.loadScores();
    }
}
