package com.dalladex.shivaratriphotoeditor;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ImageSelection extends h {

    public ImageButton cameraButton, galleryButton;
    public GridView gridView;
    public Button freeSizeButton, squareButton, rotateButton, doneButton;
    public Bitmap bitmap;
    public RelativeLayout cropLayout, noInternetLayout;
    public String manufacturer;
    public CropImageView cropImageView;
    public Uri photoUri = null;
    public AdView adView;
    public int sdkVersion = Build.VERSION.SDK_INT;
    public String[] appIds = null, appNames = null, imageUrls = null;
    public String adsUrl = System.getProperty("promo.url", "http://203.0.113.10/promoad/startad_version1_new.xml");
    public Context context = this;
    public Snackbar snackbar;


    public static boolean requestWriteStoragePermission(ImageSelection imageSelection, int i) {
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 23
                && imageSelection.checkSelfPermission(
                "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            imageSelection.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, i);
            return false;
        }
        return true;
    }

    public static boolean requestReadStoragePermission(ImageSelection imageSelection, int i) {
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 23
                && imageSelection.checkSelfPermission(
                "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            imageSelection.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, i);
            return false;
        }
        return true;
    }

    public void Camera(View view) {
        startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1888);
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        Snackbar snackbar = this.snackbar;
        if (snackbar != null) {
            snackbar.b(3);
        }

        if (i == 1888 && i2 == -1) {
            if(sdkVersion <= 19){
                try {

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
                } catch (Exception e22) {
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!! !! ee" + e22.getMessage());
                }
            }
            else if (sdkVersion >= 20 && i == 1888 && i2 == -1) {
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
        if (i == 20 && i2 == -1) {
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
                } catch (Exception e4) {
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    public void onBackPressed() {
        if (this.cropLayout.getVisibility() == View.VISIBLE) {
            this.cropLayout.setVisibility(View.INVISIBLE);
        } else {
            f.a();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selection);

        this.cameraButton = (ImageButton) findViewById(R.id.camera);
        this.galleryButton = (ImageButton) findViewById(R.id.gallery);
        this.freeSizeButton = (Button) findViewById(R.id.free_size);
        this.squareButton = (Button) findViewById(R.id.square);
        this.rotateButton = (Button) findViewById(R.id.rotate);
        this.doneButton = (Button) findViewById(R.id.done);
        this.manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer" + this.manufacturer);
        this.noInternetLayout = (RelativeLayout) findViewById(R.id.rel_noInternet);
        this.noInternetLayout.setVisibility(View.VISIBLE);
        boolean isInternetAvailable = false;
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
            new AdsDownloadTask().execute(new String[0]);
            new ApkXmlParseTask().execute(new String[0]);
        }
        this.gridView = (GridView) findViewById(R.id.gridView1);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long j) {
                try {
                    ImageSelection.this.startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse("market://details?id=" + ImageSelection.this.appIds[i])));
                } catch (ActivityNotFoundException unused) {
                    ImageSelection imageSelection = ImageSelection.this;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("https://play.google.com/store/apps/details?id=");
                    stringBuilder.append(ImageSelection.this.appIds[i]);
                    imageSelection.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder.toString())));
                }
            }
        });
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.deleteTempFiles();
                if (ImageSelection.requestWriteStoragePermission(ImageSelection.this, 51) && ImageSelection.requestReadStoragePermission(ImageSelection.this, 1)) {
                    if (ImageSelection.this.sdkVersion <= 19){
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
        this.cropLayout = (RelativeLayout) findViewById(R.id.Crop_Activity);
        this.cropLayout.setVisibility(View.INVISIBLE);
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        this.freeSizeButton.setTextColor(getResources().getColor(R.color.selected_color));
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
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ImageSelection.this.doneButton.setEnabled(false);
                ImageSelection.this.doneButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.selected_color));
                ImageSelection.this.freeSizeButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                ImageSelection.this.squareButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Bitmap croppedImage = ImageSelection.this.cropImageView.getCroppedImage();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("############## width ");
                        stringBuilder.append(croppedImage.getWidth());
                        stringBuilder.append(" @@@@@ height ");
                        stringBuilder.append(croppedImage.getHeight());
                        System.out.println(stringBuilder.toString());
                        File tempDirectory;
                        boolean tempDirectoryReady = true;
                        boolean imageSaved = false;
                        if(ImageSelection.this.sdkVersion <= 19){

                            tempDirectory= new File(Environment.getExternalStorageDirectory() + "/Shivaratri Photo Editor/temp");
                            if(!tempDirectory.exists()){
                                tempDirectory.mkdirs();
                            }
                        }
                        else{
                            tempDirectory = new File(getExternalFilesDir(null).getAbsolutePath() + "/temp");
                            if (!tempDirectory.exists() && !tempDirectory.mkdirs()) {
                                // The cropped image is not saved when the directory cannot be created
                                tempDirectoryReady = false;
                            }
                        }

                        if (tempDirectoryReady && !croppedImage.isRecycled()) {
                            File mImageFile = new File(String.valueOf(new StringBuilder(String.valueOf(tempDirectory.getPath())).append(File.separator).append("temp100.png")));
                            if (mImageFile.exists() && mImageFile.delete()) {
                                try {
                                    mImageFile.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                FileOutputStream outputStream = new FileOutputStream(mImageFile);
                                imageSaved = croppedImage.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.close();
                            } catch (Exception unused) {
                                imageSaved = false;
                            }
                            if (imageSaved) {
                                ContentValues contentValues = new ContentValues(3);
                                contentValues.put("title", "temp");
                                contentValues.put("mime_type", "image/png");
                                contentValues.put(MediaStore.Images.Media.DATA, mImageFile.getAbsolutePath());
                                ImageSelection.this.photoUri = Uri.fromFile(mImageFile.getAbsoluteFile());
                                ImageSelection.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                            }
                        }
                        System.out.println("@@@@@@ uri " + ImageSelection.this.photoUri);
                        if (!imageSaved) {
                            Toast.makeText(ImageSelection.this, "Image not saved", Toast.LENGTH_SHORT).show();
                        } else if (ImageSelection.this.sdkVersion <= 19) {
                            Intent intent = new Intent(ImageSelection.this, EditActivity.class);
                            intent.putExtra("imagesel_Uri", ImageSelection.this.photoUri.toString());
                            ImageSelection.this.startActivity(intent);
                        }
                        else {
                            // The editor is only opened while this app is the top task
                            Context applicationContext = ImageSelection.this.getApplicationContext();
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
                        ImageSelection.this.cropLayout.setVisibility(View.INVISIBLE);
                        ImageSelection.this.doneButton.setTextColor(ImageSelection.this.getResources().getColor(R.color.defalut_color));
                    }
                }, 400);
            }
        });
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.setVisibility(View.GONE);
        e.a_2 builder = new e.a_2();
        e build = new e(builder);
        this.adView.a(build);
        this.adView.setAdListener(new c_2() {
            public void b() {
            }

            public void c(c.e.b.a.a.k i) {
                System.out.println("on adfailedtoload" + i);
                ImageSelection.this.adView.setVisibility(View.GONE);
            }

            public void f() {
                ImageSelection.this.adView.setVisibility(View.VISIBLE);
            }

            public void h() {
            }
        });
    }


    public void onDestroy() {
        super.onDestroy();
        if (this.snackbar != null) {
            this.snackbar.b(3);
        }
    }

    public void onRequestPermissionsResult(int i, final String[] strArr, int[] iArr) {
        if (i == 51 && iArr.length > 0) {
            if (iArr[0] == 0) {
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
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("package:");
                    stringBuilder.append(ImageSelection.this.getPackageName());
                    intent.setData(Uri.parse(stringBuilder.toString()));
                    intent.addFlags(268435456);
                    intent.addFlags(1073741824);
                    intent.addFlags(8388608);
                    ImageSelection.this.startActivity(intent);
                }
            });
            this.snackbar = snackbar;
            ((SnackbarContentLayout) this.snackbar.c_4.getChildAt(0)).getActionView().setTextColor(-65536);
            TextView textView = (TextView) this.snackbar.c_4.findViewById(R.id.snackbar_text);
            textView.setTextColor(-1);
            this.snackbar.l();
            handler.postDelayed(new Runnable() {
                public void run() {
                    ImageSelection.this.snackbar.b(3);
                }
            }, 2000);
        }
    }

    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        this.photoUri = (Uri) bundle.getParcelable("picUri");
    }

    public void onResume() {
        super.onResume();
        this.doneButton.setEnabled(true);
    }

    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("picUri", this.photoUri);
    }

    public void openCamera(View view) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (intent.resolveActivity(getPackageManager()) != null) {
            File file = null;
            try {
                File createImageFile = createImageFile();
                System.out.println("#### photoFile " + createImageFile);
                file = createImageFile;
            } catch (IOException unused) {
            }
            if (file != null) {
                this.photoUri = FileProvider.a(this, "com.dalladex.shivaratriphotoeditor.fileprovider").b(file);
                intent.putExtra("output", this.photoUri);
                startActivityForResult(intent, 1888);
            }
        }
    }

    public void openGallery(View view) {
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 20);
    }

    public void deleteTempFiles(){
        File tempFile;
        if(Build.VERSION.SDK_INT <= 19){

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

    public final File createImageFile() throws IOException {
        File imageFile = File.createTempFile(
                "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        String mCurrentPhotoPath = imageFile.getAbsolutePath();
        System.out.println("@@@@@@@@@@ camerafile" + mCurrentPhotoPath);
        return imageFile;
    }

    public Bitmap scaleBitmap(Bitmap realImage, int maxWidth, int maxHeight) {
        if (realImage == null) {
            return null;
        }
        int width = realImage.getWidth();
        int height = realImage.getHeight();
        float newHeight = (float) maxHeight;
        float newWidth = (float) maxWidth;
        if (!(height == maxHeight && width == maxWidth)) {
            // Use the smaller scale factor so the image fits inside the bounds
            float widthRatio = newWidth / ((float) width);
            float heightRatio = newHeight / ((float) height);
            if (!(widthRatio < heightRatio)) {
                widthRatio = heightRatio;
            }
            newHeight = ((float) height) * widthRatio;
            newWidth = ((float) width) * widthRatio;
        }
        return Bitmap.createScaledBitmap(realImage, (int) newWidth, (int) newHeight, true);
    }


    public class AdsDownloadTask extends AsyncTask {

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Object doInBackground(Object[] objArr) {
            String[] params = (String[]) objArr;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ImageSelection.this.adsUrl).openConnection();
                connection.connect();
                File file = new ContextWrapper(ImageSelection.this.getApplicationContext()).getDir("ShivaratriPhotoEditor", Context.MODE_PRIVATE);
                File file2 = new File(file, "choose_ads.xml");
                if (file2.exists()) {
                    System.out.println(file2.delete() ? "file Deleted :" : "file not Deleted :");
                }
                file2.createNewFile();
                try (FileOutputStream fileOutput = new FileOutputStream(file2);
                     InputStream inputStream = connection.getInputStream()) {
                    connection.getContentLength();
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
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            return null;
        }

        public void onPostExecute(Object output) {
            URLConnection connection = (URLConnection) output;
        }
    }

    public class ApkXmlParseTask extends AsyncTask {

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Object doInBackground(Object[] objArr) {
            String[] params = (String[]) objArr;
            NodeList nodeList = null;
            try {
                File file = new ContextWrapper(ImageSelection.this.getApplicationContext()).getDir("ShivaratriPhotoEditor", Context.MODE_PRIVATE);
                File file2 = new File(file, "choose_ads.xml");
                FileInputStream fileInput = new FileInputStream(file2.getPath());
                Document XmlDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(fileInput));
                fileInput.close();
                XmlDoc.getDocumentElement().normalize();
                nodeList = XmlDoc.getElementsByTagName("application");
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

        public void onPostExecute(Object output) {
            NodeList nodeList = (NodeList) output;
            try {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    NodeList fstNmElement = element.getElementsByTagName("apkid");
                    NodeList fstNm = ((Element) fstNmElement.item(0)).getChildNodes();
                    String value1 = fstNm.item(0).getNodeValue();
                    ImageSelection.this.appIds[i] = value1;
                    System.out.println("+++++value1" + ImageSelection.this.appIds.length);
                    NodeList lstNmElement = element.getElementsByTagName("appname");
                    NodeList lstNm = ((Element) lstNmElement.item(0)).getChildNodes();
                    ImageSelection.this.appNames[i] = lstNm.item(0).getNodeValue();
                    System.out.println("++++++value2" + ImageSelection.this.appNames.length);
                    NodeList descriptionElement = element.getElementsByTagName("imageurl");
                    NodeList description = ((Element) descriptionElement.item(0)).getChildNodes();
                    ImageSelection.this.imageUrls[i] = description.item(0).getNodeValue();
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

    public class ImageGridAdapter extends BaseAdapter {
        public Context context;
        public LayoutInflater inflater = null;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v = view;
            if (v == null) {
                this.inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
                v = this.inflater.inflate(R.layout.grid_image_image_selection, null);
            }
            RelativeLayout shapLayout = (RelativeLayout) v.findViewById(R.id.layout_shape);
            ImageView image = (ImageView) v.findViewById(R.id.imageView1);
            ((TextView) v.findViewById(R.id.textView1)).setText(ImageSelection.this.appNames[i]);
            x load = t.f(this.context).d(ImageSelection.this.imageUrls[i]);
            load.d = R.drawable.ad_logo;
            load.c_4 = true;
            load.b.e = true;
            load.b(image, null);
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
