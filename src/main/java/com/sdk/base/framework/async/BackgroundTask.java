package com.sdk.base.framework.async;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import com.sdk.base.framework.config.Defaults;

/**
 * AsyncTask 风格的后台任务，所有任务共用一个静态执行器
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * All tasks share this handler and executor. Results and progress are posted to the handler
     * under codes 1 and 2.
     */
    private static final InternalHandler sHandler = new InternalHandler();
    private static Executor sExecutor = new SerialExecutor();

    private final TaskCallable<Params, Result> worker;
    private final FutureTask<Result> future;
    protected Boolean defaultValue = Defaults.defaultFlag;
    final AtomicBoolean taskInvoked = new AtomicBoolean();
    final AtomicBoolean cancelled = new AtomicBoolean();

    private volatile boolean executed = false;

    public BackgroundTask() {
        this.worker = new WorkerCallable(this);
        this.future = new TaskFuture(this, worker);
    }

    /**
     * Hands a finished worker's result back to the task so it is posted to the shared handler.
     */
    static Object dispatchResult(BackgroundTask task, Object result) {
        return task.postResult(result);
    }

    private Result postResult(Result result) {
        sHandler.obtainMessage(1, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    /**
     * The result is posted only while taskInvoked is false. Once the worker has started, this call
     * does nothing.
     */
    static void postResultIfNotInvoked(BackgroundTask task, Object value) {
        if (!task.taskInvoked.get()) {
            task.postResult(value);
        }
    }

    /**
     * 任务结束时不再回调，只读取取消状态
     */
    static void finish(BackgroundTask task, Object result) {
        task.cancelled.get();
    }

    /**
     * 取消后台任务
     */
    public void cancel() {
        cancelExecution(true);
    }

    /**
     * Receives the values passed to {@link #publishProgress}.
     *
     * @param values The values indicating progress.
     * @see #publishProgress
     * @see #doInBackground
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * 取消后台任务，运行中的线程总会被中断
     *
     * @param mayInterruptIfRunning ignored; the running task is always interrupted
     * @return <tt>false</tt> if the task could not be cancelled,
     * typically because it has already completed normally;
     * <tt>true</tt> otherwise
     */
    public final boolean cancelExecution(boolean mayInterruptIfRunning) {
        // The flag is set before cancelling the future, so isCancelled() reports true even when
        // the future has already completed and cancel returns false.
        cancelled.set(true);
        return future.cancel(true);
    }

    /**
     * 在后台线程中执行
     *
     * @param params The parameters of the task.
     * @return 任务结果
     */
    protected abstract Result doInBackground(Params... params);

    public final boolean isCancelled() {
        return cancelled.get();
    }

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(sExecutor, params);
    }

    private BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {

        // Each instance can be executed once. A second call throws instead of starting the worker
        // again.
        if (executed) {
            throw new IllegalStateException("Cannot execute task:"
                    + " the task is already executed.");
        }

        executed = true;

        // The parameters must be stored before the task is handed to the executor, so the worker
        // reads them when it runs.
        worker.params = params;
        //noinspection unchecked
        exec.execute(new ExecuteRunnable(0, future));

        return this;
    }

    protected final void publishProgress(Progress... values) {
        // After cancellation, progress values are dropped instead of being posted.
        if (!isCancelled()) {
            sHandler.obtainMessage(2, new AsyncTaskResult(this, values)).sendToTarget();
        }
    }
}
