package com.draladex.backend.cache;

import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheEntryList;

import java.util.Collection;

/**
 * A cache result whose value is a collection; each element is also a cache entry of its own.
 */
public interface CacheResultList<T, C extends Collection<T>> extends CacheResult<C> {

    /**
     * @return the cache entries of the elements (null if no value yet)
     */
    <CC extends Collection<? extends ICacheEntry<T>>> CC getCacheResultWrappedList();

    @Override
    ICacheEntryList<T, C> getCurrentWrapped();

    /**
     * @return one live data per element, with the progress of its write back jobs
     */
    <CC extends Collection<CacheResultLiveData<WriteBackJobProgress<T, ? extends ICacheEntry<T>>>>> CC asListOfLiveDataFromWriteBack();
}
