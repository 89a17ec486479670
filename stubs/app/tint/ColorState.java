package app.tint;

import android.content.res.ColorStateList;

/**
 * Stand-in for the state of an animation item: its tint list (may be null) and the state set its
 * colour is taken for.
 */
public class ColorState {
    public final ColorStateList tint;
    public final int[] stateSet;

    public ColorState(ColorStateList tint, int[] stateSet) {
        this.tint = tint;
        this.stateSet = stateSet;
    }
}
