package app.cricket.ui;

import android.util.Log;
import android.view.View;

public class LiveMatchesErrorListener implements c.b.b.q.a {
    public final MyVideoFragment fragment;

    public LiveMatchesErrorListener(MyVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.b.b.u volleyError) {
        volleyError.printStackTrace();
        fragment.progressBar.setVisibility(View.GONE);
        Log.d("LIJLJLKJL", "" + volleyError.getMessage());
    }
}
