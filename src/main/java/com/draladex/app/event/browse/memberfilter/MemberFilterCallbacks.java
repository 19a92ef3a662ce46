package com.draladex.app.event.browse.memberfilter;

import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.profile.IProfile;

/**
 * Receives the filter choice made in MemberFilterFragment: a member, a profile, or the whole
 * family.
 */
public interface MemberFilterCallbacks {
    void onMemberClick(IExtendedFamilyMember member);

    void onProfileClick(IProfile profile);

    void onFamilyClick();
}
