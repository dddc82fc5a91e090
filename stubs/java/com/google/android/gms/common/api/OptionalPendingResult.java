package com.google.android.gms.common.api;

/**
 * Stand-in for the result of a Play services call that may already be done. Here every call
 * finishes at once, so the result is there from the start.
 */
public class OptionalPendingResult<R> {
    private final R result;

    public OptionalPendingResult(R result) {
        this.result = result;
    }

    public boolean isDone() {
        return result != null;
    }

    public R get() {
        return result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        if (result != null) {
            callback.onResult(result);
        }
    }
}
