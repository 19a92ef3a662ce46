/*
 * Stores an account id, creation and send dates and a campaign reference for the IPromoPush
 * accessors, through plain setters and getters.
 */
package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

/**
 * One push of a promo push campaign to an account.
 */
@EncodableClass
public class PromoPushBean implements IPromoPush {
	private static final long serialVersionUID = 1L;
	private Long accountId;
	private Date creationDate;
	private IPromoPushCampaign promoPushCampaign;
	/**
	 * Null until set and not checked against creationDate. The Date object is kept, not copied, so
	 * mutating a Date after passing it to setSendDate changes the stored value.
	 */
	private Date sendDate;

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public Date getCreationDate() {
		return creationDate;
	}

	@Override
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public IPromoPushCampaign getPromoPushCampaign() {
		return promoPushCampaign;
	}

	@Override
	public void setPromoPushCampaign(IPromoPushCampaign promoPushCampaign) {
		this.promoPushCampaign = promoPushCampaign;
	}

	@Override
	public Date getSendDate() {
		return sendDate;
	}

	@Override
	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}
}
