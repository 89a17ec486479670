package app.scroll;

import android.animation.ValueAnimator;

/**
 * Stand-in for an animator that repeats a scroll: animator runs one pass and moves offset (0 to 1);
 * reset() puts the scroll back at its start.
 */
public class ScrollAnimator {
    public final ValueAnimator animator;
    public float offset;

    public ScrollAnimator(ValueAnimator animator) {
        this.animator = animator;
        animator.addUpdateListener(a -> offset = a.getAnimatedFraction());
    }

    public void reset() {
        offset = 0f;
    }
}
