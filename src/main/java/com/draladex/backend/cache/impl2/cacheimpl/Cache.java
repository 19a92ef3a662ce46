/*
 * Runs a two-level cache, memory first and disk second, and ties it to a queue of write-back jobs
 * that carry local modifications to a server. A caller builds a request with newCacheRequest and
 * passes it with an operation to registerOperation. With no request the operation runs against the
 * cache alone. Otherwise it goes straight to the request, through the shared deduplicator, or, for
 * write-back work, through a wrapper holding the write-back lock. Reads check memory and fall back
 * to disk, and writes go to both stores. Ordinary cache work takes the read lock while write-back
 * maintenance takes the write lock, and both are also locked per cache unit.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.content.Context;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.CacheResultList2MutableWrapper;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.ICacheRequestNet;
import com.draladex.backend.cache.impl2.INetworkAsyncRequestProvider;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.JobStatusEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;
import com.draladex.backend.cache.impl2.writeback.WriteBackServerKeyManager;
import com.dranero.fiz.core.future.IFunction;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * N is the network runnable type; it must be both Runnable and Closeable, so a request can run the
 * work and close it.
 */
public class Cache<N extends Runnable & Closeable> implements ICache<N> {

    public ICacheKeyFactory getCacheKeyFactory() {
        return cacheKeyFactory;
    }

    public Executor getCacheExecutor() {
        return executor;
    }

    @Override
    public void registerNetworkAccessProvider(INetworkAsyncRequestProvider<N> networkRequestProvider) {
        // Only one provider may ever be set: a second call throws even if it passes the same
        // instance.
        if (this.networkRequestProvider != null) {
            throw new RuntimeException("the request provider is already registered with:" + this.networkRequestProvider + " cannot register is again with:" + networkRequestProvider);
        }
        this.networkRequestProvider = networkRequestProvider;
    }

    @Override
    public void registerCacheKeyFactory(ICacheKeyFactory cacheKeyFactory) {
        // Unlike the network provider, the key factory can be replaced at any time with no check.
        // Later lookups then use the new factory.
        this.cacheKeyFactory = cacheKeyFactory;
    }

    @Override
    public INetworkAsyncRequestProvider<N> getNetworkAccessProvider() {
        return networkRequestProvider;
    }

    public CacheResultLiveDataImpl.WriteBackJobDispatcher getWriteBackJobDispatcher() {
        return writeBackJobDispatcher;
    }

    public CacheResultLiveDataRegister.DiskStorageDispatcher getDiskStorageDispatcher() {
        return diskStorageDispatcher;
    }

    public CacheResultLiveDataRegister getLiveDataRegister() {
        return liveDataRegister;
    }

    @Override
    public IStorage getMemoryStorage() {
        return memoryCache;
    }

    @Override
    public IStorage getDiskStorage() {
        return diskCache;
    }

    @Override
    public <T> CacheResult2MutableWrapper<T> newCacheResult(ICacheKey key) {
        // Each result wrapper gets the shared live-data register and write-back dispatcher, so its
        // changes reach the same observers as every other result.
        return new CacheResult2MutableWrapper<>(liveDataRegister, writeBackJobDispatcher, key);
    }

    @Override
    public <T> CacheResultList2MutableWrapper newCacheResultList(ICacheKey key) {
        return new CacheResultList2MutableWrapper<>(liveDataRegister, writeBackJobDispatcher, key);
    }

    @Override
    public ICacheKeyFactory getKeyFactory() {
        return cacheKeyFactory;
    }

    @Override
    public ICache.CacheRequestBuilder<N> newCacheRequest(N runnable) {
        return new CacheRequestBuilderImpl(runnable);
    }

    /**
     * Request options start as deduplication on, stop at first error on and forced network off.
     * build() hands them, with the owning Cache taken through Cache.this, to a new
     * CacheRequestImpl.
     */
    public class CacheRequestBuilderImpl implements CacheRequestBuilder<N> {
        private final N initialNetworkRunnable;
        private boolean deduplicatorDisabled = false;
        private boolean stopAtFirstError = true;
        private boolean forceNetworkCall = false;

