// Stand-in for the obfuscated Picasso entry point (c.f.a.t): hands image loading to the real
// Picasso 2.5.2 library on the class path.
package c.f.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class t {
    final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** The loader for context (wraps Picasso.with). */
    public static t f(Context context) {
        return new t(Picasso.with(context));
    }

    /** A request for the image at url. */
    public x d(String url) {
        return new x(this, url);
    }
}
