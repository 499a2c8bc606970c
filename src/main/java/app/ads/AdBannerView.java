/*
 * Construction passes the context, a unit string, a request built from an empty builder and a
 * BannerAdLoadListener to the static a call, whose listener fills the shared static loadedAd.
 */
package app.ads;

import android.content.Context;
import android.view.View;

public class AdBannerView extends View {
    public static c.e.b.a.a.x.a_2 loadedAd = null;

    public AdBannerView(Context context) {
        super(context);
        c.e.b.a.a.e.a_2 builder = new c.e.b.a.a.e.a_2();
        c.e.b.a.a.e request = new c.e.b.a.a.e(builder);
        c.e.b.a.a.x.a_2.a(getContext(), "ca-app-pub-0000000000000000/0000000000", request, new BannerAdLoadListener(this));
    }
}
