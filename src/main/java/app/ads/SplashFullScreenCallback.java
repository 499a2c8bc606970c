/*
 * Gives the splash three hooks: a prints isResumed and launches the main activity, b logs a failed
 * show and also launches it, and c only sets adShown and leaves the move to a or b.
 */
package app.ads;

import android.util.Log;

public class SplashFullScreenCallback extends c.e.b.a.a.j {
  public final SplashAdLoadCallback splashCallback;

  public SplashFullScreenCallback(SplashAdLoadCallback splashCallback) {
    this.splashCallback = splashCallback;
  }

  @Override
  public void a() {
    System.out.println(
        "^^^^^^@@@@@   onAdClosed is adopened false " + splashCallback.splashScreen.isResumed);
    splashCallback.splashScreen.launchMainActivity();
  }

  @Override
  public void b(c.e.b.a.a.a_2 adError) {
    Log.d("TAG", "The ad failed to show.");
    splashCallback.splashScreen.launchMainActivity();
  }

  @Override
  public void c() {
    splashCallback.splashScreen.adShown = true;
    Log.d("TAG", "The ad was shown.");
  }
}
