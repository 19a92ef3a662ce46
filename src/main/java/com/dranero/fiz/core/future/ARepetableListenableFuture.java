package com.dranero.fiz.core.future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Future that can be use to represent a result that will be put in a futur.
 *
 * This class can be extended and both old getter style or callback style can be mixed to handle future result.
 *
 * You should avoid to override getter style methods (not final) because they are usually already implemented based on
 * callback. Competitive threaded overriding scenarios are not tested.
 *
 * @param <V>
 *            result type
 */
public class ARepetableListenableFuture<V> implements IListenableFuture<V> {

    /**
     * Callbacks are kept after delivery so that later results in multiple mode reach them too.
     * Guarded by mLock.
     */
    private final List<IFutureCallback<V>> mCallbacks = new ArrayList<>();
    private final List<Runnable> mCompletedCallbacks = new ArrayList<>();
    
    /**
     * Guards all mutable state and is also the monitor that joiners wait on. setComplete notifies
     * it.
     */
    private final Object mLock = new Object();

    private boolean mIsCancelled = false;
    private volatile boolean mIsDone = false;
    private Exception mException = null;
    private V mResult = null;

    /**
     * When true, each setResult publishes without completing, and a callback added later gets the
     * latest result at once.
     */
    private final boolean mIsMultiple;
    
    /**
     * Creates a promise that accepts a single result event.
     */
    public ARepetableListenableFuture() {
        mIsMultiple = false;
    }
    
    /**
     * Creating promise that is enable to collect more than one event
     * 
     * @param multiple
     *            whether more than one result event is accepted
     */
    public ARepetableListenableFuture(boolean multiple) {
        mIsMultiple = multiple;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Always reports success and marks the future done, even if it already was. A later
        // setResult or setException returns silently.
        synchronized (mLock) {
            mIsCancelled = true;
            setComplete();
            return true;
        }
    }

    @Override
    public boolean isCancelled() {
        return mIsCancelled;
    }

    @Override
    public boolean isDone() {
        return mIsDone;
    }

    /**
     * Waits for completion and returns the exception, if any
     *
     * @return the exception or null
     */
    @Override
    public Exception getException() {
        // Blocks until completion. An interrupt is rethrown as a RuntimeException.
        joinRuntimeExceptionIfInterrupted();
        synchronized (mLock) {
            return mException;
        }
    }

    /**
     * There is no risk of finding an error without having gone into completed ; no join necessary
     */
    @Override
    public boolean isError() {
        synchronized (mLock) {
            return mException != null;
        }
    }

    /**
     * Used by a producer to signal a consumer that an error has occured
     */
    public void setException(final Exception e) {
        synchronized (mLock) {
            // An exception after cancel is dropped, and one after completion is rejected. In
            // multiple mode an exception after open results is accepted and ends the future.
            if (mIsCancelled) {
                return;
            }
            if (mIsDone) {
                throw new IllegalStateException("cannot call onException with " + e + " if future is already finished with exception=" + mException
                                + " and result=" + mResult, e);
            }
            mException = e;
            // By default callbacks run synchronously while mLock is held. Blocking in them on
            // another thread that needs this future can deadlock.
            for (final IFutureCallback<V> callback : mCallbacks) {
                executeOnException(callback);
            }
            // but we can terminate execution at this point
            setComplete();
        }
    }

    /**
     * Complete the result. {@link #isMultiple()} decides if the future can accept more than one event
     */
    public void setResult(final V result) {
        // Single mode completes on the first result. Multiple mode stays open until setComplete.
        setResult(result, !mIsMultiple);
    }
    
    /**
     * Publishes a result and optionally completes the future
     * 
     * @param result
     * @param completed
     *            whether the future is completed after this result
     */
    public void setResult(final V result, boolean completed) {
        synchronized (mLock) {
            // it may happen that a cancelled flag is enable when task execution arrives at its conclusion.
            // As cancelled is a flag preventing future-finalization, that may not be the best solution
            if (mIsCancelled) {
                return;
            }
            // The cancel check comes first because cancel also marks the future done. A late
            // result after cancel is dropped instead of throwing.
            if (mIsDone) {
                throw new IllegalStateException("cannot call setResult if future is already finished");
            }
            // Each result overwrites the previous one. get returns only the last.
            mResult = result;
            for (final IFutureCallback<V> callback : mCallbacks) {
                executeOnResult(callback);
            }
            if(completed) {
                setComplete();
            }
        }
    }

