// Stand-in for the gesture library's move detector: reports how the focus point (the mean of
// all pointers) moves between touch events.
package c.c.a.q;

import android.content.Context;
import android.view.MotionEvent;

public class b_2 extends PointerDetector {

    /** Listener base; a(detector) returns true when it used the delta (false lets it add up). */
    public static class b_3 {
        public boolean a(b_2 detector) {
            return false;
        }
    }

    private final b_3 listener;
    private float dx, dy;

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

    @Override
    float[] values(MotionEvent event, int skip) {
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                n++;
            }
        }
        return n == 0 ? null : new float[] {x / n, y / n};
    }

    @Override
    boolean moved(float[] last, float[] now) {
        dx = now[0] - last[0];
        dy = now[1] - last[1];
        return listener.a(this);
    }
}
