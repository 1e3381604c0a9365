/*
 * Names threads row-loader-1, row-loader-2 and so on across the factory's life. The atomic counter
 * keeps the names distinct when the pool creates threads concurrently.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon threads for RowLoader's pool, so a pending recommendation fetch never holds the app open. */
public final class RowThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "row-loader-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
