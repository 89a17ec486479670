/*
 * Turns a constraint widget's requested size behaviour into Android measure specs, measures the
 * widget's companion view, and reports size and baseline back in a Measure result. The chain
 * constructor instead snapshots a widget's solved anchor positions after a chain is solved.
 * measure uses the baseline and direction fields as parent specs and takes padding from left, top
 * and right. It casts layout to ConstraintLayout to read the optimisation level. A cached result
 * is reused when size and specs are unchanged; otherwise the view is measured, clamped, fitted to
 * its ratio, and measured again at exact sizes if those steps changed it.
 */
package app.layout.measure;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import solver.LinearSolver;
import solver.Ordinals;
import views.ChildLayoutParams;
import views.VirtualLayoutView;
import widgets.Anchor;
import androidx.constraintlayout.solver.widgets.Optimizer;
import widgets.VirtualWidget;
import widgets.Widget;
import widgets.WidgetContainer;

public final class WidgetMeasurer {
    /**
     * Either a ConstraintLayout pair or, for a chain snapshot, the owning WidgetChain and a
     * WeakReference to the widget; both fields are typed Object, so they can hold either form.
     */
    public final Object layout;
    public final Object widget;
    public int baseline;
    public int bottom;
    public int direction;
    public int left;
    public int right;
    public int top;

    public WidgetMeasurer(ConstraintLayout layout, ConstraintLayout container) {
        this.layout = layout;
        this.widget = container;
    }

    public WidgetMeasurer(WidgetChain chain, Widget widget, LinearSolver solver, int direction) {
        this.layout = chain;
        // The widget is held weakly, so this snapshot does not keep it reachable.
        this.widget = new WeakReference<>(widget);
        Anchor leftAnchor = widget.leftAnchor;
        // Each anchor's solved value is read once here, so later solver changes do not update
        // these fields.
        this.left = LinearSolver.getAnchorValue(leftAnchor);
        this.top = LinearSolver.getAnchorValue(widget.topAnchor);
        this.right = LinearSolver.getAnchorValue(widget.rightAnchor);
        this.bottom = LinearSolver.getAnchorValue(widget.bottomAnchor);
        this.baseline = LinearSolver.getAnchorValue(widget.baselineAnchor);
        this.direction = direction;
    }

