// Stand-in for the gesture library's rotate detector: reports how the angle of the line between
// the first two pointers changes between touch events.
package c.c.a.q;

import android.content.Context;
import android.view.MotionEvent;

public class c_2 extends PointerDetector {

    /** Listener base; a(detector) returns true when it used the delta (false lets it add up). */
    public static class b_2 {
        public boolean a(c_2 detector) {
            return false;
        }
    }

    private final b_2 listener;
    private float delta;

    public c_2(Context context, b_2 listener) {
        this.listener = listener;
    }

    /** Angle change in degrees, clockwise on screen positive (as Matrix.postRotate), -180..180. */
    public float a() {
        return delta;
    }

    @Override
    float[] values(MotionEvent event, int skip) {
        float[] xy = firstTwo(event, skip);
        return xy == null ? null
                : new float[] {(float) Math.toDegrees(Math.atan2(xy[3] - xy[1], xy[2] - xy[0]))};
    }

    @Override
    boolean moved(float[] last, float[] now) {
        delta = now[0] - last[0];
        if (delta > 180) {
            delta -= 360;
        } else if (delta < -180) {
            delta += 360;
        }
        return listener.a(this);
    }
}
