package com.draladex.app.family.pick;

import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.InvitationReceivedBean;

import java.util.List;

/**
 * Host of a {@link com.draladex.app.family.list.FamilyListFragment}: what happens when a circle or
 * an invitation of the list is picked, and the values the list reports once loaded.
 */
public interface FamilyListCallbacks {

	void onFamilyPicked(IExtendedFamily family);

	/**
	 * The "new circle" footer was picked and founding a circle is allowed.
	 */
	void onNewFamily();

	/**
	 * A circle or the footer needs premium (BaseActivity shows the offer).
	 */
	void onShowPremiumDialog();

	void onInvitationPicked(InvitationReceivedBean invitation);

	/**
	 * Name of the current circle.
	 */
	void onFamilyNameAvailable(String name);

	/**
	 * The first pending invitation, offered on each load.
	 */
	void showInvitationDialog(InvitationReceivedBean invitation);

	/**
	 * Number of pending invitations and sum of the circles' wall counters.
	 */
	void setWallCount(int invitationCount, int wallCount);

	/**
	 * Multi-selection mode: the circles now checked.
	 */
	void onFamilySelectionChanged(List<IExtendedFamily> selectedFamilies);
}
