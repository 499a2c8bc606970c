/*
 * Lets the user take or pick a photo, crop it, save the crop as a PNG in a temp folder and open
 * EditActivity with its URI. The screen also shows a grid of promoted apps read from a downloaded
 * XML list. Camera and gallery taps pass the storage permission helpers and start an activity for
 * result with code 1888 or 20. onActivityResult decodes the image, fits it with scaleBitmap and
 * shows the crop layout, and the Done handler writes the crop and opens the editor. The fields
 * bitmap and photoUri carry the image between these steps. AdsDownloadTask writes choose_ads.xml
 * before ApkXmlParseTask reads it into three parallel arrays used by ImageGridAdapter and the
 * grid's click listener.
 */
package com.dalladex.shivaratriphotoeditor;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import b.b.c.h;

import c.e.b.a.a.c_2;
import c.e.b.a.a.e;
import c.f.a.t;
import c.f.a.x;

import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Activity built on h that owns every view, the current bitmap, photoUri and the promoted-app
 * arrays; its inner classes reach these through ImageSelection.this.
 */
public class ImageSelection extends h {

    public ImageButton cameraButton, galleryButton;
    public GridView gridView;
    public Button freeSizeButton, squareButton, rotateButton, doneButton;
    /**
     * Image currently shown in the crop view; each accepted camera or gallery result replaces it
     * after scaling to the screen bounds, and it stays null until the first result arrives.
     */
    public Bitmap bitmap;
    public RelativeLayout cropLayout, noInternetLayout;
    public String manufacturer;
    public CropImageView cropImageView;
    /**
     * URI of the image as it moves through this screen: openCamera points it at the file the
     * camera app writes to, and the Done handler replaces it with a file URI for the saved crop,
     * which is what EditActivity receives.
     */
    public Uri photoUri = null;
    public AdView adView;
    /**
     * SDK level read once. Versions up to KITKAT use the shared external storage folder and the
     * plain capture intent; later versions use the app's own external files folder and a URI from
     * FileProvider.
     */
    public int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Parallel arrays indexed by grid position. ApkXmlParseTask allocates them with equal length
     * and fills them in its onPostExecute; they stay null when the ad list was never parsed.
     */
    public String[] appIds = null, appNames = null, imageUrls = null;
    /**
     * Location of the promoted-app XML; the JVM system property promo.url overrides the built-in
     * default.
     */
    public String adsUrl = System.getProperty("promo.url", "http://203.0.113.10/promoad/startad_version1_new.xml");
    /**
     * Alias of this activity, used where code inside anonymous classes needs a Context.
     */
    public Context context = this;
    /**
     * Last permission snackbar built by onRequestPermissionsResult, or null. onActivityResult,
     * onDestroy and the grant path call b(3) on it when it is present.
     */
    public Snackbar snackbar;


