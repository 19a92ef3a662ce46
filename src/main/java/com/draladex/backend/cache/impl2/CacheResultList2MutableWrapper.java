/*
 * Specializes the mutable cache result for a list. It keeps the wrapped ICacheEntryList in its own
 * field so list-specific access needs no cast, and it forwards each change to the parent, which
 * holds the same object and posts it to any live data already created. It can also turn each entry
 * of the list into its own write-back live data.
 */
package com.draladex.backend.cache.impl2;

import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.CacheResultLiveData;
import com.draladex.backend.cache.WriteBackJobProgress;
import com.draladex.backend.cache.impl2.cacheimpl.CacheResultLiveDataImpl;
import com.draladex.backend.cache.impl2.cacheimpl.CacheResultLiveDataRegister;
import com.draladex.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A mutable and "live" CacheResult. On this one too you can get the value but also do stuff like: watch a live data and know when an updated of the value,
 * reload storage, refetch from network is needed.
 * 
 * @see CacheResult2MutableWrapper for more information
 * 
 */
public class CacheResultList2MutableWrapper<T, C extends Collection<T>> extends CacheResult2MutableWrapper<C> implements
        CacheResultList<T, C> {

    /**
     * Hides the parent's private field of the same name; setWrapped keeps both fields pointing at
     * the same list.
     */
    private ICacheEntryList<T, C> wrapped;

    public CacheResultList2MutableWrapper(CacheResultLiveDataRegister liveDataRegister, CacheResultLiveDataImpl.WriteBackJobDispatcher writeBackJobDispatcher,
            ICacheKey key) {
        super(liveDataRegister, writeBackJobDispatcher, key);
    }

    /**
     * An overload, not an override: only this signature updates the list field, so callers must
     * pass an ICacheEntryList here.
     */
    public void setWrapped(ICacheEntryList<T, C> wrapped) {
        this.wrapped = wrapped;
        super.setWrapped(wrapped);
    }

    @Override
    public <CC extends Collection<? extends ICacheEntry<T>>> CC getCacheResultWrappedList() {
        ICacheEntryList<T, C> wrapped = this.wrapped;
        // Null when no list has been set yet.
        return wrapped == null ? null : (CC)wrapped.getCacheResultWrappedList();
    }

    @Override
    public ICacheEntryList<T, C> getCurrentWrapped() {
        return wrapped;
    }

    @Override
    public <CC extends Collection<CacheResultLiveData<WriteBackJobProgress<T, ? extends ICacheEntry<T>>>>> CC asListOfLiveDataFromWriteBack() {
        List list = new ArrayList<>();
        // Needs a list to be set first, because the loop iterates the result of
        // getCacheResultWrappedList. Each entry gets a fresh wrapper; its setWrapped posts nothing
        // because no live data exists yet, and asLiveDataFromWriteBack then creates one and posts
        // the entry.
        for (ICacheEntry<T> cacheEntry : getCacheResultWrappedList()) {
            CacheResult2MutableWrapper<T> wrapper = new CacheResult2MutableWrapper<T>(liveDataRegister,
                    writeBackJobDispatcher, cacheEntry.getKey());
            wrapper.setWrapped(cacheEntry);
            list.add(wrapper.asLiveDataFromWriteBack());
        }
        return (CC)list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheResultList {");
        if (wrapped == null) {
            sb.append("null}");
        } else {
            sb.append("key=" + wrapped.getKey() + ", current=" + StringUtil.identityToString(wrapped.getVal()) + " }");
        }
        return sb.toString();
    }

}
