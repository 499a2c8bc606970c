// Stand-in for the mobile-ads SDK's native-ad image (the type of xf.c_4): holds a Drawable in b.
package c.e.b.a.e.a;

import android.graphics.drawable.Drawable;

public class AdIcon {
    public final Drawable b;

    public AdIcon(Drawable b) {
        this.b = b;
    }
}
