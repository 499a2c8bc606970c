package app.ads;

import com.dalladex.shivaratriphotoeditor.MainActivity;

public class MainActivityAdListener extends c.e.b.a.a.c_2 {
    public final MainActivity activity;

    public MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // c.e.b.a.a.c_2
    public void c(c.e.b.a.a.k error) {
        // On failure the fallback bitmap is shown and adLayout hidden; 4 is INVISIBLE, so its
        // space stays.
        activity.adImageView.setImageBitmap(activity.adBitmap);
        activity.adLayout.setVisibility(4);
    }
}
