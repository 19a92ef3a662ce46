package com.draladex.backend.cache.impl2;

import androidx.lifecycle.LiveData;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.CacheResultLiveData;
import com.draladex.backend.cache.WriteBackJobProgress;
import com.draladex.backend.cache.impl2.cacheimpl.CacheResultLiveDataImpl;
import com.draladex.backend.cache.impl2.cacheimpl.CacheResultLiveDataRegister;
import com.draladex.util.StringUtil;

/**
 * A mutable and "live" CacheResult. On this one too you can get the value but also do stuff like: watch a live data and know when an updated of the value,
 * reload storage, refetch from network is needed.
 */
public class CacheResult2MutableWrapper<T> implements CacheResult<T> {
    /**
     * Replaced by setWrapped; readers copy it into a local first so the null check and the use see
     * the same entry.
     */
    private ICacheEntry<T> wrapped;
    private CacheResultLiveDataImpl<T, ICacheEntry<T>> liveDataImpl = null;
    protected final ICacheKey key;
    protected final CacheResultLiveDataRegister liveDataRegister;
    protected final CacheResultLiveDataImpl.WriteBackJobDispatcher writeBackJobDispatcher;

    public CacheResult2MutableWrapper(CacheResultLiveDataRegister liveDataRegister, CacheResultLiveDataImpl.WriteBackJobDispatcher writeBackJobDispatcher,
            ICacheKey key) {
        // The key is required because the live data is created and registered by key.
        if (key == null) {
            throw new RuntimeException("cannot livedata on a null key");
        }
        this.key = key;
        this.liveDataRegister = liveDataRegister;
        this.writeBackJobDispatcher = writeBackJobDispatcher;
    }

    /**
     * You should prefer not using getter on CacheResult and stick with asLivedata.
     * 
     * In rare cases getter usage is fine (when you know the CacheResult is passed by immutable reference for example).
     */
    public ICacheEntry<T> getWrapped() {
        return wrapped;
    }

    /**
     * Observers see each replacement, including null, only once live data has been created through
     * asLiveDataFromWriteBack; before that nothing is posted.
     */
    public void setWrapped(ICacheEntry<T> wrapped) {
        this.wrapped = wrapped;

        // update the livedata
        CacheResultLiveDataImpl<T, ICacheEntry<T>> liveDataImpl = this.liveDataImpl;
        if (liveDataImpl != null) {
            // some observer is observing on the livedata. We need to give back
            // at least the new value!!!!!!
            if (wrapped != null) {
                liveDataImpl.postValue(wrapped);
            } else {
                liveDataImpl.postValue((WriteBackJobProgress<T, ICacheEntry<T>>) null);
            }
        }
    }

    /**
     * Returns the current value at the time this method is called ! If multiple time the returned value could change !!! See "asLiveData" to get notified of
     * changes.
     */
    @Override
    public T getCurrent() {
        ICacheEntry<T> wrapped = this.wrapped;
        return wrapped == null ? null : wrapped.getVal();
    }

    /**
     * Same as getCurrent but returns the wrapping cache entry.
     */
    @Override
    public ICacheEntry<T> getCurrentWrapped() {
        return wrapped;
    }

    /**
     * See CacheResultLiveData for more info
     */
    @Override
    public LiveData<T> asLiveData() {
        // Chain of mappings: write-back progress to entry (asLiveDataForWrapped), then entry to
        // value.
        return CacheResultLiveData.map(asLiveDataForWrapped(), liveData -> liveData.getVal());
    }

    public ICacheKey getKey() {
        return key;
    }

    /**
     * Obtain a livedata to watch for updates on this key A livedata is to LiveData like CacheResult is to ICacheEntry
     * 
     * Ensure you stop on stop the lifecycle or remove it suing liveData.removeObserver when you are not interested anymore
     * 
     * @see CacheResultLiveData for more info
     */
    @Override
    public CacheResultLiveData<ICacheEntry<T>> asLiveDataForWrapped() {
        return CacheResultLiveData.map(asLiveDataFromWriteBack(), liveData -> liveData.getEntry());
    }

    @Override
    public CacheResultLiveData<WriteBackJobProgress<T, ICacheEntry<T>>> asLiveDataFromWriteBack() {
        // Created on the first call and reused by later ones, so all observers of this wrapper
        // share one live data.
        if (liveDataImpl == null) {
            liveDataImpl = new CacheResultLiveDataImpl<>(key, liveDataRegister, writeBackJobDispatcher);
        }
        ICacheEntry<T> wrapped = this.wrapped;
        // Re-posts the current entry on every call so a new observer gets the latest value at
        // once; nothing is posted while no entry is set.
        if (wrapped != null) {
            liveDataImpl.postValue(wrapped);
        }
        return liveDataImpl;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CacheResult {");
        if (wrapped == null) {
            sb.append("null}");
        } else {
            sb.append("key=" + wrapped.getKey() + ", current=" + StringUtil.identityToString(wrapped.getVal()) + " }");
        }
        return sb.toString();
    }
}