    /**
     * Returns true when the write permission is already held or the device is below API 23, where
     * runtime requests do not exist. Otherwise it asks for the permission under requestCode and
     * returns false, so the caller stops and the answer arrives later in
     * onRequestPermissionsResult.
     */
    public static boolean requestWriteStoragePermission(ImageSelection imageSelection, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && imageSelection.checkSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            imageSelection.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Same contract as requestWriteStoragePermission, but for the read permission.
     * onRequestPermissionsResult only reacts to code 51, so a denial under code 1 shows no
     * snackbar.
     */
    public static boolean requestReadStoragePermission(ImageSelection imageSelection, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && imageSelection.checkSelfPermission(
                "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            imageSelection.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Starts the capture app without an output URI, so the result carries the image in the intent
     * itself; the KITKAT branch of onActivityResult reads it from there.
     */
    public void Camera(View view) {
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1888);
    }

    /**
     * Handles camera (1888) and gallery (20) results the same way: decode into bitmap, scale it to
     * fit the screen minus the bottom tab, and reject images of 10 px or less on either side. It
     * then sizes the crop view to the bitmap, loads it and resets the ratio buttons to free size.
     * Results other than RESULT_OK leave the screen unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (this.snackbar != null) {
            this.snackbar.b(3);
        }

        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // Up to KITKAT the capture was started by Camera without an output URI, so the image
            // comes from the result intent. Later versions read the file at photoUri, which
            // openCamera asked the camera app to fill.
            if(sdkVersion <= Build.VERSION_CODES.KITKAT){
                try {

                    // A capture app may return a content URI or only a small bitmap in the "data"
                    // extra; both cases are read here.
                    Uri data = intent.getData();
                    if (data != null) {
                        ContentResolver cr = getContentResolver();
                        InputStream inputStream = null;
                        try {
                            inputStream = cr.openInputStream(data);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        this.bitmap = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) inputStream.close();
                    } else {
                        this.bitmap = (Bitmap) intent.getExtras().get("data");
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }


                    // Example: a 1080 x 1920 screen at density 3.0 gives a 150 px bottom tab, so
                    // images are fitted into 1080 x 1770.
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    int bottomTabHeight = (int) (50 * getResources().getDisplayMetrics().density);
                    this.bitmap = scaleBitmap(this.bitmap, screenWidth, screenHeight - bottomTabHeight);

                    // scaleBitmap returns null for a null input, so a failed decode ends here, as
                    // does an image whose scaled width or height is 10 px or less.
                    if (this.bitmap == null || this.bitmap.getWidth() <= 10 || this.bitmap.getHeight() <= 10) {
                        Toast.makeText(this.context, "Incompatible image", Toast.LENGTH_SHORT).show();
                    } else {
                        this.cropLayout.setVisibility(View.VISIBLE);
                        this.bitmap = scaleBitmap(this.bitmap, screenWidth, screenHeight - bottomTabHeight);
                        // The crop view takes the fitted bitmap's pixel size, so it never exceeds
                        // the screen area computed above.
                        this.cropImageView.getLayoutParams().width = this.bitmap.getWidth();
                        this.cropImageView.getLayoutParams().height = this.bitmap.getHeight();
                        System.out.println("###################" + this.bitmap.getWidth() + " ### " + this.bitmap.getHeight());
                        this.cropImageView.setImageBitmap(this.bitmap);
                        this.cropImageView.f(5, 5);
                        // Each new image starts in free-size mode, matching the colors set on the
                        // two ratio buttons just below.
                        this.cropImageView.setFixedAspectRatio(false);
                        this.squareButton.setTextColor(getResources().getColor(R.color.defalut_color));
                        this.freeSizeButton.setTextColor(getResources().getColor(R.color.selected_color));
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + e.getMessage());
                }
            }
            else if (sdkVersion >= Build.VERSION_CODES.KITKAT_WATCH && requestCode == 1888 && resultCode == RESULT_OK) {
                Uri data = this.photoUri;
                ContentResolver cr = getContentResolver();
                InputStream inputStream = null;
                try {
                    inputStream = cr.openInputStream(data);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                this.bitmap = BitmapFactory.decodeStream(inputStream);
                try {
                    if (inputStream != null) inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int bottomTabHeight = (int) (50 * getResources().getDisplayMetrics().density);
                this.bitmap = scaleBitmap(this.bitmap, screenWidth, screenHeight - bottomTabHeight);
                if (this.bitmap == null || this.bitmap.getWidth() <= 10 || this.bitmap.getHeight() <= 10) {
                    Toast.makeText(this.context, "Incompatible image", Toast.LENGTH_SHORT).show();
                } else {
                    this.cropLayout.setVisibility(View.VISIBLE);
                    this.bitmap = scaleBitmap(this.bitmap, screenWidth, screenHeight - bottomTabHeight);
                    this.cropImageView.getLayoutParams().width = this.bitmap.getWidth();
                    this.cropImageView.getLayoutParams().height = this.bitmap.getHeight();
                    System.out.println("###################" + this.bitmap.getWidth() + " ### " + this.bitmap.getHeight());
                    this.cropImageView.setImageBitmap(this.bitmap);
                    this.cropImageView.f(5, 5);
                    this.cropImageView.setFixedAspectRatio(false);
                    this.squareButton.setTextColor(getResources().getColor(R.color.defalut_color));
                    this.freeSizeButton.setTextColor(getResources().getColor(R.color.selected_color));
                }
            }
        }
        // The gallery pick returns the chosen image's content URI; a null URI leaves the screen
        // unchanged.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            Uri data = intent.getData();
            if (data != null) {
                try {
                    ContentResolver cr = getContentResolver();
                    InputStream inputStream = null;
                    try {
                        inputStream = cr.openInputStream(data);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    this.bitmap = BitmapFactory.decodeStream(inputStream);
                    if (inputStream != null) inputStream.close();
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    int bottomTabHeight = (int) (50 * getResources().getDisplayMetrics().density);
                    this.bitmap = scaleBitmap(this.bitmap, screenWidth, screenHeight - bottomTabHeight);
                    if (this.bitmap == null || this.bitmap.getWidth() <= 10 || this.bitmap.getHeight() <= 10) {
                        Toast.makeText(this.context, "Incompatible image", Toast.LENGTH_SHORT).show();
                    } else {
                        this.cropLayout.setVisibility(View.VISIBLE);
                        this.bitmap = scaleBitmap(this.bitmap, screenWidth, screenHeight - bottomTabHeight);
                        this.cropImageView.getLayoutParams().width = this.bitmap.getWidth();
                        this.cropImageView.getLayoutParams().height = this.bitmap.getHeight();
                        System.out.println("###################" + this.bitmap.getWidth() + " ### " + this.bitmap.getHeight());
                        this.cropImageView.setImageBitmap(this.bitmap);
                        this.cropImageView.f(5, 5);
                        this.cropImageView.setFixedAspectRatio(false);
                        this.squareButton.setTextColor(getResources().getColor(R.color.defalut_color));
                        this.freeSizeButton.setTextColor(getResources().getColor(R.color.selected_color));
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * Back first closes an open crop layout and keeps bitmap; only when the layout is already
     * hidden does the press go on to f.a().
     */
    public void onBackPressed() {
        if (this.cropLayout.getVisibility() == View.VISIBLE) {
            this.cropLayout.setVisibility(View.INVISIBLE);
        } else {
            f.a();
        }
    }

    /**
     * Binds the views, starts the ad list tasks when any network reports CONNECTED, and wires
     * every button and the banner listener.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selection);

        this.cameraButton = findViewById(R.id.camera);
        this.galleryButton = findViewById(R.id.gallery);
        this.freeSizeButton = findViewById(R.id.free_size);
        this.squareButton = findViewById(R.id.square);
        this.rotateButton = findViewById(R.id.rotate);
        this.doneButton = findViewById(R.id.done);
        this.manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer" + this.manufacturer);
        this.noInternetLayout = findViewById(R.id.rel_noInternet);
        // Stays visible until ApkXmlParseTask has parsed the list, so a failed download or parse
        // leaves it on screen.
        this.noInternetLayout.setVisibility(View.VISIBLE);
        boolean isInternetAvailable = false;
        // Connectivity counts as available when any network in getAllNetworkInfo is CONNECTED; a
        // missing manager or a null network array counts as offline.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int j = 0; j < info.length; j++) {
                    if (info[j].getState() == NetworkInfo.State.CONNECTED) {
                        isInternetAvailable = true;
                        break;
                    }
                }
            }
        }
        if (isInternetAvailable) {
            System.out.println("++++++++Entered");
            // On API 11 and later, AsyncTask.execute runs tasks one after another on a single
            // serial executor. The parse therefore starts only after the download has finished and
            // reads the file it wrote.
            new AdsDownloadTask().execute(new String[0]);
            new ApkXmlParseTask().execute(new String[0]);
        }
        this.gridView = findViewById(R.id.gridView1);
        // Opens the store page for the tapped app's id through the market: scheme. When no
        // installed app handles that scheme, it falls back to the https store page. appIds is only
        // read here once the adapter is attached, which requires the parsed list.
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                try {
                    ImageSelection.this.startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + ImageSelection.this.appIds[position])));
                } catch (ActivityNotFoundException unused) {
                    ImageSelection.this.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=" + ImageSelection.this.appIds[position])));
                }
            }
        });
        // Temp crops are cleared before each new pick. The two helpers are chained with &&, so
        // read permission is only requested once write permission is held. A tap that triggers a
        // request does not open the camera, and the user must tap again after granting.
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.deleteTempFiles();
                if (ImageSelection.requestWriteStoragePermission(ImageSelection.this, 51) && ImageSelection.requestReadStoragePermission(ImageSelection.this, 1)) {
                    // KITKAT and older use the plain capture intent; newer versions give the
                    // camera app a file URI from FileProvider to write into.
                    if (ImageSelection.this.sdkVersion <= Build.VERSION_CODES.KITKAT){
                        ImageSelection.this.Camera(view);
                    }

                    else{
                        ImageSelection.this.openCamera(view);
                    }


                }
            }
        });
        this.galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.deleteTempFiles();
                if (ImageSelection.requestWriteStoragePermission(ImageSelection.this, 51) && ImageSelection.requestReadStoragePermission(ImageSelection.this, 1)) {
                    ImageSelection.this.openGallery(view);
                }
            }
        });
        // Hidden until an image result is accepted; onBackPressed and the Done handler hide it
        // again.
        this.cropLayout = findViewById(R.id.Crop_Activity);
        this.cropLayout.setVisibility(View.INVISIBLE);
        this.cropImageView = findViewById(R.id.CropImageView);
        this.freeSizeButton.setTextColor(getResources().getColor(R.color.selected_color));
        // Free size and square only switch the crop view's fixed aspect ratio and swap which
        // button shows the selected color.
        findViewById(R.id.free_size).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.cropImageView.setFixedAspectRatio(false);
                ImageSelection.this.squareButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                ImageSelection.this.freeSizeButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.selected_color));
            }
        });
        findViewById(R.id.square).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.cropImageView.setFixedAspectRatio(true);
                ImageSelection.this.squareButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.selected_color));
                ImageSelection.this.freeSizeButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
            }
        });
        // Highlights the rotate button for 200 ms, then calls e(90) on the crop view.
        findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.rotateButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.selected_color));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        ImageSelection.this.rotateButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                    }
                }, 200);
                ImageSelection.this.cropImageView.e(90);
                System.out.println("###################" + ImageSelection.this.bitmap.getWidth() + " ### &&&&&&&&& " + ImageSelection.this.bitmap.getHeight());
            }
        });
        // Done is disabled at once so repeated taps cannot start several saves; onResume enables
        // it again.
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.doneButton.setEnabled(false);
                ImageSelection.this.doneButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.selected_color));
                ImageSelection.this.freeSizeButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                ImageSelection.this.squareButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                // Cropping, saving and launching the editor run 400 ms later on the main thread,
                // after the button colors above have been applied.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Bitmap croppedImage = ImageSelection.this.cropImageView.getCroppedImage();
                        System.out.println("############## width " + croppedImage.getWidth() + " @@@@@ height " + croppedImage.getHeight());
                        File tempDirectory;
                        boolean tempDirectoryReady = true;
                        boolean imageSaved = false;
                        // The save folder matches the one deleteTempFiles clears, so each new pick
                        // removes the previous crop.
                        if(ImageSelection.this.sdkVersion <= Build.VERSION_CODES.KITKAT){

                            tempDirectory= new File(Environment.getExternalStorageDirectory() + "/Shivaratri Photo Editor/temp");
                            if(!tempDirectory.exists()){
                                tempDirectory.mkdirs();
                            }
                        }
                        else{
                            // On newer versions, a folder that cannot be created leaves
                            // tempDirectoryReady false; saving is skipped and the "Image not
                            // saved" toast appears.
                            tempDirectory = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");
                            if (!tempDirectory.exists() && !tempDirectory.mkdirs()) {
                                // The cropped image is not saved when the directory cannot be created
                                tempDirectoryReady = false;
                            }
                        }

                        if (tempDirectoryReady && !croppedImage.isRecycled()) {
                            // The crop always goes to the same name, temp100.png, so each save
                            // replaces the previous one; an existing file is deleted and recreated
                            // empty before writing.
                            File imageFile = new File(tempDirectory, "temp100.png");
                            if (imageFile.exists() && imageFile.delete()) {
                                try {
                                    imageFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                FileOutputStream outputStream = new FileOutputStream(imageFile);
                                // imageSaved is true only when compress reports success and
                                // closing the stream did not throw. PNG is lossless, so the
                                // quality value of 100 has no effect.
                                imageSaved = croppedImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.close();
                            } catch (Exception unused) {
                                imageSaved = false;
                            }
                            if (imageSaved) {
                                // The saved PNG is registered with the media store under its
                                // absolute path, and photoUri becomes a file URI for the same
                                // path. That URI's string is what EditActivity gets under the
                                // "imagesel_Uri" extra.
                                ContentValues contentValues = new ContentValues(3);
                                contentValues.put("title", "temp");
                                contentValues.put("mime_type", "image/png");
                                contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                                ImageSelection.this.photoUri = Uri.fromFile(imageFile.getAbsoluteFile());
                                ImageSelection.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            }
                        }
                        System.out.println("@@@@@@ uri " + ImageSelection.this.photoUri);
                        if (!imageSaved) {
                            Toast.makeText(ImageSelection.this, "Image not saved", Toast.LENGTH_SHORT).show();
                        } else if (ImageSelection.this.sdkVersion <= Build.VERSION_CODES.KITKAT) {
                            Intent intent = new Intent(ImageSelection.this, EditActivity.class);
                            intent.putExtra("imagesel_Uri", ImageSelection.this.photoUri.toString());
                            ImageSelection.this.startActivity(intent);
                        }
                        else {
                            // The editor is only opened while this app is the top task
                            Context applicationContext = ImageSelection.this.getApplicationContext();
                            // getRunningTasks(1) lists the front task. When its top activity's
                            // package differs from this app's, the editor is not started. Any
                            // exception leaves the flag false, so the editor opens.
                            boolean broughtToBackground = false;
                            try {
                                List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                                if (!runningTasks.isEmpty() && !runningTasks.get(0).topActivity.getPackageName().equals(applicationContext.getPackageName())) {
                                    broughtToBackground = true;
                                }
                            } catch (Exception ignored) {
                            }
                            if (!broughtToBackground) {
                                Intent intent = new Intent(ImageSelection.this, EditActivity.class);
                                intent.putExtra("imagesel_Uri", ImageSelection.this.photoUri.toString());
                                ImageSelection.this.startActivity(intent);
                            }
                        }
                        // The crop layout closes in every outcome; doneButton is enabled again
                        // only by onResume.
                        ImageSelection.this.cropLayout.setVisibility(View.INVISIBLE);
                        ImageSelection.this.doneButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                    }
                }, 400);
            }
        });
        // The banner view starts hidden. adView.a is called with an e built from a new e.a_2, and
        // the listener below sets the view visible in f() and hides it again in c().
        this.adView = findViewById(R.id.adView);
        this.adView.setVisibility(View.GONE);
        e.a_2 builder = new e.a_2();
        e adRequest = new e(builder);
        this.adView.a(adRequest);
        this.adView.setAdListener(new c_2() {
            public void b() {
            }

            public void c(c.e.b.a.a.k error) {
                System.out.println("on adfailedtoload" + error);
                ImageSelection.this.adView.setVisibility(View.GONE);
            }

            public void f() {
                ImageSelection.this.adView.setVisibility(View.VISIBLE);
            }

            public void h() {
            }
        });
    }


    /**
     * A snackbar still present when the activity is destroyed gets the same b(3) call as in
     * onActivityResult.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.snackbar != null) {
            this.snackbar.b(3);
        }
    }

    /**
     * Only the write request (code 51) with a non-empty result is handled. When granted, it calls
     * b(3) on any earlier snackbar and returns, without starting the camera or gallery. When
     * denied, it builds a snackbar whose ENABLE action opens this app's system settings page,
     * colors it, and calls b(3) on it 2000 ms later.
     */
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        if (requestCode == 51 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Environment.getExternalStorageDirectory().canWrite();
                if (this.snackbar != null) {
                    this.snackbar.b(3);
                    return;
                }
                return;
            }
            Handler handler = new Handler();
            handler.removeMessages(0);
            final View contentView = findViewById(android.R.id.content);
            Snackbar snackbar = Snackbar.j(contentView, "App Requires Storage Permissions Please Enable it", -2);
            snackbar.k("ENABLE", new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("package:" + ImageSelection.this.getPackageName()));
                    // The settings screen opens in its own task, leaves no history entry and is
                    // kept out of the recents list.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    ImageSelection.this.startActivity(intent);
                }
            });
            // Stored in the field so that onActivityResult, onDestroy and the delayed runnable
            // below can reach it.
            this.snackbar = snackbar;
            ((SnackbarContentLayout) this.snackbar.c_4.getChildAt(0)).getActionView().setTextColor(Color.RED);
            TextView textView = this.snackbar.c_4.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            this.snackbar.l();
            // The delayed b(3) call reads the field when it runs, so if a later denial has
            // replaced the snackbar by then, the newer one receives it.
            handler.postDelayed(new Runnable() {
                public void run() {
                    ImageSelection.this.snackbar.b(3);
                }
            }, 2000);
        }
    }

    /**
     * Restores photoUri after recreation; without this, photoUri would be null when the camera
     * result arrives in a recreated activity.
     */
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        this.photoUri = bundle.getParcelable("picUri");
    }

    /**
     * Re-enables Done, which the Done handler disables for each save.
     */
    public void onResume() {
        super.onResume();
        this.doneButton.setEnabled(true);
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("picUri", this.photoUri);
    }

    /**
     * Does nothing when no app handles the capture intent or the image file cannot be created.
     * Otherwise photoUri is set from the new file through FileProvider.a with this app's
     * fileprovider authority. It is passed in the "output" extra, the key the capture intent reads
     * to learn where to write the full-size photo.
     */
    public void openCamera(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                file = createImageFile();
                System.out.println("#### photoFile " + file);
            } catch (IOException unused) {
            }
            if (file != null) {
                this.photoUri = FileProvider.a(this, "com.dalladex.shivaratriphotoeditor.fileprovider").b(file);
                intent.putExtra("output", this.photoUri);
                startActivityForResult(intent, 1888);
            }
        }
    }

    /**
     * Asks for a pick from the external image collection; the chosen URI comes back under request
     * code 20.
     */
    public void openGallery(View view) {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20);
    }

    /**
     * Clears the temp crop folder for the running version, using the same paths as the Done
     * handler. It deletes each direct child, then the folder itself. An empty folder is left in
     * place, and any exception inside the try is swallowed.
     */
    public void deleteTempFiles(){
        File tempFile;
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){

            tempFile = new File(Environment.getExternalStorageDirectory() + "/Shivaratri Photo Editor/temp");
            System.out.println("!!!!!!!!!! path delete"+tempFile);
        }
        else{
            tempFile = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");
            System.out.println("!!!!!!!!!! path delete"+tempFile);
        }

        try{
            if(tempFile.isDirectory())
            {
                String[] children = tempFile.list();

                System.out.println("!!!!!!!!!! path chill "+children);
                if(children.length!=0)
                {
                    for(int i=0;i<children.length;i++)
                    {
                        // Delete results are not checked; a child that cannot be removed also
                        // stops the folder's own delete from succeeding.
                        new File(tempFile, children[i]).delete();
                    }
                    tempFile.delete();
                    System.out.println("!!!!!!!!!! path after"+tempFile);

                }
            }
        }
        catch(Exception e)
        {

        }

    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures folder. The name is
     * JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore, and createTempFile appends random
     * characters, so two shots in the same second still get separate files. An IOException goes to
     * openCamera, which then launches nothing.
     */
    public final File createImageFile() throws IOException {
        File imageFile = File.createTempFile(
                "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        String mCurrentPhotoPath = imageFile.getAbsolutePath();
        System.out.println("@@@@@@@@@@ camerafile" + mCurrentPhotoPath);
        return imageFile;
    }

    /**
     * Fits realImage inside maxWidth x maxHeight, keeping its aspect ratio, by multiplying both
     * sides by the smaller of the two ratios. It enlarges as well as shrinks, and returns null for
     * a null input. Example: 4000 x 3000 into 1080 x 1770 gives ratios 0.27 and 0.59; 0.27 is
     * used, so the result is 1080 x 810.
     */
    public Bitmap scaleBitmap(Bitmap realImage, int maxWidth, int maxHeight) {
        if (realImage == null) {
            return null;
        }
        int width = realImage.getWidth();
        int height = realImage.getHeight();
        float newHeight = maxHeight;
        float newWidth = maxWidth;
        // An image already exactly maxWidth x maxHeight keeps that size; every other size is
        // rescaled.
        if (!(height == maxHeight && width == maxWidth)) {
            // Use the smaller scale factor so the image fits inside the bounds
            float widthRatio = newWidth / width;
            float heightRatio = newHeight / height;
            if (!(widthRatio < heightRatio)) {
                widthRatio = heightRatio;
            }
            // Example of enlarging: 200 x 100 into 1080 x 1770 gives ratios 5.4 and 17.7, so the
            // result is 1080 x 540.
            newHeight = height * widthRatio;
            newWidth = width * widthRatio;
        }
        // The int casts truncate fractional sizes, so 810.9 would become 810.
        return Bitmap.createScaledBitmap(realImage, (int) newWidth, (int) newHeight, true);
    }


    /**
     * Downloads the XML at adsUrl into choose_ads.xml in the app's private ShivaratriPhotoEditor
     * directory; nothing is handed back to the main thread.
     */
    public class AdsDownloadTask extends AsyncTask {

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Object doInBackground(Object[] objArr) {
            try {
                // The old file is deleted only after connect() succeeds, so when the server cannot
                // be reached, the copy from an earlier run stays for ApkXmlParseTask to read.
                HttpURLConnection connection = (HttpURLConnection) new URL(ImageSelection.this.adsUrl).openConnection();
                connection.connect();
                File dir = new ContextWrapper(ImageSelection.this.getApplicationContext()).getDir("ShivaratriPhotoEditor", Context.MODE_PRIVATE);
                File xmlFile = new File(dir, "choose_ads.xml");
                if (xmlFile.exists()) {
                    System.out.println(xmlFile.delete() ? "file Deleted :" : "file not Deleted :");
                }
                xmlFile.createNewFile();
                try (FileOutputStream fileOutput = new FileOutputStream(xmlFile);
                     InputStream inputStream = connection.getInputStream()) {
                    connection.getContentLength();
                    // Copies in 1 KB chunks until read returns zero or less, with -1 marking end
                    // of stream. The try-with-resources closes both streams, and the finally
                    // disconnects even when copying fails.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int byteRead = inputStream.read(buffer);
                        if (byteRead <= 0) {
                            break;
                        }
                        fileOutput.write(buffer, 0, byteRead);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Object output) {
        }
    }

    /**
     * Parses choose_ads.xml in the background, then fills the promoted-app arrays and shows the
     * grid on the main thread.
     */
    public class ApkXmlParseTask extends AsyncTask {

        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns the list of application elements, or null on any failure such as a missing file
         * or malformed XML. The three arrays are allocated here with one slot per element, so they
         * share one length and one index.
         */
        public Object doInBackground(Object[] objArr) {
            NodeList nodeList = null;
            try {
                File dir = new ContextWrapper(ImageSelection.this.getApplicationContext()).getDir("ShivaratriPhotoEditor", Context.MODE_PRIVATE);
                File xmlFile = new File(dir, "choose_ads.xml");
                FileInputStream fileInput = new FileInputStream(xmlFile.getPath());
                Document xmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(fileInput));
                fileInput.close();
                xmlDoc.getDocumentElement().normalize();
                nodeList = xmlDoc.getElementsByTagName("application");
                System.out.println("Node" + nodeList.getLength());
                ImageSelection.this.appIds = new String[nodeList.getLength()];
                ImageSelection.this.appNames = new String[nodeList.getLength()];
                ImageSelection.this.imageUrls = new String[nodeList.getLength()];
            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                nodeList = null;
            }
            return nodeList;
        }

        /**
         * For each application element, stores the text of the first child of its first apkid,
         * appname and imageurl elements at the same index. A null list or a missing tag throws;
         * the exception is swallowed and the no-internet layout stays visible. Zero elements still
         * hide that layout and attach an empty grid.
         */
        public void onPostExecute(Object output) {
            NodeList nodeList = (NodeList) output;
            try {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    NodeList apkIdElements = element.getElementsByTagName("apkid");
                    NodeList apkIdNodes = ((Element) apkIdElements.item(0)).getChildNodes();
                    ImageSelection.this.appIds[i] = apkIdNodes.item(0).getNodeValue();
                    System.out.println("+++++value1" + ImageSelection.this.appIds.length);
                    NodeList appNameElements = element.getElementsByTagName("appname");
                    NodeList appNameNodes = ((Element) appNameElements.item(0)).getChildNodes();
                    ImageSelection.this.appNames[i] = appNameNodes.item(0).getNodeValue();
                    System.out.println("++++++value2" + ImageSelection.this.appNames.length);
                    NodeList imageUrlElements = element.getElementsByTagName("imageurl");
                    NodeList imageUrlNodes = ((Element) imageUrlElements.item(0)).getChildNodes();
                    ImageSelection.this.imageUrls[i] = imageUrlNodes.item(0).getNodeValue();
                    System.out.println("+++++++++++value3" + ImageSelection.this.imageUrls.length);
                }
                if (ImageSelection.this.appIds == null || ImageSelection.this.imageUrls == null || ImageSelection.this.appNames == null) {
                    ImageSelection.this.noInternetLayout.setVisibility(View.VISIBLE);
                    return;
                }
                ImageSelection.this.noInternetLayout.setVisibility(View.INVISIBLE);
                ImageSelection.this.gridView.setAdapter(ImageSelection.this.new ImageGridAdapter(ImageSelection.this));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Supplies one grid cell per promoted app: getCount is appIds.length, and each cell shows
     * appNames[i] and the image at imageUrls[i]. It is attached only after all three arrays are
     * filled.
     */
    public class ImageGridAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater = null;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            if (v == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = this.inflater.inflate(R.layout.grid_image_image_selection, null);
            }
            ImageView image = v.findViewById(R.id.imageView1);
            ((TextView) v.findViewById(R.id.textView1)).setText(ImageSelection.this.appNames[i]);
            x request = t.f(this.context).d(ImageSelection.this.imageUrls[i]);
            request.d = R.drawable.ad_logo;
            request.c_4 = true;
            request.b.e = true;
            request.b(image, null);
            return v;
        }

        public ImageGridAdapter(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            return ImageSelection.this.appIds.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
