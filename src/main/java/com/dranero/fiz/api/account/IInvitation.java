/*
 * Describes an invitation to join a family: who owns it, the invited account, the token sent, the
 * role and admin rights to grant, the first name and picture shown, and the delivery status. It
 * extends IHasMedia, so picture and media data are part of the contract. Setters carry @Encodable
 * marks with keys, nullability flags and, for the first name, a length limit.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.IHasMedia;

import java.io.Serializable;
import java.net.URI;
import java.util.Date;

@EncodableClass(id=860376258)
public interface IInvitation extends IHasMetaId, IHasMedia, Serializable
{
	Long getInvitationId();

	Long getOwnerId();

	Long getAccountId();

	Long getTokenId();

	MetaId getFamilyId();

	FamilyRoleTypeEnum getFamilyRole();

	/**
	 * Role and admin rights are marked isNullable = false, whereas the custom role below is
	 * nullable.
	 */
	@Encodable(isNullable = false, value = "role")
	void setFamilyRole(FamilyRoleTypeEnum familyRole);

	FamilyAdminRightEnum getAdminRights();

	@Encodable(isNullable = false, value = "right")
	void setAdminRights(FamilyAdminRightEnum familyAdminRight);

	String getFirstname();

	Date getCreationdate();

	String getCustomFamilyRole();

	@Encodable(isNullable = true, value = "customRole")
	void setCustomFamilyRole(String customFamilyRole);

	IToken getToken();

	@Override
	URI[] getPictureURIs();

	Boolean isPictureDefault();

	InvitationStatusEnum getInvitationStatus();

	String getOriginalSms();

	boolean isReminderSet();

	Boolean getEditable();

	void setInvitationId(Long invitationId);

	@Encodable
	void setOwnerId(Long ownerId);

	@Encodable
	void setAccountId(Long accountId);

	@Encodable
	void setTokenId(Long tokenId);

	/**
	 * Besides being nullable, it is limited to 45 bytes of UTF-8.
	 */
	@Encodable(isNullable = true, maxUTF8length=45)
	void setFirstname(String firstname);

	@Encodable
	void setCreationdate(Date creationdate);

	@Encodable(isNullable = true)
	void setToken(IToken tokenChallenge);

	@Override
	@Encodable(isNullable = true)
	void setPictureURIs(URI[] pictureURIs);

	@Encodable(isNullable = true)
	void setPictureDefault(Boolean pictureDefault);

	@Encodable
	void setInvitationStatus(InvitationStatusEnum invitationStatus);

	@Encodable(isNullable = true)
	void setOriginalSms(String originalSms);

	/**
	 * Takes a primitive boolean, so unlike the Boolean flags here it cannot be null.
	 */
	@Encodable
	void setReminderSet(boolean isReminderSet);

	@Encodable(isNullable = true)
	void setEditable(Boolean editable);

	@Encodable
	void setFamilyId(MetaId familyId);
}
