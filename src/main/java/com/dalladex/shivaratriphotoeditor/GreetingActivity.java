/*
 * Shows a grid of greeting images and opens the tapped one in SelectedGreetingImage. onCreate
 * first checks whether another package's task is on top. Only when it is not does it set up the ad
 * objects, bind a 20-cell GreetingGridAdapter and load a banner whose listener shows or hides the
 * ads container. The adapter maps cell position p to the drawable named "greeting" + (p + 1), and
 * a tap sends p + 1 as the "greeting" extra.
 */
package com.dalladex.shivaratriphotoeditor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AdBannerView;

import b.b.c.h;

import c.e.b.a.a.c_2;
import c.e.b.a.a.e;
import c.e.b.a.a.j;
import c.e.b.a.a.k;

import com.google.android.gms.ads.AdView;

import java.util.List;

public class GreetingActivity extends h {

    public GridView gridView;
    public AdView adView;
    public RelativeLayout adsContainer;
    public GreetingGridAdapter gridAdapter = null;
    public int greetingResId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);

        final Context context = getApplicationContext();

        // true when another app's task is on top
        boolean inBackground = false;
        // Asks for at most one running task and compares its top activity's package with this
        // app's. An empty list or any exception leaves inBackground false, so setup goes ahead.
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            if (!runningTaskInfo.isEmpty()) {
                if (!runningTaskInfo.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                    inBackground = true;
                }
            }
        } catch (Exception e) {
        }

        // When another package is on top, only the layout is set. The grid, adapter, click
        // listener and ads are never set up, and those fields stay null.
        if (!inBackground)
        {
            System.out.println("########### fourground share " +  "-----------" + " ");

            // Exceptions from the ad setup are swallowed so the grid is still built. If loadedAd
            // is null when b is called, that exception also lands in this catch.
            try {
                if (AdBannerView.loadedAd != null) {
                    AdBannerView.loadedAd.d(GreetingActivity.this);
                } else {
                    new AdBannerView(GreetingActivity.this);
                }
                AdBannerView.loadedAd.b(new j() {
                    @Override
                    public void a() {
                        new AdBannerView(GreetingActivity.this);
                    }
                });
            } catch (Exception e) {
            }

            adsContainer = findViewById(R.id.ads);
            gridView = findViewById(R.id.gridView);
            // With a fixed count of 20, positions run from 0 to 19, so the adapter looks up
            // greeting1 through greeting20.
            gridAdapter = new GreetingGridAdapter(getApplicationContext(), 20);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Intent intent = new Intent(GreetingActivity.this, SelectedGreetingImage.class);
                    // Positions are 0-based but the extra is 1-based, so tapping the first cell
                    // sends 1. Request code 10 tags this launch.
                    intent.putExtra("greeting", position + 1);
                    startActivityForResult(intent, 10);

                }
            });


            adView = findViewById(R.id.adView);
            e.a_2 builder = new e.a_2();
            e adRequest = new e(builder);
            adView.a(adRequest);

            // In this listener, c hides the ads container and logs errorCode, f makes the
            // container visible, and h and b do nothing.
            adView.setAdListener(new c_2() {
                @Override
                public void h() {
                }

                @Override
                public void c(k errorCode) {
                    adsContainer.setVisibility(View.GONE);
                    System.out.println("on adfailedtoload" + errorCode);
                }

                @Override
                public void f() {
                    adsContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void b() {
                }
            });
        }


    }


    public class GreetingGridAdapter extends BaseAdapter {

        public Context context;

        public int count;
        public LayoutInflater inflater = null;
        public int screenWidth;


        public GreetingGridAdapter(Context c, int count) {
            context = c;

            this.count = count;


            screenWidth = c.getResources().getDisplayMetrics().widthPixels;

        }

        @Override public int getCount() {
            return count;
        }

        @Override public Object getItem(int position) {
            return position;
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            // Inflates only when no recycled view is passed in. A recycled convertView is reused
            // as is, which is why the image and size are set again on every call below.
            if (convertView == null) {
                inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                grid = inflater.inflate(R.layout.greeting_grid, null);
            }
            else {
                grid = convertView;
            }
            ImageView imgView = grid.findViewById(R.id.imageView1);

            System.out.println("!!!!!!!!!!!! position " + position);
            String drawableName = "greeting" + (position + 1);
            // The lookup also overwrites the outer activity's greetingResId, so that field holds
            // the id of whichever cell was bound last. getIdentifier returns 0 when no drawable
            // has that name.
            greetingResId = context.getResources().getIdentifier(drawableName,
                    "drawable",
                    context.getPackageName());

            imgView.setImageResource(greetingResId);
            // Tiles are square and half the screen wide, so on a 1080-pixel-wide screen each image
            // is 540 by 540.
            imgView.getLayoutParams().width = screenWidth/2 ;
            imgView.getLayoutParams().height = screenWidth/2;

            return grid;
        }
    }




}