        public CacheRequestBuilderImpl(N networkRunnable) {
            this.initialNetworkRunnable = networkRunnable;
        }

        @Override
        public ICacheRequestNet<N> build() {
            return new CacheRequestImpl<>(Cache.this, initialNetworkRunnable, stopAtFirstError, deduplicatorDisabled, forceNetworkCall);
        }

        @Override
        public CacheRequestBuilder<N> enableDeduplicator() {
            this.deduplicatorDisabled = false;
            return this;
        }

        @Override
        public CacheRequestBuilder<N> disableDeduplicator() {
            this.deduplicatorDisabled = true;
            return this;
        }

        @Override
        public CacheRequestBuilder<N> stopAtFirstError() {
            this.stopAtFirstError = true;
            return this;
        }

        @Override
        public CacheRequestBuilder<N> forceNetworkCall() {
            this.forceNetworkCall = true;
            return this;
        }
    }

    @Override
    public <T, R extends CacheResult<T>> R registerOperation(ICacheRequestNet<N> cacheRequest, ICacheOperation<T, R, N> operation) {
        // A null request means no network step: the operation registers itself with the caching
        // timeout and expiry timestamp and supplies its own result.
        if (cacheRequest == null) {
            // no network involved here.
            operation.registerRequest(this, getCachingTimeout(), getCacheExpireTimestamp());
            // use the CacheResult returned by the operation.
            return operation.getResult();
        }

        // The casts require a request built by newCacheRequest; any other ICacheRequestNet
        // implementation fails here with ClassCastException.
        if (cacheRequest.isDeduplicatorDisabled()) {
            return (R) ((CacheRequestImpl) cacheRequest).registerRequestOperation(operation);
        } else {
            return (R) deduplicator.deduplicate((CacheRequestImpl) cacheRequest, operation);
        }
    }

    @Override
    public void clearAll() {
        // The job queue is emptied before both stores, so pending write-back jobs are dropped
        // along with the cached data.
        getJobQueue().clearAll();
        getMemoryStorage().deleteAll();
        getDiskStorage().deleteAll();
    }

    @Override
    public void markAsStale(String cacheUnitId, boolean clear) {
        // Read lock first, then the per-unit lock. The nested finally blocks release them in
        // reverse order, even if markAsStale throws on either store.
        CacheLock lock = getLock();
        lock.lock();
        try {
            Object cacheUnitLock = lock.lockByCacheUnit(cacheUnitId);
            try {
                getMemoryStorage().markAsStale(cacheUnitId, clear);
                getDiskStorage().markAsStale(cacheUnitId, clear);
            } finally {
                lock.unlockByCacheUnit(cacheUnitLock);
            }
        } finally {
            lock.unlock();
        }
    }

    public long getCachingTimeout() {
        return cachingTimeout;
    }

    public long getCacheExpireTimestamp() {
        return cacheExpireTimestamp;
    }

    public void setCacheExpireTimestamp(long cacheExpireTimestamp) {
        this.cacheExpireTimestamp = cacheExpireTimestamp;
    }

    /**
     * The instance initializer at the bottom of the class runs before this body, so
     * writeBackJobRunner and the two managers exist when the callbacks are added. The write-back
     * dispatcher is built just before it is registered as the third callback.
     */
    public Cache(Executor executor, long cachingTimeout, long cacheExpireTimestamp, Context ctx) {
        this.diskCache = new DiskCache(ctx, this);
        this.memoryCache = new MemoryCache();
        this.executor = executor;
        this.cachingTimeout = cachingTimeout;
        this.cacheExpireTimestamp = cacheExpireTimestamp;
        this.applicationContext = ctx;
        this.jobQueue = new JobQueue(this, ctx);
        this.liveDataRegister = new CacheResultLiveDataRegister();
        this.diskStorageDispatcher = new CacheResultLiveDataRegister.DiskStorageDispatcher(this.liveDataRegister);
        this.writeBackJobDispatcher = new CacheResultLiveDataImpl.WriteBackJobDispatcher(this, liveDataRegister);
        writeBackJobRunner.addCallback(writeBackServerKeyManager);
        writeBackJobRunner.addCallback(writeBackUIManager);
        writeBackJobRunner.addCallback(writeBackJobDispatcher);
    }