    /**
     * The producer shall notify its consumers when there is no more event published
     */
    public void setComplete() {
        synchronized (mLock) {
            // Completion callbacks run only once, but waiters are notified on every call.
            if (!mIsDone) {
                mIsDone = true;
                for (final Runnable runnable : mCompletedCallbacks) {
                    executeOnComplete(runnable);
                }
            }
            // wake up all threads waiting for completion
            mLock.notifyAll();
        }
    }

    /**
     * Lower level execution step that subclasses can override to control and schedule callback execution
     */
    protected void executeOnResult(final IFutureCallback<V> callback) {
        // Reads mResult when called, so an override that defers the call sees whatever result is
        // current by then.
        callback.onResult(mResult);
    }

    /**
     * Lower level execution step that subclasses can override to control and schedule callback execution
     */
    protected void executeOnException(final IFutureCallback<V> callback) {
        callback.onException(mException);
    }

    /**
     * Lower level execution step that subclasses can override to control and schedule callback execution
     */
    protected void executeOnComplete(final Runnable runnable) {
        runnable.run();
    }

    /**
     * Simple shortcut to set callback.
     * 
     * Once a result is published both onResult or onException can be called if the two callback are correctly set.
     * 
     * @param onResult
     *            will be mapped to {@link IFutureCallback#onResult(Object)}
     * @param onException
     *            will be mapped to {@link IFutureCallback#onException(Exception)}
     */
    @Override
    public void addCallback(final IConsumer<V> onResult, final IConsumer<Exception> onException) {
        // Either consumer may be null, and the matching event is then ignored.
        addCallback(new IFutureCallback<V>() {

            @Override
            public void onResult(final V result) {
                if (onResult != null) {
                    onResult.accept(result);
                }
            }

            @Override
            public void onException(final Exception e) {
                if (onException != null) {
                    onException.accept(e);
                }
            }
        });
    }

    /**
     * Subscribe only to result updates
     * 
     * @param onResult
     */
    @Override
    public void onResult(final IConsumer<V> onResult) {
        // onResult is called without a null check.
        addCallback(new AFutureCallback<V>() {
            @Override
            public void onResult(final V result) {
                onResult.accept(result);
            }
        });
    }

    /**
     * Subscribe only to exception updates
     * 
     * @param onException
     */
    @Override
    public void onException(final IConsumer<Exception> onException) {
        addCallback(new AFutureCallback<V>() {
            @Override
            public void onException(final Exception e) {
                onException.accept(e);
            }
        });
    }

    @Override
    public void addCallback(final IFutureCallback<V> callback) {
        synchronized (mLock) {
            mCallbacks.add(callback);
            // notify callback immediately
            if (mResult != null && ( mIsMultiple || mIsDone)) {
                executeOnResult(callback);
            }
            if (mException != null) {
                executeOnException(callback);
            }
        }
    }

    @Override
    public void onComplete(final Runnable runnable) {
        synchronized (mLock) {
            mCompletedCallbacks.add(runnable);
            // notify callback immediately
            if (isDone()) {
                executeOnComplete(runnable);
            }
        }
    }

