package app.widget;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class OverlayToggleRunnable implements Runnable {
    public final int kind;
    public final ActionBarOverlayLayout overlay;

    public OverlayToggleRunnable(ActionBarOverlayLayout overlay, int kind) {
        this.kind = kind;
        this.overlay = overlay;
    }
    @Override
    public void run() {
        int kind = this.kind;
        ActionBarOverlayLayout overlay = this.overlay;
        // Kind 0 animates translationY to 0. Any other kind animates it to minus the view's
        // height, so a 120 px view ends at -120. h() runs before each new animation starts.
        switch (kind) {
            case 0:
                overlay.h();
                overlay.x = overlay.e.animate().translationY((float) 0).setListener(overlay.y_3);
                return;

            default:
                overlay.h();
                overlay.x = overlay.e.animate().translationY(-overlay.e.getHeight()).setListener(overlay.y_3);
                return;

        }
    }
}
