/*
 * Hosts CategoryListFragment and serves as its CategoryListCallbacks. onAdd opens list creation,
 * or only an explanation dialog for read-only users. onCategorySelected works out the list's
 * sharing status with the same rule the adapter uses for its sharing label and opens
 * TaskListActivity with the list, its editability, that status and its MetaId as extras.
 */
package com.draladex.app.task.category.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.task.category.CategoryCreateActivity;
import com.draladex.app.task.list.TaskListActivity;
import com.draladex.databinding.TaskListHostBinding;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.task.ITaskList;

/**
 * The task lists of the circle (home section "Lists"): a tap opens a list, the add button creates
 * one.
 */
public class CategoryListActivity extends DataListActivity implements CategoryListCallbacks {

	private TaskListHostBinding mBinding;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		// This layout supplies the conList container that onInitFragments adds the fragment to.
		mBinding = DataBindingUtil.setContentView(thiz, R.layout.task_list_host);
		// The list has its own add button.
		setAddVisible(false);
	}

	@Override
	protected void onInitFragments(FragmentTransaction transaction) {
		transaction.add(R.id.conList, new CategoryListFragment());
	}

	@Override
	protected boolean isHomeDrawer() {
		return true;
	}

	@Override
	public void onAdd() {
		// Read-only users get an explanation instead of the creation screen.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
		} else {
			// The event is tracked only when creation is actually opened.
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_LIST));
			startActivity(new Intent(thiz, CategoryCreateActivity.class));
		}
	}

	@Override
	public void onCategorySelected(ITaskList category) {
		// Same rule as CategoryAdapter.getSharingText, so the opened screen agrees with the row's
		// label. For example, isSharedToAll null with member ids [7] gives PRIVATE, and [7, 9]
		// gives SPECIFIED_MEMBERS.
		final TaskListActivity.SharingStatus sharingStatus;
		if (Boolean.TRUE.equals(category.isSharedToAll())) {
			sharingStatus = TaskListActivity.SharingStatus.TO_ALL;
		} else if (category.getSharedMemberIds() != null && category.getSharedMemberIds().size() > 1) {
			sharingStatus = TaskListActivity.SharingStatus.SPECIFIED_MEMBERS;
		} else {
			sharingStatus = TaskListActivity.SharingStatus.PRIVATE;
		}
		Intent intent = new Intent(thiz, TaskListActivity.class);
		intent.putExtra(TaskListActivity.CATEGORY_EXTRA, category);
		// System lists can't be edited.
		intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, category.getSystemId() == null);
		intent.putExtra(TaskListActivity.CATEGORY_SHARED_STATUS_EXTRA, sharingStatus);
		// The MetaId is also sent as its own extra, alongside the whole list.
		intent.putExtra(TaskListActivity.CATEGORY_METAID_EXTRA, category.getMetaId());
		startActivity(intent);
	}
}
