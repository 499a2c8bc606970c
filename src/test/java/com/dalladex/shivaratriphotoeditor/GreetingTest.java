/*
 * Runs the greetings screens from the app's start through Phone. The tests cover the grid of
 * twenty greeting drawables, its banner and preloaded interstitial, and the chosen greeting fitted
 * to the screen. They also cover sharing it through the media store into ShareActivity, going
 * back, and a share in which every media write fails. FullDisk is registered as the media provider
 * for that failing case. tearDown clears AdInventory and the static AdBannerView.loadedAd so
 * neither carries into the next test.
 */
package com.dalladex.shivaratriphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdBannerView;

import c.e.b.a.a.AdInventory;

import com.dalladex.device.MediaStoreProvider;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16 and 17: the greetings grid and one greeting's screen, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GreetingTest {
    private Phone phone;

    @After
    public void tearDown() {
        AdInventory.reset();
        AdBannerView.loadedAd = null;
    }

    private GreetingActivity greetings() {
        phone = new Phone();
        phone.start();
        // run(3500) yields the home screen, and the Greetings click opens GreetingActivity.
        phone.run(3500).findViewById(R.id.greetings).performClick();
        return (GreetingActivity) phone.run(100);
    }

    private SelectedGreetingImage tapThird(GreetingActivity g) {
        // Position 2 is the third cell.
        g.gridView.performItemClick(g.gridView.getChildAt(2), 2, 2);
        return (SelectedGreetingImage) phone.run(100);
    }

    /** The media provider on a full disk: every item opens onto /dev/full. */
    public static class FullDisk extends MediaStoreProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Writes to /dev/full fail with a no-space error, so every save through this provider
            // fails.
            return ParcelFileDescriptor.open(new File("/dev/full"), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Test
    public void gridOfTwentyOpensTappedGreeting() {
        GreetingActivity g = greetings();
        // With nothing in AdInventory, the ads area is GONE.
        assertEquals(View.GONE, g.findViewById(R.id.ads).getVisibility());
        GridView grid = g.gridView;
        assertEquals(20, grid.getCount());
        int half = g.getResources().getDisplayMetrics().widthPixels / 2;
        for (int i = 0; i < 20; i++) {
            // Each cell from a fresh getView shows greeting1 to greeting20 in order, as a square
            // half the screen wide.
            ImageView cell = grid.getAdapter().getView(i, null, grid).findViewById(R.id.imageView1);
            assertEquals(g.getResources().getIdentifier("greeting" + (i + 1), "drawable", g.getPackageName()),
                    shadowOf(cell.getDrawable()).getCreatedFromResId());
            assertEquals(half, cell.getLayoutParams().width);
            assertEquals(half, cell.getLayoutParams().height);
        }
        // The third cell passes 3 as the greeting extra, so the numbering starts at 1.
        assertEquals(3, tapThird(g).getIntent().getIntExtra("greeting", 0));
    }

    @Test
    public void bannerAndPreloadedInterstitialShow() {
        AdInventory.putBanner("Banner");
        // With a banner queued and an interstitial preloaded, the grid screen shows the banner
        // text in adView's first child and has a dialog showing.
        AdBannerView.loadedAd = new c.e.b.a.a.x.a_2("Promo");
        GreetingActivity g = greetings();
        assertEquals(View.VISIBLE, g.findViewById(R.id.ads).getVisibility());
        assertEquals("Banner", ((TextView) g.adView.getChildAt(0)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void greetingFitsSharesAndGoesBack() throws Exception {
        SelectedGreetingImage s = tapThird(greetings());
        DisplayMetrics dm = s.getResources().getDisplayMetrics();
        Bitmap src = BitmapFactory.decodeResource(s.getResources(), R.drawable.greeting_3);
        // The expected factor is the smaller of the fit to screen width and the fit to screen
        // height minus 125 dp, where that height is truncated to an int first; both sizes are
        // truncated after scaling.
        float f = Math.min((float) dm.widthPixels / src.getWidth(),
                (float) (int) (dm.heightPixels - 125 * dm.density) / src.getHeight());
        assertEquals((int) (f * src.getWidth()), s.scaledBitmap.getWidth());
        assertEquals((int) (f * src.getHeight()), s.scaledBitmap.getHeight());
        // The view shows scaledBitmap itself.
        assertSame(s.scaledBitmap, ((BitmapDrawable) s.greetingImageView.getDrawable()).getBitmap());

        s.findViewById(R.id.share).performClick();
        // The progress dialog is up during the save and gone once ShareActivity has opened.
        assertTrue(s.progressDialog.isShowing());
        ShareActivity share = (ShareActivity) phone.run(1500);
        Uri uri = Uri.parse(share.getIntent().getStringExtra("images"));
        // The shared picture is a MediaStore item, and its width and centre pixel match the
        // greeting.
        assertEquals("media", uri.getAuthority());
        Bitmap saved = BitmapFactory.decodeStream(s.getContentResolver().openInputStream(uri));
        assertEquals(s.scaledBitmap.getWidth(), saved.getWidth());
        assertEquals(src.getPixel(src.getWidth() / 2, src.getHeight() / 2),
                saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertFalse(s.progressDialog.isShowing());

        s.findViewById(R.id.back).performClick();
        // Back finishes only after a delay: not at the click, but once run(100) has passed.
        assertFalse(s.isFinishing());
        phone.run(100);
        assertTrue(s.isFinishing());
    }

    @Test
    public void shareOnFullDiskSavesNothingAndStays() {
        SelectedGreetingImage s = tapThird(greetings());
        // Registered after the screen is open, so only the share's write hits the full disk.
        Robolectric.setupContentProvider(FullDisk.class, MediaStore.AUTHORITY);
        s.findViewById(R.id.share).performClick();
        // A failed save keeps this screen, shows the "Image not saved" toast and still closes the
        // progress dialog.
        assertSame(s, phone.run(1500));
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertFalse(s.progressDialog.isShowing());
    }
}
