package com.draladex.backend.cache;

import com.draladex.backend.cache.impl2.IWriteBackObserver;
import com.dranero.fiz.core.future.IFunction;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * A set of cache operations (registered through {@link DataAccess}) that run together: cache step,
 * then one network request, then the parse step. The future gives false when the result first
 * comes from the cache, true once the network was used, and completes when all is done.
 */
public interface CacheRequest extends IListenableFuture<Boolean> {

    /**
     * Runs the request in the cache's executor.
     */
    void doIt();

    /**
     * Runs the request in the cache's executor and waits for its result.
     */
    Boolean doItAndGet() throws InterruptedException, ExecutionException;

    /**
     * Runs the request in the calling thread.
     */
    void doItInThisThread();

    /**
     * Watches the write back jobs of the request's keys.
     */
    void addObserver(IWriteBackObserver observer);

    boolean isStopAtFirstError();

    boolean isDeduplicatorDisabled();

    /**
     * The request's operations won't be merged with the same operations of other requests.
     */
    void forceDeduplicatorDisabled();

    /**
     * Chains a request made by the factory once this one has a result (with CACHE_AND_NETWORK_IF_STALE
     * after a result from the cache, NETWORK after one from the network).
     *
     * @return a request that completes when this one and the chained ones are done
     */
    CacheRequest setNestedRequest(IFunction<CacheControl, CacheRequest> nestedRequestFactory);
}
