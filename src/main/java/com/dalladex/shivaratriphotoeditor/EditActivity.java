/*
 * Runs a full-screen photo editor. It loads the image named by the "imagesel_Uri" extra, shows it
 * under a frame overlay and saves the composed screen as a PNG. The photo in userImage is moved,
 * scaled, rotated and faded by touch: imageTouchListener passes each event to four detectors,
 * whose listeners update the shared scale, rotation, translateX, translateY and alpha fields, and
 * then rebuilds transformMatrix from those fields. Filter buttons call applyFilter, which starts
 * from originalBitmap every time and stores its result in filteredBitmap; the flip button and
 * applyFilter both read the flipped flag to decide whether the shown bitmap is mirrored. Frame
 * buttons call SetFrameBackground to replace the overlay in topImage. The save button draws
 * rootLayout into a bitmap, writes it through MediaStore or to a plain file depending on the API
 * level, and then opens ShareActivity with the resulting Uri.
 */
package com.dalladex.shivaratriphotoeditor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import c.c.a.q.c_2;
import c.c.a.q.d_2;
import c.h.a.b.c.e;
import c.h.a.b.c.f;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class EditActivity extends b.b.c.h {

    /**
     * Created on each save click and dismissed by the delayed save task once the write has
     * finished, whether or not it succeeded.
     */
    public ProgressDialog saveProgressDialog;

    /**
     * True while the photo is shown unmirrored, despite the name. The flip button sets it false
     * when it shows the mirrored copy, and applyFilter mirrors its fresh result only while it is
     * false.
     */
    public Boolean flipped = true;

    /**
     * Replaced by a new chain on each filter choice in applyFilter and given exactly one filter,
     * so one choice never adds to the effect of the one before.
     */
    public c.h.a.b.a_2 filterChain;
    /**
     * originalBitmap is the decoded photo already fitted to the screen, and onCreate is the only
     * place that assigns it. filteredBitmap is the current unmirrored filter result and starts as
     * the very same object. snapshot is the copy that filters read. frameBitmap is the overlay
     * shown in topImage.
     */
    public Bitmap originalBitmap, filteredBitmap, snapshot, frameBitmap;

    /**
     * topImage holds the frame overlay, which is dimmed while a finger is down. userImage holds
     * the movable photo, whose image matrix the touch listener rewrites on every event.
     */
    public ImageView topImage, userImage;
    public ImageButton flipButton, saveButton, framesButton, effectsButton, selectedFrameButton, selectedFilterButton;
    /**
     * Size of originalBitmap after fitting. It is used for the first placement and to find the
     * image centre that rotation and translation work around.
     */
    public int imageWidth, imageHeight;

    public Matrix zoomMatrix;   // set by ScaleListener
    public ScaleGestureDetector zoomDetector;
    /**
     * Reset and rebuilt on every touch event from scale, rotation, translateX and translateY.
     * Because of this, no rounding from earlier events builds up in it.
     */
    public Matrix transformMatrix = new Matrix();
    public c_2 rotationDetector;
    public ScaleGestureDetector scaleDetector;
    public c.c.a.q.b_2 moveDetector;
    public d_2 shoveDetector;
    /**
     * Kept between 0.1 and 10 by ImageScaleListener; it multiplies the fitted image size.
     */
    public float scale = 1.0f;
    /**
     * Degrees, added up by RotationListener with no wrap-around, so a value of 370 draws the same
     * picture as 10.
     */
    public float rotation = 0.0f;
    /**
     * The point in userImage coordinates where the centre of the scaled image is placed.
     * MoveListener adds finger movement to it.
     */
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    /**
     * Image alpha for userImage in 0..255. ShoveListener changes it, and the touch listener
     * applies it on every event.
     */
    public int alpha = 255;
    public TextView backgroundButtonText, saveText, flipText, effectsText;
    /**
     * Display size in pixels. The photo and every frame overlay are fitted into this box.
     */
    public int screenWidth, screenHeight;

    /**
     * True while the frame strip is the open panel. While it is true, the touch listener hides the
     * strip during a drag and shows it again on release. The effects and save buttons set it to
     * false.
     */
    public boolean frameChooser = true;
    public HorizontalScrollView frameScroll, effectScroll;
    public RelativeLayout rootLayout,exitLayout;
    public Button yesButton,noButton;

    /**
     * Result of the last save: a MediaStore content Uri at API level Q and above, a file Uri below
     * Q, or null when the write failed.
     */
    public Uri savedImageUri;

    // Loads the native image processing library.
    static {
        System.loadLibrary("NativeImageProcessor");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; once content has been set, the
        // request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);

        // The screen size is read once here, and every fitting in this class uses these two
        // numbers.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;

        saveButton = findViewById(R.id.save);
        flipButton = findViewById(R.id.flip);
        effectsButton = findViewById(R.id.effects);
        framesButton = findViewById(R.id.frames);

        saveText = findViewById(R.id.save_text);
        effectsText = findViewById(R.id.effects_text);
        flipText = findViewById(R.id.flip_text);
        backgroundButtonText = findViewById(R.id.backgrond_button_text);

        userImage = findViewById(R.id.user_image);
        topImage = findViewById(R.id.top_image);
        frameScroll = findViewById(R.id.frame_scroll);

        RelativeLayout save_layout = findViewById(R.id.save_layout);
        RelativeLayout effects_layout = findViewById(R.id.effects_layout);
        RelativeLayout flip_layout = findViewById(R.id.flip_layout);
        rootLayout = findViewById(R.id.rootlayout);
        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);
        exitLayout = findViewById(R.id.exit_layout);

        // The frame strip starts open, which matches frameChooser starting true and the frames
        // button being tinted yellow further down.
        frameScroll.setVisibility(View.VISIBLE);

        // The caller passes the photo as a Uri string, and the ContentResolver opens it. A missing
        // file leaves imageStream null, and decodeStream then yields null.
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imagesel_Uri"));
        System.out.println("uirrrrrrrrrrrrrrrrrrrrrrrr"+imageUri);
        InputStream imageStream = null;
        try {
            imageStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A Uri that does not open or decode as an image closes the editor.
        originalBitmap = BitmapFactory.decodeStream(imageStream);
        // The stream is closed right after decoding, because the decoded bitmap holds its own
        // pixels and nothing else reads the stream.
        try {
            if (imageStream != null) imageStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (originalBitmap == null) {
            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Example: a 4000x3000 photo on a 1080x1920 screen gets scale min(0.27, 0.64) = 0.27 and
        // becomes 1080x810. The whole photo stays visible and keeps its aspect ratio.
        originalBitmap = scaleToFit(originalBitmap, screenWidth, screenHeight);

        userImage.setImageBitmap(originalBitmap);

        // userImage and rootLayout are stretched to the whole screen. The image matrix can then
        // place the photo anywhere on it, and the saved capture has the full screen size.
        userImage.getLayoutParams().width = screenWidth;
        userImage.getLayoutParams().height = screenHeight;
        rootLayout.getLayoutParams().width = screenWidth;
        rootLayout.getLayoutParams().height = screenHeight;

        // The default overlay is frames_2, which matches the frames2 button highlighted next. The
        // frame is fitted to the screen the same way as the photo, so the two line up from the
        // same origin.
        frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_2);
        frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
        topImage.setImageBitmap(frameBitmap);

        selectedFrameButton = (ImageButton) findViewById(R.id.frames2);
        // selectedFrameButton tracks the single highlighted frame button, so that
        // SetFrameBackground can clear its highlight before marking the new one.
        selectedFrameButton.setBackgroundResource(R.drawable.selected_bg_button);

        effectScroll = findViewById(R.id.effectscroll);

        // Filter1 is the no-filter choice, which matches filteredBitmap starting as originalBitmap
        // below.
        selectedFilterButton = (ImageButton) findViewById(R.id.Filter1);
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);

        imageWidth = originalBitmap.getWidth();
        imageHeight = originalBitmap.getHeight();
        // filteredBitmap and originalBitmap stay the same object until a filter other than Filter1
        // runs.
        filteredBitmap = originalBitmap;

        zoomMatrix = new Matrix();
        // With scale 1, putting the target centre at the bitmap's own centre makes the first
        // translation (0, 0). For 1080x810 the centre is (540, 405) and translateX - centerX is 0,
        // so the photo starts at the top-left of userImage.
        translateX = imageWidth / 2.0f;
        translateY = imageHeight / 2.0f;

        // The listener is attached before the detectors it calls are created. Touch events are
        // only delivered on the main thread after onCreate returns, so the fields are set by the
        // time it runs.
        userImage.setOnTouchListener(imageTouchListener);
        float centerX = imageWidth * scale / 2;
        float centerY = imageHeight * scale / 2;
        // This is the same matrix recipe the touch listener uses, without the rotation, which is
        // still 0 here. The first drawn frame therefore matches what the first touch rebuilds.
        transformMatrix.postScale(scale, scale);
        transformMatrix.postTranslate(translateX - centerX, translateY - centerY);
        userImage.setImageMatrix(transformMatrix);

        // Each detector gets its own listener, and each listener writes one group of the shared
        // fields: scale, rotation, translation or alpha.
        scaleDetector = new ScaleGestureDetector(getApplicationContext(), new ImageScaleListener());
        rotationDetector = new c_2(getApplicationContext(), new RotationListener());
        moveDetector = new c.c.a.q.b_2(getApplicationContext(), new MoveListener());
        shoveDetector = new d_2(getApplicationContext(), new ShoveListener());

        // zoomDetector is fed from the activity's onTouchEvent, that is, from touches no view
        // consumed, and not from userImage.
        zoomDetector = new ScaleGestureDetector(this, new ScaleListener());

        // The frames button starts highlighted because the frame strip starts visible.
        framesButton.setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.MULTIPLY);
        backgroundButtonText.setTextColor(Color.parseColor("#FFEA00"));

        // Toggles between filteredBitmap and a horizontally mirrored copy of it. The mirror is
        // made anew from filteredBitmap each time; the bitmap already on screen is never flipped a
        // second time.
        flipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //Change color while click
                flipButton.setColorFilter(Color.parseColor("#FFEA00"));
               flipText.setTextColor(getResources().getColor(R.color.selected_text_color));

                //Change back to default color after Delay
                final Handler handler = new Handler();
                // The Handler is created on the main thread inside this click, so the reset of the
                // highlight runs there 300 ms later.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flipButton.setColorFilter(Color.parseColor("#ffffff"));
                        flipText.setTextColor(getResources().getColor(R.color.unselected_text_color));
                    }
                }, 300);

                //Click While image not Selected
                if (userImage.getDrawable() == null)
                    return;

                if (flipped) {
                    flipped = false;
                    // Type 2 asks flipBitmap for a left-to-right mirror. The icon shows flip_1
                    // while the photo is mirrored and flip_2 when it is not.
                    userImage.setImageBitmap(flipBitmap(filteredBitmap, 2));
                    flipButton.setImageResource(R.drawable.flip_1);
                } else {
                    flipped = true;
                    userImage.setImageBitmap(filteredBitmap);
                    flipButton.setImageResource(R.drawable.flip_2);
                }
            }
        });

        // Opens or closes the effects strip. Each tap also closes the frame strip and clears
        // frameChooser, so drags on the photo no longer show or hide the frame strip.
        effectsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                framesButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                backgroundButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                frameScroll.setVisibility(View.INVISIBLE);
                frameChooser = false;


                // The check compares against INVISIBLE, the hidden state this code sets, so each
                // tap switches the strip between shown and hidden.
                if (effectScroll.getVisibility() == View.INVISIBLE) {
                    effectScroll.setVisibility(View.VISIBLE);
                    effectsButton.setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.MULTIPLY);
                    effectsText.setTextColor(Color.parseColor("#FFEA00"));
                } else {
                    effectScroll.setVisibility(View.INVISIBLE);
                    effectsButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                    effectsText.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });

        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are turned off so a second tap cannot start another save while the
                // delayed task is pending; the task turns them back on when it finishes.
                saveButton.setClickable(false);
                saveProgressDialog = ProgressDialog.show(EditActivity.this, "Please Wait", "Image is saving");
                // Both strips are hidden and frameChooser is cleared before the capture, so a
                // touch during the wait cannot bring the frame strip back.
                frameChooser = false;
                effectScroll.setVisibility(View.INVISIBLE);
                frameScroll.setVisibility(View.INVISIBLE);
                saveButton.setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.MULTIPLY);
                saveText.setTextColor(Color.parseColor("#FFEA00"));
                effectsButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                effectsText.setTextColor(Color.parseColor("#FFFFFF"));
                framesButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                backgroundButtonText.setTextColor(Color.parseColor("#FFFFFF"));

                final Handler handler = new Handler();
                // The Handler was created in this click callback, so the capture and write run on
                // the main thread one second later, with the ProgressDialog showing in between.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The drawing-cache copy is used only for its width and height. The saved
                        // pixels come from view.draw into capture.
                        View view = findViewById(R.id.rootlayout);
                        view.setDrawingCacheEnabled(true);
                        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                        view.setDrawingCacheEnabled(false);
                        // ARGB_8888 keeps an alpha channel, so any area the layout does not paint
                        // stays transparent in the PNG.
                        Bitmap capture = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Config.ARGB_8888);
                        Canvas canvas = new Canvas(capture);
                        view.draw(canvas);

                        // Reset here so that a failure in either branch leaves null, and null
                        // decides between the error toast and the share screen below.
                        savedImageUri = null;
                        // From API level Q the picture goes through MediaStore into
                        // Pictures/Shivaratri Photo Editor as a new row, and no direct file path
                        // is written.
                        if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                            ContentResolver resolver = getContentResolver();
                            ContentValues values = new ContentValues();
                            // nextInt(1000) gives 0..999, so this branch picks from a thousand
                            // names.
                            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Shivaratri_Frames"
                                    + new Random().nextInt(1000) + ".png");
                            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator
                                    + "Shivaratri Photo Editor");
                            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            try {
                                Objects.requireNonNull(savedImageUri);
                                OutputStream fos = resolver.openOutputStream(savedImageUri);
                                // compress reports failure by returning false rather than
                                // throwing, so the result is kept and checked once the stream is
                                // closed.
                                boolean written = capture.compress(CompressFormat.PNG, 100, fos);
                                Objects.requireNonNull(fos);
                                fos.close();
                                if (!written) {
                                    throw new IOException("The image was not written");
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // After a failed write, the MediaStore row inserted above is
                                // removed so no empty entry stays behind, and savedImageUri
                                // becomes null.
                                resolver.delete(savedImageUri, null, null);
                                savedImageUri = null;
                            }
                            System.out.println("#### savedImageUri >Q " + savedImageUri);
                        } else {
                            // Below Q the file goes straight into a folder at the top of external
                            // storage, and mkdirs creates that folder on the first save.
                            String sdCardDirectory = Environment.getExternalStorageDirectory() + "/Shivaratri Photo Editor";
                            File dir = new File(sdCardDirectory);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            Random generator = new Random();
                            int random = generator.nextInt(1000);
                            // Random 42 gives "Shivaratri_Frames_42.png". The Q branch has no
                            // underscore before the number ("Shivaratri_Frames42.png"). A name
                            // already taken moves on to the next number, so no earlier picture is
                            // overwritten.
                            String fileName = String.format("%s_%d.png", "Shivaratri_Frames", random);
                            File newfile = new File(dir, fileName);
                            // The counter here has no upper bound, unlike the first pick. With 998
                            // and 999 both taken, a first pick of 998 ends at
                            // Shivaratri_Frames_1000.png.
                            while (newfile.exists()) {
                                newfile = new File(dir, String.format("%s_%d.png", "Shivaratri_Frames", ++random));
                            }
                            try {
                                FileOutputStream out = new FileOutputStream(newfile);
                                boolean written = capture.compress(CompressFormat.PNG, 100, out);
                                out.close();
                                if (!written) {
                                    throw new IOException("The image was not written");
                                }

                                ContentValues values = new ContentValues(3);
                                values.put(MediaStore.Images.Media.TITLE, "ShivaratriFrames");
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                                values.put(MediaStore.Images.ImageColumns.DATA, newfile.getAbsolutePath());
                                // The share screen gets this file Uri; the Uri returned by the
                                // MediaStore insert below is not kept. Any exception in this block
                                // leaves savedImageUri as it was when the exception was thrown.
                                savedImageUri = Uri.fromFile(newfile.getAbsoluteFile());
                                // This registers the written file with MediaStore so the gallery
                                // lists it.
                                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            System.out.println("#### savedImageUri <Q " + savedImageUri);
                        }
                        Context context = getApplicationContext();
                        // Set when an activity from another package is in front. In that case the
                        // share screen is not started over it after the one-second wait.
                        boolean other_app_on_top = false;
                        try {
                            ActivityManager activityManager =
                                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                            // Only the front task is requested. Any exception from the service is
                            // swallowed and leaves the flag false, so the share screen still
                            // opens.
                            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
                            if (!tasks.isEmpty()) {
                                ComponentName topActivity = tasks.get(0).topActivity;
                                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                                    other_app_on_top = true;
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        // There are three outcomes. No Uri gives an error toast; a Uri with this
                        // app in front opens ShareActivity with the Uri string under "images"; a
                        // Uri with another app in front just ends the save.
                        if (savedImageUri == null) {
                            Toast.makeText(EditActivity.this, "Image not saved", Toast.LENGTH_SHORT).show();
                        } else if (!other_app_on_top) {
                            Intent intent = new Intent(EditActivity.this, ShareActivity.class);
                            // savedImageUri is null only when the image was not saved.
                            intent.putExtra("images", savedImageUri.toString());
                            startActivity(intent);
                            saveButton.setClickable(true);
                            saveProgressDialog.dismiss();
                        }
                        // These lines run in every outcome: they re-enable the button, close the
                        // dialog and clear the save highlight.
                        saveButton.setClickable(true);
                        saveProgressDialog.dismiss();

                        saveButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                        saveText.setTextColor(Color.parseColor("#FFFFFF"));

                    }
                }, 1000);
            }
        });

        // Toggles the frame strip, keeps frameChooser equal to whether the strip is open, and
        // always closes the effects strip.
        framesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                effectsButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                effectsText.setTextColor(Color.parseColor("#FFFFFF"));
                effectScroll.setVisibility(View.INVISIBLE);

                if (frameScroll.getVisibility() == View.INVISIBLE) {
                    frameChooser = true;
                    frameScroll.setVisibility(View.VISIBLE);
                    framesButton.setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.MULTIPLY);
                    backgroundButtonText.setTextColor(Color.parseColor("#FFEA00"));
                } else {
                    frameChooser = false;
                    frameScroll.setVisibility(View.INVISIBLE);
                    framesButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                    backgroundButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                }
            }
        });

        // onBackPressed shows the exit confirmation. No only hides it, and editing continues with
        // all state intact.
        noButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Yes empties a temp folder, requests portrait orientation and then closes the editor.
        yesButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
                File filePath;
                // KITKAT and below use a temp folder under external storage; later levels use a
                // temp folder in the app's own external files directory.
                if (VERSION.SDK_INT <= VERSION_CODES.KITKAT) {
                    String sdCardDirectory = Environment.getExternalStorageDirectory() + "/Shivaratri Photo Editor/temp";
                    filePath = new File(sdCardDirectory);
                    System.out.println("!!!!!!!!!! path delete" + filePath);
                } else {
                    String sdCardDirectory = getExternalFilesDir(null).getAbsolutePath() + "/temp";
                    filePath = new File(sdCardDirectory);
                    System.out.println("!!!!!!!!!! path delete" + filePath);
                }
                // A path that does not exist is not a directory, so nothing is deleted. If list()
                // returns null, the length check throws and the catch below ends the cleanup.
                if (filePath.isDirectory()) {
                    String[] children = filePath.list();
                    System.out.println("!!!!!!!!!! path chill " + children);
                    try {
                        // Each child is deleted before the folder itself, because File.delete
                        // removes only empty directories. A folder that is already empty is left
                        // in place, since this check skips it.
                        if (children.length != 0) {
                            for (String child : children) {
                                new File(filePath, child).delete();
                            }
                            filePath.delete();
                            System.out.println("!!!!!!!!!! path after" + filePath);
                        }
                    } catch (Exception ignored) {
                    }

                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            }
        });
    }

    /**
     * Each event on userImage goes through all four detectors before the matrix is rebuilt, so
     * whatever the listeners change for this event appears in the same frame.
     */
    public OnTouchListener imageTouchListener = new OnTouchListener() {
        @Override
        @SuppressLint("LongLogTag")
        public boolean onTouch(View v, MotionEvent event) {
            scaleDetector.onTouchEvent(event);
            rotationDetector.c(event);
            moveDetector.c(event);
            shoveDetector.c(event);
            // Matrix order: scale about the origin, rotate about the scaled image's centre, then
            // move that centre to (translateX, translateY). Example: 1080x810 at scale 2 has its
            // centre at (1080, 810); with translateX 540 and translateY 405 the translation is
            // (-540, -405), so the centre stays where it was at scale 1.
            float centerX = imageWidth * scale / 2;
            float centerY = imageHeight * scale / 2;
            transformMatrix.reset();
            transformMatrix.postScale(scale, scale);
            transformMatrix.postRotate(rotation, centerX, centerY);
            transformMatrix.postTranslate(translateX - centerX, translateY - centerY);
            ImageView view = (ImageView) v;
            view.setImageMatrix(transformMatrix);
            // ImageView.setAlpha(int) takes 0..255, the same range ShoveListener keeps alpha in.
            view.setAlpha(alpha);

            // getAction is not masked, so only the first finger down and the last finger up match.
            // Second-finger events carry a pointer index in their action value and fall through.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (frameChooser) {
                        frameScroll.setVisibility(View.INVISIBLE);
                        framesButton.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.MULTIPLY);
                        backgroundButtonText.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    System.out.println("touch down");
                    // The frame is dimmed to 120 while a finger is down, letting the photo show
                    // through as it is positioned, and goes back to 255 on release.
                    topImage.setImageAlpha(120);
                    break;
                case MotionEvent.ACTION_UP:
                    if (frameChooser) {
                        frameScroll.setVisibility(View.VISIBLE);
                        framesButton.setColorFilter(Color.parseColor("#FFEA00"), PorterDuff.Mode.MULTIPLY);
                        backgroundButtonText.setTextColor(Color.parseColor("#FFEA00"));
                    }
                    topImage.setImageAlpha(255);
                    System.out.println("touch UP");
                    break;
            }
            // Returning true claims the gesture, so userImage keeps receiving the move and up
            // events after the down.
            return true;
        }
    };

    /**
     * Driven by zoomDetector. Each callback sets zoomMatrix to the clamped factor of that step
     * rather than multiplying it in, so every step replaces the one before.
     */
    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Don't let the object get too small or too large.
            float mScaleFactor = detector.getScaleFactor();
            // Example: a pinch step of 1.2 is cut to 0.5, and a step of 0.05 is raised to 0.1, so
            // zoomMatrix scales only between 0.1 and 0.5.
            mScaleFactor = Math.max(0.1f,
                    Math.min(mScaleFactor, 0.5f));

            zoomMatrix.setScale(mScaleFactor, mScaleFactor);

            return true;
        }
    }

    /**
     * Registered with rotationDetector in onCreate. The new rotation shows once imageTouchListener
     * rebuilds the matrix, which happens right after the detectors run.
     */
    public class RotationListener extends c_2.b_2 {
        @Override
        public boolean a(c_2 detector) {
            // rotationDetector feeds this. Its angle change is clockwise-positive on screen, the
            // same sense as postRotate, so adding it turns the image with the fingers.
            rotation += detector.a();
            return true;
        }
    }

    /**
     * Registered with moveDetector. Example: translateX 540 plus 30 from detector.a() puts the
     * image centre at x 570 in the matrix built for the same event.
     */
    public class MoveListener extends c.c.a.q.b_2.b_3 {
        @Override
        public boolean a(c.c.a.q.b_2 detector) {
            // moveDetector feeds this. The image centre follows the fingers' focus point.
            translateX += detector.a();
            translateY += detector.b();
            return true;
        }
    }

    /**
     * Registered with shoveDetector. Example: alpha 250 with a step of -20 gives 270, clamped to
     * 255; a step of 10 from 255 gives 245. The int cast drops fractions, so 0.9 counts as 0.
     */
    public class ShoveListener extends d_2.b_2 {
        @Override
        public boolean a(d_2 detector) {
            // shoveDetector feeds this. Two fingers moving up raise alpha and moving down lower
            // it, kept within 0..255. Returning false on a move under one pixel lets the detector
            // add it to the next one instead of losing it.
            int step = (int) detector.a();
            if (step == 0) {
                return false;
            }
            alpha = Math.max(0, Math.min(255, alpha - step));
            return true;
        }
    }

    /**
     * Registered with scaleDetector, which userImage feeds. The step factor multiplies the running
     * scale before clamping: scale 8 with a factor of 1.5 gives 12, which is cut to 10.
     */
    public class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 10.0f));
            return true;
        }
    }

    /**
     * Puts originalBitmap back into userImage and draws its drawable into a new ARGB_8888 bitmap
     * at the drawable's intrinsic size. Every filter therefore reads the unfiltered, unmirrored
     * photo, and effects never stack.
     */
    public void snapshotUserImage()
    {
        // Until the caller sets the filter result, userImage shows the unmirrored original for
        // that moment.
        userImage.setImageBitmap(originalBitmap);

        Drawable drawable = userImage.getDrawable();
        snapshot = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
        drawable.draw(new Canvas(snapshot));
    }

    //Filter Button + Flip
    public void applyFilter(View view)
    {
        // Called with the tapped filter button. Every case builds a one-filter chain, runs it on a
        // fresh snapshot, shows the result and moves the highlight. The constructor arguments are
        // fixed per button; Filter11 and Filter13 pass the same values.
        switch (view.getId())
        {
            case R.id.Filter1: //original
                snapshotUserImage();
                // Filter1 goes back to originalBitmap itself, and no chain is run for it.
                filteredBitmap = originalBitmap;
                userImage.setImageBitmap(filteredBitmap);
                // Setting colour 0, which is transparent, clears the old highlight before the
                // field is reassigned, so only one filter button stays marked.
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter1);
                break;
            case R.id.Filter2:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter2 = new c.h.a.b.c.b_2(100, 0.7f, 0.0f, 1.0f);
                filterChain.a.add(filter2);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter2);
                break;
            case R.id.Filter3:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter3 = new c.h.a.b.c.b_2(100, 0.2f, 0.2f, 0.0f);
                filterChain.a.add(filter3);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter3);
                break;
            case R.id.Filter4:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.c_2 filter4 = new c.h.a.b.c.c_2(1.2f);
                filterChain.a.add(filter4);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter4);
                break;
            case R.id.Filter5:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.a_2 filter5 = new c.h.a.b.c.a_2(30);
                filterChain.a.add(filter5);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter5);
                break;
            case R.id.Filter6:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter6 = new c.h.a.b.c.b_2(100, 0.0f, 0.4f, 1.0f);
                filterChain.a.add(filter6);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter6);
                break;
            case R.id.Filter7:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter7 = new c.h.a.b.c.b_2(100, 0.5f, 0.5f, 0.5f);
                filterChain.a.add(filter7);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter7);
                break;
            case R.id.Filter8:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter8 = new c.h.a.b.c.b_2(100, 0.1f, 1.0f, 0.8f);
                filterChain.a.add(filter8);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter8);
                break;
            case R.id.Filter9:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter9 = new c.h.a.b.c.b_2(100, 0.3f, 0.5f, 0.0f);
                filterChain.a.add(filter9);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter9);
                break;
            case R.id.Filter10:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter10 = new c.h.a.b.c.b_2(100, 0.8f, 0.0f, 0.5f);
                filterChain.a.add(filter10);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter10);
                break;
            case R.id.Filter11:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter11 = new c.h.a.b.c.b_2(100, 1.0f, 0.5f, 0.0f);
                filterChain.a.add(filter11);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter11);
                break;
            case R.id.Filter12:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter12 = new c.h.a.b.c.b_2(100, 0.0f, 0.0f, 1.0f);
                filterChain.a.add(filter12);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter12);
                break;
            case R.id.Filter13:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter13 = new c.h.a.b.c.b_2(100, 1.0f, 0.5f, 0.0f);
                filterChain.a.add(filter13);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter13);
                break;
            case R.id.Filter14:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter14 = new c.h.a.b.c.b_2(100, 0.3f, 0.0f, 0.8f);
                filterChain.a.add(filter14);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter14);
                break;
            case R.id.Filter15:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                // Filter15 is the one filter built with a Context; it gets the application context
                // rather than the activity.
                f filter15 = new f(this.getApplicationContext(), 200);
                filterChain.a.add(filter15);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter15);
                break;
            case R.id.Filter16:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                // Filter16 and Filter19 each pass three points to e, and these differ only in the
                // middle point's second value: 159 here and 200 in Filter19.
                c.h.a.a.a_2[] point = {new c.h.a.a.a_2(0, 0), new c.h.a.a.a_2(100, 159), new c.h.a.a.a_2(255, 255)};
                e filter16 = new e(point,null,null,null);
                filterChain.a.add(filter16);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter16);
                break;
            case R.id.Filter17:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter17 = new c.h.a.b.c.b_2(100, 0.8f, 0.0f, 0.0f);
                filterChain.a.add(filter17);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter17);
                break;
            case R.id.Filter18:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.b_2 filter18 = new c.h.a.b.c.b_2(100, 0.0f, 0.6f, 0.0f);
                filterChain.a.add(filter18);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter18);
                break;
            case R.id.Filter19:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.a.a_2[] point1 = {new c.h.a.a.a_2(0, 0), new c.h.a.a.a_2(100, 200), new c.h.a.a.a_2(255, 255)};
                e filter19 = new e(point1,null,null,null);
                filterChain.a.add(filter19);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter19);
                break;
            case R.id.Filter20:
                snapshotUserImage();
                filterChain = new c.h.a.b.a_2();
                c.h.a.b.c.d_2 filter20 = new c.h.a.b.c.d_2(4.3f);
                filterChain.a.add(filter20);
                filteredBitmap = filterChain.a(snapshot);
                userImage.setImageBitmap(filteredBitmap);
                selectedFilterButton.setBackgroundColor(0);
                selectedFilterButton = (ImageButton) findViewById(R.id.Filter20);
                break;
        }
        // For an id with no case, the previous filter and highlight stay as they were, and only
        // this re-highlight and the mirror step below run.
        selectedFilterButton.setBackgroundResource(R.drawable.selected_bg_button);
        // While the photo is mirrored, the new result is shown mirrored too, so choosing a filter
        // keeps the flip; filteredBitmap itself stays unmirrored.
        if (!flipped) {
            flipped = false;
            userImage.setImageBitmap(flipBitmap(filteredBitmap, 2));
        }
    }

    public void SetFrameBackground(View view)
    {
        // Called with the tapped frame button. frames1..frames15 load frames_1..frames_15, and
        // frames16..frames25 load img_1..img_10, so frames18 loads img_3. Each overlay is decoded
        // again, fitted to the screen like the photo and shown, and then the highlight moves to
        // the tapped button.
        switch (view.getId())
        {
            case R.id.frames1:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_1);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames1);
                break;
            case R.id.frames2:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_2);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames2);
                break;
            case R.id.frames3:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_3);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames3);
                break;
            case R.id.frames4:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_4);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames4);
                break;
            case R.id.frames5:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_5);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames5);
                break;
            case R.id.frames6:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_6);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames6);
                break;
            case R.id.frames7:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_7);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames7);
                break;
            case R.id.frames8:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_8);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames8);
                break;
            case R.id.frames9:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_9);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames9);
                break;
            case R.id.frames10:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_10);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames10);
                break;
            case R.id.frames11:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_11);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames11);
                break;
            case R.id.frames12:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_12);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames12);
                break;
            case R.id.frames13:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_13);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames13);
                break;
            case R.id.frames14:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_14);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames14);
                break;
            case R.id.frames15:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.frames_15);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames15);
                break;
            case R.id.frames16:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_1);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames16);
                break;
            case R.id.frames17:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_2);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames17);
                break;
            case R.id.frames18:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_3);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames18);
                break;
            case R.id.frames19:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_4);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames19);
                break;
            case R.id.frames20:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_5);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames20);
                break;
            case R.id.frames21:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_6);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames21);
                break;
            case R.id.frames22:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_7);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames22);
                break;
            case R.id.frames23:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_8);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames23);
                break;
            case R.id.frames24:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_9);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames24);
                break;
            case R.id.frames25:
                frameBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_10);
                frameBitmap = scaleToFit(frameBitmap, screenWidth, screenHeight);
                topImage.setImageBitmap(frameBitmap);
                selectedFrameButton.setBackgroundColor(0);
                selectedFrameButton = (ImageButton) findViewById(R.id.frames25);
                break;

        }
        // For an id with no case, the overlay is unchanged and the current button is marked again.
        selectedFrameButton.setBackgroundResource(R.drawable.selected_bg_button);
    }

    // Flip Bitmap
    public static Bitmap flipBitmap(Bitmap source, int type) {
        // Mirrors source into a new bitmap of the same size: type 1 flips top to bottom, type 2
        // flips left to right, and any other type returns null without touching source. Every call
        // in this class passes 2.
        Matrix matrix = new Matrix();
        switch (type) {
            // Flip vertical
            case 1:
                matrix.preScale(1.0f, -1.0f);
                break;
            // Flip Horizontal
            case 2:
                matrix.preScale(-1.0f, 1.0f);
                break;
            default:
                return null;
        }

        // createBitmap applies the matrix and shifts the result back into positive coordinates, so
        // a 400x300 source comes back as 400x300, mirrored.
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        return bitmap;
    }

    // Resize Bitmap
    public Bitmap scaleToFit(Bitmap b, int width, int height) {
        // Scales b by the smaller of the two ratios so it fits inside width x height without
        // distortion, enlarging small images as well: 540x960 into 1080x1920 gives scale 2 and
        // 1080x1920. A null b throws inside the try and comes back null, and any other exception
        // returns b unscaled.
        try {
            int bWidth = b.getWidth();
            int bHeight = b.getHeight();
            float newWidth = width;
            float newHeight = height;

            if (bHeight != height || bWidth != width) {
                float scale = Math.min((float) width / bWidth, (float) height / bHeight);
                newWidth = bWidth * scale;
                newHeight = bHeight * scale;
            }

            // The float sizes are truncated to int: 1000x777 scaled by 1.08 gives 1080x839.16,
            // which becomes 1080x839. A bitmap that already matches is still copied at its own
            // size.
            b = Bitmap.createScaledBitmap(b, (int) newWidth, (int) newHeight, true);
            return b;
        } catch (Exception e) {
            return b;
        }
    }

    /**
     * Back shows the exit confirmation instead of finishing, and the Yes and No buttons set up in
     * onCreate decide what happens next.
     */
    @Override
    public void onBackPressed() {
        exitLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Receives touches that no view under them consumed and passes them to zoomDetector; returning
     * true marks each one handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        zoomDetector.onTouchEvent(event);
        return true;
    }

}
