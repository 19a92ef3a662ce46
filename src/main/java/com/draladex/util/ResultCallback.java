/*
 * Delivers a result to onResult through dispatchResult, dropping it once cancel was called.
 */
package com.draladex.util;

public abstract class ResultCallback<T> {

    protected boolean mCanceled;

    public abstract void onResult(T result);

    public void cancel() {
        mCanceled = true;
    }

    public void dispatchResult(T result) {
        if (mCanceled) return;
        onResult(result);
    }
}
