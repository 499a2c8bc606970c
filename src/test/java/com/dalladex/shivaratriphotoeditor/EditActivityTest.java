/*
 * Drives the editor end to end under Robolectric. Each test reaches EditActivity through Phone,
 * from the app's start past the home and ImageSelection screens, with a 200 x 100 gallery picture
 * that is red on the left half and blue on the right. touch builds multi-pointer MotionEvents with
 * rising event times, and twoFingers strings them into one whole gesture, so tests can read the
 * photo's translate, rotation, scale and alpha fields. Other tests cover the frame and filter
 * buttons, flipping, the panel toggles, saving a PNG on both storage paths, the exit dialog, and
 * the scaleToFit and flipBitmap helpers.
 */
package com.dalladex.shivaratriphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import c.e.b.a.a.AdInventory;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private static final int RED = Color.RED, BLUE = Color.BLUE;
    /**
     * Set by openEditor; its run method yields the activity each step continues with.
     */
    private Phone phone;
    /**
     * Event clock for touch; it starts at 0 and rises by 20 per event, so events are strictly
     * ordered.
     */
    private long time;

    @After
    public void tearDown() {
        // AdInventory is shared between tests, so it is cleared after each one.
        AdInventory.reset();
    }

    /** Start → home → photo frames → gallery answers a left-red/right-blue picture → Done → editor. */
    private EditActivity openEditor() throws Exception {
        phone = new Phone();
        // Storage permissions are granted before start so the gallery and save paths don't stop at
        // a permission request.
        shadowOf(phone.app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        phone.start();
        phone.run(5000).findViewById(R.id.photo_frames).performClick();
        // The Photo Frames click opens ImageSelection, which run(0) returns.
        ImageSelection selection = (ImageSelection) phone.run(0);
        // Columns x < 100 stay red and columns 100 to 199 turn blue, which gives a left/right
        // check for mirroring.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(RED);
        for (int x = 100; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                picture.setPixel(x, y, BLUE);
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "pick.png");
        // A real media row is created and filled with the PNG, so the URI given back as the
        // gallery result can be opened.
        Uri uri = phone.app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = phone.app.getContentResolver().openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        selection.findViewById(R.id.gallery).performClick();
        // The gallery button must have started an ACTION_PICK; the test plays the gallery by
        // answering it with the new row's URI.
        Intent pick = shadowOf(selection).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(selection).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Done writes the cropped picture and opens the editor, which run(500) returns.
        selection.findViewById(R.id.done).performClick();
        return (EditActivity) phone.run(500);
    }

    /**
     * Throws ClassCastException if the view's drawable isn't a BitmapDrawable.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static boolean highlighted(View button) {
        // Drawables inflated from the same resource share one ConstantState, so identity here
        // means the background came from selected_bg_button.
        return button.getBackground().getConstantState()
                == button.getContext().getDrawable(R.drawable.selected_bg_button).getConstantState();
    }

    /** One MotionEvent to the view; xy holds each pointer's x, y. */
    private void touch(View view, int action, float... xy) {
        // An odd trailing value is dropped by the integer division; pointer ids are 0 to n - 1 in
        // array order.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time stays 0 while event time advances, so all events read as one continuous
        // gesture.
        time += 20;
        MotionEvent event = MotionEvent.obtain(0, time, action, n, props, coords, 0, 0, 1, 1, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * ACTION_POINTER_DOWN (5) with pointer index 1 in the index bits gives 5 | 1 << 8 = 261;
     * SECOND_UP likewise gives 6 | 256 = 262.
     */
    private static final int SECOND_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    private static final int SECOND_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    /** Two fingers down at the first step's points, moved through the others, then lifted. */
    private void twoFingers(View view, float[]... steps) {
        // Each step holds four values, an x and y for each finger; the first finger goes down
        // alone, at step 0's first pair.
        touch(view, MotionEvent.ACTION_DOWN, steps[0][0], steps[0][1]);
        touch(view, SECOND_DOWN, steps[0]);
        for (int i = 1; i < steps.length; i++) {
            touch(view, MotionEvent.ACTION_MOVE, steps[i]);
        }
        float[] last = steps[steps.length - 1];
        // The fingers lift in reverse order, second then first, both at the last step's points.
        touch(view, SECOND_UP, last);
        touch(view, MotionEvent.ACTION_UP, last[0], last[1]);
    }

    private Bitmap frame(EditActivity e, int drawable) {
        // Scaled by the editor's own scaleToFit to screen size, so the result can be compared
        // pixel for pixel with topImage.
        return e.scaleToFit(BitmapFactory.decodeResource(e.getResources(), drawable), e.screenWidth, e.screenHeight);
    }

    @Test
    public void editorShowsPhotoUnderFrame2AndFrameButtonsSwapIt() throws Exception {
        EditActivity e = openEditor();
        Bitmap photo = shown(e.userImage);
        // The unfiltered photo is the originalBitmap object itself; fitted to screen width, the
        // 2:1 picture is half as tall.
        assertSame(e.originalBitmap, photo);
        assertEquals(e.screenWidth, photo.getWidth());
        assertEquals(e.screenWidth / 2, photo.getHeight());
        assertEquals(RED, photo.getPixel(10, 10));
        assertEquals(BLUE, photo.getPixel(photo.getWidth() - 10, 10));
        // frames_2 is the frame shown on opening, and its button starts highlighted.
        assertTrue(shown(e.topImage).sameAs(frame(e, R.drawable.frames_2)));
        View frames2 = e.findViewById(R.id.frames2);
        assertTrue(highlighted(frames2));

        e.findViewById(R.id.frames7).performClick();
        assertTrue(shown(e.topImage).sameAs(frame(e, R.drawable.frames_7)));
        // A deselected button's background becomes a ColorDrawable of colour 0.
        assertEquals(0, ((ColorDrawable) frames2.getBackground()).getColor());
        e.findViewById(R.id.frames20).performClick();
        // The frames20 button shows img_5.
        assertTrue(shown(e.topImage).sameAs(frame(e, R.drawable.img_5)));
        assertFalse(highlighted(e.findViewById(R.id.frames7)));
        assertTrue(highlighted(e.findViewById(R.id.frames20)));
    }

    @Test
    public void filterRecoloursFromOriginalAndKeepsMirror() throws Exception {
        EditActivity e = openEditor();
        e.findViewById(R.id.effects).performClick();
        e.findViewById(R.id.Filter2).performClick();
        Bitmap filtered = shown(e.userImage);
        int w = filtered.getWidth();
        // Filter2 changes the colours of both halves.
        assertNotEquals(RED, filtered.getPixel(10, 10));
        assertNotEquals(BLUE, filtered.getPixel(w - 10, 10));
        assertTrue(highlighted(e.findViewById(R.id.Filter2)));
        e.findViewById(R.id.Filter1).performClick();
        // Filter1 restores the originalBitmap object, not a copy.
        assertSame(e.originalBitmap, shown(e.userImage));

        e.findViewById(R.id.flip).performClick();
        e.findViewById(R.id.Filter2).performClick();
        Bitmap mirrored = shown(e.userImage);
        // The mirror of x is w - 1 - x, so w - 10 maps to 9 and 10 maps to w - 11; a filter
        // applied after a flip works on the mirrored picture.
        assertEquals(filtered.getPixel(w - 10, 10), mirrored.getPixel(9, 10));
        assertEquals(filtered.getPixel(10, 10), mirrored.getPixel(w - 11, 10));
    }

    @Test
    public void flipMirrorsAndRestores() throws Exception {
        EditActivity e = openEditor();
        View flip = e.findViewById(R.id.flip);
        flip.performClick();
        Bitmap mirrored = shown(e.userImage);
        // After one flip, blue is on the left and red on the right.
        assertEquals(BLUE, mirrored.getPixel(10, 10));
        assertEquals(RED, mirrored.getPixel(mirrored.getWidth() - 10, 10));
        flip.performClick();
        // A second flip gives back the originalBitmap object.
        assertSame(e.originalBitmap, shown(e.userImage));
    }

    @Test
    public void twoFingersMoveTurnScaleAndFadeThePhoto() throws Exception {
        EditActivity e = openEditor();
        ImageView photo = e.userImage;
        float x0 = e.translateX, y0 = e.translateY;
        // One finger down fades the frame to alpha 120 and hides the frame panel.
        touch(photo, MotionEvent.ACTION_DOWN, 60, 200);
        assertEquals(120, e.topImage.getImageAlpha());
        assertEquals(View.INVISIBLE, e.frameScroll.getVisibility());
        // The second finger is 200 px to the right: span 200, midpoint (160, 200).
        touch(photo, SECOND_DOWN, 60, 200, 260, 200);
        touch(photo, MotionEvent.ACTION_MOVE, 90, 200, 290, 200);          // drag right 30
        assertEquals(x0 + 30, e.translateX, 0.01);
        // The new vector (173.2, 100) has length 200 and angle atan(100 / 173.2) = 30 degrees, and
        // the midpoint stays (190, 200), so this is a pure turn.
        touch(photo, MotionEvent.ACTION_MOVE, 103.4f, 150, 276.6f, 250);   // twist 30 degrees
        assertEquals(30, e.rotation, 0.5);
        // Vector (259.8, 150): length 300, with the same 30 degrees and midpoint.
        touch(photo, MotionEvent.ACTION_MOVE, 60.1f, 125, 319.9f, 275);    // spread past the slop
        // Vector (311.8, 180): length 360, and 360 / 300 = 1.2.
        touch(photo, MotionEvent.ACTION_MOVE, 34.1f, 110, 345.9f, 290);    // span 300 -> 360
        assertEquals(1.2, e.scale, 0.02);
        // Moving both fingers down 20 px lowers alpha to 235 and shifts translateY by the same 20;
        // the photo view takes that alpha and transformMatrix.
        touch(photo, MotionEvent.ACTION_MOVE, 34.1f, 130, 345.9f, 310);    // both down 20
        assertEquals(235, e.alpha);
        assertEquals(235, photo.getImageAlpha());
        assertEquals(y0 + 20, e.translateY, 0.01);
        assertEquals(e.transformMatrix, photo.getImageMatrix());
        touch(photo, SECOND_UP, 34.1f, 130, 345.9f, 310);
        touch(photo, MotionEvent.ACTION_UP, 34.1f, 130);
        // Lifting the last finger restores the frame's full alpha and shows the frame panel again.
        assertEquals(255, e.topImage.getImageAlpha());
        assertEquals(View.VISIBLE, e.frameScroll.getVisibility());
    }

    @Test
    public void effectsAndFramesButtonsTogglePanels() throws Exception {
        EditActivity e = openEditor();
        View effects = e.findViewById(R.id.effects), frames = e.findViewById(R.id.frames);
        // Opening one panel hides the other, and a second click on the same button hides its
        // panel.
        effects.performClick();
        assertEquals(View.VISIBLE, e.effectScroll.getVisibility());
        assertEquals(View.INVISIBLE, e.frameScroll.getVisibility());
        effects.performClick();
        assertEquals(View.INVISIBLE, e.effectScroll.getVisibility());
        frames.performClick();
        assertEquals(View.VISIBLE, e.frameScroll.getVisibility());
        frames.performClick();
        assertEquals(View.INVISIBLE, e.frameScroll.getVisibility());
    }

    @Test
    public void saveWritesPngAndOpensShare() throws Exception {
        EditActivity e = openEditor();
        e.findViewById(R.id.save).performClick();
        // run(1500) returns the screen that the save started.
        Activity share = phone.run(1500);
        assertTrue(share instanceof ShareActivity);
        Uri saved = e.savedImageUri;
        assertEquals(saved.toString(), share.getIntent().getStringExtra("images"));
        String path;
        // The saved row's DATA column gives the path of the written file.
        try (Cursor c = e.getContentResolver().query(saved, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            path = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
        }
        assertTrue(path.endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(path);
        // The PNG is the size of rootLayout, so the whole editor layout is rendered, not only the
        // photo.
        assertEquals(e.rootLayout.getWidth(), png.getWidth());
        assertEquals(e.rootLayout.getHeight(), png.getHeight());
        assertEquals(RED, png.getPixel(40, 80));         // photo, inside the frame's window
        assertEquals(BLUE, png.getPixel(200, 80));
        assertEquals(Color.WHITE, png.getPixel(100, 300)); // below the photo
        assertEquals(e.frameBitmap.getPixel(5, 5), png.getPixel(5, 5)); // frame border
    }

    @Test
    public void saveBeforeQKeepsEveryEarlierPicture() throws Exception {
        EditActivity e = openEditor();
        // Fills Shivaratri_Frames_0 to _999 with one-byte files, so the save has to look past
        // every name already taken.
        File dir = new File(Environment.getExternalStorageDirectory(), "Shivaratri Photo Editor");
        dir.mkdirs();
        for (int i = 0; i < 1000; i++) {
            Files.write(new File(dir, "Shivaratri_Frames_" + i + ".png").toPath(), new byte[] {1});
        }
        // Forcing SDK_INT to P sends the save down the path for releases before Q; the finally
        // resets the static so it doesn't leak into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        try {
            e.findViewById(R.id.save).performClick();
            assertTrue(phone.run(1500) instanceof ShareActivity);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
        }
        // The first free index, 1000, is used, and the URI is a file URI of the absolute path.
        File saved = new File(dir, "Shivaratri_Frames_1000.png");
        assertEquals(Uri.fromFile(saved.getAbsoluteFile()), e.savedImageUri);
        assertEquals(e.rootLayout.getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        // Each earlier file still holds its one byte, so none was overwritten.
        for (int i = 0; i < 1000; i++) {
            assertEquals(1, new File(dir, "Shivaratri_Frames_" + i + ".png").length());
        }
    }

    @Test
    public void backAsksAndYesDeletesTempFiles() throws Exception {
        EditActivity e = openEditor();
        // Opening the editor leaves ImageSelection's temp/temp100.png under the app's external
        // files dir.
        File temp = new File(e.getExternalFilesDir(null), "temp");
        assertTrue(new File(temp, "temp100.png").exists());
        // Back shows the exit layout instead of leaving; No hides it and keeps the activity.
        e.onBackPressed();
        assertEquals(View.VISIBLE, e.exitLayout.getVisibility());
        e.findViewById(R.id.no).performClick();
        assertEquals(View.INVISIBLE, e.exitLayout.getVisibility());
        assertFalse(e.isFinishing());
        e.onBackPressed();
        // Yes deletes the whole temp directory and finishes.
        e.findViewById(R.id.yes).performClick();
        assertFalse(temp.exists());
        assertTrue(e.isFinishing());
    }

    @Test
    public void scaleToFitAndFlipBitmapRules() throws Exception {
        EditActivity e = openEditor();
        // The factor min(1080 / 2000, 1920 / 1000) = 0.54 gives 1080 x 540, with the aspect kept.
        Bitmap fitted = e.scaleToFit(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888), 1080, 1920);
        assertEquals(1080, fitted.getWidth());
        assertEquals(540, fitted.getHeight());
        assertNull(e.scaleToFit(null, 1080, 1920));

        Bitmap corner = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        corner.setPixel(0, 0, RED);
        // Mode 2 mirrors left to right, so (0, 0) lands at (3, 0) in a 4-wide bitmap; mode 1
        // mirrors top to bottom, to (0, 1) in a 2-tall one.
        assertEquals(RED, EditActivity.flipBitmap(corner, 2).getPixel(3, 0));
        assertEquals(RED, EditActivity.flipBitmap(corner, 1).getPixel(0, 1));
        // The source is left unchanged, so flipBitmap returns a new bitmap.
        assertEquals(0, corner.getPixel(3, 0));
        // Modes 0 and 3 both give null.
        assertNull(EditActivity.flipBitmap(corner, 0));
        assertNull(EditActivity.flipBitmap(corner, 3));
    }

    @Test
    public void scaleAndAlphaStayInTheirBounds() throws Exception {
        EditActivity e = openEditor();
        ImageView photo = e.userImage;
        e.scale = 9;
        // Spans of 200, 300 and then 600 would push the scale from 9 past 10; it stops at 10.
        twoFingers(photo, new float[] {60, 200, 260, 200}, new float[] {10, 200, 310, 200}, new float[] {-140, 200, 460, 200});
        assertEquals(10f, e.scale, 0f);
        e.scale = 0.15f;
        // Spans of 600, 500 and then 300 would shrink 0.15 below 0.1; it stops at 0.1.
        twoFingers(photo, new float[] {-140, 200, 460, 200}, new float[] {-90, 200, 410, 200}, new float[] {10, 200, 310, 200});
        assertEquals(0.1f, e.scale, 0f);
        e.alpha = 10;
        // A 60 px move down from alpha 10 stops at 0, and a 60 px move up from 250 stops at 255.
        twoFingers(photo, new float[] {60, 200, 260, 200}, new float[] {60, 260, 260, 260});
        assertEquals(0, e.alpha);
        e.alpha = 250;
        twoFingers(photo, new float[] {60, 260, 260, 260}, new float[] {60, 200, 260, 200});
        assertEquals(255, e.alpha);
    }
}
