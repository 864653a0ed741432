// Stand-in for Play Core in-app updates: no update is ever available.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/** A task that has already succeeded with its result. */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    /** The listener gets the result, posted to the main thread. */
    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
