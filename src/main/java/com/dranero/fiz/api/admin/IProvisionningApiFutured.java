/*
 * Mirrors IProvisionningApi with the same parameter lists, without the @Encodable keys, and
 * returns each result inside a FutureResult. Primitive boolean results become
 * FutureResult<Boolean>, and no method declares checked exceptions.
 */
package com.dranero.fiz.api.admin;

import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IProvisionningApiFutured
{

	/**
	 * The eight positional arguments keep the order of the blocking createAccount.
	 */
	public FutureResult<IAccount> createAccount(
			MetaId familyId,
			AccountIdentifierTypeEnum type,
			String identifier,
			String password,
			String firstName,
			String locale,
			FamilyAdminRightEnum accountType,
			FizFile picture);

	public FutureResult<IAccount> getAccount(Long accountId);

	public FutureResult<Boolean> deleteAccount(Long accountId);

	public FutureResult<Boolean> changePassword(Long accountId, String password);

	public FutureResult<IFamily> createFamily(String familyName, FizFile familyImage, Long founderId);

	public FutureResult<IFamily> foundFamily(String familyName, FizFile familyImage, AccountIdentifierTypeEnum type, String identifier, String password, String firstName, String locale, FizFile picture);

	public FutureResult<Boolean> deleteFamily(MetaId familyId);

	public FutureResult<IFamily> updateFamily(MetaId familyId, String familyName, FizFile familyImage);

	public FutureResult<IAccount> updateAccount(Long accountId, String firstName, String locale, FizFile picture);

	public FutureResult<IExtendedFamily> getExtendedFamily(MetaId familyId);

	/**
	 * Has no public modifier, but as an interface method it is public like the rest.
	 */
	FutureResult<Long> search(AccountIdentifierTypeEnum type, String identifier);

	public FutureResult<Boolean> addAccount2Family(Long accountId, MetaId familyId, FamilyAdminRightEnum accountType) ;

	public FutureResult<Boolean> removeAccount2Family(Long accountId, MetaId familyId) ;

	public FutureResult<ICredit> addPremium(Long accountId,
			CreditTypeEnum creditType, List<MetaId> familyIds) ;

	public FutureResult<Boolean> removePremium(Long accountId, MetaId creditId);

	/**
	 * The wildcard list type is kept inside FutureResult, so callers get a list of ICredit they
	 * can read but cannot add elements to.
	 */
	public FutureResult<List<? extends ICredit>> getPremiumInfos(Long accountId) ;
}
