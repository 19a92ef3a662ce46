package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.profile.IProfile;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A family {@link IFamily} embeds information about this family and its members ( {@link IFamilyMember} )
 * 
 * An <b>extended family</b> embeds more information about the family {@link IFamily} and the family members {@link IExtendedFamilyMember}:
 * i.e. the family state {@link IExtendedFamily#getState()}, the wall counter {@link IExtendedFamily#getWallCounter()}, etc.
 */
@EncodableClass
public interface IExtendedFamily extends IFamily {

    /**
     * Indicate state of the family.
     * 
     * @return
     */
    public AccountStateBean getState();
    
    /**
     * a map of all family members, indexed by their account id
     */
    public Map<Long, IExtendedFamilyMember> getExtendedFamilyMemberById();

   
    /**
     * return a count of unviewed wall since last viewed api call
     */
    public Integer getWallCounter();
    
    /**
     * @return List of invitation
     */
    public List< ? extends IInvitation> getInvitations();

    /**
     * return true if this family is the first family of the account
     * 
     * @return
     */
    public Boolean getIsFirstFamily();

    /**
     * getProfile(Long accountId) reads a single entry of the kind this map holds.
     */
    public Map<Long, ? extends IProfile> getProfiles();

    public IProfile getProfile(Long accountId);

    /**
     * a map of all account that has removed profile. This is usefull to find the name using the accountId
     */
    public Map<Long, ? extends IProfile> getDeletedProfiles();

    /**
     * This has no isNullable flag, unlike the state, wall counter and first-family setters below,
     * which set isNullable = true explicitly.
     */
    @Encodable
    public void setDeletedProfiles(Map<Long, ? extends IProfile> deleted);

    @Encodable
    public void setInvitations(List< ? extends IInvitation> invitations);

    /**
     * @return extended family member with their information
     */
    public Set< ? extends IExtendedFamilyMember> getExtendedFamilyMembers();

    /**
     * This takes a primitive long, so a null id cannot be passed here, unlike getProfile(Long).
     */
    public IExtendedFamilyMember getExtendedFamilyMember(long accountid);

    /**
     * This is encoded under "members", the same name IFamily.setFamilyMembers uses. With isExtends
     * = true, the extended member beans are carried under that key.
     */
    @Encodable(value = "members", isExtends = true)
    public void setExtendedFamilyMembers(Set< ? extends IExtendedFamilyMember> readFamilyMemberBeans);

    /**
     * This is nullable, so getWallCounter may return null rather than 0.
     */
    @Encodable(isNullable = true)
    public void setWallCounter(Integer wallViewedCount);

    @Encodable(isNullable = true)
    public void setState(AccountStateBean stateBean);

    /**
     * turn true only if this is the first family
     * @param isFirstFamily
     */
    @Encodable(isNullable = true)
    public void setIsFirstFamily(Boolean isFirstFamily);

}
