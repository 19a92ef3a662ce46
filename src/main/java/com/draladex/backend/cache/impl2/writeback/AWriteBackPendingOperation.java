/*
 * Base for cache operations that apply a finished server write back to the local entry at the
 * operation's key and expose the outcome through one lazily created mutable result wrapper.
 * Subclasses call one of the two impact methods once the server answers, and each method puts the
 * entry it ends with into that wrapper.
 */
package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.ACacheOperation;
import com.draladex.backend.cache.impl2.cacheimpl.Job;
import com.draladex.backend.cache.impl2.fwimpl.NetworkCacheRunnableImpl;

import java.io.Closeable;
import java.util.Comparator;
import java.util.List;

@SuppressWarnings({ "rawtypes", "unchecked" })
public abstract class AWriteBackPendingOperation<T, N extends Runnable & Closeable> extends ACacheOperation<T, CacheResult2MutableWrapper<T>, N> {
    
    // Created by the first getResult call and reused afterwards, so both impact methods fill the
    // same wrapper that callers already hold.
    protected CacheResult2MutableWrapper<T> result = null;

    public AWriteBackPendingOperation(ICache<NetworkCacheRunnableImpl> cache, ICacheKey key, Comparator<T> comparator) {
        // Cache control is fixed to NETWORK, and the comparator is passed to the control bean.
        super(key, new CacheControlBean<>(CacheControl.NETWORK, comparator));
    }

    @Override
    public Class<AWriteBackPendingOperation> getCacheType() {
        return AWriteBackPendingOperation.class;
    }

    @Override
    public CacheResult2MutableWrapper<T> getResult() {
        if (result == null) {
            result = cache.newCacheResult(getKey());
        }
        return result;
    }

    public void impactCacheWhenUpdateOperationIsFinished(T resultServer) {
        ICacheEntry originalCacheEntryServer = cache.getByKey(getKey());
        // The flag becomes true if any write-back job for this key is still CREATED; the loop does
        // not stop early, and with no jobs the flag stays false.
        boolean anotherJobCreated = false;
        for (Job<?> job : (List<Job<?>>) cache.getWriteBackJob(getKey())) {
            if (job.getStatus() == JobStatusEnum.CREATED) {
                anotherJobCreated = true;
            }
        }
        // While another update is queued, the server value is not merged, and the result keeps
        // showing the current cached entry.
        if (anotherJobCreated) {
            getResult().setWrapped(originalCacheEntryServer);
        } else {
            // Otherwise the server value is merged into the existing entry, and the updated entry
            // becomes the result.
            ICacheEntry updatedCacheEntry = cache.updateByEntry(originalCacheEntryServer, resultServer, null, false);
            getResult().setWrapped(updatedCacheEntry);
        }
    }

    public void impactCacheWhenCreateOperationIsFinished(T resultServer, ICacheKey keyMapping) {
        // The entry under the operation's key is removed first, so only the new entry under
        // keyMapping remains.
        cache.deleteByKey(getKey());
        // The new entry is stamped with the current time and has NO_OP state and status, so it no
        // longer shows a pending write back.
        CacheEntry<T> newCacheEntry = new CacheEntry<T>(resultServer, keyMapping, System.currentTimeMillis(), null, WriteBackCacheStateEnum.NO_OP,
                WriteBackCacheStatusEnum.NO_OP);
        ICacheEntry createdCacheEntry = cache.updateByEntry(newCacheEntry, null, false);
        getResult().setWrapped(createdCacheEntry);
    }

    @Override
    public boolean cacheStep() {
        return false;
    }
}
