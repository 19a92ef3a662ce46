/*
 * Routes write-back job outcomes to UI observers that registered interest in cache keys. Observers
 * are stored per key in a map guarded by lock; a finished or failed job calls requestRefresh,
 * which selects matching keys by cache unit name, collects observers whose lifecycle is at least
 * STARTED, and notifies them after releasing the lock. As a lifecycle observer it also drops every
 * registration of an owner when that owner is destroyed.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.IWriteBackObserver;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.IWriteBackJobRunnerCallback;
import com.draladex.util.log.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WriteBackUIManager implements DefaultLifecycleObserver, IWriteBackJobRunnerCallback {

    /**
     * Cache key to its observers, each inner map keyed by IWriteBackObserver so one
     * IWriteBackObserver appears at most once per key; inner maps that become empty are removed.
     */
    private Map<ICacheKey, Map<IWriteBackObserver, WriteBackUIObserver>> observersByKey = new HashMap<>();
    private Object lock = new Object();

    public WriteBackUIManager() {
    }

    @Override
    public void onJobStarted(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> job) {
    }

    @Override
    public <T> void onJobSuccessful(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> dbJob,
            CacheResult<T> resultFromServer) {
        // A successful job refreshes the UI only when its operation asks for it, while a failed
        // job always does.
        if (dbJob.getValue().isBroadcastRefreshToUi()) {
            requestRefresh(dbJob.getClientModifId(), resultFromServer);
        }
    }

    @Override
    public void onJobFailed(Job<ICacheWriteBackEnqueuedOperation<?, ?, ?>> dbJob, WriteBackCacheStatusEnum status) {
        // No server result on failure, so only the unit mapped from the job's own key can match in
        // requestRefresh.
        requestRefresh(dbJob.getClientModifId(), null);
    }

    public void registerObservers(List<WriteBackUIObserver> observers) {
        for (WriteBackUIObserver observer : observers) {
            registerObserver(observer);
        }
    }

    /**
     * Reads getKeys once, so keys added to the observer after this call are not registered; a
     * second WriteBackUIObserver with the same IWriteBackObserver replaces the first under any
     * shared key.
     */
    public void registerObserver(WriteBackUIObserver observer) {
        synchronized (lock) {
            for (ICacheKey key : observer.getKeys()) {
                Map<IWriteBackObserver, WriteBackUIObserver> observers = observersByKey.get(key);
                if (observers == null) {
                    observers = new HashMap<>();
                    observersByKey.put(key, observers);
                }
                observers.put(observer.getWriteBackObserver(), observer);
            }
        }
    }

    /**
     * Visits only the keys the observer holds at call time, removes it by its IWriteBackObserver,
     * and drops a key's bucket once it is empty.
     */
    public void unregisterObserver(WriteBackUIObserver pObserver) {
        synchronized (lock) {
            for (ICacheKey key : pObserver.getKeys()) {
                Map<IWriteBackObserver, WriteBackUIObserver> observers = observersByKey.get(key);
                if (observers != null) {
                    observers.remove(pObserver.getWriteBackObserver());
                    if (observers.isEmpty()) {
                        observersByKey.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Matching compares cache unit names, not whole keys: a registered key matches if its unit
     * equals the job key's mapped unit or the unit of the server result's wrapped entry. Example:
     * a job key with unit MEDIA and no result matches registered keys of unit WALL_MESSAGE, not
     * keys of unit MEDIA. Observers are gathered in a set, so one registered under several
     * matching keys is called once.
     */
    public void requestRefresh(ICacheKey pClientModifId, CacheResult<?> pResultFromServer) {
        Set<IWriteBackObserver> observersToNotify = new HashSet<>();
        synchronized (lock) {
            for (Map.Entry<ICacheKey, Map<IWriteBackObserver, WriteBackUIObserver>> e : observersByKey.entrySet()) {
                ICacheKey key = e.getKey();
                // messages refresh their thread, medias refresh their wall message
                String clientModifIdOrig = pClientModifId.getCacheUnitIdAsString();
                if (pClientModifId.getCacheUnitIdAsString().equals("IM_MESSAGE")) {
                    clientModifIdOrig = "IM_THREAD";
                }
                if (pClientModifId.getCacheUnitIdAsString().equals("MEDIA")) {
                    clientModifIdOrig = "WALL_MESSAGE";
                }
                String resFromServer = null;
                ICacheEntry currentWrapped = (pResultFromServer == null) ? null : pResultFromServer.getCurrentWrapped();
                if (currentWrapped != null) {
                    resFromServer = currentWrapped.getKey().getCacheUnitIdAsString();
                }
                if (key.getCacheUnitIdAsString().equals(clientModifIdOrig) || key
                        .getCacheUnitIdAsString().equals(resFromServer)) {
                    for (Map.Entry<IWriteBackObserver, WriteBackUIObserver> spyHome : e.getValue().entrySet()) {
                        // only notify observers whose lifecycle is at least started
                        if (spyHome.getKey().getLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            observersToNotify.add(spyHome.getKey());
                        }
                    }
                }
            }
        }
        // Calls run after the lock is released, so an observer may register or unregister from
        // inside requestRefresh; each failure is logged and the remaining observers are still
        // called.
        for (IWriteBackObserver spy : observersToNotify) {
            try {
                spy.requestRefresh(pClientModifId, pResultFromServer);
            } catch (Exception e) {
                Log.e(e, "error while requesting refresh, no need to crash or even to non-fatal for this");
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner pOwner) {
        // Removes every observer whose lifecycle owner equals the destroyed owner, using iterators
        // so entries can be removed during the walk, then drops keys left with no observers.
        synchronized (lock) {
            Iterator<Map.Entry<ICacheKey, Map<IWriteBackObserver, WriteBackUIObserver>>> itEntry =
                    observersByKey.entrySet().iterator();
            while (itEntry.hasNext()) {
                Map.Entry<ICacheKey, Map<IWriteBackObserver, WriteBackUIObserver>> entry = itEntry
                        .next();
                Map<IWriteBackObserver, WriteBackUIObserver> observers = entry.getValue();
                Iterator<Map.Entry<IWriteBackObserver, WriteBackUIObserver>> itObserver = observers.entrySet()
                        .iterator();
                while (itObserver.hasNext()) {
                    Map.Entry<IWriteBackObserver, WriteBackUIObserver> next = itObserver.next();
                    if (next.getKey().getLifecycleOwner().equals(pOwner)) {
                        itObserver.remove();
                    }
                }
                if (observers.isEmpty()) {
                    itEntry.remove();
                }
            }
        }
    }

}
