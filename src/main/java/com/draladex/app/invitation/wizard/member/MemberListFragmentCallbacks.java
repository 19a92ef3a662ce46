/*
 * Lets the host learn which member was picked and hide the list when it is empty.
 */
package com.draladex.app.invitation.wizard.member;

public interface MemberListFragmentCallbacks {

	void onMemberAdded(Long profileId);

	void setMemberListVisible(boolean b);
}
