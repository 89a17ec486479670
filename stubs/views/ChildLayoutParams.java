package views;

import android.view.ViewGroup;

/**
 * Stand-in for ConstraintLayout's child layout params as the measurer reads them: needsBaseline
 * asks for the view's baseline even when it reports none.
 */
public class ChildLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean needsBaseline;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
