package app.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for AppCompat's drawable tinting: filters the drawable with the tint list's colour for
 * the given state set, in the tint mode (SRC_IN when none); with no tint list, the filter is cleared.
 */
public final class TintUtils {
    public static void applyTintList(Drawable drawable, TintInfo tintInfo, int[] state) {
        ColorStateList list = tintInfo.tintList;
        if (list == null) {
            drawable.clearColorFilter();
            return;
        }
        PorterDuff.Mode mode = tintInfo.tintMode != null ? tintInfo.tintMode : PorterDuff.Mode.SRC_IN;
        // AppCompat falls back to transparent, not the default colour, for an unmatched state.
        drawable.setColorFilter(new PorterDuffColorFilter(list.getColorForState(state, list.getDefaultColor()), mode));
    }
}
