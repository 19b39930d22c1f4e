/*
 * Queues wrapped runnables and hands them one at a time to a cached thread pool, so they run in
 * submission order and never overlap.
 */
package com.sdk.base.framework.async;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 按提交顺序逐个在后台线程执行
 */
class SerialExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor threads = Executors.newCachedThreadPool();
    private Runnable active;

    @Override
    public synchronized void execute(Runnable runnable) {
        tasks.offer(() -> {
            try {
                runnable.run();
            } finally {
                // In finally, so a task that throws still starts the next one.
                scheduleNext();
            }
        });
        // Only when idle; otherwise the running task's finally starts it.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) {
            threads.execute(active);
        }
    }
}
