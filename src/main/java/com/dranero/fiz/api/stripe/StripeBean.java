/*
 * Result bean for the Stripe calls, holding identifiers for a payment intent, a customer, a
 * subscription and a checkout session. Every setter is marked nullable for encoding, so a response
 * may carry only some of these identifiers.
 */
package com.dranero.fiz.api.stripe;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Bean for returning stripe API 
 */
@EncodableClass
public class StripeBean {

	/**
	 * The fields have no initial value, so a getter returns null for any identifier that was never
	 * set.
	 */
	String intentId;	
	String customerId;
	String subscriptionId;
	String checkoutSessionId;
	
	public String getIntentId() {
		return intentId;
	}
	@Encodable(isNullable = true)
	public void setIntentId(String intentId) {
		this.intentId = intentId;
	}
	public String getCustomerId() {
		return customerId;
	}
	@Encodable(isNullable = true)
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public String getSubscriptionId() {
		return subscriptionId;
	}
	@Encodable(isNullable = true)
	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}
	public String getCheckoutSessionId() {
		return checkoutSessionId;
	}
	@Encodable(isNullable = true)
	public void setCheckoutSessionId(String checkoutSessionId) {
		this.checkoutSessionId = checkoutSessionId;
	}
	
	
}
