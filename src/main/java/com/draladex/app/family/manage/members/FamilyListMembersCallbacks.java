/*
 * Actions that the members list reports to its host: leaving or removing a member, opening a
 * pending invitation, starting an invite, and the non-admin error.
 */
package com.draladex.app.family.manage.members;

import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

public interface FamilyListMembersCallbacks {

    void onLeaveOrRemoveClick(IExtendedFamilyMember member, boolean isMe);
    void onPendingInvitationClick(IInvitation invitation);
    void onInvitationClick(String familyId);
    void displayNonAdminErrorMessage();
}
