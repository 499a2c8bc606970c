// Stand-in helper for the photo filter library's lookup-table filters (shared by a_2, b_2, c_2, e).
package c.h.a.b.c;

import c.h.a.NativeImageProcessor;

abstract class g implements c.h.a.b.b {
    final int[] r = new int[256];
    final int[] gr = new int[256];
    final int[] bl = new int[256];

    static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.applyLut(pixels, width, height, r, gr, bl);
    }
}
