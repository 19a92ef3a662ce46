/*
 * Immutable snapshot of what a billing backend can offer: display prices, prices in micro-units,
 * currency codes, the offer state and the backend class that produced it. Backends build one and
 * pass it to PremiumFizInterfaceCallback.setPurchaseFizInfo. Any field may be null except
 * monthlyPriceAmountMicros, which the constructor defaults.
 */
package com.draladex.app.premium;

public class PremiumFizInfo {

	private final String monthlyPrice;
	private final String yearlyPrice;
	/**
	 * Boxed Long so that backends can pass null; only the monthly amount is replaced with a
	 * default.
	 */
	private final Long monthlyPriceAmountMicros;
	private final Long yearlyPriceAmountMicros;
	private final String monthlyCurrencyCode;
	private final String yearlyCurrenyCode;

	private final PremiumFizPurchaseState purchaseState;
	/**
	 * Identifies the backend that built this info; the Sprint and Telefonica backends pass their
	 * own class, while the dummy backend passes null.
	 */
	private final Class<? extends PremiumFizInterface> billingImplementation;

	public PremiumFizInfo(String monthlyPrice, String yearlyPrice, Long monthlyPriceAmountMicros, Long yearlyPriceAmountMicros,
			String monthlyCurrencyCode, String yearlyCurrencyCode, PremiumFizPurchaseState purchaseState, Class<? extends PremiumFizInterface> billingImplementation) {
		super();
		this.monthlyPrice = monthlyPrice;
		this.purchaseState = purchaseState;
		this.billingImplementation = billingImplementation;
		this.yearlyPrice = yearlyPrice;
		// A null monthly amount becomes 1L; for example, the Sprint backend passes null and
		// getMonthlyPriceAmountMicros() returns 1. The yearly amount keeps null as given.
		this.monthlyPriceAmountMicros = monthlyPriceAmountMicros != null ? monthlyPriceAmountMicros : 1L;
		this.yearlyPriceAmountMicros = yearlyPriceAmountMicros;
		this.monthlyCurrencyCode = monthlyCurrencyCode;
		this.yearlyCurrenyCode = yearlyCurrencyCode;
	}

	public String getMonthlyPrice() {
		return monthlyPrice;
	}

	public String getYearlyPrice() {
		return yearlyPrice;
	}

	/**
	 * Only checks for a non-null yearlyPrice: the Sprint and Telefonica backends pass null, so
	 * this returns false, while the dummy backend passes an empty string, so it returns true.
	 */
	public boolean isYearlySubscripionSupported() {
		return this.yearlyPrice != null;
	}

	public Long getMonthlyPriceAmountMicros() {
		return monthlyPriceAmountMicros;
	}

	public Long getYearlyPriceAmountMicros() {
		return yearlyPriceAmountMicros;
	}


	public PremiumFizPurchaseState getPurchaseState() {
		return purchaseState;
	}

	public String getMonthlyCurrencyCode() {
		return monthlyCurrencyCode;
	}

	public String getYearlyCurrenyCode() {
		return yearlyCurrenyCode;
	}

	@Override
	public String toString() {
		return "PremiumFizInfo{monthlyPrice='" + monthlyPrice + "', yearlyPrice='" + yearlyPrice + "', monthlyPriceAmountMicros=" + monthlyPriceAmountMicros + ", yearlyPriceAmountMicros="
				+ yearlyPriceAmountMicros + ", monthlyCurrencyCode='" + monthlyCurrencyCode + "', yearlyCurrenyCode='" + yearlyCurrenyCode + "', purchaseState=" + purchaseState + ", billingImplementation="
				+ billingImplementation + "}";
	}

	public Class<? extends PremiumFizInterface> getBillingImplementation() {
		return billingImplementation;
	}
}
