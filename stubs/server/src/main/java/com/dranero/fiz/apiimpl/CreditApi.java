// Stand-in of the app's backend server: the premium credit calls (ICreditApi) that the app makes.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.api.billing.CreditPaymentTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.CreditTypeOfPeriodEnum;
import com.dranero.fiz.api.billing.FizGPlayStoreCannotTalkToGoogleException;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.billing.SubscriptionTicketBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The methods of ICreditApi that the app calls. Google Play can't be asked whether a purchase is
 * real, so no purchase is ever validated (the API's own "cannot talk to Google"): no one gets a
 * credit here; premium is only what a test sets on the store.
 */
public class CreditApi {

	/** The store product to offer for a kind of credit and period. */
	public String getFreeSku(CreditTypeEnum creditType, CreditPaymentTypeEnum paymentType, CreditTypeOfPeriodEnum typeOfPeriod) {
		CallContext.get().account();
		if (paymentType != CreditPaymentTypeEnum.GPLAYSTORE || creditType == null || creditType == CreditTypeEnum.SOMETHING_ELSE) {
			return null;
		}
		CreditTypeOfPeriodEnum period = typeOfPeriod != null ? typeOfPeriod : CreditTypeOfPeriodEnum.MONTHLY;
		return (creditType.name() + "." + period.name()).toLowerCase(Locale.ROOT);
	}

	public SubscriptionTicketBean validateGooglePlayToken(String deviceId, String token, CreditTypeEnum creditType, String sku)
			throws FizDeviceIdMismatchException, FizGPlayStoreCannotTalkToGoogleException {
		CallContext.get().account();
		throw new FizGPlayStoreCannotTalkToGoogleException("this server cannot check purchases with Google Play");
	}

	/** The credits of the circle's members: none is bought here. */
	public List<? extends ICredit> listCreditsForAllInFamily() {
		CallContext.get().family();
		return new ArrayList<>();
	}
}
