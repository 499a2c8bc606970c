// Stand-in for the mobile-ads SDK's full-screen content callback (c.e.b.a.a.j): no-op hooks.
// a() dismissed, b(a_2) failed to show, c() shown.
package c.e.b.a.a;

public abstract class j {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
