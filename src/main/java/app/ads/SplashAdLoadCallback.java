/*
 * On b it stores interstitialAd and sets shouldShowAd. Only when the splash has no other app on
 * top and is resumed does it schedule DelayedAdShowTask and pass a SplashFullScreenCallback to the
 * ad's b. On a it goes straight to launchMainActivity.
 */
package app.ads;

import android.os.Handler;

import com.dalladex.shivaratriphotoeditor.SplashScreen;

public class SplashAdLoadCallback extends c.e.b.a.a.x.b_2 {

    public final SplashScreen splashScreen;

    public SplashAdLoadCallback(SplashScreen splashScreen) {
        super();
        this.splashScreen = splashScreen;
    }

    @Override
    public void b(Object obj) {
        c.e.b.a.a.x.a_2 interstitialAd = (c.e.b.a.a.x.a_2) obj;
        splashScreen.interstitialAd = interstitialAd;
        splashScreen.shouldShowAd = true;
        if (!splashScreen.isOtherAppOnTop(splashScreen)) {
            if (!splashScreen.isResumed) {
                System.out.println(
                        "^^^^^^@@@@@   onAdLoaded is adopened true " + splashScreen.isResumed);
            } else if (splashScreen.interstitialAd != null) {
                System.out.println(
                        "^^^^^^@@@@@   onAdLoaded add is showing " + splashScreen.isResumed);
                new Handler().postDelayed(new DelayedAdShowTask(this), 1500L);
                splashScreen.adLoadAttempted = true;
                // Clearing isResumed stops SplashTimeoutTask from launching the main activity,
                // which leaves that step to the ad path.
                splashScreen.isResumed = false;
                // Handed over now, well before the 1500 ms delayed task calls d.
                splashScreen.interstitialAd.b(new SplashFullScreenCallback(this));
            }
        }
    }

    @Override
    public void a(c.e.b.a.a.k errorAdError) {
        splashScreen.launchMainActivity();
    }
}
