package com.dranero.fiz.core.future;

public interface IFutureCallback<V> {

    /**
     * This instance of Future accept two kind of callback. One with a result and one with an exception. Both or only
     * one is always eventually called.
     *
     * @param result
     */
    void onResult(V result);

    /**
     * Receives the producer's exception. The future is complete right after.
     */
    void onException(Exception e);
}
