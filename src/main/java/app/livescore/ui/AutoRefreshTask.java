/*
 * Polls scores on the fragment's handler: each run clears the swipe flag, loads only while
 * autoRefresh is set, counts the tick and reposts itself 5000 ms later.
 */
package app.livescore.ui;

public class AutoRefreshTask implements Runnable {
    public final MyScoreFragment fragment;

    public AutoRefreshTask(MyScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshing = false;

        if (fragment.autoRefresh) {
            fragment.loadScores();
        }

        fragment.refreshCount++;
        fragment.handler.postDelayed(this, 5000); // Call again after 5 seconds
    }
}
