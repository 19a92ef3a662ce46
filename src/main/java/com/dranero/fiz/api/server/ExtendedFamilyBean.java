/*
 * Extends the basic family bean with full member records, invitations, wall counter, account state
 * and deleted profiles, and answers lookups by account id. The member set given to
 * setExtendedFamilyMembers feeds everything else: it seeds the plain family member set and the
 * lazily built lookup maps. getExtendedFamilyMemberById and getProfiles return unmodifiable maps
 * that are built on first use and dropped when the members or deleted profiles are replaced.
 * getSelfMember and isSelf tie these lookups to the logged-in account read from app preferences.
 */
package com.dranero.fiz.api.server;

import android.content.Context;

import com.draladex.backend.preferences.AppPrefsHelper;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@EncodableClass
public class ExtendedFamilyBean extends FamilyBean implements IExtendedFamily {
    private static final long serialVersionUID = 2570651557429206330L;

    /**
     * Shadows the parent's member set and is filled only from the extended members, never through
     * setFamilyMembers.
     */
    private Set<IFamilyMember> mFamilyMembers;

    private Set<? extends IExtendedFamilyMember> mExtendedFamilyMembers;

    /**
     * Cache for getMember, built on its first call from the extended members.
     */
    private HashMap<Long, IExtendedFamilyMember> mAccountIdToMember;

    private List<? extends IInvitation> mInvitations;

    private Map<Long, IExtendedFamilyMember> familyMembersById;

    private Integer wallCounter;

    private AccountStateBean state;

    private Boolean isFirstFamily;

    private Map<Long, ? extends IProfile> deletedProfiles;

    private Map<Long, ? extends IProfile> profilesById;

    @Override
    public Set<IFamilyMember> getFamilyMembers() {
        return mFamilyMembers;
    }

    @Override
    public void setFamilyMembers(Set<IFamilyMember> familyMembers) {
        // ignored: family members are derived from the extended family members
    }

    @Override
    public Set<? extends IExtendedFamilyMember> getExtendedFamilyMembers() {
        return mExtendedFamilyMembers;
    }

    @Override
    public void setExtendedFamilyMembers(Set<? extends IExtendedFamilyMember> extendedFamilyMembers) {
        this.mExtendedFamilyMembers = extendedFamilyMembers;
        // Only the first call seeds mFamilyMembers; once it is set, later member sets leave it as
        // it is.
        if (mFamilyMembers == null) {
            // fill the family members from the extended family members
            mFamilyMembers = new HashSet<IFamilyMember>(extendedFamilyMembers.size());
            // The extended member objects are added as they are, so both sets hold the same
            // instances.
            mFamilyMembers.addAll(extendedFamilyMembers);
        }
        // Dropping the cached maps under the same lock as getExtendedFamilyMemberById makes the
        // next lookup rebuild them from the new members.
        synchronized (this) {
            familyMembersById = null;
            profilesById = null;
        }

    }

    @Override
    public Boolean getIsFirstFamily() {
        return isFirstFamily;
    }

    @Override
    public void setIsFirstFamily(Boolean isFirstFamily) {
        this.isFirstFamily = isFirstFamily;
    }

    @Override
    public Integer getWallCounter() {
        return wallCounter;
    }

    @Override
    public void setWallCounter(Integer wallCounter) {
        this.wallCounter = wallCounter;
    }

    @Override
    public AccountStateBean getState() {
        return state;
    }

    @Override
    public void setState(AccountStateBean state) {
        this.state = state;
    }

    /**
     * @see com.dranero.fiz.api.account.IExtendedFamily#getInvitations()
     */
    @Override
    public List<? extends IInvitation> getInvitations() {
        return mInvitations;
    }

    /**
     * @see com.dranero.fiz.api.account.IExtendedFamily#setInvitations(java.util.List)
     */
    @Override
    public void setInvitations(List<? extends IInvitation> invitations) {
        this.mInvitations = invitations;
    }

