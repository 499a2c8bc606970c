// Stand-in for the photo filter library's filter chain: runs its sub filters in order.
package c.h.a.b;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public List<b> a = new ArrayList<>();

    /** Returns a new mutable ARGB_8888 bitmap with every filter applied; the input is unchanged. */
    public Bitmap a(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (b filter : a) {
            filter.a(pixels, w, h);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
