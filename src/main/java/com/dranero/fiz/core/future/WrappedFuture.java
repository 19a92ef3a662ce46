/*
 * Relays another listenable future into this one: each result the wrapped future reports is
 * type-checked against a class token and republished, each exception is republished, and its
 * completion completes this future. Multiple mode is copied when the wrapped future is an
 * ARepetableListenableFuture, otherwise single mode is used.
 */
package com.dranero.fiz.core.future;

/**
 * Listenable futur that can wrap another futur to be validate when the wrapper is itself validate.
 *
 * @param <O>
 *            original type, the type of the original elements that is wrapped
 * @param <V>
 *            type this new futur outputs
 */
public class WrappedFuture<O, V> extends ARepetableListenableFuture<V> {

    private final CallbackCascade callbackForWrapper;
    private final IListenableFuture<O> wrapped;

    private final Class<V> unerazedTypeOfThisFuture;

    public WrappedFuture(final IListenableFuture<O> wrapped, final Class<V> unerazedTypeOfThisFuture) {
        super(wrapped instanceof ARepetableListenableFuture ? ((ARepetableListenableFuture<O>) wrapped).isMultiple() : false);
        this.unerazedTypeOfThisFuture = unerazedTypeOfThisFuture;
        this.wrapped = wrapped;
        this.callbackForWrapper = new CallbackCascade();
        // The fields are set before registering, because a wrapped future that has already
        // finished may invoke these callbacks at once.
        wrapped.addCallback(callbackForWrapper);
        wrapped.onComplete(new Runnable() {
            
            @Override
            public void run() {
                onWrappedComplete();
            }
        });
    }

    public void onWrappedResult(final O result) {
        // Null skips the type check and is republished as is.
        if(result == null) {
            setResult(null);
            return;
        }        
        // Runtime check standing in for the erased V: with a Number token, an Integer passes and a
        // String throws.
        if (!unerazedTypeOfThisFuture.isAssignableFrom(result.getClass())) {
            throw new ClassCastException("wrapper type=" + unerazedTypeOfThisFuture + " is not compatible with wrapped result=" + result);
        }
        setResult((V) result);
    }

    public void onWrappedException(final Exception e) {
        setException(e);
    }

    public void onWrappedComplete() {
        if(!isDone()) {
            setComplete();
        }
    }

    private class CallbackCascade implements IFutureCallback<O> {

        @Override
        public void onResult(final O result) {
            onWrappedResult(result);
        }

        @Override
        public void onException(final Exception e) {
            onWrappedException(e);
        }
    }
}
