/* Stand-in for the photo filter library's native part: per-pixel work on ARGB int arrays,
 * bound to the static natives of c.h.a.NativeImageProcessor. Alpha is always kept. */
#include <jni.h>

static int clamp(float v) { return v < 0 ? 0 : v > 255 ? 255 : (int) (v + 0.5f); }

/* Maps each channel through its own 256-entry table. */
JNIEXPORT void JNICALL Java_c_h_a_NativeImageProcessor_applyLut(JNIEnv *env, jclass cls,
        jintArray pixels, jint w, jint h, jintArray red, jintArray green, jintArray blue) {
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    jint *r = (*env)->GetIntArrayElements(env, red, NULL);
    jint *g = (*env)->GetIntArrayElements(env, green, NULL);
    jint *b = (*env)->GetIntArrayElements(env, blue, NULL);
    for (int i = 0; i < w * h; i++) {
        unsigned int c = (unsigned int) p[i];
        p[i] = (jint) ((c & 0xFF000000u) | ((unsigned int) r[(c >> 16) & 255] << 16)
                | ((unsigned int) g[(c >> 8) & 255] << 8) | (unsigned int) b[c & 255]);
    }
    (*env)->ReleaseIntArrayElements(env, blue, b, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, green, g, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, red, r, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

/* Moves each channel away from (level > 1) or toward (level < 1) the pixel's luminance grey. */
JNIEXPORT void JNICALL Java_c_h_a_NativeImageProcessor_saturation(JNIEnv *env, jclass cls,
        jintArray pixels, jint w, jint h, jfloat level) {
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (int i = 0; i < w * h; i++) {
        unsigned int c = (unsigned int) p[i];
        int r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
        float grey = 0.299f * r + 0.587f * g + 0.114f * b;
        p[i] = (jint) ((c & 0xFF000000u) | (clamp(grey + (r - grey) * level) << 16)
                | (clamp(grey + (g - grey) * level) << 8) | clamp(grey + (b - grey) * level));
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}

/* Darkens by alpha/255 * d^2, d being the distance from the centre over the centre-to-corner
 * distance: the centre is untouched and the corners lose alpha/255 of their brightness. */
JNIEXPORT void JNICALL Java_c_h_a_NativeImageProcessor_vignette(JNIEnv *env, jclass cls,
        jintArray pixels, jint w, jint h, jint alpha) {
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    float cx = (w - 1) / 2.0f, cy = (h - 1) / 2.0f, max = cx * cx + cy * cy;
    float strength = (alpha < 0 ? 0 : alpha > 255 ? 255 : alpha) / 255.0f;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            float d2 = max > 0 ? ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / max : 0;
            float k = 1 - strength * d2;
            unsigned int c = (unsigned int) p[y * w + x];
            p[y * w + x] = (jint) ((c & 0xFF000000u) | (clamp(((c >> 16) & 255) * k) << 16)
                    | (clamp(((c >> 8) & 255) * k) << 8) | clamp((c & 255) * k));
        }
    }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
}
