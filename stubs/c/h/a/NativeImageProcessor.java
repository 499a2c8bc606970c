// Stand-in for the photo filter library's JNI bridge. The library is loaded by EditActivity's
// static block (System.loadLibrary("NativeImageProcessor")), so it is not loaded again here.
package c.h.a;

public final class NativeImageProcessor {

    private NativeImageProcessor() {
    }

    /** Maps each channel of the ARGB pixels through its 256-entry table, in place. */
    public static native void applyLut(int[] pixels, int width, int height, int[] red, int[] green, int[] blue);

    /** Scales each channel's distance from the pixel's luminance grey by level, in place. */
    public static native void saturation(int[] pixels, int width, int height, float level);

    /** Darkens toward the corners by (alpha / 255) * (distance / corner distance)^2, in place. */
    public static native void vignette(int[] pixels, int width, int height, int alpha);
}
