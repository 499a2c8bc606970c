/*
 * Takes a native ad for ShareActivity and hides its card while the loader is still busy. Otherwise
 * it calls n on the previous ad, stores the new one, binds it into a fresh ad_app_native view with
 * NativeAdBinder and swaps that view into fl_adplaceholder. It follows MainNativeAdLoader but
 * drives a single cardView instead of an image, a loading view and a layout.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import c.e.b.a.e.a.xf;

import com.dalladex.shivaratriphotoeditor.R;
import com.dalladex.shivaratriphotoeditor.ShareActivity;
import com.google.android.gms.ads.nativead.NativeAdView;

public class ShareNativeAdLoader implements c.e.b.a.a.z.b_2.c_2 {
    public final ShareActivity activity;

    public ShareNativeAdLoader(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override // c.e.b.a.a.z.b_2.c_2
    public void a(c.e.b.a.a.z.b_2 nativeAd) {
        c.e.b.a.a.d_2 adLoader = this.activity.adLoader;
        boolean isLoading;
        try {
            // A RemoteException counts as not loading, so the ad goes on to be displayed.
            isLoading = adLoader.c_4.f();
        } catch (RemoteException e) {
            c.e.b.a.a.v.a_2.H2("Failed to check if ad is loading.", e);
            isLoading = false;
        }
        if (isLoading) {
            // GONE collapses the card here, while a load failure in ShareActivityAdListener uses
            // INVISIBLE and keeps its space.
            this.activity.cardView.setVisibility(View.GONE);
        } else {
            // The current native ad must be released before being overwritten, or the old ad can
            // no longer be reached.
            c.e.b.a.a.z.b_2 previousAd = this.activity.nativeAd;
            if (previousAd != null) {
                // Destroy the previously shown native ad
                xf previousImpl = (xf) previousAd;
                try {
                    previousImpl.a.n();
                } catch (RemoteException e) {
                    c.e.b.a.a.v.a_2.t2("", e);
                }
            }
            this.activity.nativeAd = nativeAd;
            FrameLayout frameLayout = this.activity.findViewById(R.id.fl_adplaceholder);
            NativeAdView nativeAdView =
                    (NativeAdView)
                            this.activity
                                    .getLayoutInflater()
                                    .inflate(R.layout.ad_app_native, null);
            // activity.nativeAd was just set from nativeAd, so this only skips a null ad.
            if (this.activity.nativeAd != null) {
                // The card is shown and the ad bound before the view enters the frame, and
                // removeAllViews leaves only this one ad view in fl_adplaceholder.
                this.activity.cardView.setVisibility(View.VISIBLE);
                new NativeAdBinder(nativeAd, nativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(nativeAdView);
            }
        }
    }
}
