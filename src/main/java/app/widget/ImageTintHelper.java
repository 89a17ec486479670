package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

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
     * Both steps need a drawable. The tint is applied only when tintList is also set, using the
     * view's current drawable state.
     */
    public final void applyTint() {
        ImageView view = this.view;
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
        ImageView view = this.view;
        Context context = view.getContext();
        int[] styleable = app.res.Styleable.attrs;
        androidx.activity.result.d_2 styledAttrs = androidx.activity.result.d_2.A(context, attrs, styleable, defStyle);
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), styleable, attrs, (TypedArray) styledAttrs.d, defStyle, 0);
        try {
            Drawable drawable = view.getDrawable();
            if (drawable == null) {
                // The source resource is read only when the view has no drawable yet. -1 means the
                // attribute is absent.
                int resId = styledAttrs.v(1, -1);
                if (resId != -1) {
                    drawable = com.bumptech.glide.c_2.q(view.getContext(), resId);
                    if (drawable != null) {
                        view.setImageDrawable(drawable);
                    }
                }
            }
            if (drawable != null) {
                DrawableHelper.fixDrawable(drawable);
            }
            // Tint list and mode are set only when their attributes are present, so existing
            // values are kept otherwise.
            if (styledAttrs.y(2)) {
                ImageViewCompat.setImageTintList(view, styledAttrs.m(2));
            }
            if (styledAttrs.y(3)) {
                ImageViewCompat.setImageTintMode(view, DrawableHelper.parseTintMode(styledAttrs.t(3, -1), null));
            }
        } finally {
            // Runs even when a step above throws.
            styledAttrs.C();
        }
    }
}
