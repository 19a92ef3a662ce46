package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.impl2.CacheControlBean;
import com.draladex.backend.cache.impl2.CacheEntry;
import com.draladex.backend.cache.impl2.CacheEntryList;
import com.draladex.backend.cache.impl2.CacheResultList2MutableWrapper;
import com.draladex.backend.cache.impl2.ICacheKey;
import com.draladex.backend.cache.impl2.WriteBackCacheStateEnum;
import com.draladex.backend.cache.impl2.WriteBackCacheStatusEnum;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Pattern : getResult().setWrapper() is called up to two times : - if List comes only from memory or disk cache, it's called in cacheStep() - + if network call is made sucessfully it's called in parseStep() after having put result in memory/disk cache. The concrete cast of the result (Cache2ResultList) is needed if the listener want to
 * access lastFetchDate and isComplete but of course it can be ignored and just consider the result as a List<CacheEntry<T>>
 * 
 * This class supports TWICE the same elements in the list IF 2 different KEYS exists for the same Bean element. It is the case when elements are added with ClientId = 1 then other elements are added with ClientId = 2
 * 
 * 
 * @param <T>
 *            matches writeback Impl<TC, T, R, L>>'s T and List<T>'s T
 * @param <N>
 */
public class CacheListOperation<T, N extends Runnable & Closeable> extends
		ACacheOperation<List<T>, CacheResultList<T, List<T>>, N> {

	/**
	 * Created on the first getResult() call and kept across steps, so cacheStep and parseStep fill
	 * the same wrapper the listener holds.
	 */
	private CacheResultList2MutableWrapper<T, List<T>> result = null;

	/**
	 * Set by cacheStep when the cached list has a write-back status other than NO_OP; prepareStep
	 * then skips the network call.
	 */
	private boolean networkOperationSkippedByWriteBackStatus = false;

	private final INetworkOperation<List<T>, NetworkResult<? extends java.util.Collection<NetworkResult<T>>>, N> op;

	public CacheListOperation(ICacheKey key, CacheControlBean<T> cacheControl,
			INetworkOperation<List<T>, NetworkResult<? extends java.util.Collection<NetworkResult<T>>>, N> op) {
		super(key, cacheControl);
		this.op = op;
	}

	/**
	 * Because of genericity of this class and that compiler check the type of element and Class in the same time, and we use Collection in many type, we cannot use CacheListOperation.class directly and
	 * CacheListOperation<T, C,N>.class so Java Generic rules compiler fails with :
	 * "Type mismatch: cannot convert from Class<CacheListOperation> to Class<CacheOperation<T,R,R>>"
	 * 
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Class<CacheListOperation> getCacheType() {
		return CacheListOperation.class;
	}

	@Override
	public CacheResultList2MutableWrapper<T, List<T>> getResult() {
		// created lazily on first access
		if (result == null) {
			result = cache.newCacheResultList(getKey());
		}
		return result;
	}

	@Override
	public boolean cacheStep() {

		final ICacheKey key = getKey();

		// INVALIDATE only marks the disk and memory entries stale and reports a miss; nothing is
		// loaded here.
		if (getCacheControlBean().getCacheControl() == CacheControl.INVALIDATE) {

			// devrait être tous marqués, même si achilles persiste, comme du haut niveau
			// (activity) est en background
			// à ce moment-là, ça sera censé lancer le rechargement (si en premier plan).
			diskStorage.markAsStale(key.getCacheUnitIdAsString(), true);
			memoryStorage.markAsStale(key.getCacheUnitIdAsString(), true);

			// alors count etc devreait foirer comme c'est que le marquage
			// (l'invalidate s'occupe de lancer le rechargement)
			return false;
		}

		// Here, DISKOVERNETWORK execute it step by step, later on we could put in concurrent if not successful
		CacheEntryList list = memoryStorage.getList(cacheKeyFactory, key, getCacheControlBean().getComparator());

		// Memory is read first and disk only on a memory miss; a disk hit is copied into memory,
		// and a miss on both returns false.
		if (list == null) {

			list = diskStorage.getList(cacheKeyFactory, key, getCacheControlBean().getComparator());

			if (list == null) {
				return false;
			} else {
				// keep memory storage in sync with what was read from disk
				memoryStorage.putAll(cacheKeyFactory, list);
			}

		}

		result.setWrapped(list);

		// A pending write-back status on the list means local changes are still waiting for the
		// server, so no network fetch is made for this operation.
		if (result.getCurrentWrapped().getWriteBackStatus() != WriteBackCacheStatusEnum.NO_OP) {
			networkOperationSkippedByWriteBackStatus = true;
		}

		return computeCacheHitFromCacheControl();
	}

	@Override
	public boolean prepareStep(N handler) {
		// Checked before cache control, so a pending write-back wins even when the cache control
		// asks for the network.
		if (networkOperationSkippedByWriteBackStatus) {
			return false;
		}
		if (isNetworkRequiredByCacheControl()) {
			return op.prepare(handler, getResult());
		} else {
			return false;
		}
	}

	@Override
	public void parseStep() throws ExecutionException {
		NetworkResult<? extends java.util.Collection<NetworkResult<T>>> nr = op.parse();
		// The result keeps whatever cacheStep put in it.
		if (nr == null) {
			// means has been canceled and op has returned null
			return;
		}

		// Storage uses the key returned by the network result, which can differ from getKey().
		ICacheKey newStorageKey = nr.getId();

		// The whole disk list is removed before the new entries are written.
		if (nr.isDeleteItemFromCache()) {
			this.diskStorage.removeList(this.cacheKeyFactory, newStorageKey);
		}

		java.util.ArrayList<CacheEntry<T>> newMap = new java.util.ArrayList<CacheEntry<T>>();
		java.util.ArrayList<ICacheKey> keysOfItemsToDelete = new java.util.ArrayList<ICacheKey>();
		// Flagged items are only collected here and deleted from disk by their own key; every
		// other item becomes an entry in NO_OP write-back state.
		for (NetworkResult<T> item : nr.getValue()) {

			if (item.isDeleteItemFromCache()) {
				keysOfItemsToDelete.add(item.getId());
			} else {

				CacheEntry<T> ce = new CacheEntry<T>(item.getValue(), item.getId(), item.getFetchDate(), item.getExtra(),
						WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);

				newMap.add(ce);
			}

		}

		// delete all items to delete
		for (ICacheKey entry : keysOfItemsToDelete) {
			this.diskStorage.remove(this.cacheKeyFactory, entry);
		}

		// mAmusant, du coup des items supprimés par le back, et
		// re-créé par un send d'un autre user pourrait
		// être rajouté ici comme item supprimé... On suppose qu'on va récupérer
		// une fois qui remettra les choses dans l'etat
		CacheEntryList entryList = new CacheEntryList(newStorageKey, newMap, nr.getFetchDate(),
				getCacheControlBean().getComparator(), true, nr.getExtra(), nr.getExtraLong(),
				WriteBackCacheStateEnum.NO_OP, WriteBackCacheStatusEnum.NO_OP);

		diskStorage.putAll(this.cacheKeyFactory, entryList);

		// bug critique. On doit réaccéder au disque, parce que ce qui est en mémoire n'est pas "trié"
		// si on putAll le résultat de getCurrent... on accède pas au wrapper calculé au niveau de
		// keyManager. The fact is important when mergeAllLists(merged echoes) ( la fonction de merge
		// utilise putAll, et je crois qu'il en va de même pour search
		CacheEntryList diskEntryList = diskStorage.getList(this.cacheKeyFactory, entryList.getKey(),
				getCacheControlBean().getComparator());

		// Memory is cleared and refilled from the disk read rather than from entryList, so it
		// holds the same sorted list as disk.
		memoryStorage.removeList(cacheKeyFactory, newStorageKey, true);
		memoryStorage.putAll(cacheKeyFactory, diskEntryList, true);
		// Second setWrapped on the same wrapper: the listener now sees the network data.
		result.setWrapped(diskEntryList);
	}

}
