/*
 * Handles a failed points-table request by printing the stack trace and hiding the fragment's
 * progress bar. Nothing is logged or shown to the user.
 */
package app.cricket.ui;

import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PointTableErrorListener implements Response.ErrorListener {
    public final PointTableFragment fragment;

    public PointTableErrorListener(PointTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
