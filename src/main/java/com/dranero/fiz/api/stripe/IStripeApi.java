package com.dranero.fiz.api.stripe;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

/**
 * Stripe API (for inapp purchase)<br>
 */
@ApiInterface(name = "stripe")
public interface IStripeApi {

	/**
	 * Checkout session (for inapp purchase, call for subscription to premium services)
	 */
	@ApiMethod(name = "checkoutsession")
	String checkoutsession();
	
	/**
	 * Create a payment method (for inapp purchase, call for subscription to premium services)
	 */
	@ApiMethod(name = "createpaymentmethod")
	StripeBean createpaymentmethod(@Encodable(value="payment_method", isNullable = false) String paymentMethod);
	
	/**
	 * Intent (for inapp purchase, call for subscription to premium services)
	 */
	@ApiMethod(name = "intent")
	StripeBean intent();
	
	/**
	 * Subscribe to premium
	 */
	@ApiMethod(name = "subscribe")
	StripeBean subscribe(@Encodable(value = "payment_method", isNullable = false) String paymentMethod);
}
