/*
 * Runs a blocking BackgroundTask subclass on a worker and checks three things: progress reaches
 * onProgressUpdate on the main looper, execute works only once, and cancel interrupts the worker
 * and drops progress published afterward.
 */
package com.sdk.base.framework.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    /** Reports how many params it got, then waits for release (or an interrupt) and reports again. */
    static class CountTask extends BackgroundTask<String, Integer, String> {
        final List<Object> progress = new CopyOnWriteArrayList<>();
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch ended = new CountDownLatch(1);
        /**
         * Volatile because it is written on the worker and read on the test thread.
         */
        volatile Thread worker;
        volatile boolean interrupted;

        @Override
        protected String doInBackground(String... params) {
            worker = Thread.currentThread();
            publishProgress(params.length);
            started.countDown();
            try {
                // Bounded wait, so a run that is never released still ends within five seconds.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                interrupted = true;
            }
            publishProgress(-1);
            ended.countDown();
            return "done";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // Calls off the main thread record a marker instead of the value, so the list check
            // also checks the thread.
            progress.add(Looper.myLooper() == Looper.getMainLooper() ? values[0] : "off the main thread");
        }
    }

    @Test
    public void runsInTheBackgroundAndReportsProgressOnTheMainThread() throws Exception {
        CountTask task = new CountTask();
        task.execute("a", "b");
        task.release.countDown();
        assertTrue(task.ended.await(5, TimeUnit.SECONDS));
        // Progress is delivered through the main looper, so it is idled before checking for 2 (two
        // params) and then -1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(2, -1), task.progress);
        assertNotSame(Thread.currentThread(), task.worker);
    }

    @Test(expected = IllegalStateException.class)
    public void runsOnlyOnce() throws Exception {
        CountTask task = new CountTask();
        task.release.countDown();
        // release is counted down first so the first run does not block; the second execute must
        // throw.
        task.execute();
        task.execute();
    }

    @Test
    public void cancelInterruptsAndDropsLaterProgress() throws Exception {
        CountTask task = new CountTask();
        task.execute("a");
        assertTrue(task.started.await(5, TimeUnit.SECONDS));
        assertFalse(task.isCancelled());
        // The worker is blocked in await, so cancel interrupts it and interrupted becomes true.
        task.cancel();
        assertTrue(task.isCancelled());
        assertTrue(task.ended.await(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.interrupted);
        // Only 1 remains: the -1 published after cancel is dropped.
        assertEquals(List.of(1), task.progress);
    }
}
