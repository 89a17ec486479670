package cache;

import util.Utils;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;
    
    public ObjectPool(int mode) {
    	if (mode!=1) {
    		pool = new ArrayDeque();
    	} else {
    		// reading the shared table makes sure its class is loaded first
    		char[] tempBuf = Utils.chars;
    		// Mode 1 starts the deque at the smallest capacity; other modes use the default.
    		pool = new ArrayDeque(0);
    	}
    }
    
}
