package com.livecric.cricme.View;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// A failed point table request (a series' groups or a group's standings): the progress goes, the error shows.
public class PtbErrorListener implements Response.ErrorListener {
    public final ProgressBar progressBar;
    public final TextView errorText;

    public PtbErrorListener(ProgressBar progressBar, TextView errorText) {
        this.progressBar = progressBar;
        this.errorText = errorText;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        progressBar.setVisibility(View.GONE);
        errorText.setText("Could not load the point table. Please try again after some time!");
        errorText.setVisibility(View.VISIBLE);
    }
}
