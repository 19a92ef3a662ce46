/*
 * Base for cache operations: it holds the key and a cache control bean, and registerRequest binds
 * it to a cache, copying the memory and disk storage, key factory, default timeout and expiry
 * timestamp, then returns the subclass's current result. The storage and factory fields stay null
 * until registerRequest runs, so subclasses must register before using them. The cache-control
 * helpers decide whether a network fetch is needed and whether cached data may be read. The bean
 * is read and replaced under the instance lock, so a mode change arriving mid-operation is seen
 * whole.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheKeyFactory;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.IStorage;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public abstract class ACacheOperation<T, R extends CacheResult<T>, N extends Runnable & Closeable> implements ICacheOperation<T, R, N> {

	private final ICacheKey key;
	/**
	 * Replaced, never mutated, by updateCacheControlMode; read it through the synchronized getter.
	 */
	private CacheControlBean<?> cacheControlBean;
	protected ICacheKeyFactory cacheKeyFactory;

	protected IStorage memoryStorage;

	protected IStorage diskStorage;

	protected long cacheExpireTimestamp;

	protected long cachingTimeout;

	protected ICache cache;

	public ACacheOperation(final ICacheKey key, CacheControlBean<?> cacheControlBean) {
		this.key = key;
		this.cacheControlBean = cacheControlBean;
	}

	@Override
	public R registerRequest(final ICache cache, final long cachingTimeout, final long cacheExpireTimestamp) {
		this.cachingTimeout = cachingTimeout;
		this.cacheExpireTimestamp = cacheExpireTimestamp;
		this.cache = cache;

		this.memoryStorage = cache.getMemoryStorage();
		this.diskStorage = cache.getDiskStorage();
		this.cacheKeyFactory = cache.getKeyFactory();
		return getResult();
	}

	@Override
	public ICacheKey getKey() {
		return key;
	}

	@Override
	public synchronized CacheControlBean<?> getCacheControlBean() {
		return cacheControlBean;
	}

	/**
	 * The new bean gets only the new mode and the old comparator; the old bean's timeout and
	 * expiry overrides are not passed to it.
	 */
	@Override
	public synchronized void updateCacheControlMode(final CacheControl newMode) {
		// update mode on going
		cacheControlBean = new CacheControlBean<>(newMode, cacheControlBean.getComparator());
	}

	@Override
	public void close() throws IOException {

	}

	@Override
	public void preExecuteStep() {
	}

	@Override
	public boolean isExtraPrepareRequired() throws ExecutionException {
		return false;
	}

	/**
	 * CACHE and INVALIDATE never need network; CACHE_AND_NETWORK_IF_STALE skips it only for a
	 * fresh cached result; every other mode needs it.
	 */
	public boolean isNetworkRequiredByCacheControl() {
		final CacheControlBean<?> bean = getCacheControlBean();
		final CacheControl cacheControl = bean.getCacheControl();
		if (cacheControl == CacheControl.CACHE || cacheControl == CacheControl.INVALIDATE) {
			return false;
		}
		if (cacheControl == CacheControl.CACHE_AND_NETWORK_IF_STALE && getResult() != null
				&& getResult().getCurrentWrapped() != null) {
			final long resultDate = getResult().getCurrentWrapped().getFetchDate();
			// Per-bean expiry and timeout, when set, override the values given to registerRequest.
			final long requestTime = (bean.getCacheExpireTimestamp() == null) ? cacheExpireTimestamp
					: bean.getCacheExpireTimestamp();
			final long timeout = (bean.getCachingTimeout() == null) ? cachingTimeout : bean.getCachingTimeout();
			// fresh enough cached result: no network needed
			if (resultDate != 0 && resultDate >= requestTime && (System.currentTimeMillis() - resultDate) <= timeout) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True for the three modes that allow reading cached data; INVALIDATE and any other mode give
	 * false.
	 */
	public boolean computeCacheHitFromCacheControl() {
		final CacheControl cacheControl = getCacheControlBean().getCacheControl();
		return cacheControl == CacheControl.CACHE || cacheControl == CacheControl.CACHE_AND_NETWORK_IF_STALE
				|| cacheControl == CacheControl.CACHE_AND_NETWORK_FORCE;
	}

	@Override
	public String toString() {
		// getCacheType is supplied by the subclass, so toString depends on it being implemented.
		return "ACacheOperation{" + "type=" + this.getCacheType().getSimpleName() + "key=" + key + ", cacheControlBean=" + cacheControlBean +
				"}";
	}
}
