/* Stand-in for the mobile-ads SDK (not rebuilt here): the error of an ad that failed to load. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
