package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Stand-in for AppCompat's TintTypedArray: the styled attributes of a view, read through the
 * wrapped TypedArray and freed by recycle().
 */
public final class TintTypedArray {
    private final TypedArray wrapped;

    private TintTypedArray(TypedArray wrapped) {
        this.wrapped = wrapped;
    }

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new TintTypedArray(context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    public TypedArray getWrappedTypeArray() {
        return wrapped;
    }

    public int getResourceId(int index, int defaultValue) {
        return wrapped.getResourceId(index, defaultValue);
    }

    public boolean hasValue(int index) {
        return wrapped.hasValue(index);
    }

    /**
     * Reads the TypedArray directly, whereas AppCompat's version first resolves a resource id
     * through AppCompatResources.
     */
    public ColorStateList getColorStateList(int index) {
        return wrapped.getColorStateList(index);
    }

    public int getInt(int index, int defaultValue) {
        return wrapped.getInt(index, defaultValue);
    }

    public void recycle() {
        wrapped.recycle();
    }
}
