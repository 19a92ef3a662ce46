/*
 * Hosts the contact list screen: it inflates the contact_list layout, adds a ContactListFragment
 * into the conContactList container and handles that fragment's add and item-click callbacks.
 * Adding is refused with an alert for read-only users; otherwise it opens the edit screen. Tapping
 * a contact opens the detail screen for a result. When that screen returns OK, a reload broadcast
 * makes the list refresh from cache, or from the network if the cache is stale.
 */
package com.draladex.app.contact.draladex.list;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.list.DataListActivity;
import com.draladex.app.contact.draladex.detail.ContactDetailActivity;
import com.draladex.app.contact.draladex.edit.ContactEditActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.databinding.ContactListBinding;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.dranero.fiz.api.addressbook.IContact;

public class ContactListActivity extends DataListActivity {

	/**
	 * Request code for the detail screen. A reload is sent only when a result comes back under
	 * this code with RESULT_OK.
	 */
	private static final int CONTACT_DELETE = 10;

	private ContactListBinding mBinding;
	private ContactListFragment mContactListFragment;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(thiz, R.layout.contact_list);
		// The base class's add control is hidden. Adding goes through this layout's btnAdd
		// instead, which is wired in onInitFragments.
		setAddVisible(false);
	}

	@Override
	protected void onInitFragments(FragmentTransaction transaction) {
		mContactListFragment = new ContactListFragment();
		transaction.add(R.id.conContactList, mContactListFragment);

		// This uses mBinding, which onInitViews sets, so onInitViews must have run first or this
		// throws a NullPointerException.
		mBinding.btnAdd.setOnClickListener(v -> onAdd());
	}

	@Override
	protected boolean wantLoadingPane() {
		return false;
	}

	/**
	 * Returns the cached field, or looks the fragment up by its container id when the field is
	 * null, as after the activity is recreated. It may still return null if no fragment was added
	 * there.
	 */
	public ContactListFragment getContactListFragment() {
		if (mContactListFragment == null) {
			final FragmentManager fragMgr = getSupportFragmentManager();
			mContactListFragment = (ContactListFragment) fragMgr.findFragmentById(R.id.conContactList);
		}
		return mContactListFragment;
	}

	@Override
	protected boolean isHomeDrawer() {
		return true;
	}

	@Override
	protected void onAdd() {
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
		} else {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_ADD_CONTACT));
			final Intent intent = new Intent(thiz, ContactEditActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onContactClicked(IContact contact) {
		final Intent intent = new Intent(ContactListActivity.this, ContactDetailActivity.class);
		// Only the contact id is passed, through IntentUtil; the detail screen has to load the
		// contact itself.
		IntentUtil.setId(intent, contact.getContactId());
		startActivityForResult(intent, CONTACT_DELETE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.CONTACT));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == CONTACT_DELETE && resultCode == RESULT_OK) {
			sendReloadBroadcast(thiz, CacheControl.CACHE_AND_NETWORK_IF_STALE);
		}
	}
}
