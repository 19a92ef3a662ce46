package com.draladex.app.navigationdrawer;

import com.draladex.app.navigationdrawer.navigation.NavigationItem;
import com.dranero.fiz.api.account.IInvitation;

/**
 * Callbacks interface that all activities using this fragment must implement.
 */
public interface NavigationDrawerCallbacks {
	/**
	 * 
	 * @param item item clicked in navigation
	 */
	void onNavigationItemSelected(NavigationItem item);

	/**
	 * Click on a member.
	 * 
	 * @param memberId
	 */
	void onMemberClicked(Long memberId);

	/**
	 * Click on an unaccepted invitation.
	 * 
	 * @param invitation
	 */
	void onInvitationClicked(IInvitation invitation);

	/**
	 * Click on the add member button.
	 */
	void onAddMemberClicked();

	/**
	 * When the settings btn are clicked
	 */
	void onFamilySettingsClicked();

	/**
	 * When the user click on the Premium button (for premium right)
	 */
	void onGoPremiumClicked();
	
	/**
	 * The drawer fragment implements this interface itself and passes each of these calls,
	 * unchanged, to the callbacks of the activity that hosts it.
	 */
	void onShowPremiumDialog();
}
