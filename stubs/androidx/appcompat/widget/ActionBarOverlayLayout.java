package androidx.appcompat.widget;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import app.widget.AnimatorEventHandler;

/**
 * Stand-in for AppCompat's ActionBarOverlayLayout, for the members its slide animations use
 * (OverlayToggleRunnable, AnimatorEventHandler kind 0): e the action bar view it slides, x the
 * running slide, k set while a fling slides it, y_3 the listener that clears both when a slide ends,
 * h() halts a running slide.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    public View e;
    public ViewPropertyAnimator x;
    public boolean k;
    public final Animator.AnimatorListener y_3 = new AnimatorEventHandler(0, this);

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    public void h() {
        if (x != null) {
            x.cancel();
        }
    }
}
