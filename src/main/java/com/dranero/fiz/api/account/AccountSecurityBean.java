/*
 * Carries a single @Encodable flag telling whether the account has a password, read through
 * isHasPassword.
 */
package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class AccountSecurityBean {

	private boolean hasPassword;

	public boolean isHasPassword() {
		return hasPassword;
	}

	@Encodable
	public void setHasPassword(boolean hasPassword) {
		this.hasPassword = hasPassword;
	}

}
