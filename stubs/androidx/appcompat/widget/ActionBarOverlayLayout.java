package androidx.appcompat.widget;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import app.widget.AnimatorEventHandler;

/**
 * Stand-in for AppCompat's ActionBarOverlayLayout, for the members its slide animations use
 * (OverlayToggleRunnable, AnimatorEventHandler kind 0): mActionBarTop the action bar view it slides,
 * mCurrentActionBarTopAnimator the running slide, mAnimatingForFling set while a fling slides it,
 * mTopAnimatorListener the listener that clears both when a slide ends,
 * haltActionBarHideOffsetAnimations() halts a running slide.
 */
public class ActionBarOverlayLayout extends FrameLayout {
    public View mActionBarTop;
    public ViewPropertyAnimator mCurrentActionBarTopAnimator;
    public boolean mAnimatingForFling;
    public final Animator.AnimatorListener mTopAnimatorListener = new AnimatorEventHandler(0, this);

    public ActionBarOverlayLayout(Context context) {
        super(context);
    }

    /**
     * Only cancels the slide; AppCompat's version also removes its pending hide and show offset
     * runnables.
     */
    public void haltActionBarHideOffsetAnimations() {
        if (mCurrentActionBarTopAnimator != null) {
            mCurrentActionBarTopAnimator.cancel();
        }
    }
}
