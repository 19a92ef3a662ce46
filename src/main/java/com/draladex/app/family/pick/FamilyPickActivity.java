/*
 * Circle picker screen: it puts the circle list fragment into R.id.conFamilyList and acts on that
 * fragment's callbacks. A picked circle either starts a copy of the caller's forward intent with
 * the circle id set on it, or, when no forward intent was given, ends this screen with RESULT_OK
 * and the id. New-circle and invitation picks start their own activities. The remaining callbacks
 * are left empty.
 */
package com.draladex.app.family.pick;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.family.create.FamilyCreateActivity;
import com.draladex.app.family.list.FamilyListFragment;
import com.draladex.app.family.receivedinvitation.ReceivedInvitationDialogActivity;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;

import java.util.List;

/**
 * Lists the member's circles and received invitations. A picked circle starts the intent given in
 * EXTRA_FORWARD_INTENT with the circle's id ({@link IntentUtil#setId}); without one, the circle id
 * is returned with RESULT_OK.
 */
public class FamilyPickActivity extends BaseActivity implements FamilyListCallbacks {

	/**
	 * Extra keys start with this class's full name, so they stay apart from other screens' extras.
	 */
	private static final String PREFIX = FamilyPickActivity.class.getName() + ".";

	public static final String EXTRA_FORWARD_INTENT = PREFIX + "EXTRA_FORWARD_INTENT"; // Intent

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		setContentView(R.layout.family_pick);
	}

	@Override
	protected void onInitFragments(FragmentTransaction ft) {
		ft.add(R.id.conFamilyList, FamilyListFragment.newInstance(R.layout.base_list_divider, R.layout.family_list_switch_item,
				true, true, false, false));
	}

	@Override
	public void onFamilyPicked(IExtendedFamily family) {
		// The stored intent is copied before setId, so the extra in this screen's own intent is
		// left as it was.
		Intent forwardIntent = getIntent().getParcelableExtra(EXTRA_FORWARD_INTENT);
		if (forwardIntent != null) {
			// This screen is not finished here, so back returns to the picker.
			startActivity(IntentUtil.setId(new Intent(forwardIntent), family));
		} else {
			setResult(RESULT_OK, IntentUtil.setId(new Intent(), family));
			finish();
		}
	}

	@Override
	public void onNewFamily() {
		startActivity(new Intent(thiz, FamilyCreateActivity.class));
	}

	@Override
	public void onInvitationPicked(InvitationReceivedBean invitation) {
		startActivity(new Intent(thiz, ReceivedInvitationDialogActivity.class)
				.putExtra(ReceivedInvitationDialogActivity.EXTRA_RECEIVED_INVITATION, invitation));
	}

	/**
	 * Pending invitations are rows of this list already.
	 */
	@Override
	public void showInvitationDialog(InvitationReceivedBean invitation) {
	}

	@Override
	public void onFamilyNameAvailable(String name) {
	}

	@Override
	public void setWallCount(int invitationCount, int wallCount) {
	}

	@Override
	public void onFamilySelectionChanged(List<IExtendedFamily> selectedFamilies) {
	}
}
