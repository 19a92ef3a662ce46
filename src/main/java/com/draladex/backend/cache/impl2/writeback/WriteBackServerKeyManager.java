/*
 * Remembers, for each client modification id, the server result of the write-back job that carried
 * that modification, so later lookups can map a client-side change to what the server returned.
 * Job callbacks and lookups share one LRU map, and every access to it is synchronized on the map.
 */
package com.draladex.backend.cache.impl2.writeback;

import android.util.LruCache;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.cacheimpl.Job;

public class WriteBackServerKeyManager implements IWriteBackJobRunnerCallback {

    /**
     * Holds the last successful server result for one modification. onTaskFailed does nothing, so
     * a failure leaves any earlier stored value in place.
     */
    private static class ModifState {

        CacheResult<?> serverValue = null;

        CacheResult<?> getServerValue() {
            if (null != serverValue) {
                return serverValue;
            }
            return null;
        }

        void onTaskSuccessful(ICacheKey clientModifId, CacheResult<?> serverValue) {
            this.serverValue = serverValue;
        }

        void onTaskFailed(ICacheKey clientModifId, WriteBackCacheStatusEnum status) {}
    }

    /**
     * Holds at most 5000 states. The least recently used ones are evicted, and after that
     * getServerValue returns null for them.
     */
    private final LruCache<ICacheKey, ModifState> modifIdKeyServerValues = new LruCache<>(5000);

    @Override
    public <T> void onJobSuccessful(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, CacheResult<T> result) {
        final ICacheKey clientModifId = job.getClientModifId();
        synchronized (modifIdKeyServerValues) {
            ModifState mod = modifIdKeyServerValues.get(clientModifId);
            if (null == mod) {
                mod = new ModifState();
                modifIdKeyServerValues.put(clientModifId, mod);
            }
            // A later success for the same id overwrites the stored value.
            mod.onTaskSuccessful(clientModifId, result);
        }
    }

    @Override
    public void onJobFailed(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job, WriteBackCacheStatusEnum status) {
        final ICacheKey clientModifId = job.getClientModifId();
        synchronized (modifIdKeyServerValues) {
            final ModifState mod = modifIdKeyServerValues.get(clientModifId);
            // A failure never creates state for an id that has no entry yet.
            if (null != mod) {
                mod.onTaskFailed(clientModifId, status);
            }
        }
    }

    /**
     * Returns the server result stored for a client modification id.
     * @param clientModifId
     *            id of client modif event id
     * @return the result of the job linked to the clientModifId if it has succeeded, null otherwise.
     */
    @SuppressWarnings("unchecked")
    public <T> CacheResult<T> getServerValue(ICacheKey clientModifId) {
        // Keys that are not client modification ids are never looked up and give null.
        if (!clientModifId.isClientModifId()) {
            return null;
        }
        synchronized (modifIdKeyServerValues) {
            ModifState mod = modifIdKeyServerValues.get(clientModifId);
            // A miss still inserts an empty state, so a plain query takes an LRU slot and returns
            // null until a success is recorded.
            if (null == mod) {
                mod = new ModifState();
                modifIdKeyServerValues.put(clientModifId, mod);
            }
            return (CacheResult<T>) mod.getServerValue();
        }
    }

    @Override
    public void onJobStarted(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job) {
        // Nothing to do
    }
}
