package androidx.activity.result;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for AppCompat's tint typed array (the release build's d_2): the styled attributes d of a
 * view, read with v (resource id), y (has value), m (colour state list), t (int) and freed by C.
 */
public final class d_2 {
    public final TypedArray d;

    public d_2(TypedArray d) {
        this.d = d;
    }

    public static d_2 A(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new d_2(context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public int v(int index, int defaultValue) {
        return d.getResourceId(index, defaultValue);
    }

    public boolean y(int index) {
        return d.hasValue(index);
    }

    public ColorStateList m(int index) {
        return d.getColorStateList(index);
    }

    public int t(int index, int defaultValue) {
        return d.getInt(index, defaultValue);
    }

    public void C() {
        d.recycle();
    }
}
