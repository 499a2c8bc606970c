// Test hook of the mobile-ads SDK stand-in (no counterpart in the real SDK): the ads a run or
// test puts here answer every later request until reset(); with nothing put, requests get no fill.
package c.e.b.a.a;

import android.graphics.drawable.Drawable;

import c.e.b.a.e.a.xf;

public final class AdInventory {
    private static String interstitialText;
    private static String bannerText;
    private static boolean hasNative;
    private static String headline, body, callToAction, price, store, advertiser;
    private static Double starRating;
    private static Drawable icon;
    /** How long a load takes to answer, as a network's would; 0 answers at the next looper turn. */
    public static long latencyMillis;

    private AdInventory() {
    }

    /** Interstitial loads fill; the ad's dialog shows this text. */
    public static void putInterstitial(String text) {
        interstitialText = text;
    }

    /** Banner (AdView) loads fill; the banner shows this text. */
    public static void putBanner(String text) {
        bannerText = text;
    }

    /** Native loads fill with a fresh ad of these assets; any may be null (missing). */
    public static void putNative(String headline, String body, String callToAction, String price,
            String store, String advertiser, Double starRating, Drawable icon) {
        hasNative = true;
        AdInventory.headline = headline;
        AdInventory.body = body;
        AdInventory.callToAction = callToAction;
        AdInventory.price = price;
        AdInventory.store = store;
        AdInventory.advertiser = advertiser;
        AdInventory.starRating = starRating;
        AdInventory.icon = icon;
    }

    /** Empties the inventory, so every later request gets no fill. */
    public static void reset() {
        interstitialText = null;
        bannerText = null;
        hasNative = false;
        headline = body = callToAction = price = store = advertiser = null;
        starRating = null;
        icon = null;
        latencyMillis = 0;
    }

    /** The text of the interstitial to serve, or null for no fill. */
    public static String interstitial() {
        return interstitialText;
    }

    /** The text of the banner to serve, or null for no fill. */
    public static String banner() {
        return bannerText;
    }

    /** A new native ad from the put assets, or null for no fill. */
    public static xf newNativeAd() {
        if (!hasNative) {
            return null;
        }
        return new xf(headline, body, callToAction, price, store, advertiser, starRating, icon);
    }
}
