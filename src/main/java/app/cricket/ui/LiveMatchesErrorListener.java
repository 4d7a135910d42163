/*
 * Handles a failed live-matches request by printing the stack trace, hiding the fragment's
 * progress bar and logging the error message.
 */
package app.cricket.ui;

import android.util.Log;
import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class LiveMatchesErrorListener implements Response.ErrorListener {
    public final MyVideoFragment fragment;

    public LiveMatchesErrorListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
        // Prefixing an empty string turns a null message into the text "null".
        Log.d("VIDEOS_LOG", "" + volleyError.getMessage());
    }
}
