/*
 * Provides the androidx class name with a two-argument constructor that passes straight to the
 * platform ContextThemeWrapper, so any wrapper built through it behaves exactly as the platform
 * one does.
 */
package androidx.appcompat.view;

import android.content.Context;
import android.content.res.Resources;

/**
 * Test-only: the JVM's verifier loads this class to check Glide's DrawableDecoderCompat (ART does
 * not), so without it every Glide placeholder fails under Robolectric. Glide then finds no
 * AppCompatResources and falls back to ResourcesCompat, as on a device without AppCompat.
 */
public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
