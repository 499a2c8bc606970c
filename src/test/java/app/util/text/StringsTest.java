/*
 * Pins the observable results of several Strings helpers under Robolectric: arithmetic, string
 * building, reading a Parcel, and building a RemoteException whose message and cause show up only
 * in the log.
 */
package app.util.text;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Job 20: the public helpers of Strings, as their comments describe them. */
@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    @Test
    public void arithmetic() {
        // A delta of 0 demands exactly 2.5.
        assertEquals(2.5f, Strings.scaleDifferenceAndAdd(5, 2, 0.5f, 1), 0f);
        // MAX_VALUE + 1 must wrap to MIN_VALUE, with no exception and no widening.
        assertEquals(Integer.MIN_VALUE, Strings.sumInts(Integer.MAX_VALUE, 1, 0, 0));
    }

    @Test
    public void builders() {
        StringBuilder sb = new StringBuilder("x");
        // Appends onto the builder's existing "x", and the null argument is written as the text
        // null.
        assertEquals("xabnull", Strings.appendThree(sb, "a", "b", null));
        // The leading 2 does not appear in the result; only "id" and 12 do.
        assertEquals("id12", Strings.buildString(2, "id", 12));
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        assertEquals(">" + rv.A(), Strings.appendViewDescription(rv, new StringBuilder(">")));
    }

    @Test
    public void parcelAndBinder() {
        Parcel p = Parcel.obtain();
        p.writeStrongBinder(null);
        // Rewinds so the read starts at the null binder just written.
        p.setDataPosition(0);
        assertNull(Strings.readFromParcel(p));
        // Passes only if readFromParcel recycled p, so the pool hands the same object back.
        assertSame(p, Parcel.obtain());

        Throwable cause = new IllegalStateException("boom");
        RemoteException e = Strings.newRemoteException("failed", cause);
        assertNull(e.getMessage());
        assertNull(e.getCause());
        // The message and cause go instead to the first WARN entry under the tag Ads.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("failed", item.msg);
        assertSame(cause, item.throwable);
    }
}
