// Stand-in for the mobile-ads SDK's load error (c.e.b.a.a.k): a code and a message.
// Code 3 means no fill.
package c.e.b.a.a;

public class k {
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public k(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static k noFill() {
        return new k(NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
