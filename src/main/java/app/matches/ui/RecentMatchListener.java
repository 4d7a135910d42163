/*
 * Adapter click listener that holds a reference to the owning recent matches fragment.
 */
package app.matches.ui;

import app.adapter.RecentMatchAdapter;

public class RecentMatchListener implements RecentMatchAdapter.OnMatchClickListener {
    public final RecentMatchesFragment fragment;

    public RecentMatchListener(RecentMatchesFragment fragment) {
        this.fragment = fragment;
    }
}
