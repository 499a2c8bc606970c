package app.ads;

import android.view.View;

import com.dalladex.shivaratriphotoeditor.MainActivity;

public class MainActivityAdListener extends c.e.b.a.a.c_2 {
    public final MainActivity activity;

    public MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // c.e.b.a.a.c_2
    public void c(c.e.b.a.a.k error) {
        // On failure the fallback bitmap is shown and adLayout hidden; INVISIBLE keeps its space.
        activity.adImageView.setImageBitmap(activity.adBitmap);
        activity.adLayout.setVisibility(View.INVISIBLE);
    }
}
