/*
 * Asynchronous counterpart of ICreditApi: each of its nine methods has the same name and
 * parameters as a method there and returns that method's result type wrapped in a FutureResult. No
 * checked exceptions are declared, and the @Encodable names and nullability are not repeated here.
 */
package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface ICreditApiFutured {
	
	public abstract FutureResult<List<? extends ICredit>> getCredits();

	public abstract FutureResult<ICredit> usePromoCode(String promoCode);

	public abstract FutureResult<List<? extends ICredit>> listCreditsForAllInFamily();
	
	public FutureResult<ICredit> switchFamily(MetaId creditId,
			MetaId existingFamilyId, MetaId newFamilyId);
	
	public abstract FutureResult<SubscriptionTicketBean> validateITunesTicket(
		String deviceId, String receipt
	);

	public abstract FutureResult<SubscriptionTicketBean> validateITunesIos7Ticket(
		String deviceId, String receipt
	);

	/**
	 * creditType and sku may be null, as the matching ICreditApi parameters are marked nullable.
	 */
	public abstract FutureResult<SubscriptionTicketBean> validateGooglePlayToken(
		String deviceId, String token, CreditTypeEnum creditType, String sku
	);

	public abstract FutureResult<String> getFreeSku(CreditTypeEnum creditType,
													CreditPaymentTypeEnum paymentType,
													CreditTypeOfPeriodEnum typeOfPeriod);

	public abstract FutureResult<IPromoCode> getPromoCode(String promoCode);

}
