/*
 * Runs the launcher screen. onCreate starts an interstitial load whose result goes to
 * SplashAdLoadCallback, and posts a SplashTimeoutTask to run 3000 ms later; both are given this
 * activity. onResume and onPause keep isResumed in step with whether the screen is in front.
 * launchMainActivity opens the home screen and finishes this one, and its isFinishing guard turns
 * every call after the first into a no-op.
 */
package com.dalladex.shivaratriphotoeditor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import app.ads.SplashAdLoadCallback;
import app.ads.SplashTimeoutTask;

import b.b.c.h;

import c.e.b.a.a.e;

import java.util.List;

/**
 * Launcher screen: loads an interstitial and moves on to MainActivity after it, or when no ad
 * comes.
 */
public class SplashScreen extends h {

    public c.e.b.a.a.x.a_2 interstitialAd;
    public boolean shouldShowAd = false;
    public boolean isResumed = false;
    public boolean adShown = false;
    public boolean adLoadAttempted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        e.a_2 builder = new e.a_2();
        e adRequest = new e(builder);
        c.e.b.a.a.x.a_2.a(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new SplashAdLoadCallback(this));
        // new Handler() binds to the looper of the thread running onCreate, so the timeout task
        // runs on the UI thread whether or not the ad load has answered.
        new Handler().postDelayed(new SplashTimeoutTask(this), 3000);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    public void launchMainActivity() {
        // After finish() below, isFinishing() is true, so a second call returns here instead of
        // starting MainActivity twice.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Returns true only when the top task's top activity belongs to another package.
     */
    public boolean isOtherAppOnTop(Context c) {
        try {
            ActivityManager activityManager = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most one task, the most recent; its top activity's package is compared
            // with the caller's.
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1);
            if (!runningTaskInfo.isEmpty()) {
                if (!runningTaskInfo.get(0).topActivity.getPackageName().equals(c.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached when the list is empty, when the top activity is in this package, or when any
        // step threw, including a null service or topActivity.
        return false;
    }
}
