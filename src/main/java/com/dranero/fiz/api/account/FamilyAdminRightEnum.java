package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public enum FamilyAdminRightEnum {
    /**
     * no right
     */
    None,

    /**
     * a family member with admin rights
     */
    Admin,

    /**
     * a family member with super admin rights
     */
    SuperAdmin,

    /**
     * a sub account
     */
    SubAccount,

    SOMETHING_ELSE;

    /**
     * Only Admin and SuperAdmin count as admin. None, SubAccount, SOMETHING_ELSE and null all
     * return false.
     */
    public static boolean isAdmin(final FamilyAdminRightEnum adminRight) {
        return adminRight == Admin || adminRight == SuperAdmin;
    }

}
