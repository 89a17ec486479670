package cache;

import java.io.File;

import engine.CacheWriter;
import key.CacheKey;

/**
 * Resolves a key to its file and writes an entry for a key through a CacheWriter.
 */
public interface DiskCacheStore {
    public abstract File getFile(CacheKey key);
    public abstract void write(CacheKey id, CacheWriter wrtr);
}
