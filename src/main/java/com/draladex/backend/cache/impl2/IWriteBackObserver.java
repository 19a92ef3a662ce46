/*
 * Observer tied to a lifecycle owner that can be asked to reload its data under a chosen cache
 * mode.
 */
package com.draladex.backend.cache.impl2;

import androidx.lifecycle.LifecycleOwner;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;

public interface IWriteBackObserver {

	LifecycleOwner getLifecycleOwner();

	void requestLoadData(CacheControl mode);

	/**
	 * Default ignores key and result and reloads in CACHE_AND_NETWORK_IF_STALE mode.
	 */
	default void requestRefresh(final ICacheKey key, final CacheResult<?> result) {
		requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
	}

}
