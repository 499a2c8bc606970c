// Stand-in for the photo filter library's colour overlay filter.
package c.h.a.b.c;

/** Blends each channel toward colour * 255 by depth / 255: c' = c + (colour * 255 - c) * depth / 255. */
public class b_2 extends g {
    public b_2(int depth, float red, float green, float blue) {
        float k = Math.max(0, Math.min(255, depth)) / 255f;
        for (int i = 0; i < 256; i++) {
            r[i] = clamp(i + (red * 255 - i) * k);
            gr[i] = clamp(i + (green * 255 - i) * k);
            bl[i] = clamp(i + (blue * 255 - i) * k);
        }
    }
}
