/*
 * Declares the provisioning API published as "prov". It creates, reads, updates and deletes
 * accounts and families, moves accounts into and out of families, looks up an account id by
 * identifier, and manages premium credits. Each method is exposed under its @ApiMethod name and
 * each argument under its @Encodable key, and parameters marked isNullable = true may be left
 * null. Accounts are addressed by a Long id, while families and credits use a MetaId, so the Long
 * that search returns is what the account methods take.
 */
package com.dranero.fiz.api.admin;

import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.FizSecurityException;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;

import java.util.List;

@ApiInterface(name = "prov")
public interface IProvisionningApi
{

	/**
	 * Only type and picture are marked nullable here, so locale is required, unlike in
	 * foundFamily. The declared exceptions cover a missing family, an existing account, and an
	 * invalid identifier, email or msisdn; accountType is the FamilyAdminRightEnum the account
	 * receives.
	 */
	@ApiMethod(name = "createaccount")
	public IAccount createAccount(
			@Encodable("familyId") MetaId familyId,
			@Encodable(value = "type", isNullable = true) AccountIdentifierTypeEnum type,
			@Encodable("identifier") String identifier,
			@Encodable("password") String password,
			@Encodable("firstname") String firstName,
			@Encodable("locale") String locale,
			@Encodable("accountType") FamilyAdminRightEnum accountType,
			@Encodable(value = "picture", isNullable = true) FizFile picture)
			throws FizFamilyDoesNotExistException, FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizSecurityException;

	@ApiMethod(name = "getaccount")
	public IAccount getAccount(@Encodable("accountId") Long accountId) throws FizAccountNotFoundException, FizSecurityException;

	@ApiMethod(name = "deleteaccount")
	public boolean deleteAccount(@Encodable("accountId") Long accountId) throws FizAccountNotFoundException, FizSecurityException;

	@ApiMethod(name = "changepassword")
	public boolean changePassword(@Encodable("accountId") Long accountId, @Encodable("password") String password) throws FizSecurityException, FizAccountNotFoundException;

	/**
	 * Needs an existing founder given by founderId, whereas foundFamily below takes account fields
	 * directly and declares FizAccountAlreadyExistsException instead of
	 * FizAccountNotFoundException.
	 */
	@ApiMethod(name = "createfamily")
	public IFamily createFamily(@Encodable("familyName") String familyName, @Encodable(value = "familyImage", isNullable = true) FizFile familyImage, @Encodable("founderId") Long founderId) throws FizAccountNotFoundException, FizSecurityException;

	/**
	 * This is the only method in this interface that declares no FizSecurityException; locale,
	 * type and both images are marked nullable.
	 */
	@ApiMethod(name = "foundfamily")
	public IFamily foundFamily(@Encodable("familyName") String familyName, @Encodable(value = "familyImage", isNullable = true) FizFile familyImage, @Encodable(value = "type", isNullable = true) AccountIdentifierTypeEnum type, @Encodable("identifier") String identifier, @Encodable("password") String password, @Encodable("firstname") String firstName, @Encodable(value = "locale", isNullable = true) String locale, @Encodable(value = "picture", isNullable = true) FizFile picture) throws FizAccountAlreadyExistsException, FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException;

	@ApiMethod(name = "deletefamily")
	public boolean deleteFamily(@Encodable("familyId") MetaId familyId) throws FizFamilyDoesNotExistException, FizSecurityException;

	/**
	 * Only familyId is required; familyName and familyImage are marked nullable.
	 */
	@ApiMethod(name = "updatefamily")
	public IFamily updateFamily(@Encodable("familyId") MetaId familyId, @Encodable(value = "familyName", isNullable = true) String familyName, @Encodable(value = "familyImage", isNullable = true) FizFile familyImage) throws FizFamilyDoesNotExistException, FizSecurityException;

	/**
	 * Only accountId is required; firstName, locale and picture are marked nullable.
	 */
	@ApiMethod(name = "updateaccount")
	public IAccount updateAccount(@Encodable("accountId") Long accountId, @Encodable(value = "firstname", isNullable = true) String firstName, @Encodable(value = "locale", isNullable = true) String locale, @Encodable(value = "picture", isNullable = true) FizFile picture) throws FizSecurityException, FizAccountNotFoundException;

	@ApiMethod(name = "getfamily")
	public IExtendedFamily getExtendedFamily(@Encodable("familyId") MetaId familyId) throws FizFamilyDoesNotExistException, FizSecurityException;

	/**
	 * Returns the Long account id that the other account methods take; type is marked nullable,
	 * and FizAccountNotFoundException is declared for a failed lookup.
	 */
	@ApiMethod(name = "search")
	public Long search(@Encodable(value = "type", isNullable = true) AccountIdentifierTypeEnum type, @Encodable("identifier") String identifier) throws FizApiAccIdentifierInvalidException, FizApiEmailInvalidException, FizApiMsisdnInvalidException, FizAccountNotFoundException, FizSecurityException;

	/**
	 * accountType is the right given in the target family, and
	 * FizAccountAlreadyInThisFamilyException is declared for an account that is already a member.
	 */
	@ApiMethod(name = "addaccount2family")
	public boolean addAccount2Family(@Encodable("accountId") Long accountId, @Encodable("familyId") MetaId familyId, @Encodable("accountType") FamilyAdminRightEnum accountType) throws FizFamilyDoesNotExistException, FizAccountNotFoundException, FizAccountAlreadyInThisFamilyException, FizSecurityException;

	@ApiMethod(name = "removeaccount2family")
	public boolean removeAccount2Family(@Encodable("accountId") Long accountId, @Encodable("familyId") MetaId familyId) throws FizFamilyDoesNotExistException, FizAccountNotFoundException, FizSecurityException;

	/**
	 * familyIds is marked nullable; removePremium later takes a credit by its MetaId as creditId.
	 */
	@ApiMethod(name = "addpremium")
	public ICredit addPremium(@Encodable("accountId") Long accountId, @Encodable("creditType") CreditTypeEnum creditType, @Encodable(value = "familyIds", isNullable = true) List<MetaId> familyIds) throws FizAccountNotFoundException, FizSecurityException;

	/**
	 * Returns a boxed Boolean, while the other delete and change methods here return a primitive
	 * boolean.
	 */
	@ApiMethod(name = "removepremium")
	public Boolean removePremium(@Encodable("accountId") Long accountId, @Encodable("creditId") MetaId creditId) throws FizAccountNotFoundException, FizSecurityException;

	@ApiMethod(name = "getpremiuminfos")
	public List<? extends ICredit> getPremiumInfos(@Encodable("accountId") Long accountId) throws FizAccountNotFoundException, FizSecurityException;
}
