/*
 * Declares the actions that an invitation list reports to its host: add, see more, clicks on a
 * member, an invitation or a user, and a member being added by account id.
 */
package com.draladex.app.invitation.wizard.list;

import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

public interface InvitationListCallbacks {

	void onAddClicked();

	void onMemberClicked(IExtendedFamilyMember member);

	void onMemberAdded(Long accountId);

	void onInvitationClicked(IInvitation invitation);

	void onUserClicked(Long accountId);

	void onSeeMoreClicked();
}
