/* Stand-in for the mobile-ads SDK (not rebuilt here): the full-screen content callback. */
package c.f.b.c.a;

public abstract class l {
    // the ad was dismissed
    public void a() {
    }

    // the ad failed to show
    public void b(a adError) {
    }

    // the ad was shown
    public void c() {
    }
}
