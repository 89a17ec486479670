/*
 * Holds no instance state. Both panels live in static fields shared by every instance and stay
 * null until assigned.
 */
package popups;

import android.widget.RelativeLayout;

/**
 * The statics keep the open show/hide panel (popupView) and sort panel
 * (dialogView), so that back can take them down.
 */
public final class PopupHolder {
    public static RelativeLayout popupView;
    public static RelativeLayout dialogView;

    // The kind is not read.
    public PopupHolder(int kind) {
    }
}
