/*
 * Exposes a single CacheConfig constant, which NamedThreadFactory reads when it is constructed.
 */
package app.executor;

import widget.CacheConfig;

public interface SharedOptions {

        CacheConfig sharedOptions = new CacheConfig(9);
}
