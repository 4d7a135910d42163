/* Stand-in for the mobile-ads SDK (not rebuilt here): an ad request, kept under the name the app calls. */
package c.f.b.c.a;

public class e_2 {
    public final a builder;

    public e_2(a builder) {
        this.builder = builder;
    }

    // the request's builder
    public static class a {
    }
}
