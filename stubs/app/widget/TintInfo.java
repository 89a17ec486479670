package app.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Stand-in for AppCompat's tint info: the tint list and mode TintUtils applies to a drawable.
 */
public class TintInfo {
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
}
