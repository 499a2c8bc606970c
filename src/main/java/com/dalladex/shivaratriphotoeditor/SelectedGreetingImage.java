/*
 * Shows one greeting image scaled to fit above a strip 125 * density pixels tall, and on share
 * saves a snapshot of the layout as a PNG and passes its uri to ShareActivity. onCreate reads the
 * 1-based "greeting" extra and looks up the drawable "greeting_" + index. It then scales that
 * image and wires the back and share buttons, but only when isInBackground reports this app on
 * top. The share click shows a progress dialog and, after a 1000 ms delay, captures R.id.rel. It
 * writes the capture through MediaStore on Android Q and later, or to a numbered file on external
 * storage before that, then either shows a failure toast or starts ShareActivity.
 */
package com.dalladex.shivaratriphotoeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdBannerView;

import b.b.c.h;

import c.e.b.a.a.c_2;
import c.e.b.a.a.e;
import c.e.b.a.a.j;
import c.e.b.a.a.k;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.Random;

public class SelectedGreetingImage extends h {

    public ImageView greetingImageView;
    public ImageButton shareButton, backButton;
    public int greetingResId;
    /**
     * scaledBitmap is what the screen shows, while composedBitmap is the snapshot of the whole
     * layout that gets saved.
     */
    public Bitmap scaledBitmap, composedBitmap;
    public int screenHeight, screenWidth,     greetingIndex;
    /**
     * Set by the share runnable, and null after a failed save, which is what triggers the "Image
     * not saved" toast.
     */
    public Uri savedImageUri;
    public Handler handler;
    public TextView shareText, backText;
    public ProgressDialog progressDialog;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_greeting_image);

        final Context context = getApplicationContext();

            // Everything below runs only when no other package's task is on top. Otherwise just
            // the layout is set and every view field stays null.
            if (!isInBackground(context)) {
                System.out.println("########### fourground share " +"----------- " );

                try {
                    if (AdBannerView.loadedAd != null) {
                        AdBannerView.loadedAd.d(SelectedGreetingImage.this);
                    } else {
                        new AdBannerView(SelectedGreetingImage.this);
                    }
                    AdBannerView.loadedAd.b(new j() {
                        @Override
                        public void a() {
                            new AdBannerView(SelectedGreetingImage.this);
                        }
                    });
                } catch (Exception e) {
                }
                greetingImageView = findViewById(R.id.greeting);
                shareButton = findViewById(R.id.share);
                backButton = findViewById(R.id.back);

                RelativeLayout rel = findViewById(R.id.rel);
                shareText = findViewById(R.id.share_text);
                backText = findViewById(R.id.back_text);

                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                screenWidth = displayMetrics.widthPixels;
                screenHeight = displayMetrics.heightPixels;
                float density = displayMetrics.density;

                Bundle extras = getIntent().getExtras();
                // Bundle.getInt returns 0 when the key is missing, while a null extras bundle
                // throws here instead.
                greetingIndex = extras.getInt("greeting");

                String drawableName = "greeting_" + greetingIndex;
                greetingResId = getResources().getIdentifier(drawableName,
                        "drawable",
                        getPackageName());

                Bitmap greetingBitmap = BitmapFactory.decodeResource(this.getResources(), greetingResId);
                // Leaves 125 dp of height for the controls. For example, a 1875-pixel-tall screen
                // at density 3 gives 1875 - 375 = 1500 pixels, and the width target is the full
                // screen width.
                int targetHeight = (int) (screenHeight - 125 * density);
                int targetWidth = screenWidth;

                int picWidth = greetingBitmap.getWidth();
                int picHeight = greetingBitmap.getHeight();

                // Determine how much to scale the image to fit the target area
                float scaleFactor = Math.min(((float) targetWidth) / picWidth, ((float) targetHeight) / picHeight);

                // Taking the smaller ratio keeps the aspect ratio within both bounds. An 800 by
                // 1200 image in a 1080 by 1500 target gets min(1.35, 1.25) = 1.25 and becomes 1000
                // by 1500, and the int casts drop any fraction.
                picHeight = (int) (scaleFactor * picHeight);
                picWidth = (int) (scaleFactor * picWidth);
                scaledBitmap = Bitmap.createScaledBitmap(greetingBitmap, picWidth, picHeight, true);

                greetingImageView.setImageBitmap(scaledBitmap);

                backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selected colour is applied at once and finish waits 100 ms. After
                        // finish, the icon tint and text colour go back to the default colour.
                        backButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                        backText.setTextColor(getResources().getColor(R.color.selected_color));
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                                backButton.setColorFilter(getResources().getColor(R.color.defalut_color), PorterDuff.Mode.MULTIPLY);
                                backText.setTextColor(getResources().getColor(R.color.defalut_color));
                            }
                        }, 100);


                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        progressDialog = ProgressDialog.show(SelectedGreetingImage.this, "Please Wait", "image is processing");

                        shareButton.setColorFilter(getResources().getColor(R.color.selected_color), PorterDuff.Mode.MULTIPLY);
                        shareText.setTextColor(getResources().getColor(R.color.selected_color));
                        // A Handler built without a Looper posts to the thread that created it,
                        // here the UI thread. So the capture and file writing below run on that
                        // thread after 1000 ms, and the runnable dismisses the dialog at its end.
                        handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                View content = findViewById(R.id.rel);
                                content.setDrawingCacheEnabled(true);

                                // The drawing cache is copied before caching is turned off, but
                                // only its width and height are used. The saved image comes from
                                // drawing the view again onto a new ARGB_8888 bitmap of that size.
                                Bitmap bitmap = Bitmap.createBitmap(content.getDrawingCache());
                                content.setDrawingCacheEnabled(false);
                                Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(b);
                                content.draw(canvas);

                                composedBitmap = b;

                                // nextInt(1000) gives 0 to 999, so the name runs from
                                // Shivaratri_Frames0.png to Shivaratri_Frames999.png. Only the
                                // MediaStore branch uses this name.
                                String fname = "Shivaratri_Frames" + new Random().nextInt(1000) + ".png";
                                OutputStream fos = null;
                                savedImageUri = null;

                                // From Android Q on, the image is created through MediaStore under
                                // Pictures/Shivaratri Photo Editor instead of a direct file path.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                                    ContentResolver resolver = getContentResolver();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fname);
                                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Shivaratri Photo Editor");
                                    Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                                    try {
                                        // The uri is recorded before the checks. If opening the
                                        // stream fails or compress returns false, the IOException
                                        // path deletes the inserted row and clears savedImageUri,
                                        // which later produces the toast.
                                        savedImageUri = imageUri;
                                        Objects.requireNonNull(imageUri);
                                        fos = resolver.openOutputStream(imageUri);
                                        // compress returns false when the PNG could not be
                                        // written. Quality 100 has no effect because PNG is
                                        // lossless.
                                        boolean written = composedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        Objects.requireNonNull(fos);
                                        fos.close();
                                        if (!written) {
                                            throw new IOException("The image was not written");
                                        }

                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        resolver.delete(imageUri, null, null);
                                        savedImageUri = null;
                                    }

                                    System.out.println("#### savedImageUri >Q " + savedImageUri);

                                } else {

                                    // Before Q, the image goes to a folder at the external storage
                                    // root, which mkdirs creates along with any missing parents.
                                    File folder = new File(Environment.getExternalStorageDirectory() + "/Shivaratri Photo Editor");
                                    if (!folder.exists()) {
                                        folder.mkdirs();
                                    }
                                    String imageName = "Shivaratri_Frames";
                                    // The suffix starts at a random 0 to 999. For example, if
                                    // Shivaratri_Frames_42.png exists, _43 is tried next.
                                    int number = new Random().nextInt(1000);

                                    File savedImageFile = new File(folder, String.format("%s_%d.png", imageName, number));
                                    // A name already taken moves on to the next number, so no
                                    // earlier image is overwritten.
                                    while (savedImageFile.exists()) {
                                        savedImageFile = new File(folder, String.format("%s_%d.png", imageName, ++number));
                                    }
                                    try {
                                        fos = new FileOutputStream(savedImageFile);
                                        boolean written = composedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                                        fos.close();
                                        if (!written) {
                                            throw new IOException("The image was not written");
                                        }

                                        ContentValues values = new ContentValues(3);
                                        values.put(MediaStore.Images.Media.TITLE, "ShivaratriFrames");
                                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                                        values.put("_data", savedImageFile.getAbsolutePath());
                                        savedImageUri = Uri.fromFile(savedImageFile.getAbsoluteFile());

                                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    System.out.println("#### savedImageUri <Q " + savedImageUri);

                                }

                                // A null uri means the save failed. Otherwise ShareActivity gets
                                // the uri as a string, but only while this app is still on top, so
                                // if the user left during the delay the file stays saved and no
                                // share screen opens.
                                if (savedImageUri == null) {
                                    Toast.makeText(SelectedGreetingImage.this, "Image not saved", Toast.LENGTH_SHORT).show();
                                } else if (!isInBackground(context)) {
                                    Intent intent = new Intent(SelectedGreetingImage.this, ShareActivity.class);
                                    intent.putExtra("images", savedImageUri.toString());

                                    startActivity(intent);
                                }

                                // These resets run after either outcome and return the share
                                // control to its default colour.
                                shareButton.setColorFilter(getResources().getColor(R.color.defalut_color), PorterDuff.Mode.MULTIPLY);
                                shareText.setTextColor(getResources().getColor(R.color.defalut_color));
                                progressDialog.dismiss();

                            }
                        }, 1000);

                    }
                });


                adView = findViewById(R.id.adView);
                e.a_2 builder = new e.a_2();
                e adRequest = new e(builder);
                adView.a(adRequest);

                // Here c only logs errorCode; unlike GreetingActivity, nothing hides the ad area.
                adView.setAdListener(new c_2() {
                    @Override
                    public void h() {
                    }

                    @Override
                    public void c(k errorCode) {
                        System.out.println("on adfailedtoload" + errorCode);
                    }

                    @Override
                    public void f() {
                    }

                    @Override
                    public void b() {
                    }
                });

            }

    }

    /**
     * Returns true only when the top activity of the most recent task belongs to another package.
     * An empty task list or any exception, such as a null topActivity, gives false, so callers act
     * as if the app were in front.
     */
    public boolean isInBackground(Context c){
        try {
            ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            if(!runningTaskInfo.isEmpty()) {
                if (!runningTaskInfo.get(0).topActivity.getPackageName().equals(c.getPackageName())) {
                    return true;
                }
            }
        }catch (Exception e){}

        return false;
    }



}
