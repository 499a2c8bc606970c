// Stand-in for the photo filter library's saturation filter (1 keeps, 0 greys, above 1 boosts).
package c.h.a.b.c;

import c.h.a.NativeImageProcessor;

public class d_2 implements c.h.a.b.b {
    private final float level;

    public d_2(float level) {
        this.level = level;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.saturation(pixels, width, height, level);
    }
}
