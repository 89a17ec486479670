package cache;

import java.util.ArrayDeque;

/**
 * Stand-in for Glide's ModelCache.ModelKey, the pooled keys a kind-1 ResourceLruCache holds:
 * evicted ones go back to pool, shared by every cache, so users synchronize on it.
 */
public final class ModelKey {
    public static final ArrayDeque pool = new ObjectPool(1).pool;
}
