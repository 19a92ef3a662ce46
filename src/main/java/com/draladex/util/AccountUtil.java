/*
 * Reads an account's identifiers to answer two questions: whether any of them is verified by one
 * partner type, and what the first login identifier is. The presence of a login identifier marks a
 * child account.
 */
package com.draladex.util;

import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IAccountIdentifier;
import com.dranero.fiz.api.account.PartnerTypeEnum;

public class AccountUtil {
	
	public static boolean hasSprintIdentifier(IAccount account) {
		for (IAccountIdentifier accountIdentifier : account.getAccountIdentifiers()) {
			if (accountIdentifier.getVerifiedPartner() == PartnerTypeEnum.sprint_framilywall) {
				return true;
			}
		}
		return false;
	}
	
	public static boolean isChildAccount(IAccount account) {
		// A null account yields a null identifier, so the result is false.
		return getLoginIdentifier(account) != null;
	}
	
	public static String getLoginIdentifier(IAccount account) {
		if (account == null) {
			return null;
		}
		String loginIdentifier = null;
		for (IAccountIdentifier accountIdentifier : account.getAccountIdentifiers()) {
			// The null check keeps the first Login value; for identifiers Login b then Login c, b
			// is returned.
			if (accountIdentifier.getTypeEnum() == AccountIdentifierTypeEnum.Login && loginIdentifier == null) {
			    loginIdentifier = accountIdentifier.getValue(); 
			}
		}
		return loginIdentifier;
	}
}
