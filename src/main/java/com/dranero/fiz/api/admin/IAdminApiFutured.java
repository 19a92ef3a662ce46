/*
 * Mirrors IAdminApi method for method with the same parameters, and returns each result wrapped in
 * a FutureResult. No method declares checked exceptions, so the throws clauses of the blocking
 * form have no counterpart here.
 */
package com.dranero.fiz.api.admin;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

public interface IAdminApiFutured {
	
	public FutureResult<AdminRightBean> listAccountPerRight();
	
	public FutureResult<AdminRightBean> changeRight(
			FamilyAdminRightEnum right, 
			List<Long> accounts); 

	public FutureResult<Boolean> removeFromFamily(
			Long accountId, 
			boolean deleteAuthoredPost);
	
	public FutureResult<FamilyAdminRightEnum> getRight(
			Long accountId) ;

	public FutureResult<Boolean> deleteAccount(
			Long accountId) ;

	public FutureResult<Boolean> wipeFamily() ;
	
	public FutureResult<Boolean> deleteAccount2(
			boolean deleteAuthoredPost);

}
