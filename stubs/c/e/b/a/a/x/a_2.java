// Stand-in for the mobile-ads SDK's interstitial ad (c.e.b.a.a.x.a_2): loads from AdInventory,
// shows as a full-screen dialog with the ad's text and a "Close" button.
package c.e.b.a.a.x;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.e.b.a.a.AdInventory;
import c.e.b.a.a.e;
import c.e.b.a.a.j;
import c.e.b.a.a.k;

public class a_2 {
    private final String text;
    private j callback;

    public a_2(String text) {
        this.text = text;
    }

    /** Loads an interstitial; the answer comes later on the main looper. */
    public static void a(Context context, String unitId, e request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            String served = AdInventory.interstitial();
            if (served == null) {
                loadCallback.a(k.noFill());
            } else {
                loadCallback.b(new a_2(served));
            }
        }, AdInventory.latencyMillis);
    }

    /** Sets the full-screen callback told when the ad shows, fails to show or is closed. */
    public void b(j callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (callback != null) {
                callback.b(new c.e.b.a.a.a_2(1, "The activity is not available to show the ad."));
            }
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(activity);
        textView.setText(text);
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(textView);
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.a();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.c();
        }
    }
}
