/*
 * Extends the family bean with members in extended form, invitations, a wall counter, the
 * account's state and deleted profiles. Extended members are copied into a set sorted by
 * FamilyMemberComparator. Plain members from setFamilyMembers are kept apart and returned only
 * while no extended set exists. Members by account id and profiles by account id are built lazily
 * from the extended set and cached as unmodifiable maps until the members or the deleted profiles
 * are replaced. A credit list can be applied to set each member's premium-subscriber flag.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A family with all its members and other family specific information
 */
@EncodableClass
public class ExtendedFamilyBean extends FamilyBean implements IExtendedFamily {

    private static final long serialVersionUID = 2570651557429206329L;

    /**
     * all family members as extended family members
     */
    private Set<IExtendedFamilyMember> familyMembers;

    /**
     * family members given through setFamilyMembers, used when no extended
     * family members are set
     */
    private Set<IFamilyMember> originalfamilyMembers;

    /**
     * cached family members by their accountId
     */
    private Map<Long, IExtendedFamilyMember> familyMembersById;

    /**
     * flag telling if this is the first family, null in general
     */
    private Boolean isFirstFamily;

    /**
     * personal wall counter
     */
    private Integer wallCounter;

    /**
     * The Invitations list of the family.
     */
    private List<? extends IInvitation> invitations;

    /**
     * The State of the family for my account
     */
    private AccountStateBean state;

    /**
     * the deleted profiles
     */
    private Map<Long, ? extends IProfile> deletedProfiles;

    /**
     * cached profiles by their accountId
     */
    private Map<Long, ? extends IProfile> profilesById;

    @Override
    public Set<? extends IExtendedFamilyMember> getExtendedFamilyMembers() {
        return familyMembers;
    }

    /**
     * Returns the extended set through a raw unchecked cast when one has been set. Otherwise it
     * falls back to the plain set from setFamilyMembers, which is null if that was never called.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Set<IFamilyMember> getFamilyMembers() {
        if (familyMembers != null) {
            return (Set) familyMembers;
        } else {
            return originalfamilyMembers;
        }
    }

    /**
     * This overrides the parent setter, so the set is stored as given, neither copied nor sorted,
     * and the parent's own member field is never filled.
     */
    @Override
    public void setFamilyMembers(Set<IFamilyMember> originalfamilyMembers) {
        this.originalfamilyMembers = originalfamilyMembers;
    }

    /**
     * sets the extended family members sorted and clears the cache by id
     *
     * @param extendedFamilyMembers
     */
    @Override
    public void setExtendedFamilyMembers(Set<? extends IExtendedFamilyMember> extendedFamilyMembers) {
        // Builds a new TreeSet on each call, so the caller's set is copied. Members the comparator
        // ranks equal keep only the first one added, and a null argument makes addAll throw
        // NullPointerException.
        this.familyMembers = new TreeSet<>(new FamilyMemberComparator());
        this.familyMembers.addAll(extendedFamilyMembers);
        // Clearing the by-id cache makes the next lookup rebuild it from the new members. It uses
        // the same monitor as the synchronized getExtendedFamilyMemberById.
        synchronized (this) {
            this.familyMembersById = null;
        }
        this.profilesById = null;
    }

    @Override
    public IExtendedFamilyMember getExtendedFamilyMember(long accountId) {
        // The first lookup builds the cached map. The long argument is boxed to match the Long
        // keys. The result is null when no extended members were ever set.
        final Map<Long, IExtendedFamilyMember> byId = getExtendedFamilyMemberById();
        if (byId == null) {
            return null;
        } else {
            return byId.get(accountId);
        }
    }

    @Override
    public synchronized Map<Long, IExtendedFamilyMember> getExtendedFamilyMemberById() {
        if (this.familyMembersById != null) {
            return this.familyMembersById;
        } else if (familyMembers == null) {
            return null;
        }
        // Members sharing an account id leave only the last one iterated, in comparator order. The
        // map is wrapped as unmodifiable so callers cannot alter the cache.
        final Map<Long, IExtendedFamilyMember> byId = new HashMap<>();
        for (final IExtendedFamilyMember member : familyMembers) {
            byId.put(member.getAccountId(), member);
        }
        this.familyMembersById = Collections.unmodifiableMap(byId);
        return this.familyMembersById;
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
    public List<? extends IInvitation> getInvitations() {
        return invitations;
    }

    @Override
    public void setInvitations(List<? extends IInvitation> invitations) {
        this.invitations = invitations;
    }

    @Override
    public AccountStateBean getState() {
        return state;
    }

    @Override
    public void setState(AccountStateBean state) {
        this.state = state;
    }

    @Override
    public Map<Long, ? extends IProfile> getDeletedProfiles() {
        return deletedProfiles;
    }

    @Override
    public void setDeletedProfiles(Map<Long, ? extends IProfile> deletedProfiles) {
        this.deletedProfiles = deletedProfiles;
        // The profile map includes the deleted profiles, so its cache is dropped and rebuilt on
        // the next getProfiles.
        this.profilesById = null;
    }

    @Override
    public IProfile getProfile(Long accountId) {
        final Map<Long, ? extends IProfile> byId = getProfiles();
        if (byId == null) {
            return null;
        } else {
            return byId.get(accountId);
        }
    }

    @Override
    public Map<Long, ? extends IProfile> getProfiles() {
        // Once built, this map is cached and reused until the members or deleted profiles are set again.
        if (this.profilesById != null) {
            return this.profilesById;
        } else if (familyMembers == null) {
            return null;
        }
        // current members first, then the deleted profiles
        final Map<Long, IProfile> byId = new HashMap<>();
        for (final IProfile profile : familyMembers) {
            byId.put(profile.getAccountId(), profile);
        }
        // Deleted profiles are added after members, so an account id present in both ends up
        // mapped to the deleted profile. For example, member 12 plus deleted profile 12 leaves the
        // deleted one.
        if (deletedProfiles != null) {
            for (final IProfile profile : deletedProfiles.values()) {
                byId.put(profile.getAccountId(), profile);
            }
        }
        this.profilesById = Collections.unmodifiableMap(byId);
        return this.profilesById;
    }

    /**
     * Requires extended members to be set and credits to be non-null, since both are iterated
     * directly. Each member is first reset to false. It is set true if any credit of the five
     * listed premium types is owned by that member and either lists no family ids or lists this
     * family's id. For example, a credit owned by 42 with family ids [7] marks member 42 only when
     * getFamilyId() is 7.
     */
    public void initFWPremiumMemberSubscriberForAllMembers(List<? extends ICredit> credits) {
        for (final IExtendedFamilyMember member : getExtendedFamilyMembers()) {
            member.setFWPremiumMemberSubscriber(false);
            for (final ICredit credit : credits) {
                if (credit.getCreditType() == CreditTypeEnum.DRALADEX_PREMIUM
                        || credit.getCreditType() == CreditTypeEnum.MOVISTAR_GEOLOC_PREMIUM
                        || credit.getCreditType() == CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM
                        || credit.getCreditType() == CreditTypeEnum.SPRINT_FRAMILYWALL_PREMIUM_PLUS
                        || credit.getCreditType() == CreditTypeEnum.ORANGE_PREMIUM) {
                    if (member.getAccountId().equals(credit.getOwnerId())
                            && (credit.getFamilyIds().isEmpty() || credit.getFamilyIds()
                            .contains(getFamilyId()))) {
                        member.setFWPremiumMemberSubscriber(true);
                    }
                }
            }
        }

    }

}
