/*
 * Bean describing a Sprint premium offer: a price string and whether a trial and a purchase are
 * possible, returned by checkTrialPeriod and getPremiumInfo. The codec can rebuild it with the
 * no-argument constructor and the @Encodable setters, while the three-argument constructor fills
 * every field in one step.
 */
package com.dranero.fiz.api.sprint;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

@EncodableClass
public class SprintPremiumInfo implements Serializable {
	private static final long serialVersionUID = -2237180560924367478L;
	private String price;
	/**
	 * Both flags start false, so a bean built without setting them reports neither trial nor
	 * purchase as possible.
	 */
	private boolean trialPossible = false;
	private boolean purchasePossible = false;

	
	public SprintPremiumInfo() {}

	public SprintPremiumInfo(String price, boolean trialPossible, boolean purchasePossible) {
		super();
		this.price = price;
		this.trialPossible = trialPossible;
		this.purchasePossible = purchasePossible;
	}

	public String getPrice() {
		return price;
	}

	@Encodable
	public void setPrice(String price) {
		this.price = price;
	}

	public boolean getTrialPossible() {
		return trialPossible;
	}

	@Encodable
	public void setTrialPossible(boolean trialPossible) {
		this.trialPossible = trialPossible;
	}

	public boolean getPurchasePossible() {
		return purchasePossible;
	}

	@Encodable
	public void setPurchasePossible(boolean purchasePossible) {
		this.purchasePossible = purchasePossible;
	}

	@Override
	public String toString() {
		return "SprintPremiumInfo [price=" + price + ", trialPossible=" + trialPossible + ", purchasePossible="
				+ purchasePossible + "]";
	}
	
}
