package com.draladex.backend.cache;

/**
 * How a cache operation may use the cache and the network.
 */
public enum CacheControl {
    /**
     * Cache only: never calls the network.
     */
    CACHE,
    /**
     * Cached value first, then the network if the cached value is missing or stale.
     */
    CACHE_AND_NETWORK_IF_STALE,
    /**
     * Cached value first, then the network in any case.
     */
    CACHE_AND_NETWORK_FORCE,
    /**
     * The network in any case; the request completes from it only (a cached value is a placeholder).
     */
    NETWORK,
    /**
     * As NETWORK: a full reload.
     */
    NETWORK_FORCE,
    /**
     * Only waits for the same operation when another request runs it; does nothing else.
     */
    WAIT_CONCURRENT,
    /**
     * Marks the cached value stale, without calling the network.
     */
    INVALIDATE
}
