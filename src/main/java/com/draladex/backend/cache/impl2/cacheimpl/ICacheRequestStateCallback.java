/*
 * Callbacks for a request's start, success, exception and cache-step completion.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

public interface ICacheRequestStateCallback {
    void onRequestStarted();
    void onSuccess(boolean fromCache);
    void onException(Exception e);
    void onCacheStepFinished(boolean active);
}
