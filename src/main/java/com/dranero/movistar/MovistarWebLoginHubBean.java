/*
 * Result bean of loginWebByHub. It has the same subscription, family-creation and existing-email
 * fields as MovistarLoginHubBean, but holds AccountLoginInfo in place of an access token and has
 * no hub refresh token.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.account.AccountLoginInfo;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class MovistarWebLoginHubBean {
	private  boolean isSubscriptionOk;
	private boolean needFamilyCreation;
	private AccountLoginInfo logInfo;
	private String existingEmail;
	
	/**
	 * Sets only logInfo. Both flags start false and existingEmail starts null until their setters
	 * run, while the no-argument constructor leaves logInfo null as well.
	 */
	public MovistarWebLoginHubBean(AccountLoginInfo loginInfo) {
		this.logInfo = loginInfo;
	}
	
	public MovistarWebLoginHubBean() {
	}

	public boolean isSubscriptionOk() {
		return isSubscriptionOk;
	}

	@Encodable
	public void setSubscriptionOk(boolean isSubscriptionOk) {
		this.isSubscriptionOk = isSubscriptionOk;
	}


	public boolean isNeedFamilyCreation() {
		return needFamilyCreation;
	}

	@Encodable
	public void setNeedFamilyCreation(boolean needFamilyCreation) {
		this.needFamilyCreation = needFamilyCreation;
	}

	public AccountLoginInfo getLogInfo() {
		return logInfo;
	}

	@Encodable (isNullable=true)
	public void setLogInfo(AccountLoginInfo logInfo) {
		this.logInfo = logInfo;
	}

	public String getExistingEmail() {
		return existingEmail;
	}

	@Encodable (isNullable = true)
	public void setExistingEmail(String existingEmail) {
		this.existingEmail = existingEmail;
	}
}
