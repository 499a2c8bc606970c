/*
 * Builds the home screen. onCreate inflates activity_main and keeps the ad image, ad layout and
 * loading views in public fields, along with a bitmap decoded from ad_logo. It then creates a d_2
 * from a fixed id string and two app.ads helpers, each given this activity, and hands it a new e
 * made from a fresh e.a_2. The two buttons each start their screen on top of this one without
 * finishing it, so back returns here.
 */
package com.dalladex.shivaratriphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.MainActivityAdListener;
import app.ads.MainNativeAdLoader;

import b.b.c.h;

import c.e.b.a.a.e;

/**
 * Home screen: a native ad (or the fallback picture) and the buttons to the photo frames and the
 * greetings.
 */
public class MainActivity extends h {

    public c.e.b.a.a.d_2 adLoader;
    public c.e.b.a.a.z.b_2 nativeAd;
    public ImageView adImageView;
    public Bitmap adBitmap;
    public View adLayout, loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adImageView = findViewById(R.id.ad_image);
        adLayout = findViewById(R.id.ad_layout);
        loadingView = findViewById(R.id.loading);
        // Decoded once, before the loader below is created, so the field is already set when any
        // helper is given this activity.
        adBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ad_logo);

        adLoader = new c.e.b.a.a.d_2(this, "ca-app-pub-0000000000000000/0000000000",
                new MainNativeAdLoader(this), new MainActivityAdListener(this));
        adLoader.a(new e(new e.a_2()));

        findViewById(R.id.photo_frames).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ImageSelection.class));
            }
        });
        findViewById(R.id.greetings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, GreetingActivity.class));
            }
        });
    }
}
