// Stand-in for the gesture library's shove detector: reports two fingers moving up or down
// together (both the same way between events).
package c.c.a.q;

import android.content.Context;
import android.view.MotionEvent;

public class d_2 {

    /** Listener base; a(detector) returns true when it used the delta (false lets it add up). */
    public static class b_2 {
        public boolean a(d_2 detector) {
            return false;
        }
    }

    private final b_2 listener;
    private boolean active;
    private float lastY0, lastY1, delta;

    public d_2(Context context, b_2 listener) {
        this.listener = listener;
    }

    /** Movement of the two fingers' mean y in pixels (negative is up). */
    public float a() {
        return delta;
    }

    public boolean c(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            active = false;
            return true;
        }
        // The pointer going up is skipped; the first two others are followed.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        int p = -1, q = -1;
        for (int i = 0; i < event.getPointerCount() && q < 0; i++) {
            if (i != skip) {
                if (p < 0) {
                    p = i;
                } else {
                    q = i;
                }
            }
        }
        if (q < 0) {
            active = false;
            return false;
        }
        float y0 = event.getY(p);
        float y1 = event.getY(q);
        if (action == MotionEvent.ACTION_MOVE && active) {
            float d0 = y0 - lastY0;
            float d1 = y1 - lastY1;
            // Only a move of both fingers the same way is reported; any other move is dropped.
            if (d0 * d1 > 0) {
                delta = (d0 + d1) / 2;
                if (!listener.a(this)) {
                    return true;
                }
            }
        }
        active = true;
        lastY0 = y0;
        lastY1 = y1;
        return true;
    }
}
