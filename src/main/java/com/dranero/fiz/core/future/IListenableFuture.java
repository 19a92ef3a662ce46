package com.dranero.fiz.core.future;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that fulfills getter style such as {@link #get()} or {@link #join()} where any methods can be called in any
 * threads.
 * 
 * It also allows the callback style where callback can be passed to published results. These callbacks will received
 * their first call immediately when the results are already present (if the event of completion is the first event that
 * will happen) or be scheduled at the first time after callback registration.
 * 
 */
public interface IListenableFuture<V> extends Future<V> {
    
    /**
     * Get result while ignoring thread interruptions.
     * 
     * @throws ExecutionException
     *             if the future completed with an exception
     */
    V getUninterruptibly(long timeout, TimeUnit unit) throws ExecutionException, TimeoutException;

    /**
     * Waits for completion and returns the exception that has occurred, if any.
     * 
     * @return
     */
    Exception getException();

    /**
     * Custom addition to provide a quick await and return shortcut
     */
    V getWithRuntimeException();

    /**
     * Checks if there is a exception present in the completed service.
     * 
     * @return
     */
    boolean isError();

    /**
     * Get result of an already completed future.
     * 
     * @throws ExecutionException
     *             if the future completed with an exception
     */
    V getIfCompleted() throws ExecutionException;
    
    /**
     * Waits up to the timeout while ignoring interrupts. Returns silently when time runs out, so
     * check isDone afterwards.
     */
    void joinUninterruptibly(long timeout, TimeUnit unit) throws TimeoutException;

    /**
     * Thread wait until the task is finished.
     * 
     * @throws InterruptedException
     *             if the waiting thread is interrupted
     */
    void join() throws InterruptedException;

    /**
     * Wait specific time for the future completion. This particular method won't throw a {@link TimeoutException} but a
     * simple notification of delay expired can be parsed by checking {@link #isDone()}
     * 
     * @param timeout
     * @param unit
     * @throws InterruptedException
     * @throws TimeoutException
     */
    void join(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException;

    /**
     * Like join, but rethrows an interrupt as an unchecked RuntimeException.
     */
    void joinRuntimeExceptionIfInterrupted();

    /**
     * Either consumer may be null to ignore that event.
     */
    void addCallback(final IConsumer<V> onResult, final IConsumer<Exception> onException);

    void onResult(final IConsumer<V> onResult);

    void onException(final IConsumer<Exception> onError);

    /**
     * Runs once on completion, or immediately if the future is already complete.
     */
    void onComplete(Runnable runnable);

    /**
     * A result or exception already published may be delivered during registration, before this
     * returns.
     */
    void addCallback(final IFutureCallback<V> callback);
}
