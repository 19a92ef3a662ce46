package com.draladex.app.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;

import com.draladex.R;
import com.draladex.util.UiUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.widget.HeaderGridView;

/**
 * The layout must contain a HeaderGridView with id android.R.id.list and a view with id
 * loadingPane. The empty pane is optional until setEmpty is called.
 */
public class BaseGridFragment<T> extends BaseFragment<T> {

  private HeaderGridView mGridView;

  private View mEmptyPane;
  private View mLoadingPane;
  private boolean mLoading;
  /** Last time {@link #setLoading(boolean)} called with true. */
  private long mLastLoading;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getViewResId(), container, false);
    mGridView = (HeaderGridView) view.findViewById(android.R.id.list);
    // Prepare the GridView.
    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        onGridItemClick((HeaderGridView) parent, view, position, id);
      }
    });
    mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        onGridItemLongClick((HeaderGridView) parent, view, position, id);
        // Returns false whatever the subclass hook does, so the long click is never reported as
        // consumed.
        return false;
      }
    });

    int emptyResId = getEmptyPaneResId();
    // 0 means no custom empty layout. The layout's own conEmptyView is used, and if it is absent,
    // setEmpty throws.
    if (emptyResId == 0) {
      mEmptyPane = view.findViewById(R.id.conEmptyView);
    } else {
      // inflate the Empty view
      ViewStub stub = (ViewStub) view.findViewById(R.id.stbEmptyView);
      // stbEmptyView must exist whenever a custom id is returned. A ViewStub inflates only once,
      // and each onCreateView inflates a fresh layout.
      stub.setLayoutResource(emptyResId);
      mEmptyPane = stub.inflate();
    }
    mLoadingPane = view.findViewById(R.id.loadingPane);
    if (mLoadingPane == null) {
      throw new RuntimeException("You must have a view with id=@+id/loadingPane in your layout");
    }
    // Each new view starts in the loading state.
    setLoading(true);

    return view;
  }

  public View getEmptyPane() {
    return mEmptyPane;
  }

  protected void setEmpty(boolean empty) {
    if (mEmptyPane == null) {
      throw new RuntimeException("You must have a view with id=@+id/conEmptyPane in your layout, or override getEmptyPaneResId()");
    }
    mEmptyPane.setVisibility(empty ? View.VISIBLE : View.GONE);
  }

  /**
   * @return the GridView widget with a member named {@link android.R.id#list} that will be shown inside {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}. It can be freely used by the subclasses.
   */
  public HeaderGridView getGridView() {
    return mGridView;
  }

  public View getLoadingPane() {
    return mLoadingPane;
  }

  public void setLoading(final boolean loading) {
    // Repeated calls with the same value do nothing, so mLastLoading keeps the time loading first
    // began.
    if (mLoading == loading) {
      return;
    }
    mLoading = loading;
    if (loading) {
      mLastLoading = System.currentTimeMillis();
    }
    // Posted to the UI thread so callers may be on any thread. mLoadingPane is read when the
    // runnable runs, not when it is posted.
    HandlerUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mLoadingPane == null) {
          return;
        }
        if (loading) {
          mLoadingPane.setVisibility(View.VISIBLE);
        } else {
          // Fades out only if loading lasted longer than DELAY_SHOW_LOADING (800 ms), once its
          // contents had appeared. A load ending after 300 ms is hidden at once with no animation.
          if (System.currentTimeMillis() - mLastLoading > LoadingPaneView.DELAY_SHOW_LOADING) {
            UiUtil.setVisible(mLoadingPane, View.GONE, android.R.anim.fade_out);
          } else {
            mLoadingPane.setVisibility(View.GONE);
          }
        }
      }
    });
  }

  @Override
  public void onDestroyView() {
    // clear references to avoid leaks
    this.mGridView = null;
    this.mEmptyPane = null;
    this.mLoadingPane = null;
    super.onDestroyView();
  }

  /** You can override this in your fragment to return another layout id for your own layout */
  protected int getViewResId() {
    return R.layout.base_grid;
  }

  /**
   * You can override this in your fragment to return another empty view resource id if you want a special message to be displayed when
   * this {@link BaseGridFragment} is empty.
   */
  protected int getEmptyPaneResId() {
    return 0;
  }

  /**
   * Default click hooks do nothing; subclasses override them.
   */
  public void onGridItemClick(HeaderGridView l, View v, int position, long id) {}

  public void onGridItemLongClick(HeaderGridView l, View v, int position, long id) {}

}
