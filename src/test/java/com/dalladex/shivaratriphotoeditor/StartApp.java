/*
 * Starts a local PromoServer, points the app at it through the promo.url system property and
 * launches the app through Phone. It then lets 5000 ms of looper time pass and prints the activity
 * reached, its visible view tree and the path of a PNG saved under target. The server is stopped
 * in finally even if a step throws.
 */
package com.dalladex.shivaratriphotoeditor;

import android.app.Activity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promo.PromoServer;

/**
 * The README's start: launches the app as a phone would and shows the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        PromoServer server = PromoServer.start();
        System.setProperty("promo.url", server.xmlUrl());
        try {
            Phone phone = new Phone();
            phone.start();
            Activity screen = phone.run(5000);
            StringBuilder views = new StringBuilder();
            Phone.print(screen.getWindow().getDecorView(), "  ", views);
            File png = new File("target/start-screen.png");
            Phone.capture(screen.getWindow().getDecorView(), png);
            System.out.println("Screen: " + screen.getClass().getSimpleName() + "\n" + views
                    + "Picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
