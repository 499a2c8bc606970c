// Stand-in for the gesture library's move detector: reports how the focus point (the mean of
// all pointers) moves between touch events.
package c.c.a.q;

import android.content.Context;
import android.view.MotionEvent;

public class b_2 {

    /** Listener base; a(detector) returns true when it used the delta (false lets it add up). */
    public static class b_3 {
        public boolean a(b_2 detector) {
            return false;
        }
    }

    private final b_3 listener;
    private boolean active;
    private float lastX, lastY, dx, dy;

    public b_2(Context context, b_3 listener) {
        this.listener = listener;
    }

    /** Focus movement in x since the last used event, in pixels. */
    public float a() {
        return dx;
    }

    /** Focus movement in y since the last used event, in pixels (positive is down). */
    public float b() {
        return dy;
    }

    public boolean c(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            active = false;
            return true;
        }
        // A pointer going up is left out of the focus, so the remaining fingers do not jump.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                n++;
            }
        }
        if (n == 0) {
            active = false;
            return false;
        }
        x /= n;
        y /= n;
        if (action == MotionEvent.ACTION_MOVE && active) {
            dx = x - lastX;
            dy = y - lastY;
            if (!listener.a(this)) {
                return true;
            }
        }
        active = true;
        lastX = x;
        lastY = y;
        return true;
    }
}
