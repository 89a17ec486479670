package cache;

/**
 * Stand-in for the owner of a kind-1 ResourceLruCache: it keeps the cache of its buffers.
 */
public final class OverlayHolder {
    public final ResourceLruCache cache = new ResourceLruCache(this);
}
