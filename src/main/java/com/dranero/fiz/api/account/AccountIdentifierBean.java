/*
 * Serializable holder behind the IAccountIdentifier interface for one identifier of an account:
 * its numeric id, its type, a validated flag, its value and the partner that verified it. Only the
 * class carries @EncodableClass; none of its setters is marked @Encodable, unlike the setters of
 * the other beans in this package.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class AccountIdentifierBean implements IAccountIdentifier,Serializable {
	
	

	private static final long	serialVersionUID	= -7471360779047000525L;

	private Long accountIdentifierId;

	
	private AccountIdentifierTypeEnum typeEnum;

	
	/**
	 * Boxed Boolean, so besides true and false it can also be null when no validation result was
	 * ever set.
	 */
	private Boolean validated;

	
	private String value;

	
	private PartnerTypeEnum verifiedPartner;

	
	@Override
	public Long getAccountIdentifierId() {
		return accountIdentifierId;
	}


	
	@Override
	public void setAccountIdentifierId(Long accountIdentifierId) {
		this.accountIdentifierId = accountIdentifierId;
	}


	
	@Override
	public AccountIdentifierTypeEnum getTypeEnum() {
		return typeEnum;
	}


	
	@Override
	public void setTypeEnum(AccountIdentifierTypeEnum typeEnum) {
		this.typeEnum = typeEnum;
	}


	
	@Override
	public Boolean getValidated() {
		return validated;
	}


	
	@Override
	public void setValidated(Boolean validated) {
		this.validated = validated;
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
	public PartnerTypeEnum getVerifiedPartner() {
		return verifiedPartner;
	}


	
	@Override
	public void setVerifiedPartner(PartnerTypeEnum verifiedPartner) {
		this.verifiedPartner = verifiedPartner;
	}
	
	

}
