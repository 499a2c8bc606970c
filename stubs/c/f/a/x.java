// Stand-in for the obfuscated Picasso request builder (c.f.a.x): loads one URL into an ImageView
// through the real Picasso 2.5.2 library.
package c.f.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class x {
    /** Placeholder drawable resource shown until the picture arrives; 0 for none. */
    public int d;
    /** Flag the caller sets on the request; kept for the caller, not passed on to Picasso. */
    public boolean c_4;
    /** Request data holder; its flag e is kept for the caller, not passed on to Picasso. */
    public final Data b = new Data();

    private final t loader;
    private final String url;

    public static class Data {
        public boolean e;
    }

    x(t loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    /** Loads the URL into view; callback (may be null) hears of success or failure. */
    public void b(ImageView view, Callback callback) {
        RequestCreator request = loader.picasso.load(url);
        if (d != 0) {
            request.placeholder(d);
        }
        request.into(view, callback);
    }
}
