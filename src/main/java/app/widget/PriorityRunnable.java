/*
 * Runs the wrapped task on the calling thread after lowering that thread's priority to background
 * and, when the factory's preventNetworkOperations flag is set, installing a StrictMode policy
 * that ends the process on any network call.
 */
package app.widget;

import android.os.Process;
import android.os.StrictMode;

import app.executor.NamedThreadFactory;

/**
 * The task wrapper of NamedThreadFactory (kind 7): runs the task at background priority and, when
 * the factory prevents network operations, under a thread policy that kills any network use.
 */
public final class PriorityRunnable implements Runnable {
    public final NamedThreadFactory factory;
    public final Runnable runnable;

    // The kind is not read.
    public PriorityRunnable(NamedThreadFactory factory, int kind, Runnable runnable) {
        this.factory = factory;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        // Both settings belong to the current thread and are never reset, so they remain for
        // whatever that thread runs later.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (factory.preventNetworkOperations) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
        }
        runnable.run();
    }
}
