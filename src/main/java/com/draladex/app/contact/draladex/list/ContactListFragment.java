/*
 * Loads the contact list and the account state through DataAccess and shows the contacts sorted in
 * a ContactListAdapter. onLoadData fetches both results and returns a Runnable that copies their
 * current values into fields. onDataLoaded then reads mContactList, so that Runnable must have run
 * before it. Item clicks and clicks on the empty pane are forwarded to the hosting
 * ContactListActivity.
 */
package com.draladex.app.contact.draladex.list;

import android.view.View;
import android.widget.ListView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataListFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.util.ContactUtil;
import com.draladex.widget.EmptyScreenViews;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.addressbook.IContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactListFragment extends SimpleDataListFragment<ContactListActivity> {

	private ContactListAdapter mAdapter;
	private List<IContact> mContactList;
	private AccountStateBean mAccountState;

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		final IContact contact = mAdapter.getItem(position);
		getCallbacks().onContactClicked(contact);
	}

	@Override
	protected Runnable onLoadData(final DataAccess dataAccess, final CacheRequest cacheRequest, final CacheControl control) {
		final CacheResult<List<IContact>> contactListResult = dataAccess.getContactList(cacheRequest, control);
		final CacheResult<AccountStateBean> accountStateResult = dataAccess.getAccountState(cacheRequest, control);
		// Fetching happens here, but the fields are written only when the base class runs the
		// returned Runnable.
		return new Runnable() {

			@Override
			public void run() {
				mContactList = contactListResult.getCurrent();
				mAccountState = accountStateResult.getCurrent();
			}
		};
	}

	@Override
	public void onDataLoaded() {
		// mContactList must be non-null here. An empty list switches to the empty pane.
		setEmpty(mContactList.isEmpty());
		if (mContactList.isEmpty()) {
			EmptyScreenViews emptyScreenView = getEmptyPane().findViewById(R.id.vieEmptyView);
			// useful to display empty screen for adding a new contact while we keep the same layout.
			if (emptyScreenView != null) {
				emptyScreenView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						getCallbacks().onAdd();
					}
				});
			}
		}

		if (mAdapter == null) {
			mAdapter = new ContactListAdapter(getActivity());
			setListAdapter(mAdapter);
		}

		// sort & load
		mAdapter.clear();
		// The sort runs on a copy, so the list returned by getCurrent() keeps its order;
		// ContactUtil.COMPARATOR decides the row order.
		List<IContact> sorted = new ArrayList<>();
		sorted.addAll(mContactList);
		Collections.sort(sorted, ContactUtil.COMPARATOR);
		for (IContact contact : sorted) {
			mAdapter.add(contact);
		}
	}

	@Override
	protected boolean wantSwipeRefresh() {
		return true;
	}

	@Override
	protected int getViewResId() {
		return R.layout.base_list;
	}

	@Override
	protected int getEmptyPaneResId() {
		return R.layout.contact_list_empty;
	}

}