    /**
     * getLock hands out the read side and getWriteBackLock the write side of the one shared
     * rwlock.
     */
    public CacheLock getLock() {
        return rwlock.getReadLock();
    }

    public CacheLock getWriteBackLock() {
        return rwlock.getWriteLock();
    }

    public JobQueue getJobQueue() {
        return jobQueue;
    }

    @Override
    public <T, R extends CacheResult<T>> R registerOperation(ICacheRequestNet<N> cacheRequest, ICacheWriteBackOperation<T, R, N> operation) {
        // Write-back operations are never deduplicated. Forcing the flag off sends the wrapped
        // call down the direct branch of registerOperation, and the request is given the
        // write-back lock in place of its default.
        cacheRequest.forceDeduplicatorDisabled();
        ((CacheRequestImpl) cacheRequest).setLock(getWriteBackLock());
        return (R) registerOperation(cacheRequest, new CacheOperationWrapperForWriteBack(operation, this));
    }

    <T, R extends CacheResult<T>> void enqueueOperation(ICacheWriteBackEnqueuedOperation<T, R, N> theOp, List<ICacheKey> dependingKeys) {
        // Each job is keyed by the operation's client modification id key, stamped with the
        // current time, starts in CREATED status and keeps its depending keys. After offering it,
        // the Android job service is notified so the queue can be worked.
        Job<ICacheWriteBackEnqueuedOperation<T, R, N>> job = new Job<>(theOp, theOp.getClientModifIdKey(), new Date(), 0, JobStatusEnum.CREATED, dependingKeys);
        jobQueue.offer(job);
        WriteCacheAndroidJobService.onNewJob(applicationContext);
    }

    @Override
    public <T, R extends CacheResult<T>> List<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>> getWriteBackJob(ICacheKey key) {
        // Keys of unit "IM_MESSAGE" are rebuilt from just their unit id and id string, with the
        // other two factory arguments null, before the queue is searched.
        if (key.getCacheUnitIdAsString().equals("IM_MESSAGE")) {
            key = cacheKeyFactory.newKey(key.getCacheUnitIdAsString(), null, key.getIdAsString(), null);
        }
        // need to try to get both the job that has key as a primary key (delete for instance...) and also all pending jobs having key as a dep key (and them same clientModifId as the primary key if any...)
        ArrayList<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>> arrayList = new ArrayList<>();
        // The job stored under the key itself comes first, if there is one, followed by every job
        // that lists the key as a dependency. The result is empty rather than null when nothing
        // matches.
        Job<ICacheWriteBackEnqueuedOperation<T, R, N>> asPrimary = jobQueue.get(key, false);
        if (asPrimary != null) {
            arrayList.add(asPrimary);
        }
        arrayList.addAll(jobQueue.getByDependentValue(key));
        return arrayList;
    }

    @Override
    public <T, R extends CacheResult<T>> Map<ICacheKey, List<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>>> getWriteBackJobList(List<ICacheKey> keys) {
        // Keys are normalized into a new list the same way as in getWriteBackJob, so the caller's
        // list is left untouched.
        List<ICacheKey> copy = new ArrayList<ICacheKey>();
        for (ICacheKey key : keys) {
            if (key.getCacheUnitIdAsString().equals("IM_MESSAGE")) {
                key = cacheKeyFactory.newKey(key.getCacheUnitIdAsString(), null, key.getIdAsString(), null);
            }
            copy.add(key);
        }
        // then first step, through list depValueMap
        Map<ICacheKey, List<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>>> result = jobQueue.listByDependentValue(copy);

        // Dependency matches fill the map first. Each primary job is then appended to its key's
        // list, and a list is created when that key had no dependents.
        Map<ICacheKey, Job<ICacheWriteBackEnqueuedOperation<T, R, N>>> listPrimary = jobQueue.list(copy, true, true);
        for (Map.Entry<ICacheKey, Job<ICacheWriteBackEnqueuedOperation<T, R, N>>> entry : listPrimary.entrySet()) {
            List<Job<ICacheWriteBackEnqueuedOperation<T, R, N>>> list = result.get(entry.getKey());
            if (list == null) {
                list = new ArrayList<>();
                result.put(entry.getKey(), list);
            }
            list.add(entry.getValue());
        }

        return result;
    }

