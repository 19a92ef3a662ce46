package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.cacheimpl.NetworkResult;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Base class of all async network operations that retrieve a complete list of objects .. not a paginated list.
 * 
 * <p>
 * Unfortunately, we consider both paginated or complete result as list in the cache so we really need a second abstract class for paginated list
 * 
 * @param <T> the type of object whose list has to be retrieved, like {@link IWallMessage}
 */
abstract class ANetworkList<T> extends ANetworkOperation<List<T>, NetworkResult<? extends Collection<NetworkResult<T>>>> {

	/** the future result of the call to {@link #retrieve(IApiClientRequest)} */
	protected IListenableFuture<? extends Collection<? extends T>> futureResult = null;
	/** default is true */
	protected boolean clearListInCacheBeforeInserting = true;

	public ANetworkList(CacheKey key) {
		super(key);
	}

	/** {@inheritDoc} */
	@Override
	public boolean prepare(NetworkCacheRunnableImpl ctx, CacheResult<List<T>> cacheResult) {
		IApiClientRequest request = ctx.getRequest();
		// A null family id or the "NO_FAMILY_SCOPE" marker sends the request unscoped. Any other
		// value is parsed as a MetaId and becomes the request scope.
		if (key.getFamilyId() != null && !key.getFamilyId().equals("NO_FAMILY_SCOPE"))
			request.setScope(MetaId.parse(key.getFamilyId(), true));
		else
			request.setScope(null);

		futureResult = this.retrieve(request);
		return true; // we prepared
	}

	/**
	 * Starts the network call that retrieves the list.
	 * 
	 * @return future of a call that could be performed on an {@link IApiClientRequest}
	 */
	public abstract IListenableFuture<? extends Collection<? extends T>> retrieve(
			IApiClientRequest apiRequest);

	/** {@inheritDoc} */
	@Override
	public NetworkResult<ArrayList<NetworkResult<T>>> parse() throws ExecutionException {
		// The future stays null when prepare did not run for this operation, and there is then
		// nothing to parse.
		if (futureResult == null)
			// we were waiting for this object on disk
			return null;

		Collection<? extends T> list = futureResult.getIfCompleted();
		/* to help recreating real object, especially for object for which the object returned from the server cannot be cast
		 * to an interface because they don't implement one, we create netResults here, to store real results, and the
		 * algorithm that store them can cast to the correct objects when storing
		 * */
		ArrayList<NetworkResult<T>> ret = new ArrayList<NetworkResult<T>>( );

		// we will need this.
		long fetchDate = System.currentTimeMillis();
		// Each element gets its own child key inside this list. Objects with a MetaId keep it as
		// their id, and others get a generated one, so two such elements never share a key.
		for ( Object o : list) {
			// generate a "fake" CacheKey, with an id
			
			String metaIdStr;
			if ( o instanceof IHasMetaId)
				metaIdStr = ((IHasMetaId)o).getMetaId().toString();
			else 
				metaIdStr = CacheKey.generateId();
			
			CacheKey fakeChildKey = CacheKey.newInList(key.getFamilyId(), key.getType(), metaIdStr, key.getId());
			NetworkResult<T> netResult = new NetworkResult( fakeChildKey, o, fetchDate, null, 0L, false /* deleteInCache */);
			ret.add( netResult );
		}
		// All elements share one fetchDate. The null next page marks the list as complete, and the
		// last flag decides whether the cached list is emptied before these elements are stored.
		return new NetworkResult<>( key, ret, fetchDate, null /* no more page*/, 0L /* millis to refresh */, clearListInCacheBeforeInserting);
	}

}
// END OF CLASS
