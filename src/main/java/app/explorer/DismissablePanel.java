/*
 * Removes an overlay view from its parent container, using a removal rule chosen by the mode fixed
 * at construction.
 */
package app.explorer;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class DismissablePanel {
    public RelativeLayout parentView;
    public RelativeLayout popupView;
    public final int mode;
    public DismissablePanel(int action) {
       this.mode = action;
    }

    public final void dismiss() {
        switch (this.mode) {
            // Mode 0 removes popupView only while it is attached directly to parentView. It then
            // clears the reference, so a second dismiss does nothing.
            case 0:
                if (this.popupView != null && this.popupView.getParent() != null) {
                    if (this.popupView.getParent() == parentView) {
                        ViewGroup group = parentView;
                        group.removeView(popupView);
                        popupView = null;
                    }
                    break;
                } else {
                    break;
                }
            // Every other mode removes popupView whenever parentView exists and keeps the
            // reference.
            default:
                ViewGroup g = parentView;
                if (g != null) {
                    g.removeView(popupView);
                }
                break;
        }
    }
}
