// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task): called members only.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** Holds a result or an exception once complete; listeners run on the main looper. */
public abstract class Task<TResult> {
    private final Object lock = new Object();
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> onComplete = new ArrayList<>();

    protected Task() {}

    public boolean isComplete() {
        synchronized (lock) { return complete; }
    }

    public boolean isSuccessful() {
        synchronized (lock) { return complete && exception == null; }
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public <X extends Throwable> TResult getResult(Class<X> type) throws X {
        synchronized (lock) {
            if (complete && exception != null && type.isInstance(exception)) throw type.cast(exception);
        }
        return getResult();
    }

    public Exception getException() {
        synchronized (lock) { return exception; }
    }

    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        whenComplete(true, () -> { if (isSuccessful()) listener.onSuccess(getResult()); });
        return this;
    }

    public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        whenComplete(true, () -> { Exception e = getException(); if (e != null) listener.onFailure(e); });
        return this;
    }

    public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
        whenComplete(true, () -> listener.onComplete(this));
        return this;
    }

    /** Runs the continuation on the completing thread and completes with the task it returns. */
    public <R> Task<R> continueWithTask(final Continuation<TResult, Task<R>> continuation) {
        final Task<R> next = new Task<R>() {};
        whenComplete(false, () -> {
            Task<R> inner;
            try {
                inner = continuation.then(this);
            } catch (Exception e) {
                next.trySetException(e);
                return;
            }
            if (inner == null) {
                next.trySetException(new NullPointerException("Continuation returned null"));
                return;
            }
            inner.whenComplete(false, () -> {
                if (inner.getException() != null) next.trySetException(inner.getException());
                else next.trySetResult(inner.getResult());
            });
        });
        return next;
    }

    void whenComplete(boolean onMainLooper, Runnable action) {
        Runnable step = onMainLooper ? () -> new Handler(Looper.getMainLooper()).post(action) : action;
        synchronized (lock) {
            if (!complete) {
                onComplete.add(step);
                return;
            }
        }
        step.run();
    }

    boolean trySetResult(TResult value) {
        return finish(value, null);
    }

    boolean trySetException(Exception e) {
        return finish(null, e);
    }

    private boolean finish(TResult value, Exception e) {
        List<Runnable> steps;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            steps = new ArrayList<>(onComplete);
            onComplete.clear();
        }
        for (Runnable step : steps) step.run();
        return true;
    }
}
