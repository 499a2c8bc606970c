/*
 * Cancels ShareActivity's rateDialog on click; the field is read when the click happens, so it
 * must be set by then.
 */
package app.ads;

import android.view.View;

import com.dalladex.shivaratriphotoeditor.ShareActivity;

public class ShareCancelClickListener implements View.OnClickListener {
    public final ShareActivity activity;

    public ShareCancelClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.rateDialog.cancel();
    }
}
