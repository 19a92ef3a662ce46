/*
 * Cache operation for a single object. cacheStep serves the key from memory, then disk, copying
 * disk hits into memory. prepareStep starts the network operation only when the cache control
 * requires it, and parseStep merges the network result into both storages. The result wrapper is
 * created lazily by getResult and pointed at whichever entry wins. A local entry with a pending
 * write-back always wins over the network value.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheResult2MutableWrapper;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;

import java.io.Closeable;
import java.util.Comparator;
import java.util.concurrent.ExecutionException;

public class CacheSingleObjectOperation<T, N extends Runnable & Closeable>
		extends ACacheOperation<T, CacheResult2MutableWrapper<T>, N> {

	/**
	 * cacheStep and parseStep use this field directly, so getResult has to run before them.
	 */
	private CacheResult2MutableWrapper<T> result = null;
	private final INetworkOperation<T, NetworkResult<T>, N> op;

	public CacheSingleObjectOperation(ICacheKey key, CacheControlBean<?> cacheControlBean, INetworkOperation<T, NetworkResult<T>, N> op) {
		super(key, cacheControlBean);
		this.op = op;
	}

	@Override
	public Class<CacheSingleObjectOperation> getCacheType() {
		return CacheSingleObjectOperation.class;
	}

	@Override
	public CacheResult2MutableWrapper<T> getResult() {
		if (result != null) {
			return result;
		}
		result = cache.newCacheResult(getKey());
		return result;
	}

	@Override
	public boolean cacheStep() {
		ICacheKey cacheKey = getKey();
		// INVALIDATE marks the unit stale in both storages and reports a miss without reading
		// either storage.
		if (getCacheControlBean().getCacheControl() == CacheControl.INVALIDATE) {
			diskStorage.markAsStale(cacheKey.getCacheUnitIdAsString(), false);
			memoryStorage.markAsStale(cacheKey.getCacheUnitIdAsString(), false);
			return false;
		}

		CacheEntry entry = memoryStorage.get(cacheKeyFactory, cacheKey);
		if (entry == null) {
			entry = diskStorage.get(cacheKeyFactory, cacheKey);
			if (entry == null) {
				return false;
			} else {
				memoryStorage.put(cacheKeyFactory, entry, getCacheControlBean().getComparator());
			}
		}
		result.setWrapped(entry);
		// Whether a found entry counts as a hit is decided by the cache control, not by the
		// entry's presence alone.
		return computeCacheHitFromCacheControl();
	}

	@Override
	public boolean prepareStep(N runnable) {
		if (isNetworkRequiredByCacheControl()) {
			return op.prepare(runnable, getResult());
		} else {
			return false;
		}
	}

	@Override
	public void parseStep() throws ExecutionException {
		NetworkResult<T> naResult = op.parse();
		if (naResult == null) {
			// A null parse result leaves the storages and the result unchanged.
			return;
		}

		ICacheKey cacheKey = naResult.getId();
		// The network value is stored with no pending write-back state.
		CacheEntry<T> networkStaleEntry = new CacheEntry<T>(naResult.getValue(), naResult.getId(), naResult.getFetchDate(),
				naResult.getExtra(), WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);

		CacheEntry entry = memoryStorage.get(cacheKeyFactory, cacheKey);
		if (entry == null) {
			entry = diskStorage.get(cacheKeyFactory, cacheKey);
			if (entry != null) {
				// Disk hits are copied into memory here without a comparator, unlike in cacheStep.
				memoryStorage.put(cacheKeyFactory, entry, null);
			}
		}
		// a pending write back keeps the local entry
		if (entry != null && entry.getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP) {
			result.setWrapped(entry);
			return;
		}

		// A delete flag removes the key from both storages, yet the result still wraps the network
		// entry afterwards.
		if (naResult.isDeleteItemFromCache()) {
			memoryStorage.remove(cacheKeyFactory, cacheKey);
			diskStorage.remove(cacheKeyFactory, cacheKey);
		} else {
			memoryStorage.put(cacheKeyFactory, networkStaleEntry, (Comparator) getCacheControlBean().getComparator());
			diskStorage.put(cacheKeyFactory, networkStaleEntry, (Comparator) getCacheControlBean().getComparator());
		}
		result.setWrapped(networkStaleEntry);
	}
}
