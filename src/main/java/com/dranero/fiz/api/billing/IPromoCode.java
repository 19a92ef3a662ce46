package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.Date;

/**
 * A promocode can be given by a partner to benefit a premium service to a user
 */
@EncodableClass
public interface IPromoCode extends Serializable {

	/**
	 * Get the date of creation for the PromoCode
	 * @return the date of creation for the PromoCode
	 */
	Date getCreationDate();

	/**
	 * Set the date of creation for the PromoCode
	 * @param creationDate : the date of creation for the PromoCode
	 */
	@Encodable(serverinput = false)
	void setCreationDate(Date creationDate);

	/**
	 * Get last usage date.
	 * @return last usage date.
	 */
	Date getLastUsageDate();

	/**
	 * Set last usage date.
	 * @param lastUsageDate - Date of last usage of this promotion code.
	 */
	@Encodable(serverinput = false, isNullable = true)
	void setLastUsageDate(Date lastUsageDate);

	/**
	 * Get the date until which the promocode is valid.
	 * @return the expiration date for this PromoCode.
	 */
	public Date getExpirationDate();

	/**
	 * Set the date until which the promocode is valid.
	 *
	 * @param expirationDate - Expiration date for the PromoCode.
	 */
	@Encodable
	void setExpirationDate(Date expirationDate);

	/**
	 * Get value of the PromoCode.
	 * @return value of the PromoCode.
	 */
	public String getValue();

	/**
	 * Set value of the PromoCode.
	 *
	 * @param value - Value of the PromoCode.
	 */
	@Encodable
	public void setValue(String value);

	/**
	 * Get the maximum number of times the PromoCode can be used.
	 * @return the maximum number of times the PromoCode can be used.
	 */
	public int getMaxUsageNumber();

	/**
	 * Set the maximum number of times the PromoCode can be used.
	 *
	 * @param maxUsageNumber - Maximum number of usage of the PromoCode.
	 */
	@Encodable
	void setMaxUsageNumber(int maxUsageNumber);

	/**
	 * Get the number of times the PromoCode was used.
	 * @return the number of times the PromoCode was used.
	 */
	public int getUsageNumber();

	/**
	 * Set the number of times the PromoCode was used.
	 *
	 * @param usageNumber - Number of usage of the PromoCode.
	 */
	@Encodable(serverinput = false)
	public void setUsageNumber(int usageNumber);


	/**
	 * Campaign this promo code belongs to. Unlike the other getters, it has no javadoc.
	 */
	IPromoCodeCampaign getPromoCodeCampaign();

	/**
	 * This setter is accepted as server input. Creation date, last usage date and usage number are
	 * marked serverinput = false, so clients cannot set those three. Of all the fields, only last
	 * usage date may be null.
	 */
	@Encodable
	void setPromoCodeCampaign(IPromoCodeCampaign promoCodeCampaign);
}
