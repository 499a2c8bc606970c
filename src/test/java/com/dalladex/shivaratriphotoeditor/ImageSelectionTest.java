/*
 * Tests the photo-picking screen reached from the home screen. The tests cover gallery and camera
 * results, how the crop layout fits a picture, and the square, free-size and rotate crop buttons.
 * They also cover Done writing temp/temp100.png and starting EditActivity, the storage permission
 * snackbar, the promo grid served by a local PromoServer, and back handling. pick and the camera
 * test play the outside apps by answering the recorded start-for-result requests after writing a
 * blue PNG to a content URI.
 */
package com.dalladex.shivaratriphotoeditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectionTest {
    private static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private Phone phone;
    private ImageSelection a;

    /** From the app's start to ImageSelection through the home screen's Photo Frames button. */
    private void open(boolean grant) {
        phone = new Phone();
        if (grant) {
            // Without this grant, the gallery click asks for WRITE first, as the permission test
            // checks.
            shadowOf(phone.app).grantPermissions(WRITE, "android.permission.READ_EXTERNAL_STORAGE");
        }
        phone.start();
        phone.run(3500).findViewById(R.id.photo_frames).performClick();
        a = (ImageSelection) phone.run(0);
        // Drains every recorded start-for-result so the next getNextStartedActivityForResult sees
        // only this screen's requests.
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // forget the home screen's start of this screen
        }
    }

    private void write(Uri uri, int w, int h) throws IOException {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A solid blue picture, so any fitted or cropped part of it has a blue centre.
        b.eraseColor(Color.BLUE);
        try (OutputStream out = a.getContentResolver().openOutputStream(uri)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Plays the gallery: answers the app's PICK request with a w x h picture. */
    private void pick(int w, int h) throws IOException {
        a.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The gallery request uses request code 20.
        assertEquals(20, r.requestCode);
        assertEquals(Intent.ACTION_PICK, r.intent.getAction());
        // Inserts an empty row to get a content URI that write can fill.
        Uri uri = a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        write(uri, w, h);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private CropImageView crop() {
        return a.findViewById(R.id.CropImageView);
    }

    private int cropLayout() {
        return a.findViewById(R.id.Crop_Activity).getVisibility();
    }

    /** The crop layout shows the w x h picture fitted to screen width x (height - 50dp), aspect kept. */
    private void assertFitted(int w, int h) {
        assertEquals(View.VISIBLE, cropLayout());
        Bitmap shown = crop().getCroppedImage();
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        int maxW = m.widthPixels, maxH = m.heightPixels - (int) (50 * m.density);
        int sw = shown.getWidth(), sh = shown.getHeight();
        // For example, 1200 x 600 on a 1080-wide screen becomes 1080 x 540 if 540 fits the height;
        // at least one side must equal its limit.
        assertTrue(sw + "x" + sh, sw <= maxW && sh <= maxH && (sw == maxW || sh == maxH));
        // A 0.02 tolerance on the aspect ratio allows for integer rounding.
        assertEquals((float) w / h, (float) sw / sh, 0.02);
        assertEquals(Color.BLUE, shown.getPixel(sw / 2, sh / 2));
        // The crop view is sized to exactly the shown picture.
        assertEquals(sw, crop().getLayoutParams().width);
        assertEquals(sh, crop().getLayoutParams().height);
    }

    private static void assertSize(int w, int h, Bitmap b) {
        assertEquals(w + "x" + h, b.getWidth() + "x" + b.getHeight());
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void galleryPictureShowsFittedInCropLayout() throws IOException {
        open(true);
        assertEquals(View.INVISIBLE, cropLayout());
        pick(1200, 600);
        assertFitted(1200, 600);
        pick(100, 400);
        assertFitted(100, 400);
    }

    @Test
    public void galleryCancelledOrWithoutPictureChangesNothing() {
        open(true);
        click(R.id.gallery);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        // A cancelled result and an OK result with no data both leave the crop layout hidden, with
        // no toast.
        shadowOf(a).receiveResult(request, Activity.RESULT_CANCELED, null);
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertEquals(View.INVISIBLE, cropLayout());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void cameraPhotoShowsInCropLayout() throws IOException {
        open(true);
        click(R.id.camera);
        // With no activity for ACTION_IMAGE_CAPTURE, the click starts nothing.
        assertNull("no camera app, no request", shadowOf(a).getNextStartedActivityForResult());
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.camera";
        camera.activityInfo.name = "com.camera.Capture";
        // Registers a fake camera so the capture intent resolves.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(R.id.camera);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // Camera requests use code 1888 and pass an output content URI under the app's
        // FileProvider authority.
        assertEquals(1888, r.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        Uri out = r.intent.getParcelableExtra("output");
        assertEquals("content", out.getScheme());
        assertEquals("com.dalladex.shivaratriphotoeditor.fileprovider", out.getAuthority());
        // An OK result with nothing written at the output URI gives the "Incompatible image" toast
        // and no crop layout.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null); // the camera wrote no photo
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, cropLayout());
        // Once the output URI holds a 200 x 300 picture, the same result is accepted.
        write(out, 200, 300);
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertFitted(200, 300);

        // the screen is recreated while the camera app is in front: the output Uri is kept
        click(R.id.camera);
        r = shadowOf(a).getNextStartedActivityForResult();
        write(r.intent.getParcelableExtra("output"), 400, 100);
        // recreate() builds a new ImageSelection, and the camera result is delivered to that new
        // screen.
        a = (ImageSelection) phone.stack.get(phone.stack.size() - 1).recreate().get();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertFitted(400, 100);
    }

    @Test
    public void cropButtonsShapeTheCropAndDoneOpensEditor() throws IOException {
        open(true);
        pick(300, 200);
        CropImageView c = crop();
        Bitmap full = c.getCroppedImage();
        int w = full.getWidth(), h = full.getHeight();
        // The picture is 300 x 200, so h < w: square crops to h x h, free size restores w x h, and
        // rotate turns it to h x w.
        click(R.id.square);
        assertSize(h, h, c.getCroppedImage());
        click(R.id.free_size);
        assertSize(w, h, c.getCroppedImage());
        click(R.id.rotate);
        assertSize(h, w, c.getCroppedImage());
        click(R.id.square);
        click(R.id.done);
        // Done disables itself at once; after the looper advances 400 ms, the file exists and
        // EditActivity has been started.
        assertFalse(a.doneButton.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        File saved = new File(a.getExternalFilesDir(null), "temp/temp100.png");
        // The square crop chosen last is what gets saved.
        assertSize(h, h, BitmapFactory.decodeFile(saved.getPath()));
        Intent edit = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor receives the saved file's file URI as the imagesel_Uri string extra.
        assertEquals(Uri.fromFile(saved).toString(), edit.getStringExtra("imagesel_Uri"));
        assertEquals(View.INVISIBLE, cropLayout());
        // Pausing and resuming re-enables Done.
        phone.stack.get(phone.stack.size() - 1).pause().resume();
        assertTrue("Done works again on return", a.doneButton.isEnabled());
    }

    @Test
    public void refusedStoragePermissionShowsSnackbarToSettings() {
        open(false);
        click(R.id.gallery);
        // The permission request shows up as a started REQUEST_PERMISSIONS intent, and no PICK
        // follows it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        assertNull("no gallery", shadowOf(a).getNextStartedActivityForResult());
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // Code 51 asks only for WRITE; in the results, -1 is PERMISSION_DENIED and 0 is
        // PERMISSION_GRANTED.
        assertEquals(51, req.requestCode);
        assertArrayEquals(new String[] {WRITE}, req.requestedPermissions);
        int[] refused = {-1};
        a.onRequestPermissionsResult(51, req.requestedPermissions, refused);
        View bar = a.snackbar.c_4;
        // The snackbar is attached to the activity's content view, with white text.
        assertSame(a.findViewById(android.R.id.content), bar.getParent());
        TextView text = bar.findViewById(R.id.snackbar_text);
        assertEquals("App Requires Storage Permissions Please Enable it", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        // Still attached at 1999 ms and removed at 2000 ms, so it lasts exactly 2 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNotNull(bar.getParent());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull("gone after 2 s", bar.getParent());

        a.onRequestPermissionsResult(51, req.requestedPermissions, refused);
        ((SnackbarContentLayout) a.snackbar.c_4.getChildAt(0)).getActionView().performClick();
        Intent settings = shadowOf(phone.app).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.dalladex.shivaratriphotoeditor", settings.getDataString());

        a.onRequestPermissionsResult(51, req.requestedPermissions, refused);
        a.onRequestPermissionsResult(51, req.requestedPermissions, new int[] {0});
        // A later granted result hides a snackbar that is showing.
        assertFalse("granting hides the bar", a.snackbar.isShown());
    }

    private static Bitmap shown(GridView grid, int i) {
        View cell = grid.getChildAt(i);
        // Null when the cell isn't laid out yet or its drawable isn't a BitmapDrawable.
        Drawable d = cell == null ? null : ((ImageView) cell.findViewById(R.id.imageView1)).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static boolean loaded(GridView grid, Bitmap[] pictures) {
        // True only when each of the first pictures.length cells shows a bitmap equal, pixel for
        // pixel, to its expected picture.
        for (int i = 0; i < pictures.length; i++) {
            Bitmap b = shown(grid, i);
            if (b == null || !b.sameAs(pictures[i])) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void promoGridShowsAppsAndOpensTheirStorePage() throws Exception {
        PromoServer server = PromoServer.start();
        String old = System.getProperty("promo.url");
        // Points the promo list at the local server through the promo.url property; the old value
        // is put back, or the property cleared, in finally.
        System.setProperty("promo.url", server.xmlUrl());
        try {
            open(true);
            GridView grid = a.findViewById(R.id.gridView1);
            String[] names = {"One", "Two", "Three"};
            Bitmap[] pictures = new Bitmap[3];
            for (int i = 0; i < 3; i++) {
                pictures[i] = BitmapFactory.decodeFile("stubs/promo/promo_" + names[i].toLowerCase() + ".png");
            }
            // Up to 200 rounds of 50 ms real sleep plus 50 ms of looper time, about 10 s, for the
            // downloads to arrive and reach the grid.
            for (int t = 0; t < 200 && !loaded(grid, pictures); t++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            assertTrue("promo pictures shown", loaded(grid, pictures));
            assertEquals(3, grid.getAdapter().getCount());
            for (int i = 0; i < 3; i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.textView1);
                assertEquals("Promo " + names[i], name.getText().toString());
            }
            // With the list loaded, the no-internet view stays hidden.
            assertEquals(View.INVISIBLE, a.findViewById(R.id.rel_noInternet).getVisibility());

            grid.performItemClick(grid.getChildAt(1), 1, 1);
            // The second app opens through its store link first.
            assertEquals("market://details?id=com.example.promo.two",
                    shadowOf(phone.app).getNextStartedActivity().getDataString());
            // no store app: the https page opens in a browser
            shadowOf(phone.app).checkActivities(true);
            // With checkActivities on, an intent that nothing resolves throws
            // ActivityNotFoundException, so the market link fails and the https page opens in the
            // browser registered here.
            ShadowPackageManager pm = shadowOf(a.getPackageManager());
            ComponentName browser = new ComponentName("com.browser", "com.browser.Main");
            pm.addActivityIfNotPresent(browser);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("https");
            pm.addIntentFilterForActivity(browser, filter);
            grid.performItemClick(grid.getChildAt(1), 1, 1);
            assertEquals("https://play.google.com/store/apps/details?id=com.example.promo.two",
                    shadowOf(phone.app).getNextStartedActivity().getDataString());
        } finally {
            if (old == null) {
                System.clearProperty("promo.url");
            } else {
                System.setProperty("promo.url", old);
            }
            // Stopped in finally so a failed assertion doesn't leave the server running.
            server.stop();
        }
    }

    @Test
    public void backHidesCropLayoutThenLeaves() throws IOException {
        open(true);
        pick(300, 200);
        // The first back hides the crop layout; the second finishes the screen and returns to
        // MainActivity.
        a.onBackPressed();
        assertEquals(View.INVISIBLE, cropLayout());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
        assertTrue(phone.run(0) instanceof MainActivity);
    }
}
