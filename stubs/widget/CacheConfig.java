package widget;

import app.executor.SharedOptions;

/**
 * Stand-in for the merged holder class (one class, its job chosen by kind): kind 9
 * is the shared option object of SharedOptions; a disk cache factory reads the context whose cache
 * folder it uses and the name of the subfolder (null: the cache folder itself).
 */
public final class CacheConfig implements SharedOptions {
    public final int kind;
    public Object context;
    public Object directory;

    public CacheConfig(int kind) {
        this.kind = kind;
    }
}
