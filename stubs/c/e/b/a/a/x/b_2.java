// Stand-in for the mobile-ads SDK's interstitial load callback (c.e.b.a.a.x.b_2).
// a(k) load failed, b(ad) loaded with the x.a_2 interstitial.
package c.e.b.a.a.x;

import c.e.b.a.a.k;

public abstract class b_2 {
    public void a(k error) {
    }

    public void b(Object ad) {
    }
}
