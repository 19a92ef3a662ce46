package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.impl2.cacheimpl.INetworkOperation;
import com.draladex.backend.cache.impl2.cacheimpl.NetworkResult;

/**
 * Root class of all async network operations called {@link INetworkOperation} we won't have sync operation to retrieve things from network in the new cache.
 * 
 * <p>
 * A complete async network operation should implement prepare and parse {@link INetworkOperation}
 * 
 * <p>
 * We will try to share implementation of single objects versus list with this class.
 * 
 * @param <T> the type of object to retrieve
 */
abstract class ANetworkOperation<T, TN extends NetworkResult<?>> implements INetworkOperation<T, TN, NetworkCacheRunnableImpl> {

	/** try to share this key ... while we can */
	protected CacheKey key;

	/**
	 * Subclasses use this key as given for the request scope, for child keys and for the key of
	 * the returned result.
	 */
	public ANetworkOperation(CacheKey key) {
		super();
		this.key = key;
	}

}
// END OF CLASS
