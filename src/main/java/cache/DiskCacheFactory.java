/*
 * Builds a DiskLruCache capped at Glide's default disk cache size, placed in the app cache
 * directory or in its config.directory subfolder when that is non-null. build returns null when
 * the cache directory is null or cannot be created.
 */
package cache;

import android.content.Context;

import widget.CacheConfig;

import disk.DiskLruCache;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

public abstract class DiskCacheFactory {
    public final long maxSize;
    public final CacheConfig config;

    public DiskCacheFactory(CacheConfig config) {
        this.maxSize = DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE;
        this.config = config;
    }

    public final DiskLruCache build() {
        File cacheDir = ((Context) config.context).getCacheDir();
        if (cacheDir == null) {
        	cacheDir = null;
        } else if (config.directory != null) cacheDir = new File(cacheDir, (String) config.directory);
        
        if ((cacheDir == null)) return null;
        if (!(cacheDir.isDirectory())) {
            if (!(cacheDir.mkdirs())) return null;
        }
        return new DiskLruCache(cacheDir,this.maxSize);
    }
}
