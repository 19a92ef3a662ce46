/*
 * The inbox screen. It adds a ThreadListFragment to its layout and, as that fragment's
 * ThreadListCallbacks host, opens MessageListActivity for a tapped thread or ThreadCreateActivity
 * from the add action. Both paths show the same unauthorized dialog instead for a read-only user.
 */
package com.draladex.app.message.thread.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.databinding.ActivityThreadListBinding;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.AlertDialogFragment;

/**
 * The inbox: hosts the thread list, opens a tapped thread and starts a new one from the add action.
 */
public class ThreadListActivity extends DataListActivity implements ThreadListCallbacks {

	/**
	 * Set in onInitViews. This class never reads it afterwards.
	 */
	private ActivityThreadListBinding mBinding;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_thread_list);
		setTitle(R.string.message_message_list_title);
		// The add action this shows is handled by onAdd below.
		setAddVisible(true);
	}

	@Override
	protected void onInitFragments(FragmentTransaction ft) {
		ft.add(R.id.conThreadList, new ThreadListFragment());
	}

	@Override
	protected boolean wantLoadingPane() {
		return false;
	}

	@Override
	protected boolean isHomeDrawer() {
		return true;
	}

	@Override
	protected void onAdd() {
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			showUnauthorized();
			return;
		}
		startActivity(new Intent(thiz, ThreadCreateActivity.class));
	}

	@Override
	public void onThreadClicked(IMThreadBean thread) {
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			showUnauthorized();
			return;
		}
		Intent intent = new Intent(thiz, MessageListActivity.class);
		// The whole thread is given to IntentUtil.setId. MessageListActivity reads it back with
		// IntentUtil.getMetaId.
		IntentUtil.setId(intent, thread);
		startActivity(intent);
	}

	@Override
	public void setUnreadMessageCount(int unread) {
		// the rows show their own unread counts
	}

	/**
	 * This is the same dialog MessageListActivity shows when a read-only user tries to send.
	 */
	private void showUnauthorized() {
		AlertDialogFragment.newInstance(0)
				.message(R.string.feature_unauthorized_message)
				.positiveButton(R.string.common_ok)
				.show(thiz);
	}
}
