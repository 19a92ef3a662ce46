/*
 * Receiver that backends use to deliver offer info and purchase outcomes.
 */
package com.draladex.app.premium;

public interface PremiumFizInterfaceCallback {

	public void setPurchaseFizInfo(PremiumFizInfo info);

	public void setPurchaseResult(PremiumFizPurchaseResult result);
}
