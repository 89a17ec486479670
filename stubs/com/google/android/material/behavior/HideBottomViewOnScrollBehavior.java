package com.google.android.material.behavior;

import android.view.ViewPropertyAnimator;

/**
 * Stand-in for Material's HideBottomViewOnScrollBehavior, for the member its animator listener
 * (AnimatorEventHandler kind 3) uses: currentAnimator, the running slide, cleared when it ends.
 */
public class HideBottomViewOnScrollBehavior {
    public ViewPropertyAnimator currentAnimator;
}
