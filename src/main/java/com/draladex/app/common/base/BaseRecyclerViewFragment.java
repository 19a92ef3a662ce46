/*
 * Recycler-view fragment base built on BaseFragment. It inflates the layout, through data binding
 * when a binding is produced, and gives the list a vertical layout manager that swallows layout
 * exceptions. It also manages the empty and loading panes. The view starts in the loading state,
 * and setEmpty shows the empty pane and hides the list, or the reverse. setLoading shows or hides
 * the loading pane on the UI thread and fades it out when it has been up longer than
 * LoadingPaneView.DELAY_SHOW_LOADING. Item clicks arrive through onListItemClick.
 */
package com.draladex.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.util.UiUtil;
import com.draladex.util.handler.HandlerUtil;

public class BaseRecyclerViewFragment<T, I> extends BaseFragment<T> implements OnRecyclerViewItemClickListener<I> {

	private RecyclerView mRecyclerView;

	private View mEmptyPane;
	private View mLoadingPane;
	private ViewDataBinding mBinding;

	/**
	 * Last requested loading state; repeated calls with the same value return early without
	 * touching the pane or mLastLoading.
	 */
	private boolean mLoading;

	/** Last time {@link #setLoading(boolean)} called with true. */
	private long mLastLoading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, getViewResId(), container, false);
		View view;
		if (mBinding == null) {
			view = inflater.inflate(getViewResId(), container, false);
		} else {
			view = mBinding.getRoot();
		}
		mRecyclerView = (RecyclerView) view.findViewById(android.R.id.list);
		// android.R.id.list must resolve to a RecyclerView in the layout, because the manager is
		// set on it with no null check.
		LinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(llm);

		int emptyResId = getEmptyPaneResId();
		// Zero keeps the conEmptyView found in the layout; any other id replaces the stbEmptyView
		// stub with that layout.
		if (emptyResId == 0) {
			mEmptyPane = view.findViewById(R.id.conEmptyView);
		} else {
			// inflate the Empty view
			ViewStub stub = (ViewStub) view.findViewById(R.id.stbEmptyView);
			stub.setLayoutResource(emptyResId);
			mEmptyPane = stub.inflate();
		}
		mLoadingPane = view.findViewById(R.id.loadingPane);
		if (mLoadingPane == null) {
			throw new RuntimeException("You must have a view with id=@+id/loadingPane in your layout");
		}
		setLoading(true);

		return view;
	}

	public ViewDataBinding getBinding() {
		return mBinding;
	}

	public View getEmptyPane() {
		return mEmptyPane;
	}

	protected void setEmpty(boolean empty) {
		if (mEmptyPane == null) {
			throw new RuntimeException("You must have a view with id=@+id/conEmptyPane in your layout, or override getEmptyPaneResId()");
		}
		mEmptyPane.setVisibility(empty ? View.VISIBLE : View.GONE);

		// An empty state also hides the list itself, which here needs the view to still exist.
		mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	public View getLoadingPane() {
		return mLoadingPane;
	}

	public void setLoading(final boolean loading) {
		if (mLoading == loading) {
			return;
		}
		mLoading = loading;
		if (loading) {
			mLastLoading = System.currentTimeMillis();
		}
		HandlerUtil.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mLoadingPane == null) {
					return;
				}
				if (loading) {
					mLoadingPane.setVisibility(View.VISIBLE);
				} else {
					// With loading started at 0 ms, hiding at 300 ms skips the animation, while
					// hiding at 2000 ms goes through UiUtil.setVisible with the fade_out
					// animation.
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
		this.mRecyclerView = null;
		this.mEmptyPane = null;
		this.mLoadingPane = null;
		super.onDestroyView();
	}

	/** You can override this in your fragment to return another layout id for your own layout */
	protected int getViewResId() {
		return R.layout.base_recycler;
	}

	/** You can override this in your fragment to return another empty view resource id if you want a special message to be displayed when
	 * this {@link BaseRecyclerViewFragment} is empty.
	 */
	protected int getEmptyPaneResId() {
		return 0;
	}

	/**
	 * Empty by default; subclasses override it to react to a clicked item.
	 */
	@Override
	public void onListItemClick(I item) {

	}

	/** LinearLayoutManager that ignores exceptions thrown while laying out its children.
	 */
	public class WrapContentLinearLayoutManager extends LinearLayoutManager {

		public WrapContentLinearLayoutManager(final Context context) {
			super(context);
		}

		public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
			super(context, orientation, reverseLayout);
		}

		public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
			super(context, attrs, defStyleAttr, defStyleRes);
		}

		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			// Catches every Exception from the standard layout pass so that it does not reach the
			// RecyclerView; Errors still propagate.
			try {
				super.onLayoutChildren(recycler, state);
			} catch (final Exception e) {
				// layout failures are ignored
			}
		}
	}
}
