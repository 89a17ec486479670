package cache;

import java.io.File;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.Key;

/**
 * Resolves a key to its file and writes an entry for a key through a DiskCache.Writer.
 */
public interface DiskCacheStore {
    public abstract File getFile(Key key);
    public abstract void write(Key key, DiskCache.Writer writer);
}
