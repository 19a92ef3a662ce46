package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.cacheimpl.NetworkResult;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Base class of all async network operations that retrieve a paginated list of objects.
 * 
 * <p>
 * Unfortunately, we consider both list and paginated ones .. we really need a second abstract class for those.
 */
public abstract class ANetworkPaginatedList<T> extends ANetworkOperation<List<T>, NetworkResult<? extends Collection<NetworkResult<T>>>> {

	protected IListenableFuture<? extends SimplePaginatedCollection<? extends T>> futureResult = null;
	/** default is true .. */
	protected boolean clearListInCacheBeforeInserting = true;

	public ANetworkPaginatedList(CacheKey key) {
		super(key);
	}

	/** {@inheritDoc} */
	@Override
	public boolean prepare(NetworkCacheRunnableImpl ctx, CacheResult<List<T>> cacheResult) {
		boolean ret = true;

		IApiClientRequest request = ctx.getRequest();
		if (key.getFamilyId() != null && !key.getFamilyId().equals("NO_FAMILY_SCOPE"))
			request.setScope(MetaId.parse(key.getFamilyId(), true));
		else
			request.setScope(null);

		// The cached result is handed to retrieve so the subclass can choose which page to ask
		// for. A null future means no call was started.
		futureResult = this.retrieve(request, cacheResult);
		
		// Returning false reports that this operation was not prepared.
		if ( futureResult==null) 
			// some errors
			ret = false;
		
		return ret;
		
	}

	/**
	 * Starts the network call that retrieves a page of the list.
	 * 
	 * @return future of a call that could be performed on an {@link IApiClientRequest}
	 */
	public abstract IListenableFuture<? extends SimplePaginatedCollection<? extends T>> retrieve(IApiClientRequest request, CacheResult<List<T>> cacheResult );

	/** {@inheritDoc} */
	@Override
	public NetworkResult<ArrayList<NetworkResult<T>>> parse() throws ExecutionException {
		if (futureResult == null)
			// we were waiting for this object on disk
			return null;

		SimplePaginatedCollection<? extends T> list = futureResult.getIfCompleted();
		
		/* to help recreating real object, especially for object for which the object returned from the server cannot be cast
		 * to an interface because they don't implement one, we create netResults here, to store real results, and the
		 * algorithm that store them can cast to the correct objects when storing
		 */
		
		ArrayList<NetworkResult<T>> ret = new ArrayList<NetworkResult<T>>( );

		long fetchDate = System.currentTimeMillis();
		
		// Child keys follow the same rule as for complete lists: an element's MetaId when it has
		// one, otherwise a generated id.
		for ( Object o : list.getDatas()) {
			String metaIdStr;
			if ( o instanceof IHasMetaId)
				metaIdStr = ((IHasMetaId)o).getMetaId().toString();
			else 
				metaIdStr = CacheKey.generateId();
			
			// generate a "fake" CacheKey, for now, with an id
			CacheKey fakeChildKey = CacheKey.newInList(key.getFamilyId(), key.getType(), metaIdStr, key.getId());
			
			NetworkResult<T> netResult = new NetworkResult( fakeChildKey, o, fetchDate , null, 0L, false /* deleteInCache */);
			ret.add( netResult );
		}

		// The server's next page id travels with the result so the following page can be
		// requested. A null value ends the pagination. The clear flag decides whether the cached
		// list is emptied first.
		return new NetworkResult<>( key, ret, fetchDate , list.getNextPageId() /* nextpage*/, 0L /* millis to refresh */, clearListInCacheBeforeInserting);
	}

}

// END OF CLASS
