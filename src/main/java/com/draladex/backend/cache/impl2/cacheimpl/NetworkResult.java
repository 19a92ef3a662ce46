/*
 * Holds one item fetched from the network with its cache key, its value, the fetch time, an extra
 * string and long, and a flag asking for the item's removal from the cache. All fields are final,
 * so an instance does not change after construction. Serializing it fails with
 * NotSerializableException if the id or value object is not serializable.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.impl2.ICacheKey;

import java.io.Serializable;

/**
 * classe utile pour le réseau
 * 
 * @param <T>
 *            le type d'item de liste requete réseau
 */
public class NetworkResult<T> implements Serializable {

	// ------------- VAR -------------

	private final ICacheKey id;

	protected final T value;

	private final String extra;

	private final long extraLong;

	private final long fetchDate;

	private final boolean deleteItemFromCache;

	// ------------- FUNCT -------------

	public NetworkResult(final ICacheKey id, final T value, final long fetchDate, final String extra, final long extraLong, final boolean deleteItemFromCache) {
		this.value = value;
		this.id = id;
		this.fetchDate = fetchDate;
		this.extra = extra;
		this.deleteItemFromCache = deleteItemFromCache;
		this.extraLong = extraLong;
	}

	public ICacheKey getId() {
		return this.id;
	}

	public T getValue() {
		return this.value;
	}

	public String getExtra() {
		return this.extra;
	}

	public long getFetchDate() {
		return this.fetchDate;
	}

	public long getExtraLong() {
		return this.extraLong;
	}

	public boolean isDeleteItemFromCache() {
		return this.deleteItemFromCache;
	}

}
