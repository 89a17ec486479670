package cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;


/**
 * Holds the context, activity manager and display metrics used to size memory caches.
 * On low-RAM devices (API 26 and up) the memory cache scale is zero.
 */
public final class MemorySizeCalculator {
    /**
     * Scale 4 below API 26, 1 from API 26 on; evaluated once when the class loads.
     */
    public static final int memoryFactor = (Build.VERSION.SDK_INT<26)? 4 : 1;
    public final ActivityManager activityManager;
    public final BitmapPool bitmapPool;
    public final Context context;
    public float memoryCacheScale;

    public MemorySizeCalculator(Context context) {
        // Each instance starts from memoryFactor; the low-RAM check below may lower it.
        this.memoryCacheScale = memoryFactor;
        this.context = context;
        this.activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        this.bitmapPool = new BitmapPool(28, context.getResources().getDisplayMetrics());
        if ((Build.VERSION.SDK_INT>=26) && (this.activityManager.isLowRamDevice())) this.memoryCacheScale = 0.0f;
    }
}
