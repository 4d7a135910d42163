package app.matches.ui;

import android.view.View;

import c.b.b.m;
import c.b.b.n;
import c.b.b.q;
import c.b.b.s;
import c.b.b.t;
import c.b.b.u;

public class RecentErrorListener implements q.a {
    public final RecentMatchesFragment fragment;

    public RecentErrorListener(RecentMatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(u error) {
        error.printStackTrace();

        String message = null;
        if (error instanceof c.b.b.k) {
            message = "Cannot connect to Internet...Please check your connection!";
        } else if (error instanceof s) {
            message = "The server could not be found. Please try again after some time!!";
        } else if (error instanceof c.b.b.a) {
            message = "Auth Fail Error!";
        } else if (error instanceof n) {
            message = "Parsing error! Please try again after some time!!";
        } else if (error instanceof m) {
            message = "API Connection Error or Forbidden !!";
        } else if (error instanceof t) {
            message = null;
        }

        fragment.errorText.setText(message);
        fragment.progressBar.setVisibility(View.GONE);
    }
}
