/*
 * Holds one account's membership in one family as a mutable bean: the account, its role or a
 * free-text custom role, an admin right, a first-family flag, join and last-login dates, and two
 * MetaId values, one for the membership and one for the family. Each getter returns the field as
 * stored, and each setter replaces it with no checks, so any field may be null. It implements
 * IFamilyMember and Serializable, and carries EncodableClass without an id.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Date;

@EncodableClass
public class FamilyMemberBean implements IFamilyMember, Serializable {


    /**
     * Java serialization compares this value when reading a stream, so it has to be changed if the
     * stored fields change incompatibly.
     */
    private static final long serialVersionUID = -7276544235887118976L;
    private IAccount account;
    private FamilyRoleTypeEnum familyRole;
    private FamilyAdminRightEnum adminRight;
    /**
     * Boxed Boolean, so it holds true, false, or null when it has never been set.
     */
    private Boolean isFirstFamily;
    private Date joinDate;
    private Date lastLoginDate;
    /**
     * Free-text role, kept apart from familyRole; nothing in this class ties the two together.
     */
    private String customFamilyRole;
    /**
     * Identifies this membership, while familyId identifies the family it belongs to.
     */
    private MetaId metaId;
    private MetaId familyId;

    @Override
    public IAccount getAccount() {
        return account;
    }

    @Override
    public void setAccount(IAccount account) {
        this.account = account;
    }

    @Override
    public FamilyRoleTypeEnum getFamilyRole() {
        return familyRole;
    }

    @Override
    public void setFamilyRole(FamilyRoleTypeEnum familyRole) {
        this.familyRole = familyRole;
    }

    @Override
    public FamilyAdminRightEnum getAdminRight() {
        return adminRight;
    }

    @Override
    public void setAdminRight(FamilyAdminRightEnum parentAdminRight) {
        // The parameter is named parentAdminRight, but its value is stored in adminRight.
        this.adminRight = parentAdminRight;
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
    public Date getJoinDate() {
        return joinDate;
    }

    @Override
    public void setJoinDate(Date joindate) {
        this.joinDate = joindate;
    }

    @Override
    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    @Override
    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    @Override
    public String getCustomFamilyRole() {
        return customFamilyRole;
    }

    @Override
    public void setCustomFamilyRole(String customFamilyRole) {
        this.customFamilyRole = customFamilyRole;
    }

    @Override
    public MetaId getMetaId() {
        return metaId;
    }

    @Override
    public void setMetaId(MetaId metaId) {
        this.metaId = metaId;
    }

    @Override
    public MetaId getFamilyId() {
        return familyId;
    }

    @Override
    public void setFamilyId(MetaId familyId) {
        this.familyId = familyId;
    }
}
