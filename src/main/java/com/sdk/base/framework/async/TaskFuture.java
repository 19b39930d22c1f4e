/*
 * Hands the worker's outcome to BackgroundTask.postResultIfNotInvoked from done, which FutureTask
 * calls once the future completes in any way.
 */
package com.sdk.base.framework.async;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * 任务结束时交回结果；取消时结果为 null
 */
class TaskFuture extends FutureTask {
    private final BackgroundTask task;

    TaskFuture(BackgroundTask task, Callable worker) {
        super(worker);
        this.task = task;
    }

    @Override
    protected void done() {
        try {
            BackgroundTask.postResultIfNotInvoked(task, get());
        } catch (CancellationException e) {
            BackgroundTask.postResultIfNotInvoked(task, null);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set; nothing is posted in this case.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e) {
            // An exception from doInBackground is rethrown unchecked with its real cause, on the
            // thread that completed the future.
            throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
        }
    }
}
