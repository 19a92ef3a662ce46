package com.draladex.app.common.data;

import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.impl2.IWriteBackObserver;

/**
 * Interface common to {@link DataActivity} and to subclasses of {@link DataFragment}
 */
public interface DataLoader extends IWriteBackObserver {

	/**
	 * Called when data is needed
	 * 
	 * @param ctrl
	 *          a hint to pass to other async methods because it indicates the status of the data and what data is really needed
	 */
	void onLoadData(CacheControl ctrl);

	/**
	 * Initial {@link CacheControl} to pass to {@link #onLoadData}
	 */
	CacheControl getInitialCacheControl();

	/**
	 * When to call {@link #onLoadData} when loading initially
	 */
	LoadDataControl getLoadDataControl();

	/***
	 * This is where the UI is updated.
	 */
	void onDataLoaded();

	/**
	 * Marks the data as loaded and triggers {@link #onDataLoaded}
	 */
	void notifyDataLoaded();

	/**
	 * Lets the implementation decide whether the failure is fatal; the recycler fragment treats it
	 * as fatal only while no data has been loaded yet.
	 */
	void onLoadDataException(Throwable t);

	/**
	 * A fatal failure makes the recycler fragment finish its host activity; a non-fatal one keeps
	 * the current data.
	 */
	void onLoadDataException(Throwable t, boolean fatal);

	/**
	 * 
	 * @return <code>true</code> if the data has been loaded at least once.
	 */
	boolean isDataLoaded();

	/**
	 * Lifecycle hooks and reload broadcasts both go through here with the cache policy to use.
	 */
	void requestLoadData(CacheControl cacheControl);

	public void setLoading(boolean loading);

}
