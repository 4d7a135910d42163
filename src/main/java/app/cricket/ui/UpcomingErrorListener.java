package app.cricket.ui;

import android.view.View;

import c.b.b.a;

public class UpcomingErrorListener implements c.b.b.q.a {
    public final UpcomingFragment fragment;
    @Override
    public void a(c.b.b.u volleyError) {
        //for showing error
        volleyError.printStackTrace();
        String message = null;
        if (volleyError instanceof c.b.b.k) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (volleyError instanceof c.b.b.s) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (volleyError instanceof a) {
            message = "Auth Fail Error!";
        } else if (volleyError instanceof c.b.b.n) {
            message = "Parsing error! Please try again after some time!!";
        } else if (volleyError instanceof c.b.b.m) {
            message = "API Connection Error or Forbidden !!";
        } else if (volleyError instanceof c.b.b.t) {
            // no message for this error type
        }

        fragment.errorView.setText(message);
        fragment.progressBar.setVisibility(View.GONE);
    }

    public UpcomingErrorListener(UpcomingFragment fragment) {
        this.fragment = fragment;
    }
}
