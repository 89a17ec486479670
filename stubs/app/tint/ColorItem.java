package app.tint;

/**
 * Stand-in for an animation item of a tinted drawable: state holds its tint.
 */
public class ColorItem {
    public final ColorState state;

    public ColorItem(ColorState state) {
        this.state = state;
    }
}
