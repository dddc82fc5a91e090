package com.google.android.gms.common.api;

/**
 * Stand-in for the callback of a Play services call that finishes later.
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
