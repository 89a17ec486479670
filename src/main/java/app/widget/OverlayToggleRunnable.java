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
        // Kind 0 animates translationY to 0. Any other kind animates it to minus the view's
        // height, so a 120 px view ends at -120. A running slide is halted before each new one starts.
        switch (kind) {
            case 0:
                overlay.haltActionBarHideOffsetAnimations();
                overlay.mCurrentActionBarTopAnimator = overlay.mActionBarTop.animate().translationY(0).setListener(overlay.mTopAnimatorListener);
                return;

            default:
                overlay.haltActionBarHideOffsetAnimations();
                overlay.mCurrentActionBarTopAnimator = overlay.mActionBarTop.animate().translationY(-overlay.mActionBarTop.getHeight()).setListener(overlay.mTopAnimatorListener);
                return;

        }
    }
}
