/*
 * Mutable value holder implementing IPromoPushCampaign: each getter returns its field and each
 * setter stores its argument as given, with no validation, defaulting or copying, so a Date
 * changed after being set is seen through the bean. Every field starts null until set.
 */
package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.account.PartnerTypeEnum;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.push.PromoPushScreenTarget;

import java.util.Date;

@EncodableClass
public class PromoPushCampaignBean implements IPromoPushCampaign {

	/**
	 * Fixes the serialized form that Serializable, inherited through IPromoPushCampaign, relies
	 * on; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 644867239741390595L;

	private String name;
	private Date creationDate;
	/**
	 * Boolean rather than boolean, so null means not set; callers that unbox isActive() or
	 * isAndroid() in a condition get a NullPointerException while the value is null.
	 */
	private Boolean active;
	private Boolean isAndroid;
	private String pushTitle;
	private String pushText;
	private PromoPushScreenTarget pushScreenTarget;
	private String pushPremiumFeatureHighlight;
	private String trackingName;
	private PartnerTypeEnum partnerType;

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Date getCreationDate() {
		return this.creationDate;
	}

	@Override
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public Boolean isActive() {
		return this.active;
	}

	@Override
	public void setActive(Boolean active) {
		this.active = active;

	}

	@Override
	public Boolean isAndroid() {
		return this.isAndroid;
	}

	/**
	 * False marks the campaign as not for Android, which the interface describes as iOS, while
	 * null leaves the platform unset.
	 */
	@Override
	public void setAndroid(Boolean isAndroid) {
		this.isAndroid = isAndroid;

	}

	@Override
	public String getPushTitle() {
		return this.pushTitle;
	}

	@Override
	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;

	}

	@Override
	public String getPushText() {
		return this.pushText;
	}

	@Override
	public void setPushText(String pushText) {
		this.pushText = pushText;

	}

	@Override
	public PromoPushScreenTarget getPushScreenTarget() {
		return this.pushScreenTarget;
	}

	@Override
	public void setPushScreenTarget(PromoPushScreenTarget pushScreenTarget) {
		this.pushScreenTarget = pushScreenTarget;

	}

	@Override
	public String getPushPremiumFeatureHighlight() {
		return this.pushPremiumFeatureHighlight;
	}

	@Override
	public void setPushPremiumFeatureHighlight(String pushPremiumFeatureHighlight) {
		this.pushPremiumFeatureHighlight = pushPremiumFeatureHighlight;

	}

	@Override
	public String getTrackingName() {
		return this.trackingName;
	}

	@Override
	public void setTrackingName(String trackingName) {
		this.trackingName = trackingName;

	}

	@Override
	public PartnerTypeEnum getPartnerType() {
		return this.partnerType;
	}

	@Override
	public void setPartnerType(PartnerTypeEnum partnerType) {
		this.partnerType = partnerType;

	}


}
