package app.layout.measure;

/**
 * Stand-in for the solver's measure record (BasicMeasure.Measure) that WidgetMeasurer.measure fills: the asked behaviours
 * (1 fixed, 2 wrap content, 3 match constraint, 4 match parent), dimensions and measure type, and the
 * measured size, baseline and flags.
 */
public class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measureType;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean measuredNeedsSolverPass;
}
