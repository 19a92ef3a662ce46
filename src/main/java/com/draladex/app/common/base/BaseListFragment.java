/*
 * List fragment base that inflates its layout, through data binding when a binding is produced,
 * and finds the list, the empty pane, the loading pane and an optional member selector container.
 * It also keeps a typed callbacks object, taken from the parent fragment or the host, while
 * attached. Every new view starts in the loading state, and subclasses call setLoading(false) and
 * setEmpty once data arrives. Loading-pane changes run on the UI thread.
 */
package com.draladex.app.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.ListFragment;

import com.draladex.R;
import com.draladex.util.UiUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;

public class BaseListFragment<C> extends ListFragment {

	private C mCallbacks;

	private ListView mListView;

	private View mEmptyPane;
	private View mLoadingPane;
	private View memberContainer;

	/**
	 * Last requested loading state; setLoading returns early when asked for the same value, so a
	 * second true does not restart mLastLoading.
	 */
	private boolean mLoading;

	/** Last time {@link #setLoading(boolean)} called with true. */
	private long mLastLoading;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Callbacks set through setCallbacks before attach are kept. The cast is unchecked, so a
		// parent or host that does not implement C is not caught here.
		if (mCallbacks == null) {
			if (getParentFragment() != null) {
				//If nested in another fragment prefer parent
				mCallbacks = (C) getParentFragment();
			} else {
				mCallbacks = (C) activity;
			}
		}
	}

	@Override
	public void onDetach() {
		mCallbacks = null;
		super.onDetach();
	}

	public C getCallbacks() {
		return mCallbacks;
	}

	public void setCallbacks(C callbacks) {
		this.mCallbacks = callbacks;
	}

	public boolean isRelevant() {
		return isAdded() && !getActivity().isFinishing();
	}

	private ViewDataBinding mBinding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, getViewResId(), container, false);
		View view;
		// When no binding is produced, the layout is inflated a second time without binding, and
		// getBinding then returns null.
		if (mBinding == null) {
			view = inflater.inflate(getViewResId(), container, false);
		} else {
			view = mBinding.getRoot();
		}
		mListView = (ListView) view.findViewById(android.R.id.list);
		memberContainer = view.findViewById(R.id.conMemberSelectorCoverContainer);

		// The member selector container is optional; if it is missing, only the layout id is
		// logged.
		if (memberContainer == null) {
			Log.d("Membercontainer NULL%d", getViewResId());
		}
		int emptyResId = getEmptyPaneResId();
		// Zero keeps the conEmptyView already in the layout; any other id is inflated into the
		// stbEmptyView stub, which must then exist.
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
		// Starting in the loading state leaves mLoading true, so a later setLoading(true) does
		// nothing until setLoading(false) has run.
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

	@Override public ListView getListView() {return mListView;}

	public View getMemberSelector() {
		return memberContainer;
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
				// The view may have been destroyed before this runnable ran on the UI thread.
				if (mLoadingPane == null) {
					return;
				}
				if (loading) {
					mLoadingPane.setVisibility(View.VISIBLE);
				} else {
					// Example: shown at 0 ms and hidden at 500 ms, the pane disappears at once;
					// hidden at 1200 ms, past the 800 ms delay after which LoadingPaneView reveals
					// its contents, it fades out.
					if (System.currentTimeMillis() - mLastLoading > LoadingPaneView.DELAY_SHOW_LOADING) {
						UiUtil.setVisible(mLoadingPane, View.GONE, android.R.anim.fade_out);
					} else {
						mLoadingPane.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	public ViewDataBinding getBinding() {
		return this.mBinding;
	}

	@Override
	public void onDestroyView() {
		// clear references to avoid leaks
		this.mListView = null;
		this.mEmptyPane = null;
		this.mLoadingPane = null;
		super.onDestroyView();
	}

	/** You can override this in your fragment to return another layout id for your own layout */
	protected int getViewResId() {
		return R.layout.base_list;
	}

	/**
	 * You can override this in your fragment to return another empty view resource id if you want a special message to be displayed when
	 * this {@link BaseListFragment} is empty.
	 */
	protected int getEmptyPaneResId() {
		return 0;
	}
}
