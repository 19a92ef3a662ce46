/*
 * Loads the recycler view's data through the DataLoader contract. The lifecycle callback chosen by
 * getLoadDataControl calls requestLoadData with the initial CacheControl, which hands it to the
 * subclass's onLoadData. While the fragment is started, a local broadcast receiver restarts
 * loading on reload broadcasts. The subclass reports back through notifyDataLoaded, which runs
 * onDataLoaded on the UI thread, or through onLoadDataException, which finishes the activity when
 * the failure is fatal. When wantSwipeRefresh is enabled, swipe to refresh sends a network reload
 * broadcast that the same receiver picks up.
 */
package com.draladex.app.common.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseRecyclerViewFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;

/**
 * Base recycler view fragment which loads its data through {@link DataLoader} and reloads it on reload broadcasts.
 * @param <C> the callbacks type
 * @param <I> the item type
 */
public abstract class DataRecyclerViewFragment<C, I> extends BaseRecyclerViewFragment<C, I> implements DataLoader {

	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Set when a reload broadcast arrives and cleared by notifyDataLoaded, which may run off the
	 * UI thread.
	 */
	private volatile boolean   mReloadRequested;
	private volatile boolean   mDataLoaded;

	/**
	 * Set by the subclass before notifyDataLoaded, and decides whether that call stops the refresh
	 * indicator.
	 */
	private boolean mResultIsFromNetwork;

	/**
	 * SwipeRefresh Layout listener, called when the user swipes down the layout
	 */
	private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			onSwipeToRefresh();
		}
	};

	protected DataRecyclerViewFragment<C, I> thiz = this;

	private final BroadcastReceiver mReloadBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Broadcasts arriving after the fragment is no longer alive are dropped.
			if (!isStillAlive())
				return;

			mReloadRequested = true;
			CacheControl cacheControl = (CacheControl) intent.getSerializableExtra(DataActivity.EXTRA_CACHE_CONTROL);
			// A broadcast without the extra falls back to the initial cache control.
			if (cacheControl == null)
				cacheControl = getInitialCacheControl();

			requestLoadData(cacheControl);
		}
	};

	@Override
	public CacheControl getInitialCacheControl() {
		return CacheControl.CACHE_AND_NETWORK_IF_STALE;
	}

	@Override
	public LoadDataControl getLoadDataControl() {
		return LoadDataControl.ON_RESUME;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Only the one lifecycle hook that matches getLoadDataControl triggers the first load, so
		// data is not requested twice.
		if (getLoadDataControl() == LoadDataControl.ON_CREATE) {
			requestLoadData(getInitialCacheControl());
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		// Registered in onStart and removed in onStop, so reloads are only handled while the
		// fragment is started.
		registerReloadListener();

		if (getLoadDataControl() == LoadDataControl.ON_START) {
			requestLoadData(getInitialCacheControl());
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		if (getLoadDataControl() == LoadDataControl.ON_RESUME) {
			requestLoadData(getInitialCacheControl());
		}

	}

	@Override
	public void onStop() {

		unregisterReloadListener();
		super.onStop();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void requestLoadData(CacheControl cacheControl) {
		onLoadData(cacheControl);
	}

	@Override
	public void notifyDataLoaded() {
		// Set before the alive check, so isDataLoaded is true even if the fragment has already
		// gone.
		mDataLoaded = true;
		if (!isStillAlive())
			return;

		mReloadRequested = false;

		// Hops to the UI thread, and checks again there because the fragment may have gone in the
		// meantime.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!isStillAlive())
					return;

				setLoading(false);

				// The indicator is only stopped for a network result, so a cached result shown
				// first keeps it spinning until the network answers.
				if (wantSwipeRefresh() && getResultIsFromNetwork()) {
					mSwipeRefreshLayout.setRefreshing(false);
				}
				onDataLoaded();
			}
		});
	}

	@Override
	public void onLoadDataException(Throwable t, boolean fatallyBroken) {

		if (t != null)
			Log.w(new Exception(t), "onException");

		// The global handler gets every failure, even when the fragment is no longer alive.
		GlobalExceptionHandler.get().handleException((BaseActivity) getActivity(), t, fatallyBroken);

		if (!isStillAlive())
			return;

		if (wantSwipeRefresh()) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mSwipeRefreshLayout.setRefreshing(false);
				}
			});
		}

		if (!fatallyBroken) {
			Log.w("onLoadDataException An exception occurred during data loading, but we already have data, so ignore it");
		} else {
			Log.w("onLoadDataException An exception occurred during data loading: finish the parent activity " + this);
			getActivity().finish();
		}
	}

	@Override
	public void onLoadDataException(Throwable t) {
		// A failure is fatal only if nothing has loaded yet; for example, a network error after
		// cached data was shown just logs a warning.
		onLoadDataException(t, !isDataLoaded());
	}

	@Override
	public boolean isDataLoaded() {
		return mDataLoaded;
	}

	private void registerReloadListener() {
		IntentFilter filter = new IntentFilter(DataActivity.ACTION_DATA_RELOAD);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReloadBroadcastReceiver, filter);
	}

	private void unregisterReloadListener() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReloadBroadcastReceiver);
	}

	public boolean isReloadRequested() {
		return mReloadRequested;
	}

	/**
	 * Called on the UI Thread when the data has been loaded. So, an appropriate flow is to update your views here.
	 */
	@Override
	public abstract void onDataLoaded();

	public boolean getResultIsFromNetwork() {
		return mResultIsFromNetwork;
	}

	public void setResultIsFromNetwork(boolean mResultIsFromNetwork) {
		this.mResultIsFromNetwork = mResultIsFromNetwork;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (wantSwipeRefresh()) {
			mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
			if (mSwipeRefreshLayout == null)
				throw new RuntimeException("You must have a view with id=@+id/swipeRefreshLayout in your layout");

			mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
		} else {
			// Without swipe refresh, a swipe layout that the layout still contains is disabled so
			// swipes do nothing.
			SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setEnabled(false);
		}
	}

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return mSwipeRefreshLayout;
	}

	protected boolean wantSwipeRefresh() {
		return false;
	}

	protected void onSwipeToRefresh() {
		// The fragment's own receiver picks this up and calls requestLoadData with NETWORK.
		DataActivity.sendReloadBroadcast(getActivity(), CacheControl.NETWORK);
	}

	@Override
	public LifecycleOwner getLifecycleOwner() {
		return this;
	}

	@Override
	public abstract void onLoadData(CacheControl cacheControl);

}
