package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.Date;

/**
 * Settings shared by the promo codes that point to this campaign. Credit duration and credit type
 * are nullable, so readers must handle a campaign that leaves either unset. Creation date is not
 * accepted as server input.
 */
@EncodableClass
public interface IPromoCodeCampaign extends Serializable {

	/**
	 * @return campaign's name
	 */
	String getName();

	/**
	 * Sets campaign name
	 * @param name new campaign's name
	 */
	@Encodable
	void setName(String name);

	/**
	 * @return campaign's creation date
	 */
	Date getCreationDate();

	/**
	 * Sets creation date
	 * @param creationDate new creation date
	 */
	@Encodable(serverinput = false)
	void setCreationDate(Date creationDate);

	/**
	 * @return credit duration in days
	 */
	Integer getCreditDurationInDays();

	/**
	 * Sets credit duration in days
	 * @param creditDurationInDays new credit duration in days
	 */
	@Encodable(isNullable = true)
	void setCreditDurationInDays(Integer creditDurationInDays);

	/**
	 * @return credit type
	 */
	CreditTypeEnum getCreditType();

	/**
	 * Sets credit type
	 * @param creditType new credit type
	 */
	@Encodable(isNullable = true)
	void setCreditType(CreditTypeEnum creditType);
}
