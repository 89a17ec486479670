package app.res;

/**
 * Stand-in for AppCompat's image view styleable as ImageTintHelper reads it: 0 the source, 1 the
 * source resource read when the view has none, 2 the tint, 3 the tint mode. AppCompat's own
 * attributes are not in this build, so the framework's stand for them.
 */
public final class Styleable {
    public static final int[] attrs = {android.R.attr.src, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};
}
