package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

/**
 * The value is capped at 250 UTF-8 bytes, the same cap IAccountApi puts on every identifier
 * parameter.
 */
@EncodableClass
public interface IAccountIdentifier extends Serializable {

	/**
	 * Encoded as "id", and the type as "type", not under the Java property names.
	 */
	@Encodable("id")
	void setAccountIdentifierId(Long accountIdentifierId);

	/**
	 * L'identifiant caché du compte.
	 */
	Long getAccountIdentifierId();

	/**
	 * Le type d'identifiant. Un openId = 'TYPE_EMAIL'; un Phone = 'TYPE_MSISDN';
	 */
	@Encodable("type")
	void setTypeEnum(AccountIdentifierTypeEnum typeEnum);

	/**
	 * Le type d'identifiant. Un openId = 'TYPE_EMAIL'; un Phone = 'TYPE_MSISDN';
	 */
	AccountIdentifierTypeEnum getTypeEnum();

	/**
	 * Un identifiant de compte vérifié. exemple un email.
	 */
	@Encodable
	void setValidated(Boolean isValidated);

	/**
	 * Un identifiant de compte vérifié. exemple un email.
	 */
	Boolean getValidated();

	/**
	 * La valeur L'identifiant = l'email ou le MSISDN. Actuellement,le 'value' dans
	 * les identifiants est unique. Cela implique que deux comptes Fiz ne peuvent
	 * posséder un même un identifiant
	 * 
	 * @param value
	 */
	@Encodable(maxUTF8length = 250)
	void setValue(String value);

	/**
	 * La valeur L'identifiant = l'email ou le MSISDN. Actuellement,le 'value' dans
	 * les identifiants est unique. Cela implique que deux comptes Fiz ne peuvent
	 * posséder un même un identifiant
	 */
	String getValue();

	/**
	 * Unlike the other properties, the getter comes before its setter. The setter alone carries
	 * the annotation and allows null, so an identifier may have no verified partner.
	 */
	PartnerTypeEnum getVerifiedPartner();

	@Encodable(isNullable = true)
	void setVerifiedPartner(PartnerTypeEnum verifiedPartner);
}
