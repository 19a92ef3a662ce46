package com.draladex.app.family.pick;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.draladex.R;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.common.data.DataLoader;
import com.draladex.app.family.create.FamilyCreateActivity;
import com.draladex.app.family.receivedinvitation.ReceivedInvitationDialogActivity;
import com.draladex.backend.cache.CacheControl;
import com.draladex.multifamily.MultiFamilyManager;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Headless fragment of the home screen for the circle switcher: the circle name in the header
 * opens the circle list (R.id.conFamilyList), and a picked circle becomes the current one.
 */
public class FamilyPickHelper extends BaseFragment<FamilyPickCallbacks> {

	/**
	 * Invitations already offered in a dialog, so each is offered once and not on every reload.
	 */
	private final Set<String> mOfferedInvitations = new HashSet<>();

	public static FamilyPickHelper newInstance() {
		return new FamilyPickHelper();
	}

	private View getFamilyList() {
		FragmentActivity activity = getActivity();
		return activity == null ? null : activity.findViewById(R.id.conFamilyList);
	}

	private void setFamilyListVisible(boolean visible) {
		View list = getFamilyList();
		if (list != null) {
			list.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Opens or closes the circle list.
	 */
	public void onFamilyNameClick() {
		View list = getFamilyList();
		setFamilyListVisible(list != null && list.getVisibility() != View.VISIBLE);
	}

	/**
	 * @return true when back only closed the circle list.
	 */
	public boolean onBackPressed() {
		View list = getFamilyList();
		if (list != null && list.getVisibility() == View.VISIBLE) {
			setFamilyListVisible(false);
			return true;
		}
		return false;
	}

	/**
	 * Makes the picked circle the current one and reloads the host's data screens.
	 */
	public void onFamilyPicked(IExtendedFamily family) {
		setFamilyListVisible(false);
		String familyScope = family.getMetaId().toString();
		if (!familyScope.equals(MultiFamilyManager.get().getFamilyScope())) {
			MultiFamilyManager.get().setFamilyScope(familyScope);
			onFamilyNameAvailable(family.getName());
			if (getCallbacks() != null) {
				for (DataLoader dataLoader : getCallbacks().getDataFragmentsToReloadAfterFamilySwitch()) {
					dataLoader.requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE);
				}
			}
		}
	}

	public void onNewFamily() {
		setFamilyListVisible(false);
		startActivity(new Intent(getActivity(), FamilyCreateActivity.class));
	}

	public void onInvitationPicked(InvitationReceivedBean invitation) {
		setFamilyListVisible(false);
		startActivity(new Intent(getActivity(), ReceivedInvitationDialogActivity.class)
				.putExtra(ReceivedInvitationDialogActivity.EXTRA_RECEIVED_INVITATION, invitation));
	}

	public void showInvitationDialog(InvitationReceivedBean invitation) {
		if (getActivity() != null && mOfferedInvitations.add(String.valueOf(invitation.getInvitation().getMetaId()))) {
			onInvitationPicked(invitation);
		}
	}

	/**
	 * The wall counter shows next to the circle name (the host shows or hides it).
	 */
	public void setWallCount(int invitationCount, int wallCount) {
		FragmentActivity activity = getActivity();
		TextView txtUnreadCount = activity == null ? null : activity.findViewById(R.id.txtUnreadCount);
		if (txtUnreadCount != null) {
			txtUnreadCount.setText(String.valueOf(wallCount));
		}
	}

	/**
	 * The home screen picks one circle at a time: nothing to do.
	 */
	public void onFamilySelectionChanged(List<IExtendedFamily> selectedFamilies) {
	}

	public void onFamilyNameAvailable(String name) {
		FragmentActivity activity = getActivity();
		TextView txtFamilyName = activity == null ? null : activity.findViewById(R.id.txtFamilyName);
		if (txtFamilyName != null) {
			txtFamilyName.setText(name);
		}
	}
}
