package com.dranero.fiz.api.sprint;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

/**
 * Asynchronous variant of {@link ISprintApi}
 */
public interface ISprintApiFutured {

	/**
	 * Add a validated Sprint number to an account
	 * 
	 * @param mdn
	 *            the Phone number to add to the account (MDN is the Sprint vocabulary for phone number)
	 * @param clientId
	 *            the Sprint authentification token (returned by Sprint during the oauth process)
	 * @param countryCode
	 *            the user locale
	 * @return true if operation worked
	 */
	FutureResult<Boolean> autoProvisionningMsisdn(String mdn, String clientId, String countryCode);

	/**
	 * Check if account is compatible with Sprint Premium
	 * 
	 * @return A Bean with status information relative to Sprint Premium
	 */
	FutureResult<SprintPremiumInfo> checkTrialPeriod();

	/**
	 * Check if ptn is equal to the phone of user with session token (session token must be defined and valid)
	 * 
	 * @param msisdn
	 *            ptn or phone of user
	 * @param countryCode
	 * @return true if (ptn == phone of user) and false in any other case
	 */
	FutureResult<Boolean> checkptn(String msisdn, String countryCode);

	/**
	 * Get premium information on a Sprint subscription
	 * 
	 * @param type
	 *            Type of premium information that is needed
	 * @return Premium informations
	 */
	FutureResult<SprintPremiumInfo> getPremiumInfo(CreditTypeEnum type);

	/**
	 * Offer (And so give) premium for promo Free (1 Year) to qualify customers on Sprint account
	 * 
	 * @return True if could be properly set, false if an error occur
	 */
	FutureResult<Boolean> givePremiumPromoYear();

	/**
	 * Start a trial of unlimited DATA services
	 * 
	 * @return The ICredit long term object has newly been created on platform
	 */
	FutureResult<ICredit> startTrialPeriod();

	/**
	 * Suscribe an account to premium services
	 * 
	 * @param type
	 *            Type of premium information that is wanted
	 * @return Subscription information
	 */
	FutureResult<ICredit> subscribePremium(CreditTypeEnum type);

	/**
	 * Unsuscribe an account to premium services
	 * 
	 * @param creditId
	 *            credit identifier
	 * @return Credit information
	 */
	FutureResult<ICredit> unsubscribePremium(MetaId creditId);

}
