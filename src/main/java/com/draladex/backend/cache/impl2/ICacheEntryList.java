/*
 * Cache entry whose value is a collection, also exposing each element as a wrapped entry and an
 * extra long.
 */
package com.draladex.backend.cache.impl2;

import java.util.Collection;

public interface ICacheEntryList<T, C extends Collection<T>> extends ICacheEntry<C> {

	Collection<? extends ICacheEntry<T>> getCacheResultWrappedList();

	long getExtraLong();

}
