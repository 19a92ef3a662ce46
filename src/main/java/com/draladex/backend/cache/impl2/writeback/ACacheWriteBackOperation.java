package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.IStorage;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage, cache and timeout fields stay null or 0 until registerRequest sets them.
 * clientModifIdKey is null unless a subclass assigns it.
 */
public abstract class ACacheWriteBackOperation<T, R extends CacheResult<T>, N extends Runnable & Closeable> implements ICacheWriteBackOperation<T, R, N> {
    /** A shortcut to the cache memoryStorage manipulation */
    protected IStorage memoryStorage;
    
    /** A shortcut to the cache diskStorage manipulation */
    protected IStorage diskStorage;

    /** Identifies the client modification of this operation */
    protected ICacheKey clientModifIdKey;
    
    /**
     * Reference to the cache itself, in case you want to retrieve some resources from the locale
     * cache such as a CacheEntry
     */
    protected ICache<N> writeBackCache;
    
    /** Caching time of the operation result */
    protected long cachingTimeout;

    protected final List<ICacheWriteBackEnqueuedOperation.ISuccessCallback<R>> successCallbacks = new ArrayList<>();
    
    protected final ICacheKeyFactory cacheKeyFactory;

    public ACacheWriteBackOperation(ICacheKeyFactory cacheKeyFactory) {
        this.cacheKeyFactory = cacheKeyFactory;
    }

    @Override
    public R registerRequest(ICache<N> writeBackCache, long cachingTimeout) {
        // These fields are set before getResult is called so subclasses can use the storages while
        // building the result.
        this.cachingTimeout = cachingTimeout;
        this.writeBackCache = writeBackCache;
        this.memoryStorage = writeBackCache.getMemoryStorage();
        this.diskStorage = writeBackCache.getDiskStorage();

        return getResult();
    }

    @Override
    public ICacheKey getClientModifIdKey() {
        return clientModifIdKey;
    }

    public void onSuccess(ICacheWriteBackEnqueuedOperation.ISuccessCallback<R> callback) {
        successCallbacks.add(callback);
    }

    @Override
    public List<ICacheWriteBackEnqueuedOperation.ISuccessCallback<R>> getSuccessCallbacks() {
        // Returns the live list, so later onSuccess calls show up in it.
        return successCallbacks;
    }

    @Override
    public String toString() {
        return "WriteBackOp(" + getClass().getName() + ") {clientModifIdKey=" + clientModifIdKey + "}";
    }
}
