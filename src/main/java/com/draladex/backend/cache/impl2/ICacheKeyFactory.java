/*
 * Converts cache keys to and from strings, derives a client operation id and builds new keys from
 * string parts.
 */
package com.draladex.backend.cache.impl2;

public interface ICacheKeyFactory {

	ICacheKey fromString(String str);

	String toString(ICacheKey key);

	String toClientOpId(ICacheKey key);

	ICacheKey newKey(String cacheUnitId, String idAsString, String parentListId, String partitionId);

}
