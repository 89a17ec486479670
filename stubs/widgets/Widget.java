package widgets;

import android.view.View;

import solver.LinearSolver;

/**
 * Stand-in for the solver's widget: the layout state of one view (companionView) in its parent:
 * position (x, y in the solve's coordinates), size, anchors, group ids, the match-constraint
 * defaults, bounds and ratio, and the bookkeeping of its last measure.
 */
public class Widget {
    public final Anchor leftAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();
    public final Anchor baselineAnchor = new Anchor();
    public Widget parent;
    public Object companionView;
    public String name;
    public int x;
    public int y;
    public int width;
    public int height;
    public int visibility;
    public int horizontalGroup = -1;
    public int verticalGroup = -1;
    public int matchDefaultWidth;
    public int matchDefaultHeight;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public float dimensionRatio;
    public int baselineDistance;
    public int lastWidthSpec;
    public int lastHeightSpec;
    public boolean measureRequested;
    public boolean horizontallyResolved;
    public boolean verticallyResolved;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isHorizontallyResolved() {
        return horizontallyResolved;
    }

    public boolean isVerticallyResolved() {
        return verticallyResolved;
    }

    /** A measure was asked for and the widget is not gone. */
    public boolean needsRemeasure() {
        return measureRequested && visibility != View.GONE;
    }

    /** Puts the widget's anchors into the solver at its position and size. */
    public void addToSolver(LinearSolver solver, boolean optimize) {
        // The optimize flag is ignored, and anchors are pinned to the widget's stored position,
        // where ConstraintWidget builds its equations from the anchors' connections.
        solver.add(leftAnchor, x);
        solver.add(rightAnchor, x + width);
        solver.add(topAnchor, y);
        solver.add(bottomAnchor, y + height);
        solver.add(baselineAnchor, y + baselineDistance);
    }
}
