package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.push.PromoPushScreenTarget;

import java.io.Serializable;
import java.util.Date;

/**
 * Encoded under the fixed class id 44. Every field except name and creation date is nullable.
 * isActive and isAndroid return Boolean rather than boolean, so callers must check for null before
 * unboxing. Creation date is not accepted as server input. The remaining fields (titles, texts,
 * screen target, feature highlight, tracking name, partner type) can all arrive as null and must
 * be handled that way by whatever renders or sends the push.
 */
@EncodableClass(id = 44)
public interface IPromoPushCampaign extends Serializable {

	/**
	 * @return push campaign's name
	 */
	String getName();

	/**
	 * Sets push campaign name
	 *
	 * @param name new push campaign's name
	 */
	@Encodable
	void setName(String name);

	/**
	 * @return campaign's creation date
	 */
	Date getCreationDate();

	/**
	 * Sets creation date
	 *
	 * @param creationDate new creation date
	 */
	@Encodable(serverinput = false)
	void setCreationDate(Date creationDate);

	/**
	 * @return is campaign active ?
	 */
	Boolean isActive();

	/**
	 * Sets if campaign is active
	 *
	 * @param active - {@link Boolean}
	 */
	@Encodable(isNullable = true)
	void setActive(Boolean active);

	/**
	 * @return is campaign for android (or ios) ?
	 */
	Boolean isAndroid();

	/**
	 * Sets if campaign is for android (or ios)
	 *
	 * @param android - {@link Boolean}
	 */
	@Encodable(isNullable = true)
	void setAndroid(Boolean android);

	/**
	 * @return push title
	 */
	String getPushTitle();

	/**
	 * Sets push title
	 *
	 * @param pushTitle - push title
	 */
	@Encodable(isNullable = true)
	void setPushTitle(String pushTitle);

	/**
	 * @return push text
	 */
	String getPushText();

	/**
	 * Sets push text
	 *
	 * @param pushText - push text
	 */
	@Encodable(isNullable = true)
	void setPushText(String pushText);

	/**
	 * @return target in fiz
	 */
	PromoPushScreenTarget getPushScreenTarget();

	/**
	 * Sets push target
	 *
	 * @param pushScreenTarget - push screen target
	 */
	@Encodable(isNullable = true)
	void setPushScreenTarget(PromoPushScreenTarget pushScreenTarget);

	/**
	 * @return premium feature to highlight
	 */
	String getPushPremiumFeatureHighlight();

	/**
	 * Sets push premium feature to highlight
	 *
	 * @param pushPremiumFeatureHighlight - push premium feature to highlight
	 */
	@Encodable(isNullable = true)
	void setPushPremiumFeatureHighlight(String pushPremiumFeatureHighlight);

	/**
	 * @return tracking name
	 */
	String getTrackingName();

	/**
	 * Sets tracking name
	 *
	 * @param trackingName - tracking name
	 */
	@Encodable(isNullable = true)
	void setTrackingName(String trackingName);

	/**
	 * @return partner type
	 */
	PartnerTypeEnum getPartnerType();

	/**
	 * Sets the partner type of this campaign
	 *
	 * @param partnerType new partner type
	 */
	@Encodable(isNullable = true)
	void setPartnerType(PartnerTypeEnum partnerType);


}
