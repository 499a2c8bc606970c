// Stand-in for the mobile-ads SDK's banner view: a(request) loads from c.e.b.a.a.AdInventory
// and, on fill, shows the banner's text and calls the listener's f(); on no fill, c(k code 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import c.e.b.a.a.AdInventory;
import c.e.b.a.a.c_2;
import c.e.b.a.a.e;
import c.e.b.a.a.k;

public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner; the answer comes later on the main looper. */
    public void a(e request) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            String served = AdInventory.banner();
            if (served == null) {
                if (listener != null) {
                    listener.c(k.noFill());
                }
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText(served);
            removeAllViews();
            addView(banner);
            setVisibility(VISIBLE);
            if (listener != null) {
                listener.f();
            }
        }, AdInventory.latencyMillis);
    }
}
