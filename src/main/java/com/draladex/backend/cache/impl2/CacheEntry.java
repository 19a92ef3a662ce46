/*
 * A single cached value together with its key, fetch time, a free-form extra string and its
 * write-back state and status. The value and its size are kept by LazySerializable, which each
 * constructor feeds in one of three ways: a value with a known size, a value alone, or serialized
 * bytes. All fields are final, so changing an entry means building a new one.
 */
package com.draladex.backend.cache.impl2;

import com.draladex.util.StringUtil;

import java.io.IOException;

public class CacheEntry<T> extends LazySerializable<T> implements ICacheEntry<T> {

    private final ICacheKey cacheKey;
    private final long fetchDate;
    private final String extra;
    private final WriteBackCacheStateEnum writeBackState;
    private final WriteBackCacheStatusEnum writeBackStatus;

    /**
     * Used when the caller already knows the entry's size; that size goes to the base class, and
     * CacheEntryList adds these sizes up into its total.
     */
    public CacheEntry(T value, ICacheKey cacheKey, long fetchDate, int size, String extra, WriteBackCacheStateEnum writeBackState, WriteBackCacheStatusEnum writeBackStatus) {
        super(value, size);
        this.cacheKey = cacheKey;
        this.fetchDate = fetchDate;
        this.serialized = null;
        this.extra = extra;
        this.writeBackState = writeBackState;
        this.writeBackStatus = writeBackStatus;
    }

    public CacheEntry(T value, ICacheKey cacheKey, long fetchDate, String extra, WriteBackCacheStateEnum writeBackState, WriteBackCacheStatusEnum writeBackStatus) {
        super(value);
        this.cacheKey = cacheKey;
        this.fetchDate = fetchDate;
        this.extra = extra;
        this.writeBackState = writeBackState;
        this.writeBackStatus = writeBackStatus;
    }

    /**
     * Builds the entry from serialized bytes; only the base-class constructor can raise the
     * IOException, since the remaining steps are plain assignments.
     */
    public CacheEntry(byte[] serialized, ICacheKey cacheKey, long fetchDate, String extra, WriteBackCacheStateEnum writeBackState, WriteBackCacheStatusEnum writeBackStatus) throws IOException {
        super(serialized);
        this.cacheKey = cacheKey;
        this.fetchDate = fetchDate;
        this.extra = extra;
        this.writeBackState = writeBackState;
        this.writeBackStatus = writeBackStatus;
    }

    @Override
    public T getVal() {
        return this.getValue();
    }

    @Override
    public ICacheKey getKey() {
        return this.cacheKey;
    }

    @Override
    public long getFetchDate() {
        return this.fetchDate;
    }

    @Override
    public String getExtraInfo() {
        return extra;
    }

    @Override
    public WriteBackCacheStateEnum getWriteBackState() {
        return writeBackState;
    }

    @Override
    public WriteBackCacheStatusEnum getWriteBackStatus() {
        return writeBackStatus;
    }

    @Override
    public String toString() {
        // The write-back state and status are joined under one WBS label, the same way
        // CacheEntryList.toString shows them.
        return "CacheEntry{" +
                "cacheKey=" + cacheKey +
                ", value=" + StringUtil.identityToString(value) +
                ", fetchDate=" + fetchDate +
                ", size=" + size +
                ", extra=" + extra +
                ", WBS=" + writeBackState + " - " + writeBackStatus +
                '}';
    }
}
