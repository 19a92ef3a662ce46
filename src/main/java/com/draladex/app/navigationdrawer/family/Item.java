/*
 * One family drawer row; FamilyAdapter checks member, invitation, then isAdd.
 */
package com.draladex.app.navigationdrawer.family;

import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

public class Item {
    public IExtendedFamilyMember member;
    public IInvitation invitation;
    public boolean isAdd;
}
