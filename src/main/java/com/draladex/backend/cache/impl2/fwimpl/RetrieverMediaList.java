package com.draladex.backend.cache.impl2.fwimpl;

import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.impl2.cacheimpl.NetworkResult;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.PaginatedCollection;
import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.IMediaAlbumAPiFutured;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IListenableFuture;
import com.dranero.fiz.core.future.WrappedFuture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Media list cache retriever
 */
class RetrieverMediaList extends ANetworkOperation<List<IMedia>, NetworkResult<? extends Collection<NetworkResult<IMedia>>>> {
	/**
	 * Set only by prepare(); stays null when the server was not called, and parse() then returns
	 * null.
	 */
	protected IListenableFuture<PaginatedCollection<? extends IMedia>> futureResult = null;
	/**
	 * true => In parse(), all list including objects, timestamps will be deleted, then new result found from server added. This implies that the list current = null after a call to
	 * getResult().getCurrent()
	 * This requires the fact that the thread result will contain only one page : so no possibility to have multiple version of the same CacheKey in an InList cacheResult
	 * false => In parse(), only objects are deleted, but not timestamps. New result from server will be merged with old objects. This implies getResult().getCurrent() may contain
	 * values.
	 */
	protected boolean clearListInCacheBeforeInserting = false;
	/**
	 * Null means a full reload of 80 items; otherwise the page size to fetch after the last cached
	 * item.
	 */
	protected final Long number;

	private final MoodEnum mMood;
	private final Long mAccountId;

	public RetrieverMediaList(CacheKey pCacheKey, Long accountId, MoodEnum mood, Long number) {
		super(pCacheKey);
		mAccountId = accountId;
		mMood = mood;
		this.number = number;

	}

	@Override
	public boolean prepare(NetworkCacheRunnableImpl networkStuff, CacheResult<List<IMedia>> cacheResult) {
		final IApiClientRequest request = networkStuff.getRequest();

		// Search the last item id
		final PaginationRequest pagination = new PaginationRequest();
		// With no count requested, the first 80 items are fetched and replace the cached list.
		if (number == null) {
			clearListInCacheBeforeInserting = true;
			pagination.setCount(80);
		} else if (cacheResult.getCurrent() != null && !cacheResult.getCurrent().isEmpty()) {
			clearListInCacheBeforeInserting = false;
			// The last cached item's id is the pagination cursor, so the server returns the page
			// that follows it and the result is merged into the list.
			final MetaId lastItemId = cacheResult.getCurrent().get(cacheResult.getCurrent().size() - 1).getMetaId();
			pagination.setCount(number.intValue());
			pagination.setItemId(lastItemId);
		} else {
			clearListInCacheBeforeInserting = true;
			pagination.setCount(80);
		}

		final MetaId familyId = MetaId.parse(key.getFamilyId(), true);
		// That sets the family id used to manage automatically blobs in the request
		request.setScope(familyId);

		FutureResult<MediaListBean> mediaFuture = request.getStub(IMediaAlbumAPiFutured.class).all(mAccountId, null, mMood, pagination);
		// The double cast through the raw type is needed because WrappedFuture is built on the raw
		// PaginatedCollection class.
		futureResult = (IListenableFuture<PaginatedCollection<? extends IMedia>>) (IListenableFuture) new WrappedFuture<MediaListBean, PaginatedCollection>(mediaFuture,
				PaginatedCollection.class) {

			@Override
			public void onWrappedResult(MediaListBean result) {
				// A null bean gives a null collection instead of failing.
				setResult(result == null ? null : result.getMediaList());
			}
		};
		return true;
	}

	@Override
	public NetworkResult<? extends Collection<NetworkResult<IMedia>>> parse() throws ExecutionException {
		if (futureResult == null) {
			// Can happen if the server has not been called
			return null;
		}
		final List<NetworkResult<IMedia>> list = new ArrayList<NetworkResult<IMedia>>();
		PaginatedCollection<? extends IMedia> collection = futureResult.getIfCompleted();
		if (collection == null) {
			// The server returned no media list
			return null;
		}
		Collection<? extends IMedia> mediaList = collection.getDatas();
		// One timestamp is shared by every child entry and by the list, so they age together.
		final long timestamp = System.currentTimeMillis();
		for (final IMedia theAlbum : mediaList) {
			// Each media gets an in-list key with its MetaId string as id and this list's id as
			// parent.
			CacheKey childKey = CacheKey.newInList(key.getFamilyId(), key.getType(), theAlbum.getMetaId().toString(), key.getId());
			final NetworkResult<IMedia> msgResult = new NetworkResult<IMedia>(childKey, theAlbum, timestamp, null, 0L, false);
			list.add(msgResult);
		}
		// The last flag tells the cache whether to clear the list before inserting these entries
		// or merge with them.
		return new NetworkResult<List<NetworkResult<IMedia>>>(key, list, timestamp, null, 0L, clearListInCacheBeforeInserting);
	}

}