    public IExtendedFamilyMember getMember(Long accountId) {
        // Built once without locking; if two members share an account id, the one met later in set
        // iteration wins.
        if (mAccountIdToMember == null) {
            mAccountIdToMember = new HashMap<>();
            for (IExtendedFamilyMember member : getExtendedFamilyMembers()) {
                mAccountIdToMember.put(member.getAccountId(), member);
            }
        }
        return mAccountIdToMember.get(accountId);
    }

    public IExtendedFamilyMember getMember(MetaId metaId) {
        // Only the MetaId's owner id is used for the lookup.
        return getMember(metaId.getOwnerId());
    }

    public IExtendedFamilyMember getSelfMember(Context context) {
        // The logged-in account id is read from preferences on every call.
        Long connectedAccountId = AppPrefsHelper.get(context).getLoggedAccountId();
        return getMember(connectedAccountId);
    }

    public boolean isSelf(Context context, IExtendedFamilyMember member) {
        Long connectedAccountId = AppPrefsHelper.get(context).getLoggedAccountId();
        // Comparing from the member side means a null logged-in id gives false rather than a
        // match.
        return member.getAccountId().equals(connectedAccountId);
    }

    @Override
    public IExtendedFamilyMember getExtendedFamilyMember(long accountId) {
        Map<Long, IExtendedFamilyMember> familyMemberById = getExtendedFamilyMemberById();
        // The map is null when no extended members have been set, and that becomes a null member
        // here; the long argument is boxed for the lookup.
        return (familyMemberById == null) ? null : familyMemberById.get(accountId);
    }

    @Override
    public synchronized Map<Long, IExtendedFamilyMember> getExtendedFamilyMemberById() {
        // The cached map is returned as is until setExtendedFamilyMembers clears it under the same
        // monitor.
        if (familyMembersById != null) {
            return familyMembersById;
        } else if (mExtendedFamilyMembers == null) {
            return null;
        } else {
            Map<Long, IExtendedFamilyMember> byId = new HashMap<Long, IExtendedFamilyMember>();
            for (IExtendedFamilyMember member : mExtendedFamilyMembers) {
                byId.put(member.getAccountId(), member);
            }
            // Wrapping keeps callers from changing the shared cache.
            familyMembersById = Collections.unmodifiableMap(byId);
            return familyMembersById;
        }
    }

    @Override
    public Map<Long, ? extends IProfile> getDeletedProfiles() {
        return deletedProfiles;
    }

    @Override
    public void setDeletedProfiles(Map<Long, ? extends IProfile> deletedProfiles) {
        this.deletedProfiles = deletedProfiles;
        // Deleted profiles are part of the profile map, so clearing it forces getProfiles to
        // rebuild.
        profilesById = null;
    }

    @Override
    public IProfile getProfile(Long accountId) {
        Map<Long, ? extends IProfile> profilesById = getProfiles();
        return profilesById == null ? null : profilesById.get(accountId);
    }

    /**
     * Returns a map between profile ids and profile object.
     */
    @Override
    public Map<Long, ? extends IProfile> getProfiles() {
        // setExtendedFamilyMembers and setDeletedProfiles both clear this cache, so either change
        // triggers a rebuild here.
        if (profilesById != null) {
            return profilesById;
        } else if (mExtendedFamilyMembers == null) {
            return null;
        } else {
            // Members go in first and deleted profiles second, so a deleted profile replaces a
            // member with the same id: member 7 and deleted profile 7 leave the deleted one under
            // key 7.
            Map<Long, IProfile> result = new HashMap<>();
            for (IExtendedFamilyMember member : mExtendedFamilyMembers) {
                result.put(member.getAccountId(), member);
            }
            if (deletedProfiles != null) {
                for (IProfile deletedProfile : deletedProfiles.values()) {
                    result.put(deletedProfile.getAccountId(), deletedProfile);
                }
            }
            profilesById = Collections.unmodifiableMap(result);
            return profilesById;
        }
    }

}
