// Stand-in for the gesture library's shove detector: reports two fingers moving up or down
// together (both the same way between events).
package c.c.a.q;

import android.content.Context;
import android.view.MotionEvent;

public class d_2 extends PointerDetector {

    /** Listener base; a(detector) returns true when it used the delta (false lets it add up). */
    public static class b_2 {
        public boolean a(d_2 detector) {
            return false;
        }
    }

    private final b_2 listener;
    private float delta;

    public d_2(Context context, b_2 listener) {
        this.listener = listener;
    }

    /** Movement of the two fingers' mean y in pixels (negative is up). */
    public float a() {
        return delta;
    }

    @Override
    float[] values(MotionEvent event, int skip) {
        float[] xy = firstTwo(event, skip);
        return xy == null ? null : new float[] {xy[1], xy[3]};
    }

    @Override
    boolean moved(float[] last, float[] now) {
        float d0 = now[0] - last[0];
        float d1 = now[1] - last[1];
        // Only a move of both fingers the same way is reported; any other move is dropped.
        if (d0 * d1 <= 0) {
            return true;
        }
        delta = (d0 + d1) / 2;
        return listener.a(this);
    }
}
