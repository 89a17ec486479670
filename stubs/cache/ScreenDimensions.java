package cache;

import android.util.DisplayMetrics;

/**
 * Stand-in for Glide's DisplayMetricsScreenDimensions as MemorySizeCalculator builds it (kind 28):
 * it keeps the display metrics (the screen size) the memory cache sizes are taken from.
 */
public final class ScreenDimensions {
    public final int kind;
    public final DisplayMetrics displayMetrics;

    public ScreenDimensions(int kind, DisplayMetrics displayMetrics) {
        this.kind = kind;
        this.displayMetrics = displayMetrics;
    }
}
