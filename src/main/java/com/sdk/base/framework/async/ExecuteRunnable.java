/*
 * Lets an Executor run a FutureTask: run simply runs the wrapped future on the calling thread.
 */
package com.sdk.base.framework.async;

import java.util.concurrent.FutureTask;

/**
 * 在执行器上运行任务的 Future
 */
class ExecuteRunnable implements Runnable {
    private final FutureTask future;

    ExecuteRunnable(int priority, FutureTask future) {
        this.future = future;
    }

    @Override
    public void run() {
        future.run();
    }
}
