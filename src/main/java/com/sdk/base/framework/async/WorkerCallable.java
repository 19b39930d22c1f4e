/*
 * Worker-thread Callable: flags the task as invoked, then runs doInBackground on the inherited
 * params and passes its value through dispatchResult.
 */
package com.sdk.base.framework.async;

/**
 * 在工作线程运行 doInBackground，并交回结果
 */
class WorkerCallable extends TaskCallable {
    private final BackgroundTask task;

    WorkerCallable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        return BackgroundTask.dispatchResult(task, task.doInBackground(params));
    }
}
