/*
 * Holds one promo code's dates, text value, usage counters and owning campaign for the IPromoCode
 * accessors; each setter stores its argument as is and each getter returns the stored reference.
 */
package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

/**
 * One promo code of a campaign, with its validity and usage count.
 */
@EncodableClass
public class PromoCodeBean implements IPromoCode {
	private static final long serialVersionUID = 1L;
	private Date creationDate;
	private Date lastUsageDate;
	private Date expirationDate;
	private String value;
	/**
	 * Neither counter is checked against the other or against expirationDate: setting usageNumber
	 * to 5 with maxUsageNumber 3 stores both, and both start at 0.
	 */
	private int maxUsageNumber;
	private int usageNumber;
	/**
	 * Refers to the campaign object itself, so changes made through this reference are seen by all
	 * code that shares the same campaign.
	 */
	private IPromoCodeCampaign promoCodeCampaign;

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public Date getLastUsageDate() {
		return lastUsageDate;
	}

	@Override
	public void setLastUsageDate(Date lastUsageDate) {
		this.lastUsageDate = lastUsageDate;
	}

	@Override
	public Date getExpirationDate() {
		return expirationDate;
	}

	@Override
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int getMaxUsageNumber() {
		return maxUsageNumber;
	}

	@Override
	public void setMaxUsageNumber(int maxUsageNumber) {
		this.maxUsageNumber = maxUsageNumber;
	}

	@Override
	public int getUsageNumber() {
		return usageNumber;
	}

	@Override
	public void setUsageNumber(int usageNumber) {
		this.usageNumber = usageNumber;
	}

	@Override
	public IPromoCodeCampaign getPromoCodeCampaign() {
		return promoCodeCampaign;
	}

	@Override
	public void setPromoCodeCampaign(IPromoCodeCampaign promoCodeCampaign) {
		this.promoCodeCampaign = promoCodeCampaign;
	}
}
