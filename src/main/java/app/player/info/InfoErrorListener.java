/*
 * Handles a failed player-info request. It hides the progress bar and the info layout, shows the
 * error text view and fills it with a sentence picked by the Volley error type. It writes the
 * public view fields of PlayerInfoFragment, which the fragment binds before it creates this
 * listener.
 */
package app.player.info;

import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class InfoErrorListener implements Response.ErrorListener {
    public final PlayerInfoFragment fragment;

    public InfoErrorListener(PlayerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String message = null;
        error.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
        // The info layout is hidden as well, so only the error text remains in place of the
        // details.
        fragment.infoLayout.setVisibility(View.GONE);
        fragment.errorText.setVisibility(View.VISIBLE);
        // In Volley, NoConnectionError is a subclass of NetworkError, so it is excluded here and
        // reaches its own branch below. Error types not listed leave message null.
        if (error instanceof NetworkError && !(error instanceof NoConnectionError)) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof ServerError) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof AuthFailureError) {
            message = "Auth Fail Error!";
        } else if (error instanceof ParseError) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof NoConnectionError) {
            message = "API Connection Error or Forbidden !!";
        } else if (error instanceof TimeoutError) {
            message = "Connection TimeOut! Please check your internet connection.";
        }
        fragment.errorText.setText(message);
    }
}
