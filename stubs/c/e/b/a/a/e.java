// Stand-in for the mobile-ads SDK's ad request (c.e.b.a.a.e), built from its builder e.a_2.
// The stand-in carries no targeting: every request is answered from AdInventory.
package c.e.b.a.a;

public class e {
    public e(a_2 builder) {
    }

    public static class a_2 {
        public a_2() {
        }
    }
}
