/*
 * Describes one account's membership in a family: its role, an optional custom role label, admin
 * right, join and last-login dates, the family id and the account itself. Values go in through
 * setters marked @Encodable with keys such as "role" and "right", while the getters carry no
 * marks.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Date;

@EncodableClass(id=-1192827385)
public interface IFamilyMember extends IHasMetaId, Serializable
{
	String getCustomFamilyRole();

	Date getJoinDate();

	Date getLastLoginDate();

	IAccount getAccount();

	FamilyRoleTypeEnum getFamilyRole();

	MetaId getFamilyId();

	FamilyAdminRightEnum getAdminRight();

	@Encodable(isNullable = true, value = "customRole")
	void setCustomFamilyRole(String customFamilyRole);

	@Encodable(isNullable = true, value = "role")
	void setFamilyRole(FamilyRoleTypeEnum role);

	/**
	 * Unlike the role, custom role and dates, the admin right is explicitly marked isNullable =
	 * false.
	 */
	@Encodable(isNullable = false, value = "right")
	void setAdminRight(FamilyAdminRightEnum adminRight);

	@Encodable(isNullable = true, value = "joinDate")
	void setJoinDate(Date date);

	@Encodable(isNullable = true, value = "lastLoginDate")
	void setLastLoginDate(Date date);

	@Encodable
	void setFamilyId(MetaId familyID);

	@Encodable("account")
	void setAccount(IAccount account);

	@Encodable(isNullable=true)
	void setIsFirstFamily(Boolean isFirstFamily);

	Boolean getIsFirstFamily();
}
