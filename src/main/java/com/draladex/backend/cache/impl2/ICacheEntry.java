/*
 * Read-only cached value with its key, fetch time, extra info and write-back state and status.
 */
package com.draladex.backend.cache.impl2;

public interface ICacheEntry<V> {

	V getVal();

	ICacheKey getKey();

	String getExtraInfo();

	long getFetchDate();

	WriteBackCacheStateEnum getWriteBackState();

	WriteBackCacheStatusEnum getWriteBackStatus();

}
