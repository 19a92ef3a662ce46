/*
 * Declares the admin API under the name "admin". Each method is published under the short name in
 * its @ApiMethod, and each parameter under the key in its @Encodable. listAccountPerRight and
 * changeRight both answer with an AdminRightBean, the account ids split into administrators and
 * others.
 */
package com.dranero.fiz.api.admin;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;

import java.util.List;

@ApiInterface(name="admin")
public interface IAdminApi {
	@ApiMethod(name="list")
	public AdminRightBean listAccountPerRight();
	
	/**
	 * The account list is keyed "accountid" in lower case, while the other methods use
	 * "accountId", so callers must send exactly this key.
	 */
	@ApiMethod(name="change")
	public AdminRightBean changeRight(
			@Encodable(value="right",isNullable=true) FamilyAdminRightEnum right, 
			@Encodable(value="accountid",isNullable=false) List<Long> accounts) throws FizNotEnougthRightException; 

	@ApiMethod(name="remove")
	public Boolean removeFromFamily(
			@Encodable("accountId") Long accountId, 
			@Encodable("deleteAuthoredPost") boolean deleteAuthoredPost) throws FizAccountNotFoundException, FizNotEnougthRightException;
	
	@ApiMethod(name="getright")
	public FamilyAdminRightEnum getRight(
			@Encodable(value="accountId",isNullable=true) Long accountId) throws FizAccountNotFoundException;

	@ApiMethod(name="delete")
	@Deprecated
	public Boolean deleteAccount(
			@Encodable("accountId") Long accountId) throws FizAccountNotFoundException, FizNotEnougthRightException;

	@ApiMethod(name="wipefamily")
	public Boolean wipeFamily() throws FizNotEnougthRightException;

	/**
	 * Takes no account id and declares no checked exceptions, unlike the deprecated deleteAccount
	 * above.
	 */
	@ApiMethod(name="delete2")
	public Boolean deleteAccount2(
			@Encodable("deleteAuthoredPost") boolean deleteAuthoredPost);

}
