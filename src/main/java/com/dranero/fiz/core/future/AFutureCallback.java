package com.dranero.fiz.core.future;

/**
 * Shortcut implementation of a {@link IFutureCallback}
 *
 * @param <V>
 */
public abstract class AFutureCallback<V> implements IFutureCallback<V> {

    /**
     * Both handlers do nothing, so a subclass overrides only the event it needs.
     */
    @Override
    public void onException(final Exception e) {
        // empty after all
    }

    @Override
    public void onResult(final V result) {
        // empty after all
    }

}
