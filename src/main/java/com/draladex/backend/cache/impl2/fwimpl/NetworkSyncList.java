/*
 * Synchronises a cached list of syncable objects with the server. prepare sets the request scope
 * from the key's family id, and takes the sync token from the cached list's extra info for a fast
 * sync, or none for a slow sync. It then queues a listforsync call. parse turns the answer into
 * one child result per updated or created object. For a sync answer it adds results for cached
 * entries whose ids the server reported as deleted. Both steps are wrapped in one list result
 * carrying the new sync token. prepare must run first, since parse reads the future and the cached
 * list stored there.
 */
package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.cacheimpl.NetworkResult;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.IMetaApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.sync.ISyncBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/* package */class NetworkSyncList<T extends IHasMetaId> extends ANetworkOperation<List<T>, NetworkResult<? extends Collection<NetworkResult<T>>>> {

    /**
     * Null until setupSyncRequest runs; parse returns null while it is still null.
     */
    protected IListenableFuture<ISyncBean<T>> futureResult = null;

    public NetworkSyncList(CacheKey key) {
        super(key);
    }

    private CacheResultList<T, List<T>> cacheResult;

    @Override
    public boolean prepare(NetworkCacheRunnableImpl runnable, CacheResult<List<T>> cacheResult) {
        // The caller must pass a CacheResultList, since parse reads the cached entries through it.
        this.cacheResult = (CacheResultList<T, List<T>>) cacheResult;
        IApiClientRequest request = runnable.getRequest();

        // A null family id or the NO_FAMILY_SCOPE marker clears the scope; any other value scopes
        // the request to that family.
        if (key.getFamilyId() != null && !key.getFamilyId().equals("NO_FAMILY_SCOPE")) {
            request.setScope(MetaId.parse(key.getFamilyId(), true));
        } else {
            request.setScope(null);
        }

        CacheObjectType type = key.getType();
        // Non-syncable types are rejected before any call is queued.
        if (!type.isSyncable()) {
            throw new RuntimeException("unknown type for NetworkSyncList");
        }
        String syncToken = null;
        // Null and empty extra info both mean no token, so a full (slow) sync is requested.
        if (cacheResult != null && cacheResult.getCurrentWrapped() != null
                && cacheResult.getCurrentWrapped().getExtraInfo() != null && !"".equals(cacheResult.getCurrentWrapped().getExtraInfo())) {
            syncToken = cacheResult.getCurrentWrapped().getExtraInfo();
            Log.d("fast syncing " + type + " with syncToken=" + syncToken);
        } else {
            Log.d("slow syncing " + type + " with syncToken=" + null);
        }

        setupSyncRequest(request, syncToken);
        return true;
    }

    protected void setupSyncRequest(IApiClientRequest request, String syncToken) {
        CacheObjectType type = key.getType();
        // The queued call is stored in futureResult, which parse reads after the request has been
        // performed.
        futureResult = (IListenableFuture) request.getStub(IMetaApiFutured.class).listforsync(type.getMetaIdType(), null, syncToken, null);
    }

    @Override
    public NetworkResult<ArrayList<NetworkResult<T>>> parse() throws ExecutionException {
        if (futureResult == null) {
            return null;
        }
        ISyncBean<T> completed = futureResult.getIfCompleted();
        List<T> updatedCreated = completed.getUpdatedCreated();
        String newSyncToken = completed.getSyncToken();
        long now = System.currentTimeMillis();
        boolean wasSync = completed.getIsSync();
        List<NetworkResult<T>> cacheEntryList = new ArrayList<NetworkResult<T>>();
        if (wasSync) {
            // Copied into a set so each cached entry is checked with a hash lookup.
            Set<MetaId> deletedIds = new HashSet<MetaId>(completed.getDeletedIds());
            // on purge we don't know which type is concerned, so all the deletedIds are taken
            Collection<ICacheEntry<T>> olds = this.cacheResult.getCacheResultWrappedList();
            for (ICacheEntry<T> old : olds) {
                if (old.getVal() != null) {
                    if (deletedIds.contains(old.getVal().getMetaId())) {
                        // A deleted object keeps its old cache key and value, and gets the new
                        // sync token and the current time.
                        cacheEntryList.add(new NetworkResult<T>(old.getKey(), old.getVal(), now, newSyncToken, 0L, true));
                    }
                }
            }
        }
        ArrayList<NetworkResult<T>> networkResults = new ArrayList<NetworkResult<T>>(updatedCreated.size());
        for (T updated : updatedCreated) {
            // Child key built from the parent's family and type, the object's own id, and the
            // parent list id.
            CacheKey childCacheKey = CacheKey.newInList(this.key.getFamilyId(), this.key.getType(), updated.getMetaId().toString(), this.key.getId());
            NetworkResult<T> networkResult = new NetworkResult<T>(childCacheKey, updated, now, newSyncToken, 0L, false);
            networkResults.add(networkResult);
        }
        if (wasSync) {
            // Deletion results follow the updated and created ones.
            networkResults.addAll(cacheEntryList);
        }
        // The outer result's last flag is the negation of the server's isSync value.
        return new NetworkResult<ArrayList<NetworkResult<T>>>(this.key, networkResults, now, newSyncToken, 0L, !wasSync);
    }
}
