package cache;

import java.util.ArrayDeque;

/**
 * Stand-in for the pooled buffers a kind-1 ResourceLruCache holds: evicted ones go back to pool,
 * shared by every cache, so users synchronize on it.
 */
public final class OverlayBuffer {
    public static final ArrayDeque pool = new ObjectPool(1).pool;
}
