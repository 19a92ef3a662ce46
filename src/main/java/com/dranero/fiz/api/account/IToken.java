package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no explicit id, while IInvitation and IFamilyMember do.
 */
@EncodableClass
public interface IToken extends Serializable
{

	String getEmail();

	String getSms();

	/**
	 * A primitive long, so a token id is always present. IInvitation.getTokenId returns a Long
	 * that may be null.
	 */
	long getTokenId();

	Date getCreationDate();

	Date getExpirationDate();

	String getValue();

	String getTokenRefId();

	/**
	 * The click count is a primitive and defaults to 0. The maximum, getClickMaxCount, is a
	 * nullable Integer.
	 */
	int getClickcount();

	String getPersistentNameRef();

	Long getAccountIdentifierId();

	// Token between an account and an entity (e.g. family)
	Long getAccountId();
	/**
	 * A plain Long here, while IInvitation and IFamilyMember expose the family as a MetaId.
	 */
	Long getFamilyId();

	/**
	 * Token between an account and an arbitrary object (e.g. device)
	 * @return the id of the object, if any.
	 */
	MetaId getTokenRefMetaId();

	TokenTypeEnum getType();

	Boolean isSmsInternational();

	Integer getClickMaxCount();

	PartnerTypeEnum getClientPartnerType();

	@Encodable
	void setTokenId(long tokenId);

	@Encodable(isNullable = true)
	void setEmail(String email);

	@Encodable(isNullable = true)
	void setSms(String sms);

	@Encodable
	void setCreationDate(Date creationDate);

	@Encodable(isNullable = true)
	void setExpirationDate(Date expirationDate);

	void setValue(String token);

	void setTokenRefId(String tokenRef);

	@Encodable
	void setClickcount(int clickcount);

	@Encodable(isNullable = true)
	void setPersistentNameRef(String persistentNameRef);

	@Encodable(isNullable = true)
	void setAccountIdentifierId(Long accountIdentifierId);

	@Encodable(isNullable = true)
	void setAccountId(Long accountId);

	@Encodable(isNullable = true)
	void setFamilyId(Long familyId);

	/**
	 * Sets the MetaId the token refers to.
	 * @param tokenRefMetaId the referenced object id
	 */
	@Encodable(isNullable = true)
	void setTokenRefMetaId(MetaId tokenRefMetaId);

	@Encodable
	void setType(TokenTypeEnum type);

	@Encodable(isNullable = true)
	void setSmsInternational(Boolean isSmsInternational);

	@Encodable(isNullable = true)
	void setClickMaxCount(Integer clickMaxCount);

	@Encodable(isNullable = true)
	void setClientPartnerType(PartnerTypeEnum clientPartnerType);
}
