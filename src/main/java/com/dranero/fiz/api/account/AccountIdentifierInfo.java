package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Links an identifier type to an identifier value. It can be associated with a
 * countryCode. It to identify an account.
 */
@EncodableClass
public class AccountIdentifierInfo {

    /**
     * type of this identification
     */
    private AccountIdentifierTypeEnum type;

    /**
     * unique identifier, e.g. phone number or email
     */
    private String value;

    /**
     * the value as it was given when this info was created
     */
    private String originalValue;
    
    /**
     * if the identifier is a phone number, can be set to a country code (FR,
     * US,..)
     */
    private String countryCode;
    
    /**
     * Null until setFormatCorrect is called. isFormatCorrect returns it unchanged, so callers may
     * get null.
     */
    private Boolean isValid;

    /**
     * public constructor for use with reflection
     */
	public AccountIdentifierInfo() {
		// Leaves every field null, including originalValue.
		super();
	}
	
	/**
	 * originalValue starts equal to value. A later setValue changes only value, so the two can
	 * then differ.
	 */
	public AccountIdentifierInfo(AccountIdentifierTypeEnum type, String value, String countryCode) {
		this.type = type;
		this.value = value;
		originalValue = value;
		this.countryCode = countryCode;
	}

	/**
	 * @param type
	 * @param value
	 */
	public AccountIdentifierInfo(AccountIdentifierTypeEnum type, String value) {
		// The same as the three-argument form, except that countryCode stays null.
		this.type = type;
		this.value = value;
		originalValue = value;
	}

	
	public AccountIdentifierTypeEnum getType() {
		return type;
	}

	@Encodable
	public void setType(AccountIdentifierTypeEnum type) {
		this.type = type;
	}

	/**
	 * get identifier value
	 * @return
	 */
	public String getValue() {
		return value;
	}

	/**
	 * for a phone, value is a phone in international format
	 * 
	 * @param value
	 */
	@Encodable(isNullable = true, maxUTF8length = 250)
	public void setValue(String value) {
		// The encoded value may be null and is limited to 250 in its UTF-8 encoded length.
		this.value = value;
	}

	
	public String getCountryCode() {
		return countryCode;
	}

	@Encodable(isNullable=true)
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	
	public String getOriginalValue() {
		return originalValue;
	}

	@Encodable(isNullable=true)
	public void setOriginalValue(String originalValue) {
		this.originalValue = originalValue;
	}
	
	/**
	 * check on the format
	 */
	public Boolean isFormatCorrect(){
		return isValid;
	}
	
	/**
	 * not encoded in response
	 * @param isValid
	 */
	public void setFormatCorrect(Boolean isValid){
		this.isValid = isValid;
	}

	/**
	 * The output includes both value and originalValue in full.
	 */
	@Override
	public String toString() {
		return "AccountIdentifierInfo [type=" + type + ", value=" + value + ", originalValue=" + originalValue
				+ ", countryCode=" + countryCode + ", isValid=" + isValid + "]";
	}
	
	
}
