/*
 * Mirrors each operation of IAccountApi one for one, with the same names and the same parameters
 * in the same order. Instead of the value itself, every method returns a FutureResult holding the
 * matching result type. A primitive result is boxed, so checkPassword gives a FutureResult of
 * Boolean. No method declares checked exceptions, and no parameter carries the Encodable
 * nullability or length limits, so those rules are not restated here.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.device.DeviceModelTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.Date;
import java.util.TimeZone;

public interface IAccountApiFutured {

	/**
	 * Holds the whole account after the change, while addAccountIdentifier2 below holds only an
	 * IAccountIdentifier; removeAccountIdentifier and its 2 variant split the same way.
	 */
	FutureResult<IAccount> addAccountIdentifier(final AccountIdentifierTypeEnum type, final String identifier,
			final String countryCode, final Boolean sendValidationCode);

	FutureResult<IAccountIdentifier> addAccountIdentifier2(final AccountIdentifierTypeEnum type, final String identifier,
			final String countryCode, final Boolean sendValidationCode);

	FutureResult<IAccountIdentifier> changeAccountIdentifier(final Long oldId, final AccountIdentifierTypeEnum type,
			final String countryCode, final String oldIdentifier, final String newIdentifier);

	FutureResult<String> changePassword(String password, String newPassword);

	FutureResult<Boolean> checkPassword(String password);

	FutureResult<Long> createFamily(String name, FamilyRoleTypeEnum role, String customFamilyRole, FizFile cover);

	FutureResult<Long> createSubAccount(FamilyRoleTypeEnum role, String customFamilyRole, String firstName,
			Date birthday, TimeZone timeZone, String locale, FizFile picture, String homeAddress, String workAddress);

	FutureResult<String> generateDeepLoginLink(String page, Boolean webWanted, Boolean dev);

	FutureResult<AccountStateBean> getAccountState(String deviceId, DeviceModelTypeEnum modelType,
			String applicationVersion, TimeZone timeZoneCode, String locale, Long buildTimestamp);

	FutureResult<IAccount> getLoggedAccount();

	FutureResult<IExtendedFamily> getLoggedAllFamily(Boolean withStateBean);

	FutureResult<IFamily> getLoggedFamily();

	FutureResult<PremiumRightBean> getPremiumRightBean();

	FutureResult<AccountSecurityBean> getSecurityState();

	/**
	 * All twelve arguments are positional; openId is the value encoded as identifier in
	 * IAccountApi.inviteToFamily.
	 */
	FutureResult<Long> inviteToFamily(String openId, String password, FamilyRoleTypeEnum role, String customFamilyRole,
			String firstName, String mobile, Date birthday, TimeZone timeZone, String locale, FizFile picture,
			String homeAddress, String workAddress);

	FutureResult<IAccount> removeAccountIdentifier(Long accountIdentifierId);

	FutureResult<IAccountIdentifier> removeAccountIdentifier2(Long accountIdentifierId);

	FutureResult<Boolean> sendAccountIdentifierValidationCode(Long id, AccountIdentifierTypeEnum type,
			String identifier, String countryCode);

	FutureResult<Boolean> sendWelcomeEmail();

	/**
	 * Eighteen positional arguments: name is the value encoded as firstname, and pseudo is the
	 * deprecated one, so swapping neighbouring Strings still compiles.
	 */
	FutureResult<Long> setProfile(Long accountId, String pseudo, String name, GenderEnum gender, FamilyRoleTypeEnum role,
			String customFamilyRole, String mobile, String email, Date birthday, TimeZone timeZoneCode, String locale,
			FizFile picture, String homeAddress, String workAddress, String color, Boolean publishProfileChanged,
			String customFirstName, FizFile customAvatar);

	/**
	 * The flags come in a different order from the fields on IAccount: Htc is second here, ahead
	 * of Orange and Sprint.
	 */
	FutureResult<AccountLoginInfo> setTerms(Boolean termsChecked, Boolean termsHtcChecked,
			Boolean termsOrangeFamilyPlaceChecked, Boolean termsSprintChecked, Boolean termsProximusFamilyChecked);

	FutureResult<IFamily> updateFamily(String familySubject, FizFile famillyAvatarFileResource,
			FizFile famillyCoverFileResource);

	/**
	 * key is the value encoded as code in IAccountApi; the code2 variant below has the same
	 * arguments.
	 */
	FutureResult<IAccount> validateAccountIdentifierWithCode(Long id, AccountIdentifierTypeEnum type,
			String identifier, String countryCode, String key, Boolean autoAcceptPendingInvite);

	FutureResult<IAccountIdentifier> validateAccountIdentifierWithCode2(Long id, AccountIdentifierTypeEnum type,
			String identifier, String countryCode, String key, Boolean autoAcceptPendingInvite);

	FutureResult<IAccountIdentifier> validateChangeAccountIdentifier(Long oldid, AccountIdentifierTypeEnum type,
			String countryCode, String oldIdentifier, String newIdentifier, String code);
}
