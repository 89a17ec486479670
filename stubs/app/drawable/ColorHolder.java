package app.drawable;

import android.graphics.drawable.ColorDrawable;

import java.util.ArrayList;

/**
 * Stand-in for a drawable tinted from its animation items (items: ColorItem) as they start and end.
 */
public class ColorHolder extends ColorDrawable {
    public final ArrayList items = new ArrayList();

    public ColorHolder(int color) {
        super(color);
    }
}
