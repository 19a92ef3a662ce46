/*
 * Calls from the member list to its host activity: member picked, delete family, and admin switch
 * toggled.
 */
package com.draladex.app.family.manage.members;

import com.dranero.fiz.api.account.IExtendedFamilyMember;

public interface FamilyManageMembersCallbacks {

    public void onMemberPicked(IExtendedFamilyMember mFamilyMember);

    public void onDeleteFamilyClicked();

    public void changeAdminRight(IExtendedFamilyMember mFamilyMember, boolean newAdmin);
}
