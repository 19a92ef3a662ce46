/*
 * One grid tile: the add flag, or the first object field set, decides how the tile is drawn and
 * how its click is reported.
 */
package com.draladex.app.invitation.wizard.list.grid;

import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.profile.IProfile;

public class Item {

    public boolean isAddButton;
    public IProfile userProfile;
    public IInvitation invitation;
    public IProfile memberProfile;
    public IExtendedFamilyMember member;
}
