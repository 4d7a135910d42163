package app.cricket.ui;

import android.view.View;

public class PointTableErrorListener implements c.b.b.q.a {
    public final PointTableFragment fragment;

    public PointTableErrorListener(PointTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        volleyError.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
