// Stand-in for the mobile-ads SDK's native ad implementation (c.e.b.a.e.a.xf).
// Field a reads its texts (throwing RemoteException once destroyed); c_4 is its icon or null.
package c.e.b.a.e.a;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import c.e.b.a.a.z.b_2;

/**
 * Holds one native ad's fixed assets; every text read on a goes through read, which throws
 * RemoteException after a.n() sets destroyed, while a() and c_4 stay readable.
 */
public class xf extends b_2 {
    public final NativeAdAssets a;
    public final AdIcon c_4;
    private final Double starRating;
    private boolean destroyed;

    public xf(String headline, String body, String callToAction, String price, String store,
            String advertiser, Double starRating, Drawable icon) {
        this.starRating = starRating;
        this.c_4 = icon == null ? null : new AdIcon(icon);
        this.a = new NativeAdAssets() {
            public String c() throws RemoteException {
                return read(headline);
            }

            public String f() throws RemoteException {
                return read(body);
            }

            public String j() throws RemoteException {
                return read(callToAction);
            }

            public String m() throws RemoteException {
                return read(price);
            }

            public String k() throws RemoteException {
                return read(store);
            }

            public String g() throws RemoteException {
                return read(advertiser);
            }

            public void n() {
                destroyed = true;
            }
        };
    }

    private String read(String value) throws RemoteException {
        if (destroyed) {
            throw new RemoteException("The native ad was destroyed.");
        }
        return value;
    }

    @Override
    public Double a() {
        return starRating;
    }
}
