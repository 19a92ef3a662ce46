package com.dranero.fiz.core.future;

/**
 * Helper class for creating already completed futures.
 * 
 * @param <V>
 */
public class FinishedFuture<V> extends ARepetableListenableFuture<V> {

    /**
     * Single mode, so the future is already done once constructed.
     */
    public FinishedFuture(final V result) {
        setResult(result);
    }

    public FinishedFuture(final Exception e) {
        setException(e);
    }
}
