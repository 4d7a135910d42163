/*
 * Holds the PointTableFragment and is handed to SeriesListAdapter as its series click listener.
 */
package app.cricket.ui;

import app.series.tables.SeriesListAdapter;

public class PointTableClickListener implements SeriesListAdapter.onSeriesClickListener {

    public final PointTableFragment fragment;

    public PointTableClickListener(PointTableFragment fragment) {
        this.fragment = fragment;
    }


}
