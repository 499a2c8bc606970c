/*
 * SplashAdLoadCallback posts this task with a 1500 ms delay. At run time it reads the SplashScreen
 * through that callback, and only when no other app is on top does it call d on interstitialAd and
 * set adShown.
 */
package app.ads;

import com.dalladex.shivaratriphotoeditor.SplashScreen;

/**
 * Shows the loaded interstitial ad unless another app is on top.
 */
public class DelayedAdShowTask implements Runnable {
  public final SplashAdLoadCallback callback;

  public DelayedAdShowTask(SplashAdLoadCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    SplashScreen splashScreen = callback.splashScreen;
    if (!splashScreen.isOtherAppOnTop(splashScreen)) {
      splashScreen.interstitialAd.d(splashScreen);
      splashScreen.adShown = true;
      System.out.println(
          "^^^^^^@@@@@   onAdLoaded add is showen " + splashScreen.adShown);
    }
  }
}