    @Override
    public <T, R extends CacheResult<T>> void deleteWriteBackJob(Job<ICacheWriteBackEnqueuedOperation<T, R, N>> job) {
        // The check depends on JobStatusEnum declaration order: ERROR_SERVER_GENERIC and every
        // later constant take the full delete, and earlier statuses only leave the queue.
        // Reordering the enum changes which path a job takes.
        if (job.getStatus().ordinal() >= JobStatusEnum.ERROR_SERVER_GENERIC.ordinal()) {
            jobQueue.delete(job.getClientModifId());
        } else {
            jobQueue.deleteFromQueue(job.getClientModifId());
        }
    }

    public void cancelWriteBackJob(ICacheKey key) {
        // Under the write-back lock, each matching job is undone in the cache using its depending
        // server values. It is then reported failed to the runner's callbacks, removed, and a UI
        // refresh is asked for its client modification id.
        CacheLock cacheLock = getWriteBackLock();
        cacheLock.lock();
        try {
            List<Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>>> jobs = getWriteBackJob(key);
            for (Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> j : jobs) {
                // rollback
                j.getValue().rollbackPendingOp(getKeyFactory(), this, j.getDependingServerValues());
                writeBackJobRunner.onJobFailed((Job) j, WriteBackCacheStatusEnum.ERROR_SERVER_GENERIC);
                deleteWriteBackJob(j);
                writeBackUIManager.requestRefresh(j.getClientModifId(), null);
            }
        } finally {
            cacheLock.unlock();
        }
    }

    public void retryWriteBackJob(ICacheKey key) {
        CacheLock cacheLock = getWriteBackLock();
        cacheLock.lock();
        try {
            List<Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>>> jobs = getWriteBackJob(key);
            for (Job<ICacheWriteBackEnqueuedOperation<Object, CacheResult<Object>, N>> j : jobs) {
                // Only jobs whose status is ERROR_SERVER_GENERIC or later in enum order are moved
                // back to the queue tail; jobs still queued or running are left as they are.
                if (j.getStatus().ordinal() >= JobStatusEnum.ERROR_SERVER_GENERIC.ordinal()) {
                    jobQueue.reattachToTail(j.getClientModifId());
                    writeBackUIManager.requestRefresh(j.getClientModifId(), null);
                }
            }
        } finally {
            cacheLock.unlock();
        }
        // The job service is notified after the lock is released, and even when no job was
        // reattached.
        WriteCacheAndroidJobService.onNewJob(applicationContext);
    }

    public WriteBackUIManager getWriteBackUIManager() {
        return writeBackUIManager;
    }

    @Override
    public WriteBackServerKeyManager getWriteBackServerKeyManager() {
        return writeBackServerKeyManager;
    }

    public WriteBackJobRunner getWriteBackJobRunner() {
        return writeBackJobRunner;
    }

    @Override
    public void updateWriteBackServerValue(ICacheKey clientModifKey, ICacheKey serverModifKey) {
        // Records the server-side key for a client modification key in the job queue, so queued
        // jobs can refer to it.
        getJobQueue().updateServerValue(clientModifKey, serverModifKey);
    }

    @Override
    public <T> T updateCache(CacheResult<T> cacheResult, IFunction<T, T> updateFunction) {
        // Only results made by newCacheResult or newCacheResultList carry a key. isList is chosen
        // by the concrete wrapper type, and it decides whether the list or single-entry path runs
        // below.
        if (!(cacheResult instanceof CacheResult2MutableWrapper)) {
            throw new RuntimeException("wrong cache request type=" + cacheResult);
        }
        boolean isList = cacheResult instanceof CacheResultList2MutableWrapper;
        CacheResult2MutableWrapper wrapper = (CacheResult2MutableWrapper) cacheResult;
        ICacheKey key = wrapper.getKey();
        if (key == null) {
            throw new RuntimeException("cache result key is null : " + cacheResult);
        }
        return updateCache(key, isList, updateFunction);
    }

