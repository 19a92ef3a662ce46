/*
 * Stores a campaign's name, creation date, credit duration and credit type for the
 * IPromoCodeCampaign accessors, with no checks between them.
 */
package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

/**
 * A promo code campaign: the credit that its codes give.
 */
@EncodableClass
public class PromoCodeCampaignBean implements IPromoCodeCampaign {
	private static final long serialVersionUID = 1L;
	private String name;
	private Date creationDate;
	/**
	 * An Integer rather than an int, so it is null until set, and unboxing a null duration into an
	 * int throws NullPointerException. Any value is stored, 0 and negatives included.
	 */
	private Integer creditDurationInDays;
	private CreditTypeEnum creditType;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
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
	public Integer getCreditDurationInDays() {
		return creditDurationInDays;
	}

	@Override
	public void setCreditDurationInDays(Integer creditDurationInDays) {
		this.creditDurationInDays = creditDurationInDays;
	}

	@Override
	public CreditTypeEnum getCreditType() {
		return creditType;
	}

	@Override
	public void setCreditType(CreditTypeEnum creditType) {
		this.creditType = creditType;
	}
}
