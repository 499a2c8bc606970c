// Stand-in for the photo filter library's vignette filter: darkens toward the corners.
package c.h.a.b.c;

import android.content.Context;

import c.h.a.NativeImageProcessor;

public class f implements c.h.a.b.b {
    private final int alpha;

    /** alpha 0..255 is the strength: the corners lose alpha / 255 of their brightness. */
    public f(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void a(int[] pixels, int width, int height) {
        NativeImageProcessor.vignette(pixels, width, height, alpha);
    }
}
