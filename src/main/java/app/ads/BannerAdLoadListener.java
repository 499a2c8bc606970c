/*
 * Casts the object delivered to b and stores it in AdBannerView.loadedAd, and sets that field to
 * null when a receives an error.
 */
package app.ads;

public class BannerAdLoadListener extends c.e.b.a.a.x.b_2 {
    public BannerAdLoadListener(AdBannerView adBannerView) {
    }

    @Override
    public void a(c.e.b.a.a.k error) {
        AdBannerView.loadedAd = null;
    }

    @Override
    public void b(Object obj) {
        AdBannerView.loadedAd = (c.e.b.a.a.x.a_2) obj;
    }
}
