/* Stand-in for the mobile-ads SDK (not rebuilt here): a load error, with its code b and its message c(). */
package c.f.b.c.a;

public class n {
    public final int b;
    public final String message;

    public n(int code, String message) {
        this.b = code;
        this.message = message;
    }

    public String c() {
        return message;
    }
}
