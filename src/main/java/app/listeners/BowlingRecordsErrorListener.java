/*
 * Volley error callback for the bowling records screen. It hides the activity's progress bar,
 * makes its error text visible, and sets that text to a message chosen from the VolleyError
 * subclass. It writes the activity's public progressBar and errorText fields, so both must be
 * initialised before any request using this listener runs.
 */
package app.listeners;

import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.livecric.cricme.View.RecordsDetailsActivity;

public class BowlingRecordsErrorListener implements Response.ErrorListener {
    public final RecordsDetailsActivity activity;
    public BowlingRecordsErrorListener(RecordsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressBar.setVisibility(View.GONE);
        activity.errorText.setVisibility(View.VISIBLE);

        error.printStackTrace();
        String errorMessage = null;
        // Volley's NoConnectionError extends NetworkError. Excluding it here lets it fall through
        // to its own later branch, so moving these checks changes which message is shown.
        if ( error instanceof NetworkError && !(error instanceof NoConnectionError)) {
            errorMessage="Cannot connect to Internet...Please check your connection!";
        } else if ( error instanceof ServerError) {
            errorMessage="The server could not be found. Please try again after some time!!";
        } else if ( error instanceof AuthFailureError) {
            errorMessage="Auth Fail Error!";
        } else if ( error instanceof ParseError) {
            errorMessage="Parsing error! Please try again after some time!!";
        } else if ( error instanceof NoConnectionError) {
            errorMessage="API Connection Error or Forbidden !!";
        } else if (error instanceof TimeoutError) {
            errorMessage="Connection TimeOut! Please check your internet connection.";
        }
        // An error type not listed above leaves errorMessage null, and that null is what goes to
        // setText.
        activity.errorText.setText(errorMessage);
    }
}
