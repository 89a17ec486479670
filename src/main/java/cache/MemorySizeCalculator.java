package cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;


/**
 * Holds the context, activity manager and display metrics used to size memory caches.
 * On low-RAM devices (API 26 and up) the bitmap pool screens are zero.
 */
public final class MemorySizeCalculator {
    /**
     * Scale 4 below API 26, 1 from API 26 on; evaluated once when the class loads.
     */
    public static final int BITMAP_POOL_TARGET_SCREENS = (Build.VERSION.SDK_INT<Build.VERSION_CODES.O)? 4 : 1;
    public final ActivityManager activityManager;
    public final ScreenDimensions screenDimensions;
    public final Context context;
    public float bitmapPoolScreens;

    public MemorySizeCalculator(Context context) {
        // Each instance starts from BITMAP_POOL_TARGET_SCREENS; the low-RAM check below may lower it.
        this.bitmapPoolScreens = BITMAP_POOL_TARGET_SCREENS;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        this.screenDimensions = new ScreenDimensions(28, context.getResources().getDisplayMetrics());
        if ((Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) && (this.activityManager.isLowRamDevice())) this.bitmapPoolScreens = 0.0f;
    }
}
