package com.dranero.fiz.api.sprint;

import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;

/**
 * Sprint API <br>
 * <p>
 * Furthermore we provide some API for extra services proposed to Sprint customer.<br>
 * Some of this service are also available with direct accounts
 * </p>
 */
@ApiInterface(name = "sprint")
public interface ISprintApi {
	
	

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
	@ApiMethod(name = "msisdnautoprovisionning")
	Boolean autoProvisionningMsisdn(
			@Encodable(value = "x-pcs-mdn", isNullable = true) String mdn,
			@Encodable(value = "ClientID", isNullable = true) String clientId,
			@Encodable(value = "countryCode", isNullable = true) String countryCode)
			throws FizApiAccIdentifierInvalidException;

	/**
	 * Check if account is compatible with Sprint Premium
	 * 
	 * @return A Bean with status information relative to Sprint Premium
	 */
	@ApiMethod(name = "checktrialperiod")
	SprintPremiumInfo checkTrialPeriod();

	/**
	 * Check if ptn is equal to the phone of user with session token (session token must be defined and valid)
	 * 
	 * @param msisdn
	 *            ptn or phone of user
	 * @param countryCode
	 * @return true if (ptn == phone of user) and false in any other case
	 */
	@ApiMethod(name = "checkptn")
	Boolean checkptn(@Encodable("msisdn") String msisdn, @Encodable(value = "countryCode", isNullable = true) String countryCode) throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;

	
	/**
	 * Get premium information on a Sprint subscription
	 * @param type Type of premium information that is needed
	 * @return Premium informations
	 */
	@ApiMethod(name = "premiuminfo")
	SprintPremiumInfo getPremiumInfo(@Encodable("type") CreditTypeEnum type);
	
	
	/**
	 * Offer (And so give) premium for promo Free (1 Year) to qualify customers on Sprint account
	 * @return True if could be properly set, false if an error occur
	 * @exception FizApiSprintPromoNotAvailableException if premium promo offer not available or not applicable to this account
	 */
	@ApiMethod(name = "givepremiumpromoyear")
	boolean givePremiumPromoYear() throws FizApiSprintPromoNotAvailableException;

	/**
	 * Start a trial of unlimited DATA services
	 * @return The ICredit long term object has newly been created on platform
	 */
	@ApiMethod(name =  "starttrialperiod")
	ICredit startTrialPeriod();
	

	/**
	 * Suscribe an account to premium services
	 * @param type Type of premium information that is wanted
	 * @return Subscription information
     */
	@ApiMethod(name = "subscribepremium")
	ICredit subscribePremium(@Encodable("type") CreditTypeEnum type);

	/**
	 * Unsuscribe an account to premium services
	 * @param creditId credit identifier
	 * @return Credit information
	 */
	@ApiMethod(name = "unsubscribepremium")
	ICredit unsubscribePremium(@Encodable("creditId") MetaId creditId);
}
