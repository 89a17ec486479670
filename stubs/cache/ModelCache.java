package cache;

/**
 * Stand-in for Glide's ModelCache, the owner of a kind-1 ResourceLruCache: it keeps the cache of
 * its model keys.
 */
public final class ModelCache {
    public final ResourceLruCache cache = new ResourceLruCache(this);
}
