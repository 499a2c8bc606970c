// Stand-in for the mobile-ads SDK's logging helper (c.e.b.a.a.v.a_2): plain Log calls.
package c.e.b.a.a.v;

import android.util.Log;

public class a_2 {
    private static final String TAG = "Ads";

    public static void H2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void t2(String message, Throwable t) {
        Log.w(TAG, message, t);
    }
}
