/*
 * Ties a fragment's data loading to its lifecycle. Depending on getLoadDataControl(),
 * onActivityCreated, onStart or onResume calls requestLoadData, which hands the request straight
 * to the subclass's onLoadData. The subclass reports back through notifyDataLoaded, which switches
 * to the UI thread before calling onDataLoaded, or through onLoadDataException, which uses
 * mDataLoaded to decide whether the parent activity is finished. Between onStart and onStop, a
 * local receiver for DataActivity.ACTION_DATA_RELOAD lets any sender of that broadcast trigger
 * another load.
 */
package com.draladex.app.common.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;

public abstract class DataFragment<T> extends BaseFragment<T> implements DataLoader {

  /**
   * Set by the first notifyDataLoaded and never cleared, so after one load any later one-argument
   * onLoadDataException is treated as non-fatal.
   */
  private volatile boolean mDataLoaded;
  /**
   * True from a reload broadcast until the next notifyDataLoaded made while the fragment is still
   * alive.
   */
  private volatile boolean mReloadRequested;

  protected DataFragment<T> thiz = this;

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
    // The receiver is registered here and removed in onStop, so reload broadcasts sent while the
    // fragment is stopped are not delivered to it.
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
    // Recorded before the liveness check, so a result that arrives after the fragment is gone
    // still counts as loaded for the fatal decision in onLoadDataException.
    mDataLoaded = true;
    if (!isStillAlive()) {
      return;
    }
    // Cleared on the calling thread before the UI post, so isReloadRequested() already returns
    // false inside onDataLoaded.
    mReloadRequested = false;
    // runOnUiThread runs the block at once when already on the UI thread and posts it otherwise,
    // so onDataLoaded always runs on the UI thread; liveness is checked again because a posted
    // block may run later.
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (!isStillAlive()) {
          return;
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
    if (!fatal) {
      Log.w("onLoadDataException An exception occurred during data loading, but we already have data, so ignore it");
      return;
    }
    Log.w("onLoadDataException An exception occurred during data loading: finish the parent activity");
    getActivity().finish();
  }

  @Override
  public void onLoadDataException(final Throwable t) {
    // Example: a failure before any notifyDataLoaded gives fatal = true and finishes the parent
    // activity; the same failure after one load gives fatal = false and is only logged.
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

  public boolean isReloadRequested() {
    return mReloadRequested;
  }

  /**
   * Like the DataActivity, but do nothing as there's no common way to show that a thing is loading
   */
  @Override
  public void setLoading(final boolean loading) {
  }

  public void setResultIsFromNetwork(boolean fromNetwork) {
    mResultIsFromNetwork = fromNetwork;
  }

  public boolean getResultIsFromNetwork() {
    return mResultIsFromNetwork;
  }

  // whether the last result was fetched from the network
  private boolean mResultIsFromNetwork;

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }
}
