/* Stand-in for the mobile-ads SDK (not rebuilt here): an interstitial ad. A load answers on the main thread,
   "loaded" unless the unit id is empty or "null"; showing it tells the content callback "shown", then "dismissed". */
package c.f.b.c.a.y;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {
    public final String unitId;
    public c.f.b.c.a.l callback;

    public a(String unitId) {
        this.unitId = unitId;
    }

    // loads an interstitial for the unit id
    public static void a(Context context, String unitId, c.f.b.c.a.e_2 request, b loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (unitId == null || unitId.isEmpty() || unitId.equals("null")) {
                loadCallback.a(new c.f.b.c.a.n(1, "Invalid ad unit id"));
            } else {
                loadCallback.b(new a(unitId));
            }
        });
    }

    // sets the full-screen content callback
    public void b(c.f.b.c.a.l callback) {
        this.callback = callback;
    }

    // shows the ad over the activity
    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.c();
                callback.a();
            }
        });
    }
}
