package threads;

import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the thread factory NamedThreadFactory delegates to: a new thread for each runnable.
 */
public final class DelegateThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
