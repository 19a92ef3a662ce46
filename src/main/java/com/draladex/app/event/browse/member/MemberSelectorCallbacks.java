/*
 * Reports a selection of either the whole family or one member together with its avatar view.
 */
package com.draladex.app.event.browse.member;

import android.view.View;

import com.dranero.fiz.api.account.IExtendedFamilyMember;

public interface MemberSelectorCallbacks {
	void onFamilySelected();
	
	void onMemberSelected(IExtendedFamilyMember member, View memberAvatarView);
}
