/*
 * Loads data for a grid fragment at the lifecycle step chosen by getLoadDataControl(). Each
 * request goes to the subclass's onLoadData, and the result comes back on the UI thread through
 * notifyDataLoaded or onLoadDataException. While the fragment is started, it answers
 * DataActivity.ACTION_DATA_RELOAD local broadcasts by loading again with the broadcast's cache
 * control. When wantSwipeRefresh() is true, pulling the layout's swipeRefreshLayout view sends
 * that same broadcast with NETWORK. The spinner is then stopped either by a result from the
 * network or by any failure.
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
import com.draladex.app.common.base.BaseGridFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;

public abstract class DataGridFragment<C> extends BaseGridFragment<C> implements DataLoader {

  // fields -------------------------------------------------------------------

  private volatile boolean mDataLoaded;
  /**
   * Set on each reload broadcast and cleared by notifyDataLoaded before onDataLoaded runs.
   */
  private volatile boolean mReloadRequested;

  protected DataGridFragment<C> thiz = this;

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
    // Registered here and removed in onStop, so a swipe refresh or any other reload reaches this
    // fragment only while it is started.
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
    // Marked before the liveness check, so even a result that is dropped makes later one-argument
    // failures non-fatal.
    mDataLoaded = true;
    if (!isStillAlive()) {
      return;
    }
    mReloadRequested = false;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (!isStillAlive()) {
          return;
        }
        setLoading(false);
        // Only a result flagged by setResultIsFromNetwork(true) stops the spinner; a result
        // flagged as not from the network leaves it turning. The subclass must set the flag before
        // calling notifyDataLoaded, because this check reads it when the posted block runs.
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
    if (!isStillAlive()) {
      return;
    }
    // Any failure stops the spinner, fatal or not; setRefreshing is posted to the UI thread
    // because it touches the view.
    if (wantSwipeRefresh()) {
      getActivity().runOnUiThread(new Runnable() {

        @Override
        public void run() {
          mSwipeRefreshLayout.setRefreshing(false);
        }
      });
    }
    if (!fatal) {
      Log.w("onLoadDataException An exception occurred during data loading, but we already have data, so ignore it");
      return;
    }
    Log.w("onLoadDataException An exception occurred during data loading: finish the parent activity");
    getActivity().finish();
  }

  @Override
  public void onLoadDataException(final Throwable t) {
    // Example: a failed first load gives fatal = true and finishes the parent activity, while a
    // failed reload after data was loaded gives fatal = false and only logs a warning.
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
      if (!isStillAlive()) {
        return;
      }
      mReloadRequested = true;
      final CacheControl cacheControl;
      // A missing extra, as sent by the one-argument sendReloadBroadcast, falls back to
      // getInitialCacheControl().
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

  public boolean isReloadRequested() {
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
   * Null unless wantSwipeRefresh() was true when the view was created; the spinner calls in this
   * class read it only behind that same check.
   */
  private SwipeRefreshLayout mSwipeRefreshLayout;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // A subclass that wants swipe refresh must provide the view, or view creation fails at once;
    // without swipe refresh, a layout that is present is disabled so it cannot be pulled.
    if (wantSwipeRefresh()) {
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
    // This is read in onViewCreated and again on every result and failure, so it should give the
    // same answer throughout; switching it on after the view is created leaves mSwipeRefreshLayout
    // null.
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
    // Every started loader registered for ACTION_DATA_RELOAD, this one included, reloads with
    // CacheControl.NETWORK instead of its initial cache control.
    DataActivity.sendReloadBroadcast(getActivity(), CacheControl.NETWORK);
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }
}
