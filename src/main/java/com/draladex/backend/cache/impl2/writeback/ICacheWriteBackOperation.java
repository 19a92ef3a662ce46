package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;

import java.io.Closeable;
import java.util.List;

/**
 * Builds the local, not yet confirmed, view of a modification and hands over the operation to
 * queue for the server.
 */
public interface ICacheWriteBackOperation<T, R extends CacheResult<T>, N extends Runnable & Closeable> {

    /**
     * {@link ICacheWriteBackEnqueuedOperation#getClientModifIdKey()}
     */
    ICacheKey getClientModifIdKey();

    /**
     * @return result of the operation, featuring a tampered view of the server data
     */
    R registerRequest(ICache<N> parentCache, long cachingTimeout);

    /**
     * Keys that must be resolved before registerResolvedDependentKeys is called.
     */
    List<ICacheKey> getDependentKeys();

    /**
     * Called once all resolvable keys have been resolved.
     * @param keyList
     *            list of keys linked to Write Back Operations
     */
    void registerResolvedDependentKeys(List<ICacheKey> keyList);

    /**
     * @return success callbacks to be called with a result in input
     */
    List<ICacheWriteBackEnqueuedOperation.ISuccessCallback<R>> getSuccessCallbacks();

    R getResult();

    /**
     * The part of this operation that is queued to run against the server.
     */
    ICacheWriteBackEnqueuedOperation<T, R, N> getEnqueuedOperation();

    /**
     * The method to write all tampered data.
     */
    void doPendingOp();
}
