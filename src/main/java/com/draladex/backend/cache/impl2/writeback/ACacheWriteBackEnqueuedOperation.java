package com.draladex.backend.cache.impl2.writeback;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Job;
import com.draladex.backend.cache.impl2.fwimpl.NetworkCacheRunnableImpl;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Base for a queued write back operation. Success callbacks run in the order added, and progress
 * callbacks are kept in a set, so adding the same one twice registers it once.
 */
public abstract class ACacheWriteBackEnqueuedOperation<T, R extends CacheResult<T>, N extends Runnable & Closeable> implements ICacheWriteBackEnqueuedOperation<T, R, N> {

    protected final List<ISuccessCallback<R>> successCallbacks = new ArrayList<>();

    /**
     * Used to uniquely identify the job, as well as linking some write back resources
     */
    protected final ICacheKey clientModifIdKey;

    private final Collection<IProgressCallback> callbacks = new HashSet<>();

    /**
     * The current progress of the job.
     */
    private long progress = 1;

    /**
     * The operation is represented by a weight. Can be used to represent number of items (users,
     * points) ...
     */
    private long weight = 1;

    /**
     * As the weight may count several objects, the last object will be counted 0 in progress,
     * which means the progress never reaches the weight.
     * The tare is added to the weight so that the progress can go to 100% with the last object.
     * For UI only.
     */
    private long weightTare = 1;

    public ACacheWriteBackEnqueuedOperation(ICacheKey clientModifIdKey) {
        this.clientModifIdKey = clientModifIdKey;
    }

    @Override
    public void onSuccess(ISuccessCallback<R> callback) {
        successCallbacks.add(callback);
    }

    @Override
    public void executeOnSuccess(R r) {
        for (ISuccessCallback<R> cb : successCallbacks) {
            cb.accept(r);
        }
    }

    @Override
    public boolean isBroadcastRefreshToUi() {
        return false;
    }

    @Override
    public boolean isCallRollbackInCaseOfError() {
        return true;
    }

    @Override
    public ICacheKey getClientModifIdKey() {
        return clientModifIdKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public CacheEntry<T> getPendingCacheResult(ICacheKeyFactory writeBackKeyFactory, ICache<N> cache, Map<ICacheKey, ICacheKey> deletePendingRequest) {
        IStorage memory = cache.getMemoryStorage();
        IStorage disk = cache.getDiskStorage();

        // Subclasses return null when nothing is pending, which makes this method return null too.
        final ICacheKey keyToFind = getPendingCacheKey(writeBackKeyFactory, cache, deletePendingRequest);
        if (keyToFind == null) {
            // there is no pending operation
            return null;
        }
        // Memory is checked before disk. A disk hit is copied into memory so the next lookup does
        // not reach disk.
        CacheEntry<T> result = memory.get(writeBackKeyFactory, keyToFind);
        if (result == null) {
            result = disk.get(writeBackKeyFactory, keyToFind);
            if (result != null) {
                // keep the entry found on disk in memory
                memory.put(writeBackKeyFactory, result, null);
            }
        }
        // Null when the key exists in neither storage.
        return result;
    }

    /**
     * @return the key of the pending cache entry, or null if there is no pending operation
     */
    public abstract ICacheKey getPendingCacheKey(final ICacheKeyFactory writeBackKeyFactory, ICache<N> cache, Map<ICacheKey, ICacheKey> deletePendingRequest);

    /**
     * Clear low level cache list and write back job. Clear only if no other write back job is
     * planned.
     * @see #clearCacheListPending(ICache, ICacheKey, boolean)
     */
    protected ICacheEntryList clearCacheListPending(ICache<NetworkCacheRunnableImpl> cache, ICacheKey keyList) {
        return clearCacheListPending(cache, keyList, true);
    }

    /**
     * Clear low level cache list and write back job. <br/>
     * No need to reset the cache result as the caller of this method resets it.
     * @param resetFetchDate
     *            Reset date to get again from the network. In case of write score only a read list
     *            operation has been executed, there is no need to get again from the list from the
     *            server.
     * @return the cache entry found at key in cache
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected ICacheEntryList clearCacheListPending(ICache<NetworkCacheRunnableImpl> cache, ICacheKey keyList,
            boolean resetFetchDate) {
        final IStorage memory = cache.getMemoryStorage();
        final IStorage disk = cache.getDiskStorage();
        final ICacheKeyFactory writeBackKeyFactory = cache.getKeyFactory();
        // only reset the cache if it the last writeback operation
        boolean anotherJobCreated = false;
        // A CREATED job on the same list for another modification still needs the pending list, so
        // the list is then left as it is.
        for (Job<?> job : cache.getWriteBackJob(keyList)) {
            if (job.getStatus() == JobStatusEnum.CREATED && job.getClientModifId() != getClientModifIdKey()) {
                anotherJobCreated = true;
            }
        }
        ICacheEntryList originalListCache = cache.getListByKey(keyList);
        // Nothing is written when the list is not in cache; the null is returned to the caller.
        if (!anotherJobCreated && originalListCache != null) {
            // really clear operation only if planned web service is running or have pending information
            if (originalListCache.getWriteBackState() != WriteBackCacheStateEnum.NO_OP || originalListCache.getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP) {
                // The list is replaced by an empty one with both states at NO_OP. A fetch date of
                // 0 forces a new read from the network; otherwise the old date is kept.
                CacheEntryList newListCache = new CacheEntryList(originalListCache.getKey(), Collections.emptyList(), resetFetchDate ? 0 : originalListCache
                        .getFetchDate(), (Comparator) null, false, originalListCache.getExtraInfo(), originalListCache.getExtraLong(),
                        WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);
                // Memory and disk both get the empty list so they stay in step.
                memory.putAll(writeBackKeyFactory, newListCache, true);
                disk.putAll(writeBackKeyFactory, newListCache, true);
            }
        }
        // Always the entry found before any clearing, even when it was replaced.
        return originalListCache;
    }

    @Override
    public void addProgressCallback(IProgressCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    @Override
    public void removeProgressCallback(IProgressCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    @Override
    public void removeAllCallback() {
        synchronized (callbacks) {
            callbacks.clear();
        }
    }

    /**
     * @param newProgress
     *            the new progress of the operation
     */
    protected void onProgressChanged(long newProgress) {
        // The stored value is updated before callbacks run, so getCurrentProgress already returns
        // it inside a callback.
        progress = newProgress;
        // Callbacks run while the set is locked. Iteration goes over a copy of the set, so a
        // callback may add or remove a callback on the same thread.
        synchronized (callbacks) {
            for (IProgressCallback callback : new ArrayList<>(callbacks)) {
                callback.onProgressChanged(newProgress);
            }
        }
    }

    @Override
    public boolean isProgressSupported() {
        // Any weight other than the default 1 turns progress on, including 0.
        return weight != 1;
    }

    @Override
    public long getCurrentProgress() {
        return progress;
    }

    @Override
    public long getWeight() {
        return weight;
    }

    public void setWeight(long newWeight) {
        weight = newWeight;
    }

    @Override
    public long getWeightTare() {
        return weightTare;
    }

    /**
     * With weight 10 and tare 1, the UI can divide progress by 11 so the last object never shows
     * more than 100%.
     */
    public void setWeightTare(long newWeightTare) {
        weightTare = newWeightTare;
    }
}
