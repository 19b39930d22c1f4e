/*
 * Callable base whose params array WorkerCallable passes to doInBackground.
 */
package com.sdk.base.framework.async;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {
    Params[] params;
}
