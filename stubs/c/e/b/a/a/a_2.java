// Stand-in for the mobile-ads SDK's ad error (c.e.b.a.a.a_2), given when an ad fails to show.
package c.e.b.a.a;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
