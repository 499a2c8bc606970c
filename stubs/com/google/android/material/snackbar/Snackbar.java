// Stand-in for the material-components Snackbar: a message bar with one action button,
// laid over the bottom of the screen's content view.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Snackbar {
    /** The bar's view; child 0 is the SnackbarContentLayout. */
    public final FrameLayout c_4;
    private final ViewGroup parent;
    private final SnackbarContentLayout content;

    private Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        Context context = parent.getContext();
        c_4 = new FrameLayout(context);
        c_4.setBackgroundColor(0xFF323232);
        content = new SnackbarContentLayout(context);
        content.getMessageView().setText(text);
        c_4.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Makes a bar for the content view holding view (the nearest FrameLayout up the tree). The
     * app only asks for bars that stay until dismissed, so duration is not acted on.
     */
    public static Snackbar j(View view, CharSequence text, int duration) {
        ViewGroup found = null;
        View v = view;
        while (v != null) {
            if (v instanceof FrameLayout) {
                found = (FrameLayout) v;
                if (v.getId() == android.R.id.content) {
                    break;
                }
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (found == null) {
            throw new IllegalArgumentException("No suitable parent found for the snackbar");
        }
        return new Snackbar(found, text);
    }

    /** Sets the action: a click runs listener, then dismisses the bar. */
    public Snackbar k(CharSequence text, View.OnClickListener listener) {
        content.getActionView().setText(text);
        content.getActionView().setVisibility(View.VISIBLE);
        content.getActionView().setOnClickListener(view -> {
            listener.onClick(view);
            b(1);
        });
        return this;
    }

    /** Shows the bar at the bottom of the content view. */
    public void l() {
        if (c_4.getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            parent.addView(c_4, lp);
        }
    }

    /** Dismisses the bar (event is the reason code, kept for the caller only). */
    public void b(int event) {
        if (c_4.getParent() == parent) {
            parent.removeView(c_4);
        }
    }

    public boolean isShown() {
        return c_4.getParent() != null;
    }
}
