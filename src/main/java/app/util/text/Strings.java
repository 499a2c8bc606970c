/*
 * Static helpers that build a string or a number in one call. The StringBuilder variants append to
 * the caller's builder and return its whole content, not only the appended parts. So appendTwo on
 * a builder holding "x" with "a" and "b" returns "xab", and the builder then holds "xab" too.
 */
package app.util.text;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import org.xmlpull.v1.XmlPullParser;

public class Strings {

    public static float scaleDifferenceAndAdd(float a, float b, float f, float g) {
        // Scales the difference, then shifts it: (5, 3, 2, 1) gives (5 - 3) * 2 + 1 = 5.
        return (a - b) * f + g;
    }

    public static int sumInts(int a, int b, int c, int d) {
        // Plain int addition, so a total past Integer.MAX_VALUE wraps to a negative value without
        // any error.
        return a + b + c + d;
    }

    public static String appendThree(StringBuilder builder, String a, String b, String c) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        return builder.toString();
    }

    public static String appendFourAndGet(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        return builder.toString();
    }

    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static RemoteException newRemoteException(String tag, Throwable t) {
        // The tag and cause go only to t2; the returned exception carries neither, and the caller
        // must throw it.
        c.e.b.a.a.v.a_2.t2(tag, t);
        return new RemoteException();
    }

    public static c.e.b.a.c.a_2 readFromParcel(Parcel parcel) {
        c.e.b.a.c.a_2 result = c.e.b.a.c.a_2.a_3.Y1(parcel.readStrongBinder());
        // The binder is read first and the parcel is recycled here, so the caller must not touch
        // the parcel after this returns.
        parcel.recycle();
        return result;
    }

    /**
     * capacity only sets the builder's initial capacity and never truncates; buildString(2, "id",
     * 12) still gives "id12".
     */
    public static String buildString(int capacity, String a, int b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String buildFiveParts(int capacity, String a, int b, String c, int d) {
        // ("v", 1, "/", 2) gives "v1/2" whatever the capacity is.
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static String appendViewDescription(RecyclerView rv, StringBuilder sb) {
        sb.append(rv.A());
        return sb.toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
