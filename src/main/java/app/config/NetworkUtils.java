package app.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.RequestQueue;

/* NetworkUtils: the network checks every screen makes before it loads, and the release of its requests when it closes */

public class NetworkUtils {

    // true when the device has a connected network (mobile data or wifi)
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, so a missing manager counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // a proxy set on the device is the sign of SSL packet capturing
    public static boolean isPacketCaptureActive() {
        String proxyHost = System.getProperty("http.proxyHost");
        // An empty host counts as no proxy.
        return proxyHost != null && !proxyHost.isEmpty();
    }

    // drops the queue's pending requests, so that no answer reaches a closed screen, and ends its threads
    public static void release(RequestQueue queue) {
        if (queue != null) {
            // The filter accepts every request, so requests of any tag are cancelled.
            queue.cancelAll(request -> true);
            queue.stop();
        }
    }
}
