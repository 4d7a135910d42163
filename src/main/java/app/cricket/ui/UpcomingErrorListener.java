/*
 * Turns a Volley failure of the upcoming-matches request into a message in UpcomingFragment's
 * errorView, and hides that fragment's progressBar.
 */
package app.cricket.ui;

import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class UpcomingErrorListener implements Response.ErrorListener {
    public final UpcomingFragment fragment;
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        //for showing error
        volleyError.printStackTrace();
        String message = null;
        // Volley's NoConnectionError extends NetworkError. It is excluded here so that it reaches
        // its own branch below instead of getting the generic internet message.
        if (volleyError instanceof NetworkError && !(volleyError instanceof NoConnectionError)) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (volleyError instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (volleyError instanceof AuthFailureError) {
            message = "Auth Fail Error!";
        } else if (volleyError instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (volleyError instanceof NoConnectionError) {
            message = "API Connection Error or Forbidden !!";
        } else if (volleyError instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }

        // If the error matches none of the listed types, message stays null and null is what gets
        // set. errorView's visibility is left as it was.
        fragment.errorView.setText(message);
        fragment.progressBar.setVisibility(View.GONE);
    }

    public UpcomingErrorListener(UpcomingFragment fragment) {
        this.fragment = fragment;
    }
}
