/*
 * Adds nothing to DiskCacheFactory, so build uses the app cache directory.
 */
package cache;

import widget.CacheConfig;

public final class InternalCacheFactory extends DiskCacheFactory {

    public InternalCacheFactory(CacheConfig config) {
        super(config);
    }

}
