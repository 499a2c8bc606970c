/*
 * Launches the main activity only while isResumed is still true. SplashAdLoadCallback clears that
 * flag when it schedules the ad, so a pending timeout then does nothing.
 */
package app.ads;

import com.dalladex.shivaratriphotoeditor.SplashScreen;

public class SplashTimeoutTask implements Runnable {

    public final SplashScreen splashScreen;

    public SplashTimeoutTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        if (splashScreen.isResumed) {
            splashScreen.launchMainActivity();
            System.out.println(
                    "^^^^^^@@@@@   onCreate after calling handler " + splashScreen.isResumed);
        }
    }
}
