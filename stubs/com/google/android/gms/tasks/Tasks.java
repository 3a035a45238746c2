// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Tasks): called members only.
package com.google.android.gms.tasks;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Completed tasks and blocking waits. */
public final class Tasks {
    private Tasks() {}

    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <T> Task<T> forException(Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        source.setException(e);
        return source.getTask();
    }

    /** Blocks until the task completes; a failure is thrown wrapped in an ExecutionException. */
    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        task.whenComplete(false, done::countDown);
        done.await();
        if (task.getException() != null) throw new ExecutionException(task.getException());
        return task.getResult();
    }
}
