/*
 * Tracks, per cache key, two sets of live data: every created one through weak references, and the
 * active ones through strong references. Creation and activation add an instance once per key,
 * deactivation removes it, and listing returns a copy of the current members. A key's list is
 * dropped from its map when it becomes empty. Each map is guarded by its own monitor and each
 * per-key list by the list itself, and adders retry when the list they locked was removed from the
 * map meanwhile. DiskStorageDispatcher posts a changed entry to every created live data of the
 * entry's key.
 */
package com.draladex.backend.cache.impl2.cacheimpl;

import com.draladex.backend.cache.impl2.ICacheEntry;
import com.draladex.backend.cache.impl2.ICacheKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CacheResultLiveDataRegister {

	/**
	 * Weak references let a created live data be collected once nothing else holds it; cleared
	 * references are pruned on the next add or listing.
	 */
	private Map<ICacheKey, List<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>>> liveDataByKey
			= new HashMap<ICacheKey, List<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>>>();

	/**
	 * Strong references, held from activation until deactivation.
	 */
	private Map<ICacheKey, List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>> activeListDataByKey
			= new HashMap<ICacheKey, List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>>();

	public void onLiveDataCreated(ICacheKey key, CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>> cacheResult) {
		List<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>> liveDataList;
		for (;;) {
		synchronized (liveDataByKey) {
			liveDataList = liveDataByKey.get(key);
			if (liveDataList == null) {
				liveDataList = new ArrayList<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>>();
				liveDataByKey.put(key, liveDataList);
			}
		}
		// concurrent mutable access
		synchronized (liveDataList) {
			synchronized (liveDataByKey) {
				// Another thread may have emptied and removed this list between the two locks;
				// adding to the detached list would lose the entry, so the loop fetches or creates
				// the current one.
				if (liveDataByKey.get(key) != liveDataList) {
					continue;
				}
			}
			WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> found = null;
			for (Iterator<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>> it = liveDataList.iterator(); it.hasNext(); ) {
				WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> wr = it.next();
				CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>> val = wr.get();
				if (val == null) {
					it.remove();
				} else if (val.equals(cacheResult)) {
					found = wr;
					break;
				}
			}
			if (found == null) {
				liveDataList.add(new WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>(cacheResult));
			}
			return;
		}
		}
	}

	public List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> getCreatedList(ICacheKey key) {
		List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> activeList = new ArrayList<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>();
		List<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>> refList;
		synchronized (liveDataByKey) {
			refList = liveDataByKey.get(key);
			if (refList == null) {
				return activeList;
			}
		}
		// concurrent mutable access
		synchronized (refList) {
			for (Iterator<WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>> it = refList.iterator(); it.hasNext(); ) {
				WeakReference<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> wr = it.next();
				CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>> val = wr.get();
				if (val == null) {
					it.remove();
				} else {
					activeList.add(val);
				}
			}
			// Removing an emptied list here is why the adders must recheck the map after locking a
			// list.
			if (refList.isEmpty()) {
				synchronized (liveDataByKey) {
					liveDataByKey.remove(key);
				}
			}
			return activeList;
		}
	}

	public void onLiveDataActive(ICacheKey key, CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>> cacheResult) {
		List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> activeList;
		for (;;) {
		synchronized (activeListDataByKey) {
			activeList = activeListDataByKey.get(key);
			if (activeList == null) {
				activeList = new ArrayList<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>();
				activeListDataByKey.put(key, activeList);
			}
		}
		// concurrent mutable access
		synchronized (activeList) {
			synchronized (activeListDataByKey) {
				if (activeListDataByKey.get(key) != activeList) {
					continue;
				}
			}
			if (!activeList.contains(cacheResult)) {
				activeList.add(cacheResult);
			}
			return;
		}
		}
	}

	public void onLiveDataInactive(ICacheKey key, CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>> cacheResult) {
		List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> activeList;
		synchronized (activeListDataByKey) {
			activeList = activeListDataByKey.get(key);
			if (activeList == null) {
				return;
			}
		}
		// concurrent mutable access
		synchronized (activeList) {
			// Nothing happens if the instance was not registered under this key.
			if (activeList.contains(cacheResult)) {
				activeList.remove(cacheResult);
				if (activeList.isEmpty()) {
					synchronized (activeListDataByKey) {
						activeListDataByKey.remove(key);
					}
				}
			}
		}
	}

	public List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> getActiveList(ICacheKey key) {
		List<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>> activeList;
		synchronized (activeListDataByKey) {
			activeList = activeListDataByKey.get(key);
			if (activeList == null) {
				return Collections.emptyList();
			}
		}
		// concurrent mutable access
		synchronized (activeList) {
			// Returns a copy so callers can iterate and post values without holding the list lock.
			return new ArrayList<CacheResultLiveDataImpl<?, ? extends ICacheEntry<?>>>(activeList);
		}
	}

	public static class DiskStorageDispatcher {

		private final CacheResultLiveDataRegister liveDataRegister;

		public DiskStorageDispatcher(CacheResultLiveDataRegister liveDataRegister) {
			this.liveDataRegister = liveDataRegister;
		}

		public void onChanged(ICacheEntry<?> entry) {
			// Each instance converts the entry through the write-back dispatcher in its postValue.
			for (CacheResultLiveDataImpl liveData : liveDataRegister.getCreatedList(entry.getKey())) {
				liveData.postValue(entry);
			}
		}
	}
}
