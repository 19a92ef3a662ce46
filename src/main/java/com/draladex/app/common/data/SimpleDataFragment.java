package com.draladex.app.common.data;

import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.dranero.fiz.core.future.IFutureCallback;

/**
 * Creates a cacheRequest, and insert it automatically in {@link #onLoadData(DataAccess, CacheRequest, CacheControl)}
 */
public abstract class SimpleDataFragment<C> extends DataFragment<C> {

	@Override
	public void onLoadData(CacheControl cacheControl) {
		CacheRequest c = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

		// The subclass fills the request before it runs; the returned runnable may be null.
		final Runnable onDataAvailable = onLoadData(DataAccessFactory.getDataAccess(), c, cacheControl);

		c.addCallback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean checkpointable) {
				// A null result is dropped without notifying, leaving the loaded state unchanged.
				if (checkpointable == null)
					return;
				// The flag marks a network result and is set before notifyDataLoaded.
				setResultIsFromNetwork(checkpointable);

				if (onDataAvailable != null)
					onDataAvailable.run();

				notifyDataLoaded();
			}

			@Override
			public void onException(Exception e) {
				onLoadDataException(e);
			}
		});
		// Runs the request only after the callback is attached.
		c.doIt();

	}

	/**
	 * Fills the given {@link CacheRequest}, which is then executed.
	 * @return a {@link Runnable} run when the request has succeeded, before {@link #notifyDataLoaded()}, or null
	 */
	protected abstract Runnable onLoadData(DataAccess da, CacheRequest c, CacheControl cacheControl);

}
