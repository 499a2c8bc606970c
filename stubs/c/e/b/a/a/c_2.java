// Stand-in for the mobile-ads SDK's ad listener (c.e.b.a.a.c_2): no-op hooks to override.
// b() closed, c(k) failed to load, f() loaded, h() opened.
package c.e.b.a.a;

public abstract class c_2 {
    public void b() {
    }

    public void c(k error) {
    }

    public void f() {
    }

    public void h() {
    }
}
