/*
 * Runnable that leaves the splash screen: it starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP and
 * then finishes the splash activity, so Back does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.livecric.cricme.View.MainActivity;
import com.livecric.cricme.View.SplashActivity;

public class OpenMainActivityTask implements Runnable {
    public final SplashActivity activity;
    public OpenMainActivityTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
