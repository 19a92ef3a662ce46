package com.draladex.backend.cache.impl2;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;

import java.io.Closeable;
import java.util.concurrent.ExecutionException;

/**
 * One cached request, driven step by step: register, cache step, prepare, network, parse. Closing
 * it releases the operation.
 */
public interface ICacheOperation<T, R extends CacheResult<T>, N extends Runnable & Closeable> extends Closeable {

	<E extends ICacheOperation<T, R, N>> Class<E> getCacheType();

	ICacheKey getKey();

	CacheControlBean<?> getCacheControlBean();

	/**
	 * Replaces the control mode while the operation is already in progress.
	 */
	void updateCacheControlMode(CacheControl newMode);

	R getResult();

	// binds the operation to the cache and returns the current result
	R registerRequest(ICache cache, long cachingTimeout, long cacheExpireTimestamp);

	// now entering a status where a synchronous cache step can be performed
	// return true if cache has evolved as a result of a cache step
	boolean cacheStep();

	// optional special step before extraPrepare is called
	void preExecuteStep();

	// R may change following this step
	// entered a status where network can be performed (returned)
	// return true if network required
	boolean prepareStep(N networRunnable);

	/**
	 * Checked after preExecuteStep; true when an extra prepare pass is needed.
	 */
	boolean isExtraPrepareRequired() throws ExecutionException;

	// do parsing
	void parseStep() throws ExecutionException;

}
