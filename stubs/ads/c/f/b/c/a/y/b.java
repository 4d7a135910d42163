/* Stand-in for the mobile-ads SDK (not rebuilt here): the interstitial load callback. */
package c.f.b.c.a.y;

public abstract class b {
    // the ad failed to load
    public void a(c.f.b.c.a.n adError) {
    }

    // the ad loaded
    public void b(Object interstitialAd) {
    }
}
