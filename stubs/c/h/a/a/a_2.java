// Stand-in for the photo filter library's curve point: one knot (x, y) of a tone curve, 0..255.
package c.h.a.a;

public class a_2 {
    public final float a;
    public final float b;

    public a_2(float x, float y) {
        a = x;
        b = y;
    }
}
