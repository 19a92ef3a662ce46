package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.account.FizDeviceIdMismatchException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;

import java.util.List;

/**
 * Used to manage credit tickets (full renew, partial renew, recurring bank payments, tokens ...)
 */
@ApiInterface(name="credit")
public interface ICreditApi {

	/**
	 * List all credits related to the given "credit" account ID.
	 * An account may have multiple credits that does not share the same bank system
	 * (example: instant partial renewal vs monthly recurrent bank transaction).
	 * @return the credit list
	 */
	@ApiMethod(name="get")
	public abstract List<? extends ICredit> getCredits();

	/**
	 * Check whether the given promotionnal code is still usable.
	 * Future credit will be on hold for the public key registered in session
	 * until validation or revocation.
	 *
	 * @param promoCode - Promotionnal code value
	 * @throws FizApiPromoCodeExpiredException - Promotional code is expired
	 * @return the credit
	 */
	@ApiMethod(name="usepromocode")
	public abstract ICredit usePromoCode(@Encodable("value") String promoCode) throws FizApiPromoCodeExpiredException;

	/**
	 * List all credits of all the members of the family.
	 * @return the credit list
	 */
	@ApiMethod(name="listall")
	public abstract List<? extends ICredit> listCreditsForAllInFamily();

	/** Checks the validity of the supplied parameters and, if everythings goes fine,
	 * transfers the credit from "existingFamilyId" to "newFamilyId"
	 * @param creditId - The identifier of the credit.
	 * @param existingFamilyId - ID of the family where the credit currently belongs.
	 * @param newFamilyId - ID of the family where the credit will be moved.
	 * @return Credit filled with data about destination family
	 * @throws FizMediaQuotaExceededException - Destination family cannot embed media of the moved credit
	 */
	@ApiMethod(name = "switchfamily")
	public ICredit switchFamily(
			@Encodable("creditId") MetaId creditId,
			@Encodable("existingFamilyId") MetaId existingFamilyId,
			@Encodable("newFamilyId") MetaId newFamilyId)
			throws FizMediaQuotaExceededException;

	/**
	 * Find out if the provided transaction identifier is currently
	 * registered as a subscription.
	 * If it is registered as a pending subscription, it will be activated by this call.
	 * If registered, the unique receipt will be marked as used by this call.
	 *
	 * @param deviceId - The device id.
	 * @param receipt - The receipt signature.
	 * @throws FizDeviceIdMismatchException - if the provided deviceId does not
	 * match the receipt one.
	 */
	@ApiMethod(name="itunesticket")
	public abstract SubscriptionTicketBean validateITunesTicket(
		@Encodable("deviceId") String deviceId,
		@Encodable("receipt") String receipt
	) throws FizDeviceIdMismatchException, FizITunesCannotTalkToAppleException;

	/**
	 * Find out if the provided transaction identifier is currently
	 * registered as a subscription.
	 * If it is registered as a pending subscription, it will be activated by this call.
	 * If registered, the unique receipt will be marked as used by this call.
	 *
	 * @param deviceId - The device id.
	 * @param receipt - The receipt signature.
	 * @throws FizDeviceIdMismatchException - if the provided deviceId does not
	 * match the receipt one.
	 */
	@ApiMethod(name="itunesIos7ticket")
	public abstract SubscriptionTicketBean validateITunesIos7Ticket(
		@Encodable("deviceId") String deviceId,
		@Encodable("receipt") String receipt
	) throws FizDeviceIdMismatchException, FizITunesCannotTalkToAppleException;

	/**
	 * Find out if the provided transaction identifier is currently
	 * registered as a subscription.
	 * If it is registered as a pending subscription, it will be activated by this call.
	 * If registered, the unique receipt will be marked as used by this call.
	 *
	 * @param deviceId - The device id.
	 * @param creditType - credit type
	 * @param token - The Google Play subscription token.
	 * @param sku - Sku name - Mandatory for subscription and 1 year creditTypes, null for free credit
	 * @throws FizDeviceIdMismatchException - if the provided deviceId does not match the receipt one.
	 */
	@ApiMethod(name="googleplaytoken")
	public abstract SubscriptionTicketBean validateGooglePlayToken(
		@Encodable("deviceId") String deviceId,
		@Encodable("token") String token,
		@Encodable(value = "creditType", isNullable = true) CreditTypeEnum creditType,
		@Encodable(value = "sku", isNullable = true) String sku
	) throws FizDeviceIdMismatchException, FizGPlayStoreCannotTalkToGoogleException;

	/**
	 * Get free sku
	 *
	 * @param creditType - credit type
	 * @param paymentType - credit payment type
	 * @param typeOfPeriod - period type
	 * @return String
	 */
	@ApiMethod(name="getfreesku")
	public abstract String getFreeSku(@Encodable("creditType") CreditTypeEnum creditType,
											 @Encodable("paymentType") CreditPaymentTypeEnum paymentType,
											 @Encodable(value = "typeOfPeriod", isNullable = true)
											 CreditTypeOfPeriodEnum typeOfPeriod);

	/**
	 * Return the promo code bean if exists
	 *
	 * @param promoCode - Promotionnal code value
	 * @return IPromoCode
	 */
	@ApiMethod(name="getPromoCode")
	public abstract IPromoCode getPromoCode(@Encodable("value") String promoCode);
}
