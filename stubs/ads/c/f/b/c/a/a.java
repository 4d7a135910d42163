/* Stand-in for the mobile-ads SDK (not rebuilt here): an ad error, kept under the name the app calls. */
package c.f.b.c.a;

public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
