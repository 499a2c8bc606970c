// Stand-in for the mobile-ads SDK's native ad (c.e.b.a.a.z.b_2) and its loaded listener c_2.
package c.e.b.a.a.z;

public abstract class b_2 {
    /** Star rating, or null when the ad has none. */
    public abstract Double a();

    public interface c_2 {
        void a(b_2 ad);
    }
}