    // ///////////////////////////////////////////////////////////////////////////////////////////
    // Old classic Future style
    // ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void joinUninterruptibly(final long timeout, final TimeUnit unit) throws TimeoutException {
        synchronized (mLock) {
            final long startingTime = System.currentTimeMillis();
            // Returns silently when time runs out, so callers check isDone. A zero timeout returns
            // at once instead of waiting forever as wait(0) would.
            final long timeoutMillis = unit.toMillis(timeout);
            boolean interrupted = false;
            // loop to guard against spurious wake-ups and notifyAll
            while (!mIsDone && (System.currentTimeMillis() - startingTime) < timeoutMillis) {
                try {
                    mLock.wait(timeoutMillis);
                } catch (final InterruptedException e) {
                    // interruptions are remembered, the loop evaluates the condition again
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void join() throws InterruptedException {
        synchronized (mLock) {
            // The loop guards against spurious wake-ups.
            while (!mIsDone) {
                mLock.wait();
            }
        }
    }

    @Override
    public void join(final long timeout, final TimeUnit unit) throws InterruptedException {
        synchronized (mLock) {
            final long startingTime = System.currentTimeMillis();
            final long timeoutMillis = unit.toMillis(timeout);
            // Like joinUninterruptibly, it returns without a TimeoutException when time runs out,
            // and a zero timeout does not wait.
            while (!(mIsDone) && (System.currentTimeMillis() - startingTime) < timeoutMillis) {
                mLock.wait(timeoutMillis);
            }
        }
    }

    @Override
    public void joinRuntimeExceptionIfInterrupted() {
        try {
            join();
        } catch (final InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        join();
        // The exception wins over any result published earlier in multiple mode.
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        return mResult;
    }

    @Override
    public V get(final long timeout, final TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // If the timeout expires first, a TimeoutException is thrown.
        join(timeout, unit);
        if (!mIsDone) {
            throw new TimeoutException("future is not done yet:" + this);
        }
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        return mResult;
    }

    @Override
    public V getUninterruptibly(final long timeout, final TimeUnit unit) throws ExecutionException, TimeoutException {
        joinUninterruptibly(timeout, unit);
        if (!mIsDone) {
            throw new TimeoutException("future is not done yet:" + this);
        }
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        return mResult;
    }

    @Override
    public V getWithRuntimeException() {
        try {
            return get();
        } catch (final InterruptedException e) {
            throw new RuntimeException(e);
        } catch (final ExecutionException e) {
            // Unwraps ExecutionException so the producer's own exception becomes the cause.
            throw new RuntimeException(e.getCause());
        }
    }

    @Override
    public V getIfCompleted() throws ExecutionException {
        // Does not wait. Throws a RuntimeException while not yet complete.
        if (!isDone()) {
            throw new RuntimeException("future is not done yet:" + this);
        }
        if (mException != null) {
            throw new ExecutionException(mException);
        }
        return mResult;
    }

    /**
     * Raw access to result (without locking or other test)
     *
     * @return the result
     */
    public V getResultRaw() {
        return mResult;
    }

    /**
     * Raw access to exception (without locking or other test)
     *
     * @return the exception
     */
    public Exception getExceptionRaw() {
        return mException;
    }

    /**
     * Provide access to the callback list
     *
     * @param copy
     *            shallow copy of the list must be made
     * @return the callback left
     */
    public List<IFutureCallback<V>> getCallbacks(boolean copy) {
        // Without copy the internal list itself is returned, so changing it changes who gets
        // notified.
        if(copy) {
            synchronized (mLock) {
                return new ArrayList<>(mCallbacks);
            }            
        }
        return mCallbacks;
    }
    
    /**
     * Provide access to the completed callback list
     *
     * @param copy
     *              shallow copy of the list must be made
     * @return the callback left
     */
    public List<Runnable> getCompletedCallbacks(boolean copy) {
        if(copy) {
            synchronized (mLock) {
                return new ArrayList<>(mCompletedCallbacks);
            }            
        }
        return mCompletedCallbacks;
    }
    
    public boolean removeCallback(final IFutureCallback<V> callback) {
        synchronized (mLock) {
            // Removes the first equal entry. Returns false if it was not registered.
            return mCallbacks.remove(callback);
        }
    }

    public boolean removeCompletedCallback(final Runnable callback) {
        synchronized (mLock) {
            return mCompletedCallbacks.remove(callback);
        }
    }

    /**
     * Tells whether this promise accepts more than one result event.
     * 
     * @return
     */
    public boolean isMultiple() {
        return mIsMultiple;
    }
}
