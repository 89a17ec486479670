package cache;

import com.bumptech.glide.load.engine.Resource;
import engine.ResourceEngine;
import com.bumptech.glide.util.LruCache;

// kind 0 caches engine resources, kind 1 returns evicted model keys to their pool
public final class ResourceLruCache extends LruCache {
    public final int kind;
    public Object owner;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
        this.kind = 0;
    }
    
    public ResourceLruCache(ModelCache modelCache) {
        // Kind 1 counts every key as 1, so 500 caps the number of entries.
        super(500L);
        this.kind = 1;
        this.owner = modelCache;
    }
    
	@Override
    public final int getSize(Object item) {
        switch (this.kind) {
			default: return 1;
			case 0: {
				Resource resource = (Resource)item;
				// Kind 0 charges the resource's own size; a null value still counts as 1.
				return (resource != null) ? resource.getSize() : 1;
			}
		}
	}
	
	@Override
    public final void onItemEvicted(Object key, Object item) {
		switch (this.kind) {
			default: {
				ModelKey modelKey = (ModelKey)key;
				// The pool is static and shared, so offers are synchronized on it.
				synchronized (ModelKey.pool) {
					ModelKey.pool.offer(modelKey);
				}
				break;
			}
			case 0: {
				Resource resource = (Resource)item;
				Owner owner = (Owner)this.owner;
				// Recycling needs owner to be set; the kind-0 constructor leaves it null.
				if (owner != null && resource != null) {
					((ResourceEngine)owner).resourceRecycler.recycle(resource, true);
				}
				break;
			}
		}
	}
}
