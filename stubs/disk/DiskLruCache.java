package disk;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * Stand-in for the disk cache the cache factories build: Glide's DiskLruCacheWrapper over the
 * folder, holding at most maxSize bytes. This subclass only makes its constructor reachable.
 */
public class DiskLruCache extends DiskLruCacheWrapper {
    public DiskLruCache(File directory, long maxSize) {
        super(directory, maxSize);
    }
}
