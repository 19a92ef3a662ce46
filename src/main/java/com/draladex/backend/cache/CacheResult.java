package com.draladex.backend.cache;

import androidx.lifecycle.LiveData;

import com.draladex.backend.cache.impl2.ICacheEntry;

/**
 * The value a cache operation gives, filled by the cache step then by the network.
 */
public interface CacheResult<T> {

    /**
     * @return the value at the time of the call (null if none yet)
     */
    T getCurrent();

    /**
     * @return the cache entry holding the current value (null if none yet)
     */
    ICacheEntry<T> getCurrentWrapped();

    /**
     * @return a live data of the value, updated each time the cache changes it
     */
    LiveData<T> asLiveData();

    /**
     * @return a live data of the cache entry
     */
    CacheResultLiveData<ICacheEntry<T>> asLiveDataForWrapped();

    /**
     * @return a live data of the cache entry with the progress of its write back jobs
     */
    CacheResultLiveData<WriteBackJobProgress<T, ICacheEntry<T>>> asLiveDataFromWriteBack();
}
