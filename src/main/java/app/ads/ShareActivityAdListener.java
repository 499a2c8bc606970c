package app.ads;

import android.view.View;

import com.dalladex.shivaratriphotoeditor.ShareActivity;

public class ShareActivityAdListener extends c.e.b.a.a.c_2 {
    public final ShareActivity activity;

    public ShareActivityAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(c.e.b.a.a.k error) {
        // Load failure hides the card; INVISIBLE keeps the card's space.
        activity.cardView.setVisibility(View.INVISIBLE);
    }
}
