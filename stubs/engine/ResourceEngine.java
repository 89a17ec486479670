package engine;

import android.os.Handler;
import android.os.Looper;

import cache.Owner;

import com.bumptech.glide.load.engine.Resource;

/**
 * Stand-in for Glide's engine as the resource cache sees it: the Owner whose recycler recycles the
 * resources the cache evicts.
 */
public class ResourceEngine implements Owner {
    public final Recycler resourceRecycler = new Recycler();

    public static final class Recycler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        /** With later set, the resource is recycled on the main thread once the current message is done. */
        public void recycle(final Resource resource, boolean later) {
            // Glide also posts a recycle begun inside another one; this stub runs it directly.
            if (later) {
                handler.post(resource::recycle);
            } else {
                resource.recycle();
            }
        }
    }
}
