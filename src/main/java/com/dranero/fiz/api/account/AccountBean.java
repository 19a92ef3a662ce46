/*
 * Holds one account's fields as a plain bean whose getters and setters store and return values
 * exactly as given, with no checks and no copies. The serialVersionUID keeps its stream identity
 * fixed across compatible field changes when it is serialized.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.util.Date;
import java.util.Set;

/**
 * Plain holder for one account, the default implementation of {@link IAccount}.
 */
@EncodableClass
public class AccountBean implements IAccount {
	/**
	 * Changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private Long accountId;
	/**
	 * Kept by reference: changes the caller makes to the set afterwards show through the getter.
	 */
	private Set<IAccountIdentifier> accountIdentifiers;
	private String name;
	/**
	 * Primitive flags start false and cannot express an unknown value.
	 */
	private boolean termsChecked;
	private boolean termsSprintChecked;
	private boolean termsOrangeFamilyPlaceChecked;
	/**
	 * Unlike the primitive flags, these may be null to mean unset; unboxing a null into a boolean
	 * throws NullPointerException.
	 */
	private Boolean termsHtcChecked;
	private Boolean termsProximusFamilyChecked;
	/**
	 * Date is mutable and stored by reference, so changing the passed instance changes the bean.
	 */
	private Date creationDate;
	private Date lastLoginDate;
	/**
	 * Only a flag: setting it clears or changes no other field.
	 */
	private boolean deleted;
	private MetaId metaId;

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public Set<IAccountIdentifier> getAccountIdentifiers() {
		// Returns the stored set itself, which may be null.
		return accountIdentifiers;
	}

	@Override
	public void setAccountIdentifiers(Set<IAccountIdentifier> accountIdentifiers) {
		this.accountIdentifiers = accountIdentifiers;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean getTermsChecked() {
		return termsChecked;
	}

	@Override
	public void setTermsChecked(boolean termsChecked) {
		this.termsChecked = termsChecked;
	}

	@Override
	public boolean getTermsSprintChecked() {
		return termsSprintChecked;
	}

	@Override
	public void setTermsSprintChecked(boolean termsSprintChecked) {
		this.termsSprintChecked = termsSprintChecked;
	}

	@Override
	public boolean getTermsOrangeFamilyPlaceChecked() {
		return termsOrangeFamilyPlaceChecked;
	}

	@Override
	public void setTermsOrangeFamilyPlaceChecked(boolean termsOrangeFamilyPlaceChecked) {
		this.termsOrangeFamilyPlaceChecked = termsOrangeFamilyPlaceChecked;
	}

	@Override
	public Boolean getTermsHtcChecked() {
		// May return null; callers that unbox it need a null check.
		return termsHtcChecked;
	}

	@Override
	public void setTermsHtcChecked(Boolean termsHtcChecked) {
		this.termsHtcChecked = termsHtcChecked;
	}

	@Override
	public Boolean getTermsProximusFamilyChecked() {
		// Same nullable Boolean as getTermsHtcChecked.
		return termsProximusFamilyChecked;
	}

	@Override
	public void setTermsProximusFamilyChecked(Boolean termsProximusFamilyChecked) {
		this.termsProximusFamilyChecked = termsProximusFamilyChecked;
	}

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public void setCreationDate(Date creationDate) {
		// Stores the given Date itself, not a copy.
		this.creationDate = creationDate;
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
	public boolean isDeleted() {
		return deleted;
	}

	@Override
	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	@Override
	public MetaId getMetaId() {
		// Null until set.
		return metaId;
	}

	@Override
	public void setMetaId(MetaId metaId) {
		this.metaId = metaId;
	}
}
