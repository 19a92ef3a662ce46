package com.draladex.app.common.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.util.TypefaceSpan;
import com.draladex.util.exception.GlobalExceptionHandler;
import com.draladex.util.log.Log;

/**
 * Base activity for screens that load data through DataLoader. It loads at the lifecycle step
 * chosen by getLoadDataControl(). It also reloads whenever ACTION_DATA_RELOAD is broadcast locally
 * while the activity is started.
 */
public abstract class DataActivity extends BaseActivity implements DataLoader {
  // fields -------------------------------------------------------------------
  public final DataActivity thiz = this;

  // data
  private volatile boolean mDataLoaded;
  private volatile boolean mDataDisplayed;
  private volatile boolean mReloadRequested;

  // constants ----------------------------------------------------------------
  private static final String PREFIX = DataActivity.class.getName() + '.';
  /**
   * DataFragment, DataGridFragment and DataListFragment listen for this same action, so one
   * broadcast reloads every started data screen and fragment.
   */
  public static final String ACTION_DATA_RELOAD = PREFIX + "ACTION_DATA_RELOAD";
  /**
   * Optional Serializable CacheControl extra. When it is absent, receivers fall back to
   * getInitialCacheControl().
   */
  static final String EXTRA_CACHE_CONTROL = PREFIX + "EXTRA_CACHE_CONTROL";

  // methods ------------------------------------------------------------------
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The loading pane is shown before any load is requested, so an ON_CREATE load starts with it
    // visible. notifyDataLoaded() hides it again.
    if (wantLoadingPane()) {
      setLoading(true);
    }

    if (getLoadDataControl() == LoadDataControl.ON_CREATE) {
      requestLoadData(getInitialCacheControl());
    }
  }

  /**
   * If the title is not empty, apply the theme's action bar title typeface to it
   */
  @Override
  public void setTitle(final CharSequence title) {
    if (TextUtils.isEmpty(title)) {
      super.setTitle(title);
      return;
    }
    final SpannableString s = new SpannableString(title);
    final TypedValue tv = new TypedValue();
    getTheme().resolveAttribute(R.attr.actionBarTitleTypeface, tv, true);
    // When the theme defines no title typeface, the plain title is kept instead of a span with an
    // empty typeface name.
    if (TextUtils.isEmpty(tv.string)) {
      super.setTitle(title);
      return;
    }
    final String typefaceName = tv.string.toString();
    s.setSpan(new TypefaceSpan(this, typefaceName), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    super.setTitle(s);
  }

  @Override
  public CacheControl getInitialCacheControl() {
    return CacheControl.CACHE_AND_NETWORK_IF_STALE;
  }

  @Override
  public LoadDataControl getLoadDataControl() {
    return LoadDataControl.ON_START;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The listener is registered in onStart and removed in onStop, so broadcasts sent while
    // stopped are not received. With the default ON_START control, the load here covers that on
    // return.
    registerReloadListener();

    if (getLoadDataControl() == LoadDataControl.ON_START) {
      requestLoadData(getInitialCacheControl());
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (getLoadDataControl() == LoadDataControl.ON_RESUME) {
      requestLoadData(getInitialCacheControl());
    }

  }

  @Override
  protected void onStop() {
    unregisterReloadListener();
    super.onStop();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void requestLoadData(final CacheControl cacheControl) {
    // if the activity is finishing, exit
    if (isFinishing()) {
      // Skips loading once finish() has been called, for example after a fatal load error.
      return;
    }
    onLoadData(cacheControl);
  }

  protected boolean wantLoadingPane() {
    return true;
  }

  @Override
  public abstract void onLoadData(CacheControl cacheControl);

  @Override
  public void notifyDataLoaded() {
    // This is set before the liveness check, so isDataLoaded() turns true even if the activity
    // went away. Later errors then count as non-fatal.
    mDataLoaded = true;
    if (!isStillALive()) {
      return;
    }
    if (wantLoadingPane()) {
      setLoading(false);
    }
    // This stays true from a reload broadcast until the next result, so onLoadData can tell a
    // broadcast reload from a lifecycle load.
    mReloadRequested = false;
    // notifyDataLoaded may be called off the UI thread. onDataLoaded always runs on the UI thread,
    // and mDataDisplayed turns true only after it returns.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        showNewOnIndicator(false);
        // Checked again because the activity may die between posting and running.
        if (!isStillALive()) {
          return;
        }
        onDataLoaded();
        mDataDisplayed = true;
      }
    });
  }

  @Override
  public boolean isDataLoaded() {
    return mDataLoaded;
  }

  /**
   * True when the data is displayed. Using this, the data readers are notified when the data is displayed and can act
   * accordingly (they don't need synchronization).
   */
  public boolean isDataDisplayed() {
    return mDataDisplayed;
  }

  @Override
  public abstract void onDataLoaded();

  @Override
  public void onLoadDataException(final Throwable t, final boolean fatal) {
    if (t != null) {
      Log.w(new Exception(t), "onException");
    }
    // delegate the job of displaying the exception to the general purpose mechanism
    GlobalExceptionHandler.get().handleException(thiz, t, fatal);
    // The global handler is always called, even when the activity is no longer alive. Only the
    // finish step is skipped.
    if (!isStillALive()) {
      return;
    }
    if (!fatal) {
      Log.w("onLoadDataException An exception occurred during data loading, but we already have data, so ignore it");
      return;
    }
    Log.e(t, "onLoadDataException An exception (maybe not fatal...) occurred during data loading: finish the activity " + this);
    finish();
  }

  @Override
  public void onLoadDataException(final Throwable t) {
    // An error is fatal only when no data has ever loaded. Once data was shown, the activity stays
    // open.
    onLoadDataException(t, !isDataLoaded());
  }

  /**
   * Register the local broadcast receiver
   */
  private void registerReloadListener() {
    final IntentFilter filter = new IntentFilter(ACTION_DATA_RELOAD);
    LocalBroadcastManager.getInstance(this).registerReceiver(mReloadBroadcastReceiver, filter);
  }

  private final BroadcastReceiver mReloadBroadcastReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (!isStillALive()) {
        return;
      }
      mReloadRequested = true;
      final CacheControl cacheControl;
      final CacheControl cacheControlParam = (CacheControl) intent.getSerializableExtra(EXTRA_CACHE_CONTROL);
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
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mReloadBroadcastReceiver);
  }

  public boolean isReloadRequested() {
    return mReloadRequested;
  }

  /**
   * Send a reload requested to the local broadcast manager. This is a generic way to send a reload signal to the
   * current data.
   *
   * @param context Local context
   */
  public static void sendReloadBroadcast(final Context context) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DATA_RELOAD));
  }

  /**
   * Send a reload requested to the local broadcast manager. This is a generic way to send a reload signal to the
   * current data.
   *
   * @param context Local context
   */
  public static void sendReloadBroadcast(final Context context, final CacheControl cacheControl) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_DATA_RELOAD).putExtra(EXTRA_CACHE_CONTROL, cacheControl));
  }

  // whether the last result was fetched from the network
  private boolean mResultIsFromNetwork;

  public void setResultIsFromNetwork(boolean fromNetwork) {
    mResultIsFromNetwork = fromNetwork;
  }

  public boolean getResultIsFromNetwork() {
    return mResultIsFromNetwork;
  }

  @Override
  public LifecycleOwner getLifecycleOwner() {
    return this;
  }
}