    @Override
    public <T> T updateCache(ICacheKey key, boolean isList, IFunction<T, T> updateFunction) {
        String cacheUnitId = key.getCacheUnitIdAsString();
        ICacheKeyFactory cacheKeyFactory = getCacheKeyFactory();
        CacheLock cacheLock = getWriteBackLock();

        T result = null;
        cacheLock.lock();
        // Both the write-back lock and the unit lock are held for the whole read-modify-write, so
        // no other write-back step can change the entry between reading and storing it.
        cacheLock.lockByCacheUnit(cacheUnitId);
        try {
            if (isList) {
                // 1) retrieve list from cache, memory then disk.
                CacheEntryList<T, T, Collection<T>> cacheListEntry = memoryCache.getList(cacheKeyFactory, key, null);
                if (cacheListEntry == null) {
                    cacheListEntry = diskCache.getList(getCacheKeyFactory(), key, null);
                    if (cacheListEntry != null) {
                        // A disk hit is copied into memory, so the next read of this list skips
                        // the disk.
                        memoryCache.putAll(cacheKeyFactory, cacheListEntry);
                    }
                }
                if (cacheListEntry != null && updateFunction != null) {
                    // 2) apply update function.
                    T newVal = updateFunction.apply((T) cacheListEntry.getVal());
                    if (newVal != null) {
                        // 3) first save on disk (with extra flag).
                        result = newVal;
                        // The new value keeps the old fetch date, extra info and write-back state
                        // and status, so an update does not reset freshness or pending markers. It
                        // is stored as a plain CacheEntry under the list key, disk first and then
                        // memory.
                        CacheEntry<T> updated = new CacheEntry<T>(result, key, cacheListEntry.getFetchDate(), cacheListEntry.getExtraInfo(), cacheListEntry.getWriteBackState(), cacheListEntry.getWriteBackStatus());
                        diskCache.put(cacheKeyFactory, updated, null, true);
                        memoryCache.put(cacheKeyFactory, updated, null, true);
                    }
                }
                if (result == null && cacheListEntry != null) {
                    result = (T) cacheListEntry.getVal();
                }
            } else {
                // 1) retrieve entry from cache, memory then disk.
                CacheEntry<T> cacheEntry = memoryCache.get(cacheKeyFactory, key);
                if (cacheEntry == null) {
                    cacheEntry = diskCache.get(getCacheKeyFactory(), key);
                    if (cacheEntry != null) {
                        // As on the list path, a disk hit is copied into memory before the update
                        // is applied.
                        memoryCache.put(cacheKeyFactory, cacheEntry, null);
                    }
                }
                if (cacheEntry != null && updateFunction != null) {
                    // 2) apply update function.
                    T newVal = updateFunction.apply(cacheEntry.getVal());
                    if (newVal != null) {
                        // 3) first save on disk (with extra flag).
                        result = newVal;
                        // The single-entry update keeps the same metadata as the list path and is
                        // also written to disk before memory.
                        CacheEntry<T> updated = new CacheEntry<T>(result, key, cacheEntry.getFetchDate(), cacheEntry.getExtraInfo(), cacheEntry.getWriteBackState(), cacheEntry.getWriteBackStatus());
                        diskCache.put(cacheKeyFactory, updated, null, true);
                        memoryCache.put(cacheKeyFactory, updated, null, true);
                    }
                }
                if (result == null && cacheEntry != null) {
                    result = cacheEntry.getVal();
                }
            }
        } finally {
            cacheLock.unlockByCacheUnit(cacheUnitId);
            cacheLock.unlock();
        }
        return result;
    }

    @Override
    public <T> CacheEntry<T> getByKey(ICacheKey key) {
        // Memory first, then disk. Unlike updateCache, a disk hit here is not copied into memory.
        CacheEntry<T> result = memoryCache.<T>get(cacheKeyFactory, key);
        if (result == null) {
            return diskCache.<T>get(cacheKeyFactory, key);
        }
        return result;
    }

