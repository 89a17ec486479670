/*
 * root is cast to RelativeLayout and removed from the root layout by the detail action; the static
 * fields are shared by all instances.
 */
package app.overlay;

import android.widget.RelativeLayout;

/**
 * Holds the overlay of the file menu (Details / Rename). The statics keep the newest detail panel
 * and rename dialog, so that back can take them down.
 */
public final class OverlayHolder {
    public static RelativeLayout overlayView;
    public static RelativeLayout panelView;

    public Object root;

    // The kind is not read.
    public OverlayHolder(int kind) {
    }
}
