/*
 * Volley error callback for the splash settings request: on any error it prints the trace and
 * shows the splash alert with fixed text, and it does not open the main screen.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.livecric.cricme.View.SplashActivity;

public class SplashErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;
    public SplashErrorListener(SplashActivity splashActivity) {
        activity =splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.showAlert("Please!", "Stop SSL Packet Capturing!");
    }
}
