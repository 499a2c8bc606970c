// Stand-in for the mobile-ads SDK's remote native-ad delegate (the type of xf.a).
// Text reads give null when the asset is missing; n() destroys the ad.
package c.e.b.a.e.a;

import android.os.RemoteException;

public interface NativeAdAssets {
    String c() throws RemoteException; // headline

    String f() throws RemoteException; // body

    String j() throws RemoteException; // call to action

    String m() throws RemoteException; // price

    String k() throws RemoteException; // store

    String g() throws RemoteException; // advertiser

    void n() throws RemoteException; // destroy
}
