// Stand-in for the SDK's remote-object wrapper interface (c.e.b.a.c.a_2) and its binder
// converter a_3.Y1.
package c.e.b.a.c;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.e.b.a.c.a_2";

    class a_3 {
        /** Null for null, the local object if the binder has one, else a proxy for the binder. */
        public static a_2 Y1(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements a_2 {
        private final IBinder binder;

        Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
