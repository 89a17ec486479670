package app.executor;

import config.CacheConfig;

public interface SharedOptions {

        /**
         * Interface fields are implicitly static and final, so every user shares this single
         * instance.
         */
        CacheConfig sharedOptions = new CacheConfig(9);
}
