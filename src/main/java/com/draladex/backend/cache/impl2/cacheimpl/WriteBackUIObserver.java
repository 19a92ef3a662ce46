/*
 * Pairs one IWriteBackObserver with the cache keys it wants refreshes for; WriteBackUIManager
 * reads the key list when the pair is registered.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.IWriteBackObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Association between an IWriteBackObserver and a list of keys
 */
public class WriteBackUIObserver {

    private final IWriteBackObserver writeBackObserver;
    /**
     * Mutable and returned directly; keys should be added before registerObserver, which reads
     * them only once.
     */
    private List<ICacheKey> keys = new ArrayList<>();

    /**
     *
     * @param pWriteBackObserver the observer to notify for the keys
     */
    WriteBackUIObserver(IWriteBackObserver pWriteBackObserver) {
        this.writeBackObserver = pWriteBackObserver;
    }

    public IWriteBackObserver getWriteBackObserver() {
        return writeBackObserver;
    }

    public List<ICacheKey> getKeys() {
        return keys;
    }

    public void addKey(ICacheKey pKey) {
        this.keys.add(pKey);
    }

    @Override
    public String toString() {
        return "WriteBackUIObserver{writeBackObserver=" + writeBackObserver + ", keys=" + keys + "}";
    }

}
