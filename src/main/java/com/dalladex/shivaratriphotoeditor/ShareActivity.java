/*
 * Shows and shares one saved picture. onCreate parses the "images" extra into imageUri and decodes
 * that content into shared_image. It then starts the same kind of native ad load as the home
 * screen, with its own helpers, and wires the share and rate buttons. Share sends imageUri through
 * a system chooser. Rate builds a dialog whose animation is driven by a ValueAnimator; its buttons
 * open the store page or go to ShareCancelClickListener.
 */
package com.dalladex.shivaratriphotoeditor;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.LottieProgressUpdater;
import app.ads.ShareActivityAdListener;
import app.ads.ShareCancelClickListener;
import app.ads.ShareNativeAdLoader;

import b.b.c.h;

import c.e.b.a.a.e;

import com.airbnb.lottie.LottieAnimationView;

import java.io.FileNotFoundException;

/**
 * Shows the saved picture named by the "images" extra, shares it, and offers a native ad card and
 * a rate dialog.
 */
public class ShareActivity extends h {

    public View cardView;
    public c.e.b.a.a.d_2 adLoader;
    public c.e.b.a.a.z.b_2 nativeAd;
    public Dialog rateDialog;
    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // The launching intent must carry "images" as a URI string; the parsed Uri is kept because
        // the share button sends the same one.
        imageUri = Uri.parse(getIntent().getStringExtra("images"));
        // If the content can't be opened, the trace is printed and the image view stays empty; the
        // rest of the screen is still set up.
        try {
            ((ImageView) findViewById(R.id.shared_image)).setImageBitmap(
                    BitmapFactory.decodeStream(getContentResolver().openInputStream(imageUri)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        cardView = findViewById(R.id.ad_card);
        adLoader = new c.e.b.a.a.d_2(this, "ca-app-pub-0000000000000000/0000000000",
                new ShareNativeAdLoader(this), new ShareActivityAdListener(this));
        adLoader.a(new e(new e.a_2()));

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the receiving app read a content URI that belongs to this app, which it
                // could otherwise be refused.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, "Share image via"));
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRateDialog();
            }
        });
    }

    /**
     * Each call builds a fresh dialog and overwrites rateDialog, so the rate_now handler dismisses
     * whichever dialog was built last.
     */
    public void showRateDialog() {
        rateDialog = new Dialog(this);
        rateDialog.setContentView(R.layout.dialog_rate);
        LottieAnimationView animationView = rateDialog.findViewById(R.id.animation_view);
        // Runs from 0 to 1 over 2000 ms; each update goes to LottieProgressUpdater, which holds
        // the dialog's animation view.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000);
        animator.addUpdateListener(new LottieProgressUpdater(this, animationView));
        animator.start();
        rateDialog.findViewById(R.id.rate_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries the store app's market link first; when no activity handles it, the
                    // ActivityNotFoundException is caught and the same package's web page is
                    // opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Dismissed once either link has been started.
                rateDialog.dismiss();
            }
        });
        rateDialog.findViewById(R.id.cancel).setOnClickListener(new ShareCancelClickListener(this));
        rateDialog.show();
    }
}
