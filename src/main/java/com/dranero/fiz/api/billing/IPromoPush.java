package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;
import java.util.Date;

/**
 * Encoded under the fixed class id 45; IPromoPushCampaign uses 44. Unlike on the campaign,
 * creation date here is accepted as server input. Send date is the only nullable field.
 */
@EncodableClass(id = 45)
public interface IPromoPush extends Serializable {
	/**
	 * @return the id of the account concerned by this push
	 */
	Long getAccountId();

	/**
	 * Sets account id concerned by this push
	 *
	 * @param accountId id
	 */
	@Encodable()
	void setAccountId(Long accountId);

	/**
	 * @return push's creation date
	 */
	Date getCreationDate();

	/**
	 * Sets creation date
	 *
	 * @param creationDate new creation date
	 */
	@Encodable()
	void setCreationDate(Date creationDate);

	/**
	 * Sets linked promo push campaign
	 *
	 * @param campaign linked campaign
	 */
	@Encodable()
	void setPromoPushCampaign(IPromoPushCampaign campaign);

	/**
	 * @return linked promo push campaign
	 */
	IPromoPushCampaign getPromoPushCampaign();

	/**
	 * @return the select date that corresponds when the push has been sent
	 */
	Date getSendDate();

	/**
	 * @param sendDate - a date when the push will be send
	 */
	@Encodable(isNullable = true)
	void setSendDate(Date sendDate);
}