    @Override
    public <T, C extends Collection<T>> ICacheEntryList<T, C> getListByKey(ICacheKey key) {
        // Same lookup order as getByKey: memory, then disk, with no copy into memory.
        CacheEntryList<T, T, C> result = memoryCache.<T, T, C>getList(cacheKeyFactory, key, null);
        if (result == null) {
            return diskCache.<T, T, C>getList(cacheKeyFactory, key, null);
        }
        return result;
    }

    @Override
    public <T> ICacheEntry<T> updateByEntry(ICacheEntry<T> entry, ICacheKey newKey, Boolean pending) {
        return updateByEntry(entry, entry.getVal(), newKey, pending);
    }

    @Override
    public <T> ICacheEntry<T> updateByEntry(ICacheEntry<T> entry, T val, ICacheKey newKey, Boolean pending) {
        // pending null keeps the entry's own state and status. true sets PENDING_UPDATE with
        // PENDING, and false sets NO_OP for both.
        if (entry != null) {
            // if pending state is set, general case, forced to pending update.
            WriteBackCacheStateEnum writeBackState;
            WriteBackCacheStatusEnum writeBackStatus;
            if (pending == null) {
                writeBackState = entry.getWriteBackState();
                writeBackStatus = entry.getWriteBackStatus();
            } else {
                writeBackState = pending ? WriteBackCacheStateEnum.PENDING_UPDATE : WriteBackCacheStateEnum.NO_OP;
                writeBackStatus = pending ? WriteBackCacheStatusEnum.PENDING : WriteBackCacheStatusEnum.NO_OP;
            }

            CacheEntry<T> newEntry;
            // The stored size is copied only when the source is a concrete CacheEntry. Other
            // ICacheEntry implementations use the constructor without a size.
            if (entry instanceof CacheEntry) {
                int size = ((CacheEntry<T>) entry).getSize();
                newEntry = new CacheEntry<T>(val, entry.getKey(), entry.getFetchDate(), size, entry.getExtraInfo(), writeBackState, writeBackStatus);
            } else {
                newEntry = new CacheEntry<T>(val, entry.getKey(), entry.getFetchDate(), entry.getExtraInfo(), writeBackState, writeBackStatus);
            }

            // Without newKey, the entry is overwritten under its own key in memory and then on
            // disk. With newKey, the list at newKey is replaced by a one-item list holding this
            // entry, stamped with the current time. It inherits the comparator, extra info and
            // extra long of any existing list there and has null write-back state and status.
            if (newKey == null) {
                memoryCache.put(cacheKeyFactory, newEntry, null, true);
                diskCache.put(cacheKeyFactory, newEntry, null, true);
            } else {
                // store as single item list.
                CacheEntryList<T, T, Collection<T>> existing = memoryCache.getList(cacheKeyFactory, newKey, null);
                if (existing == null) {
                    existing = diskCache.getList(cacheKeyFactory, newKey, null);
                }
                ArrayList<CacheEntry<T>> entryList = new ArrayList<>();
                entryList.add(newEntry);
                @SuppressWarnings({ "unchecked", "rawtypes" })
                CacheEntryList<T, T, Collection<T>> newListEntry = new CacheEntryList(newKey, (Collection) entryList, System.currentTimeMillis(), (existing == null ? null : existing.getComparator()),
                        false, (existing != null ? existing.getExtraInfo() : null), (existing == null ? 0L : existing.getExtraLong()), null, null);
                memoryCache.putAll(cacheKeyFactory, newListEntry, true);
                diskCache.putAll(cacheKeyFactory, newListEntry, true);
            }
            // The new entry is returned in both cases, even when it was only stored inside a list.
            // A null entry returns null and touches neither store.
            return newEntry;
        }
        return null;
    }

