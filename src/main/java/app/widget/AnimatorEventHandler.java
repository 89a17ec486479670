/*
 * Handles animator lifecycle events for several unrelated owners, choosing the action by the
 * integer kind and casting target to the type that kind expects. When an action bar top animation
 * ends or is cancelled, the layout's current animator and fling flag are cleared. Other kinds
 * finish a transition, restore item tints, clear a behavior's animator or restart a scroll
 * animation. Kind 2 uses both start and end: start applies one color resolved for each item's
 * state, and end sets the full tint lists.
 */
package app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;
import java.util.Objects;

import androidx.core.graphics.drawable.DrawableCompat;
import app.drawable.ColorHolder;
import app.scroll.ScrollAnimator;
import app.tint.ColorItem;
import app.tint.ColorState;
import app.transition.Transition;

public final class AnimatorEventHandler extends AnimatorListenerAdapter {
    /**
     * kind selects the branch in each callback. target is cast to that branch's type, so a
     * mismatched pair throws ClassCastException when the event fires, not at construction.
     */
    public final int kind;
    public final Object target;

    public AnimatorEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only kind 0 acts on cancel, and it clears the same two fields as on end, so cancel and
        // end leave the layout in the same state.
        switch (kind) {
            case 0:
                ActionBarOverlayLayout layout = (ActionBarOverlayLayout) target;
                layout.mCurrentActionBarTopAnimator = null;
                layout.mAnimatingForFling = false;
                return;


            default:
                break;

        }
        super.onAnimationCancel(animator);
    }

    @Override

    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = null;
                actionBarOverlayLayout.mAnimatingForFling = false;
                return;

            case 1:
                ((Transition) target).finish();
                // The listener removes itself after finishing, so a reused animator does not call
                // finish again on a later run.
                animator.removeListener(this);
                return;

            case 2:
                ColorHolder holder = (ColorHolder) target;
                // The loop runs over a copy of the items, so changes to holder.items during the
                // loop do not affect it. The last item with a non-null tint list sets the final
                // tint.
                ArrayList list = new ArrayList(holder.items);
                for (int i = 0; i < list.size(); i++) {
                    ColorStateList tint = ((ColorItem) list.get(i)).state.tint;
                    if (tint != null) {
                        DrawableCompat.setTintList(holder, tint);
                    }
                }
                return;

            case 3:
                ((HideBottomViewOnScrollBehavior) target).currentAnimator = null;
                return;

            case 5:
                Objects.requireNonNull(target);
                throw null;

            case 6:
                ScrollAnimator scrollAnimator = (ScrollAnimator) target;
                scrollAnimator.reset();
                // The animator is reset and started again from its own end callback, so the
                // animation repeats each time it ends.
                scrollAnimator.animator.start();
                return;

            default:
                ((ExpandableTransformationBehavior) target).getClass();
                return;

        }
    }

    @Override

    public final void onAnimationStart(Animator animator) {
        switch (kind) {
            case 2:
                ColorHolder holder = (ColorHolder) target;
                ArrayList list = new ArrayList(holder.items);
                for (int i = 0; i < list.size(); i++) {
                    ColorState state = ((ColorItem) list.get(i)).state;
                    ColorStateList tint = state.tint;
                    if (tint != null) {
                        // One color is resolved for the item's state set. If no entry matches, the
                        // list's default color is used.
                        DrawableCompat.setTint(holder, tint.getColorForState(state.stateSet, tint.getDefaultColor()));
                    }
                }
                return;

            case 5:
                Objects.requireNonNull(target);
                throw null;

            default:
                break;
        }
        super.onAnimationStart(animator);
    }
}
