// Stand-in for androidx RecyclerView: only the view-group shell and its description for messages.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    /** A description of this view for error messages: class, id and size. */
    public String A() {
        return " " + getClass().getSimpleName() + "{id=" + getId() + ", size=" + getWidth() + "x"
                + getHeight() + "}";
    }
}
