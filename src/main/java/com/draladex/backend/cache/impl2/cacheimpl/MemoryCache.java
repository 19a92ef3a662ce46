/*
 * Keeps cache entries in memory on an Android LruCache, grouped into CacheEntryList objects under
 * the string key "cacheUnit*partition*listId". A single item is filed in the list of its parent
 * list id and found there by its full key. A list is filed under its own id. Every read and write
 * of the LruCache happens while holding a lock on the cache object. Each change to a stored list
 * follows the order remove, modify, put again, so the cache subtracts the same size it added and
 * then records the new one. Entries whose write-back status is not NO_OP are kept through puts and
 * removes unless the caller passes overwriteWbResult.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import android.util.LruCache;

import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.IStorage;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MemoryCache implements IStorage {

    /**
     * 25 * 1024 * 1024 = 26,214,400. The unit is whatever CacheEntryList.getSize returns, because
     * sizeOf below overrides the default count of one per entry.
     */
    private static final int MAX_SIZE_MEMORY = 25 * 1024 * 1024;
    private static final String CACHE_UNIT_SEPARATOR = "*";
    private static final String NULL_VALUE_IN_MAP = "nv-null-shit-grrr";

    /**
     * LruCache calls sizeOf both on put and on remove. A list must therefore not change size while
     * it is stored, which is why every mutator removes it before changing it.
     */
    private LruCache<String, CacheEntryList<?,?,?>> mMemoryLruCache = new LruCache<String, CacheEntryList<?,?,?>>(MAX_SIZE_MEMORY) {
        @Override
        protected int sizeOf(String key, CacheEntryList<?,?,?> value) {
            return value.getSize();
        }
    };


    /**
     * Puts the placeholder in place of a null partition or id so the key always has three
     * separator-joined parts. Example: ("u", null, "7") gives "u*" + placeholder + "*7".
     */
    private String constructKey(String cacheUnitIdAsString, String partitionId, String idAsString) {
        if (partitionId == null && idAsString == null)
            return cacheUnitIdAsString + CACHE_UNIT_SEPARATOR + NULL_VALUE_IN_MAP + CACHE_UNIT_SEPARATOR + NULL_VALUE_IN_MAP;
        else
        if (partitionId == null)
            return cacheUnitIdAsString + CACHE_UNIT_SEPARATOR + NULL_VALUE_IN_MAP + CACHE_UNIT_SEPARATOR + idAsString;
        else
        if (idAsString == null)
            return cacheUnitIdAsString + CACHE_UNIT_SEPARATOR + partitionId + CACHE_UNIT_SEPARATOR + NULL_VALUE_IN_MAP;
        else
        return cacheUnitIdAsString + CACHE_UNIT_SEPARATOR + partitionId +  CACHE_UNIT_SEPARATOR +  idAsString;
    }

    @Override
    public void markAsStale(final String cacheUnitId, boolean onlyLists) {
            synchronized (mMemoryLruCache) {
                // Iterates over a snapshot copy, so removing from the live cache inside the loop
                // does not disturb the iterator. The separator in the prefix keeps unit "u" from
                // also matching the lists of unit "u1".
                Iterator<Map.Entry<String, CacheEntryList<?,?,?>>> it = mMemoryLruCache.snapshot().entrySet().iterator();
                while (it.hasNext()) {
                    String sKey = it.next().getKey();
                    if (sKey.startsWith(cacheUnitId + CACHE_UNIT_SEPARATOR)) {
                        mMemoryLruCache.remove(sKey);
                    }
                }
            }
    }

    @Override
    public void unsetAllListNotPending() {
            synchronized (mMemoryLruCache) {
                // Resets only the list-level write-back flags to NO_OP, in place. Per-entry flags
                // are left as they are, and no size changes, so the lists are not removed and put
                // back.
                Iterator<Map.Entry<String, CacheEntryList<?,?,?>>> it = mMemoryLruCache.snapshot().entrySet().iterator();
                while (it.hasNext()) {
                    CacheEntryList<?,?,?> value = it.next().getValue();
                    if (value.getWriteBackState() != WriteBackCacheStateEnum.NO_OP)
                        value.setWriteBackState(WriteBackCacheStateEnum.NO_OP);
                    if (value.getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP)
                        value.setWriteBackStatus(WriteBackCacheStatusEnum.NO_OP);
                }
            }
    }

    @Override
    public <T> CacheEntry<T> get(final ICacheKeyFactory keyFactory, final ICacheKey k) {
        // An item is looked up through its parent list id, then by its full key inside that list's
        // map. Unlike getList, this does not require the list to be memory complete.
        String sKey = constructKey(k.getCacheUnitIdAsString(), k.getPartitionId(), k.getParentListIdAsString());

        // objet simple dans la liste
        CacheEntryList<T, T, Collection<T>> list;
        synchronized (mMemoryLruCache) {
            list = (CacheEntryList<T, T, Collection<T>>) mMemoryLruCache.get(sKey);
        }
        if (list != null) {
            // on dé-synchronise ;)
            return list.getMap().get(k);
        }
        return null;
    }

    @Override
    public <TC, T extends TC, C extends Collection<T>> CacheEntryList<TC, T, C> getList(final ICacheKeyFactory keyFactory,
                                                                                        final ICacheKey k, final Comparator<TC> comparator) {
        // Lists are filed under their own id, the same key that putAll and removeList use.
        String sKey = constructKey(k.getCacheUnitIdAsString(), k.getPartitionId(), k.getIdAsString());
        CacheEntryList<TC, T, C> ret;
        synchronized (mMemoryLruCache) {
            ret = (CacheEntryList<TC, T, C>)mMemoryLruCache.get(sKey);
            // complete == hot ready & SAVED
            if (ret != null && ret.isMemoryComplete()) {
                if (ret.getComparator() == null && comparator != null) {
                    // When the stored list has no comparator but the caller supplies one, it is
                    // rebuilt with that comparator and a copy of its entries, and it replaces the
                    // old one under the same key. Later reads then get the comparator, and any
                    // cached flags are carried over.
                    ret = new CacheEntryList(k, new ArrayList(ret.getCacheResultWrappedList()), ret.getFetchDate(), comparator, ret.isMemoryComplete(), ret.getExtraInfo(), ret.getExtraLong(), ret.getWriteBackState(), ret.getWriteBackStatus());
                    mMemoryLruCache.put(sKey, ret);
                }
                return ret;
            } else {
                return null;
            }
        }
    }

    @Override
    public <TC, T extends TC> void put(final ICacheKeyFactory keyFactory, final CacheEntry<T> cacheResult,
                                       final Comparator<TC> comparator) {
        put(keyFactory, cacheResult, comparator, false);
    }

    @Override
    public <TC, T extends TC> void put(final ICacheKeyFactory keyFactory, final CacheEntry<T> cacheResult,
                                       final Comparator<TC> comparator, boolean overwriteWbResult) {
        final ICacheKey k = cacheResult.getKey();
        String cacheUnitIdAsString = k.getCacheUnitIdAsString();
        String partitionId = k.getPartitionId();
        // A single item goes into its parent list, so a put can create a list that getList will
        // not return until it is marked complete elsewhere.
        String sKey = constructKey(cacheUnitIdAsString, partitionId, k.getParentListIdAsString());

        synchronized (mMemoryLruCache) {
            CacheEntryList<TC, T, Collection<T>> list = (CacheEntryList<TC, T, Collection<T>>) mMemoryLruCache
                    .get(sKey);
            // No list yet: create one holding only this entry. It is marked not memory complete,
            // with fetch date now, extra long 0 and the entry's own write-back flags.
            if (list == null) {
                ICacheKey key = keyFactory.newKey(cacheUnitIdAsString, partitionId, k.getParentListIdAsString(),null);
                final ArrayList<CacheEntry<T>> values = new ArrayList<CacheEntry<T>>();
                values.add(cacheResult);
                list = new CacheEntryList<TC, T, Collection<T>>(key, values, System.currentTimeMillis(),
                        comparator, false, cacheResult.getExtraInfo(), 0, cacheResult.getWriteBackState(), cacheResult.getWriteBackStatus());

                // complete == hot ready & SAVED
                mMemoryLruCache.put(sKey, list);
            } else {
                // Otherwise the list has a pending write-back status and the new entry is dropped
                // without notice, leaving the pending list untouched.
                if (overwriteWbResult || list.getWriteBackStatus() == WriteBackCacheStatusEnum.NO_OP) { // can be overwrited without any impact
                    // Removing first makes LruCache subtract the size recorded before the map
                    // grows; put then records the new size and may evict other lists.
                    mMemoryLruCache.remove(sKey);
                    list.getModifiableMap().put(k, cacheResult);
                    list.onMapModified(); // notify change, will reset memoryCompleteness
                    mMemoryLruCache.put(sKey, list);
                }
            }
        }
    }

    @Override
    public <TC, T extends TC, C extends Collection<T>> void putAll(final ICacheKeyFactory keyFactory,
                                                                   final CacheEntryList<TC, T, C> newValue) {
        putAll(keyFactory, newValue, false);
    }

    @Override
    public <TC, T extends TC, C extends Collection<T>> void putAll(final ICacheKeyFactory keyFactory,
                                                                   final CacheEntryList<TC, T, C> newValue, boolean overwriteWbResult) {
        final ICacheKey k = newValue.getKey();
        String sKey = constructKey(k.getCacheUnitIdAsString(), k.getPartitionId(), k.getIdAsString());

        synchronized (mMemoryLruCache) {
            final CacheEntryList<TC, T, C> existingList = (CacheEntryList<TC, T, C>) mMemoryLruCache.get(sKey);
            if (existingList == null) {
                // A first-time list with null flags gets NO_OP defaults, so the NO_OP comparisons
                // in later puts treat it as having no pending write-back.
                if (newValue.getWriteBackStatus() == null) {
                    newValue.setWriteBackStatus(WriteBackCacheStatusEnum.NO_OP);
                }
                if (newValue.getWriteBackState() == null) {
                    newValue.setWriteBackState(WriteBackCacheStateEnum.NO_OP);
                }
                mMemoryLruCache.put(sKey, newValue);
            } else {
                Map<ICacheKey, CacheEntry<T>> mapToAdd;
                if (!overwriteWbResult) {
                    // keep the pending write-back items of the current map
                    mapToAdd = new HashMap<>();
                    mapToAdd.putAll(newValue.getMap());
                    for (Map.Entry<ICacheKey, CacheEntry<T>> previousKeyValue : existingList.getMap().entrySet()) {
                        if (previousKeyValue.getValue().getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP) {
                            mapToAdd.put(previousKeyValue.getKey(), previousKeyValue.getValue());
                        }
                    }
                } else {
                    mapToAdd = newValue.getMap();
                }
                mMemoryLruCache.remove(sKey);
                // if not isolated, preserve writeback status and state
                if (overwriteWbResult || existingList.getWriteBackStatus() == WriteBackCacheStatusEnum.NO_OP) {
                    existingList.setFetchDate(newValue.getFetchDate());
                    existingList.setExtraInfo(newValue.getExtraInfo());
                    existingList.setExtraLong(newValue.getExtraLong());
                    if (newValue.getWriteBackStatus() != null)
                        existingList.setWriteBackStatus(newValue.getWriteBackStatus());
                    if (newValue.getWriteBackState() != null)
                        existingList.setWriteBackState(newValue.getWriteBackState());
                }
                // put the non persistence object again
                existingList.getModifiableMap().putAll(mapToAdd);
                // notify change, will reset memoryCompleteness
                existingList.onMapModified();
                mMemoryLruCache.put(sKey, existingList);
            }
        }
    }

    @Override
    public void removeList(ICacheKeyFactory keyFactory, ICacheKey k) {
        removeList(keyFactory, k,false);
    }

    @Override
    public void removeList(ICacheKeyFactory keyFactory, ICacheKey k, boolean overwriteWbResult) {
        String sKey = constructKey(k.getCacheUnitIdAsString(), k.getPartitionId(), k.getIdAsString());
        synchronized (mMemoryLruCache) {
            // Overwriting drops the whole list, pending client entries included.
            if (overwriteWbResult) {
                mMemoryLruCache.remove(sKey);
            } else {
                CacheEntryList<?, ?, ?> previousList = mMemoryLruCache.get(sKey);
                if (previousList != null) {
                    mMemoryLruCache.remove(sKey);
                    boolean listModified = false;
                    // Keeps entries whose key is a client modification id and removes all others.
                    // The list stays in the cache even if it ends up empty.
                    for (final Iterator entryIt = previousList.getModifiableMap().entrySet().iterator(); entryIt.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) entryIt.next();
                        if (!overwriteWbResult && ((ICacheKey) entry.getKey()).isClientModifId()) {
                            // on garde les nouveautés en memoire
                        } else {
                            // on remove l'objet
                            listModified = true;
                            entryIt.remove();
                        }
                    }
                    // onMapModified runs only when something was removed, so an untouched list
                    // keeps its completeness.
                    if (listModified) {
                        previousList.onMapModified();
                    }
                    mMemoryLruCache.put(sKey, previousList);
                }
            }
        }
    }

    @Override
    public void remove(ICacheKeyFactory keyFactory, ICacheKey k) {
        remove(keyFactory,k,false);
    }

    @Override
    public void remove(ICacheKeyFactory keyFactory, ICacheKey k, boolean overwriteWbResult) {
        // A client modification key is removed only when overwriting, so items created locally
        // survive a server-driven remove; otherwise the call does nothing.
        if (overwriteWbResult || !k.isClientModifId()) {
            String sKey = constructKey(k.getCacheUnitIdAsString(), k.getPartitionId(), k.getParentListIdAsString());
            synchronized (mMemoryLruCache) {
                CacheEntryList<?,?,?> previousList = mMemoryLruCache.get(sKey);
                if (previousList != null) {
                    mMemoryLruCache.remove(sKey);
                    // The list is notified only if the key was present; a missing key still goes
                    // through remove and put again.
                    if (previousList.getModifiableMap().remove(k) != null) {
                        previousList.onMapModified();
                    }
                    mMemoryLruCache.put(sKey, previousList);
                }
            }
        }
    }

    @Override
    public void deleteAll() {
        synchronized (mMemoryLruCache) {
            // Clears every list, including entries with pending write-back state.
            mMemoryLruCache.evictAll();
        }
    }


}
