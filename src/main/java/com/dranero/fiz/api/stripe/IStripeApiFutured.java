/*
 * Mirrors each IStripeApi call with the same parameters, returning its result wrapped in a
 * FutureResult.
 */
package com.dranero.fiz.api.stripe;

import com.dranero.fiz.core.codec.FutureResult;

/**
 * Asynchronous variant of {@link IStripeApi}
 */
public interface IStripeApiFutured {
	
	FutureResult<String> checkoutsession();
	
	/**
	 * Sent as the non-nullable payment_method value, as in IStripeApi.
	 */
	FutureResult<StripeBean> createpaymentmethod(String paymentMethod);
	
	FutureResult<StripeBean> intent();
	
	FutureResult<StripeBean> subscribe(String paymentMethod);

}
