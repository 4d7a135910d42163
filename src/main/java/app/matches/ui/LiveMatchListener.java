/*
 * Adapter click listener that keeps a reference to the owning live matches fragment.
 */
package app.matches.ui;

import app.adapter.LiveMatchAdapter;

public class LiveMatchListener implements LiveMatchAdapter.OnMatchClickListener {
    public final LiveMatchesFragment fragment;

    public LiveMatchListener(LiveMatchesFragment fragment) {
        this.fragment = fragment;
    }
}
