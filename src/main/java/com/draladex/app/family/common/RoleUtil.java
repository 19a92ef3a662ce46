/*
 * Converts between family role values, their avatar drawables and their localized labels. getRole
 * turns label text back into a role, and getName goes from a role to a resource ID or to display
 * text. When the role is Custom, getName uses the free text stored on a member or invitation
 * instead of a resource.
 */
package com.draladex.app.family.common;

import android.content.Context;

import com.draladex.R;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

public class RoleUtil {

	/**
	 * Null and roles without a dedicated picture, such as Unknown or Custom, get the generic
	 * avatar.
	 */
	public static int getAvatar(FamilyRoleTypeEnum familyRole) {
		if (familyRole == null) {
			return R.drawable.common_avatar_other;
		}
		switch (familyRole) {
			case Dad:
				return R.drawable.common_avatar_father;
			case Mom:
				return R.drawable.common_avatar_mother;
			case Son:
				return R.drawable.common_avatar_son;
			case Daughter:
				return R.drawable.common_avatar_daughter;
			case GrandFather:
				return R.drawable.common_avatar_grandfather;
			case GrandMother:
				return R.drawable.common_avatar_grandmother;
			default:
				return R.drawable.common_avatar_other;
		}
	}

	/**
	 * Matching is exact and case-sensitive against the labels of the current locale, so only text
	 * equal to one of those labels maps to a built-in role; any other non-empty text, for example
	 * Uncle, becomes Custom.
	 */
	public static FamilyRoleTypeEnum getRole(final String role, Context context) {
		if (role == null || role.length() == 0) {
			return FamilyRoleTypeEnum.Unknown;
		}
		if (role.equals(context.getString(R.string.common_role_father))) {
			return FamilyRoleTypeEnum.Dad;
		}
		if (role.equals(context.getString(R.string.common_role_mother))) {
			return FamilyRoleTypeEnum.Mom;
		}
		if (role.equals(context.getString(R.string.common_role_daughter))) {
			return FamilyRoleTypeEnum.Daughter;
		}
		if (role.equals(context.getString(R.string.common_role_son))) {
			return FamilyRoleTypeEnum.Son;
		}
		if (role.equals(context.getString(R.string.common_role_grandFather))) {
			return FamilyRoleTypeEnum.GrandFather;
		}
		if (role.equals(context.getString(R.string.common_role_grandMother))) {
			return FamilyRoleTypeEnum.GrandMother;
		}
		return FamilyRoleTypeEnum.Custom;
	}

	/**
	 * Returns 0 as a no-label value for null, Custom and any role without a built-in label; the
	 * two overloads below turn that 0 into a null string.
	 */
	public static int getName(FamilyRoleTypeEnum familyRole) {
		if (familyRole == null) {
			return 0;
		}
		switch (familyRole) {
			case Dad:
				return R.string.common_role_father;
			case Mom:
				return R.string.common_role_mother;
			case Son:
				return R.string.common_role_son;
			case Daughter:
				return R.string.common_role_daughter;
			case GrandFather:
				return R.string.common_role_grandFather;
			case GrandMother:
				return R.string.common_role_grandMother;
			case Custom:
				return 0;
			default:
				return 0;
		}
	}

	public static String getName(Context context, IFamilyMember familyMember) {
		if (familyMember == null) {
			return null;
		}
		FamilyRoleTypeEnum familyRole = familyMember.getFamilyRole();
		if (familyRole == null) {
			return null;
		}
		// Custom roles carry their own text, so it is returned as is instead of being looked up as
		// a resource.
		if (familyRole == FamilyRoleTypeEnum.Custom) {
			return familyMember.getCustomFamilyRole();
		}
		int res = RoleUtil.getName(familyRole);
		if (res == 0) {
			return null;
		}
		return context.getString(res);
	}

	public static String getName(Context context, IInvitation invitation) {
		FamilyRoleTypeEnum familyRole = invitation.getFamilyRole();
		if (familyRole == null) {
			return null;
		}
		if (familyRole == FamilyRoleTypeEnum.Custom) {
			return invitation.getCustomFamilyRole();
		}
		int res = RoleUtil.getName(familyRole);
		if (res == 0) {
			return null;
		}
		return context.getString(res);
	}


}