    @Override
    public void updateListWriteBackStatePending(ICacheKey key, boolean pending) {
        // Nothing is written when the list is absent or already has the target state and status.
        // Otherwise a list entry with an empty collection and the target state and status is put
        // to both stores, keeping key, fetch date, comparator, extra info and extra long.
        CacheEntryList<Object, Object, Collection<Object>> cachedOne = (CacheEntryList<Object, Object, Collection<Object>>) getListByKey(key);
        if (cachedOne != null) {
            WriteBackCacheStateEnum targetState = pending ? WriteBackCacheStateEnum.PENDING_UPDATE : WriteBackCacheStateEnum.NO_OP;
            WriteBackCacheStatusEnum targetStatus = pending ? WriteBackCacheStatusEnum.PENDING : WriteBackCacheStatusEnum.NO_OP;
            if (cachedOne.getWriteBackState() != targetState || cachedOne.getWriteBackStatus() != targetStatus) {
                CacheEntryList<Object, Object, Collection<Object>> update = new CacheEntryList<>(cachedOne.getKey(), Collections.emptyList(), cachedOne.getFetchDate(), cachedOne.getComparator(),
                        false, cachedOne.getExtraInfo(), cachedOne.getExtraLong(), targetState, targetStatus);
                memoryCache.putAll(cacheKeyFactory, update, true);
                diskCache.putAll(cacheKeyFactory, update, true);
            }
        }
    }

    @Override
    public void checkAndClearWriteBackState() {
        // look if job queue is empty, clear all write back status if existing.
        Job<?> topOp = jobQueue.peek();
        // peek returning null means the queue is empty. Only then are pending markers cleared on
        // lists in both stores.
        if (topOp == null) {
            memoryCache.unsetAllListNotPending();
            diskCache.unsetAllListNotPending();
        }
    }

    @Override
    public void deleteByKey(ICacheKey key) {
        // A null key is ignored rather than passed to the stores.
        if (key == null) {
            return;
        }
        memoryCache.remove(cacheKeyFactory, key, true);
        diskCache.remove(cacheKeyFactory, key, true);
    }

    void onCacheEntryChanged(ICacheKey key) {
        // The entry is read back through the memory-then-disk lookup and forwarded as is, so
        // observers can receive null when the key is no longer stored.
        CacheEntry<Object> entry = getByKey(key);
        diskStorageDispatcher.onChanged(entry);
    }

    void onCacheListEntryChanged(ICacheKey key) {
        // Same as onCacheEntryChanged, but for a list entry read through getListByKey.
        ICacheEntryList<Object, Collection<Object>> entry = getListByKey(key);
        diskStorageDispatcher.onChanged(entry);
    }

    /**
     * The register is shared by result wrappers, the disk storage dispatcher and the write-back
     * job dispatcher, so all three notify the same observers.
     */
    private final CacheResultLiveDataRegister liveDataRegister;
    private final CacheResultLiveDataRegister.DiskStorageDispatcher diskStorageDispatcher;
    private final CacheResultLiveDataImpl.WriteBackJobDispatcher writeBackJobDispatcher;

    // pointer on underlying caches
    private final IStorage diskCache;
    private final IStorage memoryCache;
    /**
     * Left null until registerNetworkAccessProvider is called; the method rejects any second
     * registration.
     */
    private INetworkAsyncRequestProvider<N> networkRequestProvider;

    private final Executor executor;
    /**
     * One deduplicator serves every request registered with deduplication enabled.
     */
    private final CacheOperationsDeduplicator deduplicator = new CacheOperationsDeduplicator();
    private ICacheKeyFactory cacheKeyFactory;
    private final WriteBackUIManager writeBackUIManager;
    private final JobQueue jobQueue;
    private final WriteBackJobRunner<N> writeBackJobRunner;
    private final ReadWriteLock rwlock;
    private final WriteBackServerKeyManager writeBackServerKeyManager;
    private final Context applicationContext;
    private final long cachingTimeout;
    /**
     * Mutable through setCacheExpireTimestamp. Cache-only operations read the current value each
     * time they are registered.
     */
    private long cacheExpireTimestamp;

    {
        // Runs before every constructor body, so the lock, managers and job runner exist before
        // the constructor registers callbacks on the runner.
        rwlock = new ReadWriteLock();
        writeBackUIManager = new WriteBackUIManager();
        writeBackJobRunner = new WriteBackJobRunner<>(this);
        writeBackServerKeyManager = new WriteBackServerKeyManager();
    }

}
