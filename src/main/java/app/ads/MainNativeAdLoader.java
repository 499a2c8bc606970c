/*
 * Takes a native ad for MainActivity and either falls back to the activity's stored bitmap or
 * swaps the new ad into the fl_adplaceholder frame. The ad held in activity.nativeAd has n called
 * on it before the field is replaced. The inflated ad_app_native view is then bound by
 * NativeAdBinder before it is attached.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import c.e.b.a.e.a.xf;

import com.dalladex.shivaratriphotoeditor.MainActivity;
import com.dalladex.shivaratriphotoeditor.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MainNativeAdLoader implements c.e.b.a.a.z.b_2.c_2 {
    public final MainActivity activity;

    public MainNativeAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override // c.e.b.a.a.z.b_2.c_2
    public void a(c.e.b.a.a.z.b_2 nativeAd) {
        c.e.b.a.a.d_2 adLoader = activity.adLoader;
        boolean isLoading;
        // A RemoteException here counts as not loading, so the new ad is still shown.
        try {
            isLoading = adLoader.c_4.f();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.H2("Failed to check if ad is loading.", e);
            isLoading = false;
        }
        // When f on the loader's c_4 returns true, the arriving ad is neither stored nor
        // displayed, and adLayout becomes INVISIBLE.
        if (isLoading) {
            activity.adImageView.setImageBitmap(activity.adBitmap);
            activity.adLayout.setVisibility(View.INVISIBLE);
        } else {
            c.e.b.a.a.z.b_2 previousAd = activity.nativeAd;
            if (previousAd != null) {
                // Destroy the previously shown native ad
                xf previousImpl = (xf) previousAd;
                try {
                    previousImpl.a.n();
                } catch (RemoteException e) {
                    c.e.b.a.a.v.a_2.t2("", e);
                }
            }
            activity.nativeAd = nativeAd;
            FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
            // A null parent drops the root's layout_ attributes, so the frame's default layout
            // params apply once the view is added.
            NativeAdView adView =
                    (NativeAdView)
                            activity
                                    .getLayoutInflater()
                                    .inflate(R.layout.ad_app_native, null);
            if (activity.nativeAd != null) {
                activity.loadingView.setVisibility(View.GONE);
                activity.adImageView.setImageBitmap(null);
                activity.adLayout.setVisibility(View.VISIBLE);
                new NativeAdBinder(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }
    }
}
