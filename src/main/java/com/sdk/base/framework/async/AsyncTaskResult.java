/*
 * Pairs a task with the values that a main-thread message carries; InternalHandler unpacks it.
 */
package com.sdk.base.framework.async;

class AsyncTaskResult {
    final BackgroundTask task;
    final Object[] data;

    AsyncTaskResult(BackgroundTask task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
