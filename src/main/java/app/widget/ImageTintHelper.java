/*
 * Reads an ImageView's source drawable and tint settings from styled attributes, and applies a
 * stored tint to whatever drawable the view currently shows. Both paths pass the drawable through
 * DrawableHelper.fixDrawable before any tint is set. applyTint does nothing while the view has no
 * drawable or tintList is null.
 */
package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.view.ViewCompat;

public final class ImageTintHelper {
    public final ImageView view;
    public int tintMode = 0;
    public TintInfo tintList;
    public ImageTintHelper(ImageView view) {
        this.view = view;
    }

    /**
     * Tints against the view's drawable state at call time, so the chosen color reflects only the
     * states present when this runs.
     */
    public final void applyTint() {
        Drawable drawable = view.getDrawable();
        if (drawable != null) {
            DrawableHelper.fixDrawable(drawable);
        }
        if (drawable != null) {
            TintInfo tintInfo = this.tintList;
            if (tintInfo != null) {
                TintUtils.applyTintList(drawable, tintInfo, view.getDrawableState());
            }
        }
    }
    public final void loadAttributes(AttributeSet attrs, int defStyle) {
        Context context = view.getContext();
        int[] styleable = app.res.Styleable.attrs;
        TintTypedArray styledAttrs = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyle, 0);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, styledAttrs.getWrappedTypeArray(), defStyle, 0);
        try {
            Drawable drawable = view.getDrawable();
            // The attribute drawable at index 1 is loaded only when the view has none yet. A
            // resource id of -1 marks the attribute as absent, and nothing is set.
            if (drawable == null) {
                int resId = styledAttrs.getResourceId(1, -1);
                if (resId != -1) {
                    drawable = ContextCompat.getDrawable(view.getContext(), resId);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            // Indices 2 and 3 set tint list and tint mode through ImageViewCompat. A missing
            // attribute leaves the view's current value unchanged.
            if (styledAttrs.hasValue(2)) {
                ImageViewCompat.setImageTintList(view, styledAttrs.getColorStateList(2));
            }
            if (styledAttrs.hasValue(3)) {
                ImageViewCompat.setImageTintMode(view, DrawableHelper.parseTintMode(styledAttrs.getInt(3, -1), null));
            }
        } finally {
            styledAttrs.recycle();
        }
    }
}
