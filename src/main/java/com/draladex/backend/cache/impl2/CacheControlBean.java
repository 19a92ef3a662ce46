/*
 * Holds the fixed settings for one cached request: a CacheControl mode plus an optional
 * comparator, caching timeout and expiry timestamp, all set once through the constructors and read
 * back through getters.
 */
package com.draladex.backend.cache.impl2;

import com.draladex.backend.cache.CacheControl;

import java.util.Comparator;

import javax.annotation.Nullable;

/**
 * Caching parameters
 *
 * @param <CofT> Content Of the Type that will be cached
 */
public class CacheControlBean<CofT> {

    // behavior control
    private final CacheControl cacheControl;

    // Optional comparator to sort entries in lists
    private final Comparator<CofT> comparator;

    // Optional caching timeout
    private final Long cachingTimeout;

    // Optional expiration timestamp of the cache
    private final Long cacheExpireTimestamp;

    public CacheControlBean(CacheControl cacheControl) {
        this(cacheControl, null, null, null);
    }

    public CacheControlBean(CacheControl cacheControl, Comparator<? super CofT> comparator) {
        this(cacheControl, comparator, null, null);
    }

    /**
     * The two shorter constructors delegate here with null for the missing options, so every
     * optional field may be null. A comparator written for a supertype of CofT can still order
     * CofT values, which is why it can be stored under the narrower type.
     */
    public CacheControlBean(CacheControl cacheControl, Comparator<? super CofT> comparator, Long cachingTimeout, Long cacheExpireTimestamp) {
        this.cacheControl = cacheControl;
        this.comparator = (Comparator<CofT>) comparator;
        this.cachingTimeout = cachingTimeout;
        this.cacheExpireTimestamp = cacheExpireTimestamp;
    }

    public CacheControl getCacheControl() {
        return cacheControl;
    }

    public Comparator<CofT> getComparator() {
        return comparator;
    }

    @Nullable
    public Long getCachingTimeout() {
        return cachingTimeout;
    }

    @Nullable
    public Long getCacheExpireTimestamp() {
        return cacheExpireTimestamp;
    }

    @Override
    public String toString() {
        // Prints only the CacheControl, leaving out the comparator and both times.
        return cacheControl.toString();
    }
}
