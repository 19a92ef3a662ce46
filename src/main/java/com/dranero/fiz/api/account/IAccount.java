package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

@EncodableClass
public interface IAccount extends Serializable {

	/**
	 * L'identifiant interne du compte.
	 */
	@Encodable
	void setAccountId(Long accountId);

	/**
	 * L'identifiant interne du compte.
	 */
	Long getAccountId();

	/**
	 * Les différents identifiants du compte Fiz (email, phone, openid). Ceux-ci
	 * peuvent être utilisés comme identifiants de login.
	 */
	@Encodable("identifiers")
	void setAccountIdentifiers(Set<IAccountIdentifier> accountIdentifiers);

	/**
	 * Les différents identifiants du compte Fiz (email, phone, openid). Ceux-ci
	 * peuvent être utilisés comme identifiants de login.
	 */
	Set<IAccountIdentifier> getAccountIdentifiers();

	/**
	 * Le nom du compte ou profil. Mutable, il est recommandé de ne pas l'utiliser
	 * comme identifiant. Ce champ correspond au premier profil créé pour la famille
	 * principal.
	 */
	@Encodable
	void setName(String name);

	/**
	 * Le nom du compte ou profil. Mutable, il est recommandé de ne pas l'utiliser
	 * comme identifiant. Ce champ correspond au premier profil créé pour la famille
	 * principal.
	 */
	String getName();

	/**
	 * These three term flags are primitive boolean, so they cannot be null and an unset value
	 * reads false. The later term flags use Boolean with isNullable, which keeps "never answered"
	 * apart from false.
	 */
	@Encodable
	void setTermsChecked(boolean termsChecked);

	boolean getTermsChecked();

	@Encodable
	void setTermsSprintChecked(boolean termsSprintChecked);

	boolean getTermsSprintChecked();

	@Encodable
	void setTermsOrangeFamilyPlaceChecked(boolean termsOrangeFamilyPlaceChecked);

	boolean getTermsOrangeFamilyPlaceChecked();

	@Deprecated
	@Encodable(isNullable = true)
	void setTermsHtcChecked(Boolean termsHtcChecked);

	@Deprecated
	Boolean getTermsHtcChecked();

	@Encodable(isNullable = true)
	void setTermsProximusFamilyChecked(Boolean termsProximusFamilyChecked);

	Boolean getTermsProximusFamilyChecked();

	/**
	 * Both dates are declared nullable, so readers must accept a missing creation or last login
	 * date.
	 */
	@Encodable(isNullable = true)
	void setCreationDate(Date creationDate);

	Date getCreationDate();

	@Encodable(isNullable = true)
	void setLastLoginDate(Date lastLoginDate);

	Date getLastLoginDate();

	@Encodable
	void setDeleted(boolean deleted);

	boolean isDeleted();

	void setMetaId(MetaId metaId);

	MetaId getMetaId();

}
