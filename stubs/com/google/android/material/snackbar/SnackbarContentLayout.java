// Stand-in for the material-components SnackbarContentLayout: the row holding the
// snackbar's message text and its action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    private final TextView messageView;
    private final Button actionView;

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Unlike the library, which inflates a layout with ids snackbar_text and snackbar_action,
        // this stub builds both views in code, and the button gets no id.
        messageView = new TextView(context);
        int id = context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName());
        messageView.setId(id != 0 ? id : View.generateViewId());
        messageView.setTextColor(0xFFFFFFFF);
        actionView = new Button(context);
        actionView.setVisibility(GONE);
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public Button getActionView() {
        return actionView;
    }

    public TextView getMessageView() {
        return messageView;
    }
}
