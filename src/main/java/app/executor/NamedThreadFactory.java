/*
 * Creates threads for an executor: each task is wrapped in a PriorityRunnable that also receives
 * this factory, the wrapper goes to the delegate factory, and the thread it returns is renamed.
 * One counter serves every thread this instance makes, so thread names are numbered in creation
 * order.
 */
package app.executor;

import app.widget.PriorityRunnable;

import threads.DelegateThreadFactory;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final AtomicInteger threadNum = new AtomicInteger();
    public final ThreadFactory delegate;
    public final String name;
    public final SharedOptions diskConfig;
    public final boolean preventNetworkOperations;

    public NamedThreadFactory(DelegateThreadFactory delegate, String name, boolean preventNetworkOperations) {
        this.delegate = delegate;
        this.name = name;
        this.diskConfig = SharedOptions.sharedOptions;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        final Runnable wrapped = new PriorityRunnable(this, 7, runnable);
        final Thread thread = delegate.newThread(wrapped);
        // getAndIncrement starts at 0 and is atomic. A factory named "disk" therefore yields
        // glide-disk-thread-0, then glide-disk-thread-1, with no repeats even when several threads
        // call it at once.
        thread.setName("glide-" + name + "-thread-" + threadNum.getAndIncrement());
        return thread;
    }
}
