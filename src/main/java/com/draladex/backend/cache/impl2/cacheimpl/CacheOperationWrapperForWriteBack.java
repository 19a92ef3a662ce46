package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.ICache;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.ICacheOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackEnqueuedOperation;
import com.draladex.backend.cache.impl2.writeback.ICacheWriteBackOperation;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Adapts a write-back operation to the operation pipeline. Only cacheStep does work; prepareStep
 * always returns false, so no network call is ever made through this wrapper.
 */
class CacheOperationWrapperForWriteBack<T, R extends CacheResult<T>, N extends Runnable & Closeable> implements
		ICacheOperation<T, R, N> {

	private ICacheWriteBackOperation<T, R, N> wrapped;
	Cache<N> writeBackCache;
	private CacheControlBean<?> cacheControl;

	public CacheOperationWrapperForWriteBack(ICacheWriteBackOperation<T, R, N> toWraps, Cache<N> writeBackCache) {
		this.wrapped = toWraps;
		this.writeBackCache = writeBackCache;
		// this is not account in prepare/parse step. this class is just here to
		// cache the enqueued W/B operation
		// there can only be cache step
		this.cacheControl = new CacheControlBean<Void>(CacheControl.CACHE);
	}

	@Override
	public R registerRequest(ICache cache, long timeout, long timeBeforeForceRefresh) {
		// The passed cache and timeBeforeForceRefresh are ignored; registration always goes to
		// writeBackCache.
		return wrapped.registerRequest(writeBackCache, timeout);
	}

	@Override
	public void preExecuteStep() {
		// do nothing
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public boolean cacheStep() {
		try {

			// because dependantKeys of WB run can be in a wider state than at register, we need to only attach
			// dependentKeys that has not been translated to server value (when a client item has been sent to server)
			// -------------------
			final List<ICacheKey> enqueuedDependentKeys = new ArrayList<ICacheKey>();
			// Each dependent key maps to exactly one key, in order: its server key when the server
			// key manager has one, else the key itself. A null list gives an empty list.
			final List<ICacheKey> dependentKeys = wrapped.getDependentKeys();
			if (dependentKeys != null) {
				for (final ICacheKey key : dependentKeys) {
					final CacheResult entry = writeBackCache.getWriteBackServerKeyManager().getServerValue(key);

					if (entry == null || entry.getCurrentWrapped() == null) {
						// keep the client instead of server value
						enqueuedDependentKeys.add(key);
					} else {
						// save the server key
						// TODO should update dependents of dependentKey to take into account server key. Can have
						// bumps.
						// should also take dependency if *not* yet in echo pending state
						enqueuedDependentKeys.add(entry.getCurrentWrapped().getKey());
					}
				}
			}
			// The same resolved list is registered here and later passed to enqueueOperation, so
			// both see identical dependencies.
			wrapped.registerResolvedDependentKeys(enqueuedDependentKeys);

			wrapped.doPendingOp();

			final ICacheWriteBackEnqueuedOperation<T, R, N> enqueuedOperation = wrapped.getEnqueuedOperation();
			// a null enqueued operation means the result has already been put (for example because server refused
			// to create an item which has a special state)
			if (enqueuedOperation != null) {
				// Callbacks are attached before the operation is enqueued.
				for (ICacheWriteBackEnqueuedOperation.ISuccessCallback<R> successCallback : wrapped.getSuccessCallbacks()) {
					enqueuedOperation.onSuccess(successCallback);
				}
				// TODO faire en sorte que toutes les successCallbacks s'executent, parce que certaines peuvent
				// forcer l'état "EMIT" required, par exemple

				// Notice that cache is still locked here, so the pauseQueue
				// method of KeyManager override
				// will block if syncEntreprisesTask tries to execute...
				//
				// this is due to the fact that cache is locked from Cache.run()
				writeBackCache.enqueueOperation(enqueuedOperation, enqueuedDependentKeys);
			}
		} finally {
			// a callback can force the state so we can finish with the check
			writeBackCache.checkAndClearWriteBackState();
		}

		// Always reports a cache hit, so the pipeline never goes on to a network step.
		return true;
	}

	@Override
	public boolean isExtraPrepareRequired() throws ExecutionException {
		return false;
	}

	@Override
	public boolean prepareStep(N handler) {
		return false;
	}

	@Override
	public void parseStep() throws ExecutionException {
		// do noting
	}

	@Override
	public void close() throws IOException {
		// do noting
	}

	/**
	 * Keyed by the client modification id, not by a server key.
	 */
	@Override
	public ICacheKey getKey() {
		// return key has it waits for something to happen on server side
		return wrapped.getClientModifIdKey();
	}

	@Override
	public R getResult() {
		// this result is not used BUT we somehow need it to identify the answer of the op (positive or negative)
		// N.B.: if this changes (throw or askNet, etc are called over this returned result), the whole this must
		// change
		return wrapped.getResult();
	}

	@Override
	public CacheControlBean<?> getCacheControlBean() {
		return this.cacheControl;
	}

	@Override
	public void updateCacheControlMode(CacheControl newMode) {
		// Only the mode is kept; any other setting of the previous bean is dropped.
		cacheControl = new CacheControlBean<Void>(newMode);
	}

	/**
	 * {@inheritDoc} <br />
	 * <br />
	 * This method returns CacheOperationWrapperForWriteBack.class
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Class<CacheOperationWrapperForWriteBack> getCacheType() {
		return CacheOperationWrapperForWriteBack.class;
	}

	@Override
	public String toString() {
		return "wrapper{w=" + this.wrapped + ", CC=" + this.cacheControl + "}";
	}

}
