// Stand-in for the gesture library's rotate detector: reports how the angle of the line between
// the first two pointers changes between touch events.
package c.c.a.q;

import android.content.Context;
import android.view.MotionEvent;

public class c_2 {

    /** Listener base; a(detector) returns true when it used the delta (false lets it add up). */
    public static class b_2 {
        public boolean a(c_2 detector) {
            return false;
        }
    }

    private final b_2 listener;
    private boolean active;
    private float last, delta;

    public c_2(Context context, b_2 listener) {
        this.listener = listener;
    }

    /** Angle change in degrees, clockwise on screen positive (as Matrix.postRotate), -180..180. */
    public float a() {
        return delta;
    }

    public boolean c(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            active = false;
            return true;
        }
        // The pointer going up is skipped; the first two others give the line.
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
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(q) - event.getY(p), event.getX(q) - event.getX(p)));
        if (action == MotionEvent.ACTION_MOVE && active) {
            delta = angle - last;
            if (delta > 180) {
                delta -= 360;
            } else if (delta < -180) {
                delta += 360;
            }
            if (!listener.a(this)) {
                return true;
            }
        }
        active = true;
        last = angle;
        return true;
    }
}