    // Measures the widget's view from the requested behaviours and stores size and baseline in the result.
    public final void measure(final Widget child, Measure measureResult) {
        // Returns without writing to measureResult when child is null, and further down when a
        // visible child has no parent or no view.
        if (child == null) {
            return;
        }
        int measuredBaseline = 0;
        // A gone widget is reported as 0×0 with baseline 0, and its
        // view is not measured.
        if (child.visibility == View.GONE) {
            measureResult.measuredWidth = 0;
            measureResult.measuredHeight = 0;
        } else {
            if (child.parent == null) {
                return;
            }
            final int horizontalBehavior = measureResult.horizontalBehavior;
            final int verticalBehavior = measureResult.verticalBehavior;
            int horizontalDimension = measureResult.horizontalDimension;
            int verticalDimension = measureResult.verticalDimension;
            final int heightPadding = this.left + this.top;
            final int widthPadding = this.right;
            final View view = (View) child.companionView;
            // Index 2 also starts from a wrap-content spec, but for measureType 1 or 2 it may be
            // pinned to the widget's current width below.
            final int horizontalIndex = Ordinals.of(horizontalBehavior);
            final Anchor rightAnchor = child.rightAnchor;
            final Anchor leftAnchor = child.leftAnchor;
            int childWidthSpec;
            if (horizontalIndex != 0) {
                if (horizontalIndex == 1) {
                    // WRAP_CONTENT lets the child take up to the parent's available
                    // space.
                    childWidthSpec = ViewGroup.getChildMeasureSpec(this.baseline, widthPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (horizontalIndex != 2) {
                    if (horizontalIndex != 3) {
                        childWidthSpec = 0;
                    } else {
                        int margin;
                        if (leftAnchor != null) {
                            margin = leftAnchor.margin;
                        } else {
                            margin = 0;
                        }
                        // Both side margins are added to the padding, e.g.
                        // margins 8 and 16 add 24.
                        childWidthSpec = ViewGroup.getChildMeasureSpec(this.baseline,
                                widthPadding + (rightAnchor != null ? margin + rightAnchor.margin : margin), ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                } else {
                    childWidthSpec = ViewGroup.getChildMeasureSpec(this.baseline, widthPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Under measureType 1 or 2, the spec becomes EXACTLY the current width in any
                    // of four cases: measureType is 2, matchDefaultWidth is not 1, the view's
                    // measured height equals the widget height, or the widget is horizontally
                    // resolved. For example, measureType 1 with matchDefaultWidth 1, a measured
                    // height of 40 against a widget height of 60, and no resolution keeps the wrap
                    // spec.
                    final boolean matchWidth = child.matchDefaultWidth == 1;
                    final int measureType = measureResult.measureType;
                    if (measureType == 1 || measureType == 2) {
                        final boolean sameHeight = view.getMeasuredHeight() == child.getHeight();
                        if (measureResult.measureType == 2 || !matchWidth || matchWidth && sameHeight
                                || child.isHorizontallyResolved()) {
                            horizontalDimension = child.getWidth();
                            childWidthSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, View.MeasureSpec.EXACTLY);
                        }
                    }
                }
            } else {
                // Index 0 measures at exactly horizontalDimension.
                childWidthSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, View.MeasureSpec.EXACTLY);
            }
            // Height specs follow the same cases, using direction as the parent spec and
            // heightPadding as padding.
            final int verticalIndex = Ordinals.of(verticalBehavior);
            int childHeightSpec;
            if (verticalIndex != 0) {
                if (verticalIndex == 1) {
                    childHeightSpec = ViewGroup.getChildMeasureSpec(this.direction, heightPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (verticalIndex != 2) {
                    if (verticalIndex != 3) {
                        childHeightSpec = 0;
                    } else {
                        int margin;
                        if (leftAnchor != null) {
                            margin = child.topAnchor.margin;
                        } else {
                            margin = 0;
                        }
                        childHeightSpec = ViewGroup.getChildMeasureSpec(this.direction,
                                heightPadding + (rightAnchor != null ? margin + child.bottomAnchor.margin : margin), ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                } else {
                    // The same rule as for width, but tested against the view's measured width and
                    // the widget's width.
                    childHeightSpec = ViewGroup.getChildMeasureSpec(this.direction, heightPadding, ViewGroup.LayoutParams.WRAP_CONTENT);
                    final boolean matchHeight = child.matchDefaultHeight == 1;
                    final int measureType = measureResult.measureType;
                    if (measureType == 1 || measureType == 2) {
                        final boolean sameWidth = view.getMeasuredWidth() == child.getWidth();
                        if (measureResult.measureType == 2 || !matchHeight || matchHeight && sameWidth
                                || child.isVerticallyResolved()) {
                            verticalDimension = child.getHeight();
                            childHeightSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, View.MeasureSpec.EXACTLY);
                        }
                    }
                }
            } else {
                childHeightSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, View.MeasureSpec.EXACTLY);
            }
            final WidgetContainer container = (WidgetContainer) child.parent;
            final Object layout = this.layout;
            // With OPTIMIZATION_CACHE_MEASURES set, the view is not measured again when its size,
            // baseline and specs are unchanged and it is strictly smaller than its container. The
            // cached widget values are returned instead.
            if (container != null && Optimizer.enabled(((ConstraintLayout) layout).getOptimizationLevel(), Optimizer.OPTIMIZATION_CACHE_MEASURES)
                    && view.getMeasuredWidth() == child.getWidth() && view.getMeasuredWidth() < container.getWidth()
                    && view.getMeasuredHeight() == child.getHeight() && view.getMeasuredHeight() < container.getHeight()
                    && view.getBaseline() == child.baselineDistance && !child.needsRemeasure()
                    && isSameSpec(child.lastWidthSpec, childWidthSpec, child.getWidth())
                    && isSameSpec(child.lastHeightSpec, childHeightSpec, child.getHeight())) {
                measureResult.measuredWidth = child.getWidth();
                measureResult.measuredHeight = child.getHeight();
                measureResult.measuredBaseline = child.baselineDistance;
                return;
            }
            // Behaviour 3 with a positive dimensionRatio lets the ratio set that side from the
            // other side when the other side's behaviour is 4 or 1.
            final boolean horizontalMatch = horizontalBehavior == 3;
            final boolean verticalMatch = verticalBehavior == 3;
            final boolean verticalWrapOrFixed = verticalBehavior == 4 || verticalBehavior == 1;
            final boolean horizontalWrapOrFixed = horizontalBehavior == 4 || horizontalBehavior == 1;
            final boolean horizontalRatio = horizontalMatch && child.dimensionRatio > 0.0f;
            final boolean verticalRatio = verticalMatch && child.dimensionRatio > 0.0f;
            if (view == null) {
                return;
            }
            final ChildLayoutParams layoutParams = (ChildLayoutParams) view.getLayoutParams();
            final int measureType = measureResult.measureType;
            boolean measureChanged;
            int width;
            int height;
            // Outside measureType 1 and 2, a widget that matches constraints on both axes with
            // default 0 is not measured at all. It reports 0×0 with baseline 0.
            if (measureType != 1 && measureType != 2 && horizontalMatch && child.matchDefaultWidth == 0
                    && verticalMatch && child.matchDefaultHeight == 0) {
                measureChanged = false;
                width = 0;
                measuredBaseline = 0;
                height = 0;
            } else {
                // Virtual layout views receive their widget along with the specs.
                if (view instanceof VirtualLayoutView && child instanceof VirtualWidget) {
                    ((VirtualLayoutView) view).measureVirtual((VirtualWidget) child, childWidthSpec, childHeightSpec);
                } else {
                    view.measure(childWidthSpec, childHeightSpec);
                }
                // The specs are stored so a later call can compare them in the cache test through
                // isSameSpec.
                child.lastWidthSpec = childWidthSpec;
                child.lastHeightSpec = childHeightSpec;
                child.measureRequested = false;
                final int measuredWidth = view.getMeasuredWidth();
                final int measuredHeight = view.getMeasuredHeight();
                measuredBaseline = view.getBaseline();
                // Min is applied before max, so max wins when the two conflict: measured 30, min
                // 50, max 40 gives 40. A bound of 0 or less is ignored.
                final int minWidth = child.minWidth;
                if (minWidth > 0) {
                    width = Math.max(minWidth, measuredWidth);
                } else {
                    width = measuredWidth;
                }
                final int maxWidth = child.maxWidth;
                if (maxWidth > 0) {
                    width = Math.min(maxWidth, width);
                }
                final int minHeight = child.minHeight;
                if (minHeight > 0) {
                    height = Math.max(minHeight, measuredHeight);
                } else {
                    height = measuredHeight;
                }
                final int maxHeight = child.maxHeight;
                if (maxHeight > 0) {
                    height = Math.min(maxHeight, height);
                }
                // Ratios apply only while OPTIMIZATION_DIRECT is off. Width is height × ratio rounded, e.g. 100
                // × 1.5 → 150; height is width ÷ ratio.
                if (!Optimizer.enabled(((ConstraintLayout) layout).getOptimizationLevel(), Optimizer.OPTIMIZATION_DIRECT)) {
                    if (horizontalRatio && verticalWrapOrFixed) {
                        width = (int) (height * child.dimensionRatio + 0.5f);
                    } else if (verticalRatio && horizontalWrapOrFixed) {
                        height = (int) (width / child.dimensionRatio + 0.5f);
                    }
                }
                // Only a dimension changed by clamping or the ratio is forced to EXACTLY; the
                // other keeps its earlier spec. The second measurement is taken as final without
                // clamping again.
                if (measuredWidth == width && measuredHeight == height) {
                    measureChanged = false;
                } else {
                    if (measuredWidth != width) {
                        childWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                    }
                    if (measuredHeight != height) {
                        childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                    }
                    view.measure(childWidthSpec, childHeightSpec);
                    child.lastWidthSpec = childWidthSpec;
                    child.lastHeightSpec = childHeightSpec;
                    measureChanged = false;
                    child.measureRequested = false;
                    width = view.getMeasuredWidth();
                    height = view.getMeasuredHeight();
                    measuredBaseline = view.getBaseline();
                }
            }
            // A baseline of -1 means the view has none, but needsBaseline in the layout params
            // still reports one.
            boolean hasBaseline = measuredBaseline != -1;
            // Compares against the dimensions requested in measureResult, not the local copies
            // changed above; for example, a requested width of 100 and a measured width of 120
            // asks for another solver pass.
            measureResult.measuredNeedsSolverPass = width != measureResult.horizontalDimension
                    || height != measureResult.verticalDimension ? true : measureChanged;
            if (layoutParams.needsBaseline) {
                hasBaseline = true;
            }
            // A real baseline that differs from the widget's stored baselineDistance also asks for
            // another solver pass.
            if (hasBaseline && measuredBaseline != -1 && child.baselineDistance != measuredBaseline) {
                measureResult.measuredNeedsSolverPass = true;
            }
            measureResult.measuredWidth = width;
            measureResult.measuredHeight = height;
            measureResult.measuredHasBaseline = hasBaseline;
        }
        // Reached by the gone branch and by the full measuring path, but not by the cache return,
        // which sets its own baseline.
        measureResult.measuredBaseline = measuredBaseline;
    }

    // True when the last spec was AT_MOST or UNSPECIFIED and the new EXACTLY spec matches the current size.
    public static boolean isSameSpec(int lastSpec, final int spec, final int size) {
        // Identical specs match whatever the size.
        if (lastSpec == spec) {
            return true;
        }
        final int lastMode = View.MeasureSpec.getMode(lastSpec);
        final int mode = View.MeasureSpec.getMode(spec);
        final int specSize = View.MeasureSpec.getSize(spec);
        // A loose earlier spec (AT_MOST or UNSPECIFIED) matches an exact
        // new one equal to the current size, e.g. AT_MOST 500 followed by EXACTLY 320 with size
        // 320.
        return mode == View.MeasureSpec.EXACTLY && (lastMode == View.MeasureSpec.AT_MOST || lastMode == View.MeasureSpec.UNSPECIFIED) && size == specSize;
    }
}
