// Stand-in helper for the gesture library's detectors (b_2, c_2, d_2): follows the pointers
// through a gesture and asks the detector for the change since the last used event.
package c.c.a.q;

import android.view.MotionEvent;

abstract class PointerDetector {
    private boolean active;
    private float[] last;

    /** The values followed in the event, leaving out pointer skip (going up); null if too few. */
    abstract float[] values(MotionEvent event, int skip);

    /** Reports the change from last to now; true makes now the new reference. */
    abstract boolean moved(float[] last, float[] now);

    public boolean c(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            active = false;
            return true;
        }
        // The pointer going up is left out, so the remaining fingers do not jump.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float[] now = values(event, skip);
        if (now == null) {
            active = false;
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE && active && !moved(last, now)) {
            return true;
        }
        active = true;
        last = now;
        return true;
    }

    /** The (x, y) of the first two pointers other than skip, or null when fewer remain. */
    static float[] firstTwo(MotionEvent event, int skip) {
        float[] xy = new float[4];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < 4; i++) {
            if (i != skip) {
                xy[n++] = event.getX(i);
                xy[n++] = event.getY(i);
            }
        }
        return n < 4 ? null : xy;
    }
}
