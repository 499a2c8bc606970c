/*
 * Runs the app's splash, home and share screens on Robolectric through Phone, feeding ads from the
 * static AdInventory. The splash tests use looper time to bound when the interstitial appears and
 * when the timeout opens home. The home tests check the native ad's views and the fallback
 * picture. Another test checks that an interstitial kept in AdBannerView.loadedAd survives until a
 * reload fails. The share test puts a real PNG into the MediaStore provider that Phone registers,
 * then follows the share, rate and market intents.
 */
package com.dalladex.shivaratriphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdBannerView;
import c.e.b.a.a.AdInventory;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeShareTest {
    /**
     * A fresh Phone per test, so no test sees another test's activity stack or collected intents.
     */
    private Phone phone;

    @Before
    public void setUp() {
        phone = new Phone();
    }

    @After
    public void tearDown() {
        // AdInventory, AdBannerView.loadedAd and the choreographer pause are static, so without
        // this reset they would leak into the next test.
        AdInventory.reset();
        AdBannerView.loadedAd = null;
        ShadowChoreographer.setPaused(false);
    }

    private MainActivity home() {
        phone.start();
        // Relies on the splash going on to MainActivity with zero looper time passing when no
        // interstitial is queued; the cast fails if it does not.
        return (MainActivity) phone.run(0);
    }

    private void closeAd(Dialog ad) {
        ViewGroup content = ad.findViewById(android.R.id.content);
        // Assumes the close button is the second child of the dialog content's first child; the
        // label check fails early if that layout changes.
        View close = ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        assertEquals("Close", ((TextView) close).getText().toString());
        close.performClick();
    }

    @Test
    public void splashShowsTheInterstitialThenHome() {
        // Queued before start so that the splash's load finds it.
        AdInventory.putInterstitial("Splash ad");
        SplashScreen splash = (SplashScreen) phone.start();
        assertSame(splash, phone.run(1400));
        // Together with the next check, this places the ad's appearance between 1400 ms and 1600
        // ms after start.
        assertNull(ShadowDialog.getLatestDialog());
        phone.run(200);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(splash.adShown);
        // the 3 s timeout passes while the ad is up: it must not open home
        assertSame(splash, phone.run(3000));
        closeAd(ad);
        assertTrue(phone.run(0) instanceof MainActivity);
    }

    @Test
    public void splashTimeoutOpensHomeWhileTheAdLoadIsPending() {
        // A 5000 ms latency keeps the load pending past the timeout: the screen is still the
        // splash at 2900 ms and home at 3100 ms.
        AdInventory.latencyMillis = 5000;
        SplashScreen splash = (SplashScreen) phone.start();
        assertSame(splash, phone.run(2900));
        assertTrue(phone.run(200) instanceof MainActivity);
    }

    @Test
    public void withoutAdsHomeShowsTheFallbackPicture() {
        MainActivity home = home();
        assertSame(home.adBitmap, ((BitmapDrawable) home.adImageView.getDrawable()).getBitmap());
        // INVISIBLE rather than GONE, so the ad layout keeps its space.
        assertEquals(View.INVISIBLE, home.adLayout.getVisibility());
    }

    @Test
    public void homeShowsTheNativeAdAndOpensItsScreens() {
        // The arguments are positional; the visibility checks below show which of the ad's views
        // each null hides.
        AdInventory.putNative("Headline", "Body text", "Install", null, "Play", null, 4.0, null);
        MainActivity home = home();
        ViewGroup holder = home.findViewById(R.id.fl_adplaceholder);
        assertEquals(1, holder.getChildCount());
        NativeAdView ad = (NativeAdView) holder.getChildAt(0);
        assertEquals(View.VISIBLE, home.adLayout.getVisibility());
        assertEquals(View.GONE, home.loadingView.getVisibility());
        // Once the native ad shows, the fallback picture is cleared.
        assertNull(((BitmapDrawable) home.adImageView.getDrawable()).getBitmap());
        assertEquals("Headline", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Body text", ((TextView) ad.findViewById(R.id.ad_body)).getText().toString());
        assertEquals("Install", ((TextView) ad.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_store).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_price).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.ad_advertiser).getVisibility());
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());

        home.findViewById(R.id.photo_frames).performClick();
        // Reads the started intent without calling phone.run, so home stays on top and the next
        // click can be checked the same way.
        assertEquals(ImageSelection.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.greetings).performClick();
        assertEquals(GreetingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void greetingsKeepTheInterstitialUntilALoadFails() {
        MainActivity home = home();
        // Queued only after home is up, so the greeting flow consumes it and the splash does not.
        AdInventory.putInterstitial("Greeting ad");
        home.findViewById(R.id.greetings).performClick();
        phone.run(0).finish();
        // The static loadedAd keeps the ad after GreetingActivity has finished.
        assertNotNull(AdBannerView.loadedAd);
        // Finishing the greeting screen returns the same home instance, restarted by Phone.
        assertSame(home, phone.run(0));
        // the kept ad shows on the next visit; once closed a new load runs, and it fails
        home.findViewById(R.id.greetings).performClick();
        assertTrue(phone.run(0) instanceof GreetingActivity);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // With the inventory empty, the load that runs after closing fails, and that failure
        // clears loadedAd.
        AdInventory.reset();
        closeAd(ad);
        phone.run(0);
        assertNull(AdBannerView.loadedAd);
    }

    @Test
    public void shareShowsSharesRatesAndShowsTheAdCard() throws Exception {
        MainActivity home = home();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "saved.png");
        // Goes through the MediaStoreProvider that Phone registered; the Uri then reaches
        // ShareActivity as a string extra named "images".
        Uri uri = home.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = home.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent open = new Intent(home, ShareActivity.class).putExtra("images", uri.toString());
        ShareActivity share = phone.open(open);
        phone.run(0);
        // No native ad is queued yet, so the ad card stays hidden.
        assertEquals(View.INVISIBLE, share.cardView.getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shared_image))
                .getDrawable()).getBitmap();
        // The shown bitmap keeps the stored 30×20 size, so the image is decoded from the Uri
        // without scaling.
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());

        share.findViewById(R.id.share).performClick();
        phone.run(0);
        // The chooser carries no component, so Phone records it as the first entry in otherApps.
        Intent chooser = phone.otherApps.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        // frames follow the looper clock, so the animation can be seen midway
        ShadowChoreographer.setPaused(true);
        share.findViewById(R.id.rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertSame(share.rateDialog, rate);
        assertTrue(rate.isShowing());
        LottieAnimationView animation = rate.findViewById(R.id.animation_view);
        // Progress is between 0 and 1 at 1000 ms and exactly 1 at 3000 ms, so the animation runs
        // longer than 1 s and no longer than 3 s of looper time.
        phone.run(1000);
        assertTrue(animation.getProgress() > 0f && animation.getProgress() < 1f);
        phone.run(2000);
        assertEquals(1f, animation.getProgress(), 0f);
        rate.findViewById(R.id.cancel).performClick();
        assertFalse(rate.isShowing());

        share.findViewById(R.id.rate).performClick();
        // rate_now dismisses the dialog and starts the market intent, which becomes the second
        // entry in otherApps.
        share.rateDialog.findViewById(R.id.rate_now).performClick();
        assertFalse(share.rateDialog.isShowing());
        phone.run(0);
        assertEquals(Uri.parse("market://details?id=com.dalladex.shivaratriphotoeditor"),
                phone.otherApps.get(1).getData());

        AdInventory.putNative("Share ad", null, null, null, null, null, null, null);
        // Reopens with the same intent. The first share screen stays stopped underneath, and the
        // new one finds the queued native ad.
        share = phone.open(open);
        phone.run(0);
        assertEquals(View.VISIBLE, share.cardView.getVisibility());
        ViewGroup holder = share.cardView.findViewById(R.id.fl_adplaceholder);
        assertEquals("Share ad", ((TextView) holder.getChildAt(0).findViewById(R.id.ad_headline)).getText().toString());
    }
}
