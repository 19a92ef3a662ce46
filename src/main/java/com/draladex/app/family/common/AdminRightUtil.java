/*
 * Maps a family admin right to the string resource that labels it, so callers can show a readable
 * name.
 */
package com.draladex.app.family.common;

import com.draladex.R;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;

public class AdminRightUtil {

    public static int getNameForAdminRight(FamilyAdminRightEnum familyAdminRightF) {
        // Null and any value not listed below both fall back to the generic other-role label.
        if (familyAdminRightF == null) {
            return R.string.common_role_other;
        }
        switch (familyAdminRightF) {
            case SuperAdmin:
                return R.string.common_adminRight_familyFounder;
            case Admin:
                return R.string.common_adminRight_administrator;
            case None:
                return R.string.common_adminRight_member;
            default:
                return R.string.common_role_other;
        }
    }
}
