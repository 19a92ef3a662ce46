/*
 * Subscription data returned by provisionGeoloc, unprovisionGeoloc and changeOffer, encodable
 * through its annotated setters and also Java-serializable. Most encoded keys reuse
 * provisionGeoloc's parameter keys (phone_number, email, name, family_name, locale, timezone,
 * credittype), with the account id and the Movistar customer id added. The credit type travels as
 * a String in the API calls but is held here as a CreditTypeEnum.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.billing.CreditTypeEnum;

import java.io.Serializable;
import java.util.TimeZone;

@EncodableClass
public class MovistarSubscriptionBean implements Serializable {

	/**
	 * Fixed serialization id. Changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -6986746793786348762L;
	
	private Long accountId;
	
	private String movistarCustomerId;
	
	private String phoneNumber;
	
	private String email;
	
	private String name;
	
	private String familyName;
	
	private String locale;
	
	private TimeZone timezone;
	
	private CreditTypeEnum movistarCreditType;
	
	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public MovistarSubscriptionBean() {
	}
	
	/**
	 * Assigns every field from its argument in declaration order, with no checks or defaults.
	 */
	public MovistarSubscriptionBean(Long accountId, String movistarCustomerId, String phoneNumber, String email, String name, String familyName, String locale,
			TimeZone timezone, CreditTypeEnum movistarCreditType) {
		super();
		this.accountId = accountId;
		this.movistarCustomerId = movistarCustomerId;
		this.phoneNumber = phoneNumber;
		this.email = email;
		this.name = name;
		this.familyName = familyName;
		this.locale = locale;
		this.timezone = timezone;
		this.movistarCreditType = movistarCreditType;
	}
	
	public Long getAccountId() {
		return accountId;
	}
	
	/**
	 * The encoded name is "draladexAccountId", not "accountId".
	 */
	@Encodable(value="draladexAccountId")
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
	
	public String getMovistarCustomerId() {
		return movistarCustomerId;
	}
	
	@Encodable(value="movistarCustomerId")
	public void setMovistarCustomerId(String movistarCustomerId) {
		this.movistarCustomerId = movistarCustomerId;
	}
	
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	@Encodable(value="phone_number")
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	@Encodable(value="email", isNullable=true)
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * The Java property is firstname, while the field is name and the encoded key is "name".
	 */
	public String getFirstname() {
		return name;
	}

	@Encodable(value="name")
	public void setFirstname(String name) {
		this.name = name;
	}

	public String getFamilyName() {
		return familyName;
	}

	@Encodable(value="family_name", isNullable=true)
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}

	public String getLocale() {
		return locale;
	}
	
	@Encodable(value="locale")
	public void setLocale(String locale) {
		this.locale = locale;
	}

	public TimeZone getTimezone() {
		return timezone;
	}
	
	@Encodable(value="timezone")
	public void setTimezone(TimeZone timezone) {
		this.timezone = timezone;
	}

	public CreditTypeEnum getMovistarCreditType() {
		return movistarCreditType;
	}
	
	/**
	 * Of all the setters, only email, family_name and credittype are marked isNullable=true.
	 */
	@Encodable(value="credittype", isNullable=true)
	public void setMovistarCreditType(CreditTypeEnum movistarCreditType) {
		this.movistarCreditType = movistarCreditType;
	}

	/**
	 * Lists every field except timezone.
	 */
	@Override
	public String toString() {
		return "MovistarSubscriptionBean [accountId=" + accountId + ", movistarCustomerId=" + movistarCustomerId + ", phoneNumber=" + phoneNumber
				+ ", email=" + email + ", name=" + name + ", familyName=" + familyName + ", locale=" + locale + ", movistarCreditType=" + movistarCreditType
				+ "]";
	}
}
