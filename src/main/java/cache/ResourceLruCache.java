package cache;

import com.bumptech.glide.load.engine.Resource;
import engine.ResourceEngine;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.LruCache;

// kind 0 caches engine resources, kind 1 returns evicted overlay buffers to their pool
public final class ResourceLruCache extends LruCache {
    public final int kind;
    public Object inst;

    public ResourceLruCache(long maxSize) {
        super(maxSize);
        this.kind = 0;
    }
    
    public ResourceLruCache(OverlayHolder overlayHolder) {
        // Kind 1 counts every buffer as 1, so 500 caps the number of entries.
        super(500L);
        this.kind = 1;
        this.inst = overlayHolder;
    }
    
	@Override
    public final int getSize(Object view) {
        switch (this.kind) {
			default: return 1;
			case 0: {
				Resource resource = (Resource)view;
				// Kind 0 charges the resource's own size; a null value still counts as 1.
				return (resource != null) ? resource.getSize() : 1;
			}
		}
	}
	
	@Override
    public final void onItemEvicted(Object variable, Object orientation) {
		switch (this.kind) {
			default: {
				OverlayBuffer linearLayout = (OverlayBuffer)variable;
				// The pool is static and shared, so offers are synchronized on it.
				synchronized (OverlayBuffer.pool) {
					OverlayBuffer.pool.offer(linearLayout);
				}
				break;
			}
			case 0: {
				Key key = (Key)variable;
				Resource resource = (Resource)orientation;
				Owner owner = (Owner)inst;
				// Recycling needs inst to be set; the kind-0 constructor leaves it null.
				if (owner != null && resource != null) {
					((ResourceEngine)owner).resourceRecycler.recycle(resource, true);
				}
				break;
			}
		}
	}
}
