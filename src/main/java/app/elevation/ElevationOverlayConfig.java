/*
 * Reads the theme's elevation-overlay flag, the two overlay colours and the surface colour, plus
 * the display density, from a Context once at construction into final fields. An absent boolean
 * attribute yields false and an absent colour attribute yields 0.
 */
package app.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import alvaria.filemanager.fileexplorer.files.R;

public final class ElevationOverlayConfig {
    /**
     * Math.round returns 5 for this argument, so the constant equals 5 after the int cast; no code
     * in this class reads it.
     */
    public static final int defaultElevation = (int) Math.round(5.1000000000000005);
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int overlayAccentColor;
    public final int surfaceColor;
    public final float displayDensity;

    public ElevationOverlayConfig(Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.overlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);

        // Pixels per density-independent pixel, e.g. 2.0 on a screen at twice the baseline
        // density; multiplying a dp value by it gives pixels.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }
}
