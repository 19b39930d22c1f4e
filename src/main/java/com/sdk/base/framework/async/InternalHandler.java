/*
 * Turns messages that hold an AsyncTaskResult into BackgroundTask.finish or onProgressUpdate
 * calls; other what values are ignored.
 */
package com.sdk.base.framework.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程 Handler：code 1 为任务结果，code 2 为进度
 */
class InternalHandler extends Handler {

    InternalHandler() {
        // Bound to the main looper, so callbacks run on the UI thread whichever thread builds
        // this.
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        AsyncTaskResult result = (AsyncTaskResult) msg.obj;
        if (msg.what == 1) {
            BackgroundTask.finish(result.task, result.data[0]);
        } else if (msg.what == 2) {
            result.task.onProgressUpdate(result.data);
        }
    }
}
