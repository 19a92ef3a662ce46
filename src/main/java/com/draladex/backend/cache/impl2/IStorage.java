/*
 * Storage layer that cache operations read and write through: single entries and list entries are
 * put, fetched and removed by key, each call taking the key factory to use. List reads take a
 * comparator over the element type, and put variants can be told whether to replace an entry that
 * already exists.
 */
package com.draladex.backend.cache.impl2;

import java.util.Collection;
import java.util.Comparator;

// a wee low level of abstraction
public interface IStorage {

	<TC, T extends TC> void put(final ICacheKeyFactory keyFactory, CacheEntry<T> entry, Comparator<TC> cacheIdCmp);

	<TC, T extends TC> void put(final ICacheKeyFactory keyFactory, CacheEntry<T> entry, Comparator<TC> cacheIdCmp,
			boolean replaceIfExist);

	// CacheEntry
	<TC, T extends TC, C extends Collection<T>> void putAll(final ICacheKeyFactory keyFactory, CacheEntryList<TC, T, C> resultVersions);

	<TC, T extends TC, C extends Collection<T>> void putAll(final ICacheKeyFactory keyFactory, CacheEntryList<TC, T, C> resultVersions,
			boolean replaceIfExist);

	/**
	 * Overload without the allModifCID flag.
	 */
	void remove(final ICacheKeyFactory keyFactory, final ICacheKey key);

	void remove(final ICacheKeyFactory keyFactory, final ICacheKey key, final boolean allModifCID);

	// CacheEntryList
	void removeList(final ICacheKeyFactory keyFactory, final ICacheKey key);

	/**
	 * List counterpart of the flagged remove, for entries stored with putAll.
	 */
	void removeList(final ICacheKeyFactory keyFactory, final ICacheKey key, final boolean allModifCID);

	<T> CacheEntry<T> get(final ICacheKeyFactory keyFactory, final ICacheKey key);

	<TC, T extends TC, C extends Collection<T>> CacheEntryList<TC, T, C> getList(final ICacheKeyFactory keyFactory, final ICacheKey key,
			final Comparator<TC> cacheIdCmp);

	/**
	 * Empties the whole store.
	 */
	void deleteAll();

	/**
	 * Sets or clears the stale mark on the entries of one cache unit, as given by the boolean.
	 */
	void markAsStale(final String cacheUnitId, final boolean stale);

	/**
	 * Clears the pending mark on stored lists.
	 */
	void unsetAllListNotPending();
}
