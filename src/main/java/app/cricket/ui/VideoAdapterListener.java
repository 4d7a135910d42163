/*
 * Holds the MyVideoFragment and is handed to VideoAdapter as its click listener.
 */
package app.cricket.ui;

import app.adapter.VideoAdapter;

public class VideoAdapterListener implements VideoAdapter.ClickListener {

    public final MyVideoFragment fragment;

    public VideoAdapterListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

}
