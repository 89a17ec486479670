/*
 * The single shared instance, host, owns the counter, a handler on the main looper and a reset
 * task bound to itself, so a reset posted through handler runs on the main thread.
 */
package app.settings;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts quick taps on the settings Version row: ten open the hidden links panel, and task resets
 * the count when the taps stop.
 */
public final class MenuItems {
    public static final MenuItems host = new MenuItems();

    public int count;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CountResetTask task = new CountResetTask(this);
}
