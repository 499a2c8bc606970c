// Stand-in for the app-compat library's base activity (b.b.c.h), on android.app.Activity.
// Field f stands for its back-press dispatcher: a() runs the platform's default back handling.
package b.b.c;

import android.app.Activity;

public class h extends Activity {
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        public void a() {
            h.super.onBackPressed();
        }
    }
}
