// Stand-in for the mobile-ads SDK's native-ad loader (c.e.b.a.a.d_2): loads from AdInventory.
// Field c_4 reports whether a load is still under way.
package c.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.e.b.a.a.z.b_2;
import c.e.b.a.e.a.xf;

public class d_2 {
    public final LoadState c_4 = new LoadState();
    private final b_2.c_2 nativeListener;
    private final c_2 adListener;

    public d_2(Context context, String unitId, b_2.c_2 nativeListener, c_2 adListener) {
        this.nativeListener = nativeListener;
        this.adListener = adListener;
    }

    /** Starts a load; the answer comes later on the main looper. */
    public void a(e request) {
        c_4.pending++;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            c_4.pending--;
            xf ad = AdInventory.newNativeAd();
            if (ad == null) {
                adListener.c(k.noFill());
                return;
            }
            nativeListener.a(ad);
            adListener.f();
        }, AdInventory.latencyMillis);
    }

    public static class LoadState {
        private int pending;

        /** Whether a load is still under way. */
        public boolean f() throws RemoteException {
            return pending > 0;
        }
    }
}
