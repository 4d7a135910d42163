/*
 * Runs the whole app once under Robolectric as a JUnit method. An ApiServer is started on the
 * files under stubs/api/data at ApiEndpoints.baseUrl, and the package manager's launch intent
 * picks the first activity. The main looper is then driven in real-time rounds until that activity
 * starts another. The second activity is built from the recorded intent and left to settle for
 * about three seconds. dump then writes its visible texts, and the method saves a PNG of its
 * window; the server is stopped in finally, so it closes even when a step fails.
 */
package com.livecric.cricme;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config.ApiEndpoints;
import app.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start, not a test (its name does not end in Test): starts the API stand-in on the sample data in
 * stubs/api/data, launches the manifest's launcher activity as a user would, lets the splash hand over to the
 * main screen, prints the texts that screen shows and draws it to target/launch.png.
 *   mvn -B -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Built before the try, so the finally block only runs once there is a server to stop.
        ApiServer api = new ApiServer(new File("stubs/api/data"), ApiEndpoints.baseUrl);
        try {
            ManifestProviders.install();
            Context ctx = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage reads the MAIN/LAUNCHER entry from the manifest and
            // returns null when there is none, which the next assertion turns into a readable
            // failure.
            Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
            // asSubclass throws ClassCastException if the launcher class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

            // setup() takes the activity through create, start, post-create, resume and visible,
            // as a real launch would.
            Activity splash = Robolectric.buildActivity(cls, intent).setup().get();
            Intent next = null;
            // Allows up to 15 s of wall-clock time. Each round moves the main looper's clock 100
            // ms forward so delayed posts fall due, then checks whether an activity was started.
            for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Robolectric records startActivity calls instead of launching them; this takes
                // the oldest record and removes it.
                next = shadowOf(splash).getNextStartedActivity();
                // The short real sleep gives work on other threads time to post results onto the
                // main looper before the next round.
                Thread.sleep(20);
            }
            assertNotNull("the splash did not open the main screen", next);
            // A started activity is never created on its own here, so the main screen is built
            // from the recorded intent, which keeps its extras.
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            // let the main screen's first tab load its list
            for (long end = System.currentTimeMillis() + 3_000; System.currentTimeMillis() < end; ) {
                // idle() runs only what is already due and does not move the clock, so these
                // rounds let answers from other threads land without firing delayed work early.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View decor = main.getWindow().getDecorView();
            StringBuilder out = new StringBuilder();
            out.append("=== Launched ").append(intent.getComponent().flattenToShortString())
                    .append(", now showing ").append(next.getComponent().flattenToShortString()).append('\n');
            dump(decor, out);

            File png = new File("target/launch.png");
            // The bitmap takes the decor view's laid-out size; drawing real pixels into it depends
            // on the native graphics mode set on the class.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream os = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            out.append("=== Screenshot ").append(decor.getWidth()).append('x').append(decor.getHeight())
                    .append(" -> ").append(png.getAbsolutePath()).append('\n');
            System.out.print(out);
        } finally {
            api.stop();
        }
    }

    /**
     * Walks the view tree depth first, parent before children. It appends one line for each
     * TextView that is shown, has an on-screen rectangle and holds a non-empty text.
     */
    private static void dump(View v, StringBuilder out) {
        if (v instanceof TextView && v.isShown() && v.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) {
                // A view without an id gets an empty first column; otherwise the column shows the
                // id's entry name.
                String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
                // The id is padded to 16 characters and the class name to 28, so the texts line up
                // in a third column.
                out.append(String.format("  %-16s %-28s %s%n", id, v.getClass().getSimpleName(), text));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), out);
        }
    }
}
