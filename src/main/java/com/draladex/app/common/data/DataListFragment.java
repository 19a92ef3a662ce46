/*
 * Ties a list fragment's data loading to its lifecycle and to app-wide reload broadcasts. The load
 * step chosen by getLoadDataControl() calls requestLoadData, which passes straight to the
 * subclass's onLoadData. The subclass then reports through notifyDataLoaded or
 * onLoadDataException, and both switch to the UI thread before touching views. Results and reload
 * broadcasts are dropped once isRelevant() returns false. Optional swipe refresh sends a NETWORK
 * reload broadcast and stops its spinner on a network result or on any failure.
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
import com.draladex.app.common.base.BaseListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;

/**
 * A good workflow in applying this class
 * 1) Move the visual list object to a {@link BaseListFragment}
 */
public abstract class DataListFragment<C> extends BaseListFragment<C> implements DataLoader {

  // fields -------------------------------------------------------------------

  private volatile boolean mDataLoaded;
  /**
   * Raised by the reload receiver and lowered by notifyDataLoaded before onDataLoaded is called;
   * it is protected here, so only subclasses can read it.
   */
  private volatile boolean mReloadRequested;

  protected DataListFragment<C> thiz = this;

  @Override
  public CacheControl getInitialCacheControl() {
    return CacheControl.CACHE_AND_NETWORK_IF_STALE;
  }

  @Override
  public LoadDataControl getLoadDataControl() {
    return LoadDataControl.ON_START;
  }

  @Override
  public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (getLoadDataControl() == LoadDataControl.ON_CREATE) {
      requestLoadData(getInitialCacheControl());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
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
  public void requestLoadData(final CacheControl cacheControl) {
    onLoadData(cacheControl);
  }

  @Override
  public abstract void onLoadData(CacheControl cacheControl);

  @Override
  public void notifyDataLoaded() {
    // Set even when the result is discarded below, so the one-argument onLoadDataException stays
    // non-fatal from then on.
    mDataLoaded = true;
    if (!isRelevant()) {
      return;
    }
    mReloadRequested = false;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Checked again on the UI thread because the posted block may run after the fragment stops
        // being relevant.
        if (!isRelevant()) {
          return;
        }
        setLoading(false);
        // Only a result flagged by setResultIsFromNetwork(true) stops the spinner; a result
        // flagged as not from the network leaves it turning, so the subclass must set the flag
        // before calling notifyDataLoaded.
        if (wantSwipeRefresh() && getResultIsFromNetwork()) {
          mSwipeRefreshLayout.setRefreshing(false);
        }
        onDataLoaded();
      }
    });
  }

  @Override
  public abstract void onDataLoaded();

  @Override
  public void onLoadDataException(final Throwable t, final boolean fatal) {
    if (t != null) {
      Log.w(new Exception(t), "onException");
    }
    // delegate the job of displaying the exception to the general purpose mechanism
    GlobalExceptionHandler.get().handleException((BaseActivity) getActivity(), t, fatal);
    if (!isRelevant()) {
      return;
    }
    if (wantSwipeRefresh()) {
      getActivity().runOnUiThread(new Runnable() {

        @Override
        public void run() {
          // Runs for fatal and non-fatal failures alike, and is posted to the UI thread like the
          // success path.
          mSwipeRefreshLayout.setRefreshing(false);
        }
      });
    }
    if (!fatal) {
      Log.w("onLoadDataException An exception occurred during data loading, but we already have data, so ignore it");
      return;
    }
    Log.w("onLoadDataException An exception occurred during data loading: finish the parent activity " + this);
    getActivity().finish();
  }

  @Override
  public void onLoadDataException(final Throwable t) {
    // Example: a first load that fails gives fatal = true and finishes the parent activity, while
    // a failed reload after data was loaded only logs a warning.
    onLoadDataException(t, !isDataLoaded());
  }

  @Override
  public boolean isDataLoaded() {
    return mDataLoaded;
  }

  /**
   * Register the local broadcast receiver
   */
  private void registerReloadListener() {
    final IntentFilter filter = new IntentFilter(DataActivity.ACTION_DATA_RELOAD);
    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReloadBroadcastReceiver, filter);
  }

  private final BroadcastReceiver mReloadBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      if (!isRelevant()) {
        return;
      }
      mReloadRequested = true;
      final CacheControl cacheControl;
      // A broadcast with no extra, such as the one-argument sendReloadBroadcast, falls back to
      // getInitialCacheControl(), which is CACHE_AND_NETWORK_IF_STALE unless overridden.
      final CacheControl cacheControlParam = (CacheControl) intent.getSerializableExtra(DataActivity.EXTRA_CACHE_CONTROL);
      if (cacheControlParam == null) {
        cacheControl = getInitialCacheControl();
      } else {
        cacheControl = cacheControlParam;
      }
      requestLoadData(cacheControl);
    }
  };

  /**
   * Unregister the local broadcast receiver
   */
  private void unregisterReloadListener() {
    LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReloadBroadcastReceiver);
  }

  protected boolean isReloadRequested() {
    return mReloadRequested;
  }

  // whether the last result was fetched from the network
  private boolean mResultIsFromNetwork;

  public void setResultIsFromNetwork(boolean fromNetwork) {
    mResultIsFromNetwork = fromNetwork;
  }

  public boolean getResultIsFromNetwork() {
    return mResultIsFromNetwork;
  }

  /**
   * Swipe refresh management.
   */
  private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

    @Override
    public void onRefresh() {
      onSwipeToRefresh();
    }
  };

  /**
   * Null unless wantSwipeRefresh() was true when the view was created; every spinner call in this
   * class is guarded by that same check.
   */
  private SwipeRefreshLayout mSwipeRefreshLayout;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (wantSwipeRefresh()) {
      // A subclass that asks for swipe refresh must provide this view, or onViewCreated throws;
      // otherwise, a layout that is present is disabled so pulling it does nothing.
      mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
      if (mSwipeRefreshLayout == null) {
        throw new RuntimeException("You must have a view with id=@+id/swipeRefreshLayout in your layout");
      }
      mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
    } else {
      SwipeRefreshLayout noRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
      if (noRefresh != null) {
        noRefresh.setEnabled(false);
      }
    }
  }

  /**
   * Whether this fragment supports swipe to refresh
   */
  protected boolean wantSwipeRefresh() {
    // The default of false keeps the spinner code paths off; an override must keep its answer
    // stable, because mSwipeRefreshLayout is looked up only once, in onViewCreated.
    return false;
  }

  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return mSwipeRefreshLayout;
  }


  /**
   * Called by the {@link #mOnRefreshListener} when there is something to refresh.
   * By default it forgets the cache and calls {@link DataActivity#sendReloadBroadcast(Context, CacheControl)}. You can override it to refresh based on current filter/situation.
   */
  protected void onSwipeToRefresh() {
    // The broadcast reaches every started loader registered for ACTION_DATA_RELOAD, this one
    // included, and each reloads with CacheControl.NETWORK.
    DataActivity.sendReloadBroadcast(getActivity(), CacheControl.NETWORK);
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }

}
