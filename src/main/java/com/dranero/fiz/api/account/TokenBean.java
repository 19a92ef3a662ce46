/*
 * Mutable token bean that the codec can encode. It holds a token's value and type, the account and
 * family it belongs to, its email or SMS target, its creation and expiry dates and its click
 * counters. The only logic is around tokenRefId: the same string is also exposed as a MetaId, with
 * getTokenRefMetaId parsing it and setTokenRefMetaId formatting it. Nothing here validates dates
 * or counters.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.util.Date;

@EncodableClass
public class TokenBean implements IToken {
	private static final long serialVersionUID = 3858208747868697276L;
	/**
	 * A primitive, so it reads as 0 until set, whereas accountId, familyId and the other wrapper
	 * ids start as null.
	 */
	private long tokenId;
	private String value;
	private TokenTypeEnum type;
	private Long accountId;
	private Long accountIdentifierId;
	private Long familyId;
	private String tokenRefId;
	private String persistentNameRef;
	private String email;
	private String sms;
	private Date creationDate;
	private Date expirationDate;
	/**
	 * Starts at 0, and clickMaxCount may be null. The bean never compares the two values.
	 */
	private int clickcount;
	private Integer clickMaxCount;
	private PartnerTypeEnum clientPartnerType;
	private Boolean smsInternational;
	
	@Override
	public long getTokenId() {
		return tokenId;
	}
	@Override
	public void setTokenId(long tokenId) {
		this.tokenId = tokenId;
	}
	@Override
	public String getValue() {
		return value;
	}
	@Override
	public void setValue(String value) {
		this.value = value;
	}
	@Override
	public TokenTypeEnum getType() {
		return type;
	}
	@Override
	public void setType(TokenTypeEnum type) {
		this.type = type;
	}
	@Override
	public Long getAccountIdentifierId() {
		return accountIdentifierId;
	}
	@Override
	public void setAccountIdentifierId(Long accountIdentifierId) {
		this.accountIdentifierId = accountIdentifierId;
	}
	@Override
	public Long getFamilyId() {
		return familyId;
	}
	@Override
	public void setFamilyId(Long familyId) {
		this.familyId = familyId;
	}
	@Override
	public String getTokenRefId() {
		return tokenRefId;
	}
	@Override
	public void setTokenRefId(String tokenRefId) {
		this.tokenRefId = tokenRefId;
	}
	@Override
	public String getPersistentNameRef() {
		return persistentNameRef;
	}
	@Override
	public void setPersistentNameRef(String persistentNameRef) {
		this.persistentNameRef = persistentNameRef;
	}
	@Override
	public String getEmail() {
		return email;
	}
	@Override
	public void setEmail(String email) {
		this.email = email;
	}
	@Override
	public String getSms() {
		return sms;
	}

	@Override
	public void setSms(String sms) {
		this.sms = sms;
	}
	@Override
	public Date getCreationDate() {
		return creationDate;
	}
	@Override
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	@Override
	public Date getExpirationDate() {
		return expirationDate;
	}
	@Override
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	@Override
	public int getClickcount() {
		return clickcount;
	}
	@Override
	public void setClickcount(int clickcount) {
		this.clickcount = clickcount;
	}
	@Override
	public Integer getClickMaxCount() {
		return clickMaxCount;
	}
	@Override
	public void setClickMaxCount(Integer clickMaxCount) {
		this.clickMaxCount = clickMaxCount;
	}
	@Override
	public MetaId getTokenRefMetaId() {
		// Parses the string on every call, so each call returns a new MetaId. A string set through
		// setTokenRefId that was not produced by MetaId.toString depends on how MetaId.parse
		// handles it.
		return tokenRefId == null ? null : MetaId.parse(tokenRefId,false);
	}
	@Override
	public void setTokenRefMetaId(MetaId meta) {
		// Null clears the reference. Otherwise the stored form is meta.toString(), so a round trip
		// through getTokenRefMetaId relies on toString and parse agreeing.
		tokenRefId = meta == null ? null : meta.toString();		
	}
	@Override
	public Long getAccountId() {
		return accountId;
	}
	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	@Override
	public PartnerTypeEnum getClientPartnerType() {
		return clientPartnerType;
	}
	@Override
	public void setClientPartnerType(PartnerTypeEnum clientPartnerType) {
		this.clientPartnerType = clientPartnerType;
	}
	@Override
	public Boolean isSmsInternational() {
		return smsInternational;
	}
	@Override
	public void setSmsInternational(Boolean smsInternational) {
		this.smsInternational = smsInternational;
	}
}
