/*
 * Result bean of generateAccessTokenByHub, filled through its @Encodable setters. It holds two
 * flags, one for an accepted subscription and one for a needed family creation, plus a nullable
 * access token, the hub refresh token and a nullable existing email.
 */
package com.dranero.movistar;

import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass
public class MovistarLoginHubBean {
	
	private  boolean isSubscriptionOk;
	
	private AccessTokenBean dralaDexAccessToken;
	
	private boolean needFamilyCreation;
	
	private String refreshTokenHub;
	
	private String existingEmail;
	
	

	public String getRefreshTokenHub() {
		return refreshTokenHub;
	}

	/**
	 * Unlike the access token and existingEmail setters, this one is not marked isNullable=true.
	 */
	@Encodable
	public void setRefreshTokenHub(String refreshTokenHub) {
		this.refreshTokenHub = refreshTokenHub;
	}

	/**
	 * The field isSubscriptionOk is exposed through isSubscriptionOk and setSubscriptionOk, so the
	 * bean property is named subscriptionOk.
	 */
	public boolean isSubscriptionOk() {
		return isSubscriptionOk;
	}

	@Encodable
	public void setSubscriptionOk(boolean isSubscriptionOk) {
		this.isSubscriptionOk = isSubscriptionOk;
	}

	public AccessTokenBean getDralaDexAccessToken() {
		return dralaDexAccessToken;
	}

	@Encodable(isNullable=true)
	public void setDralaDexAccessToken(AccessTokenBean dralaDexAccessToken) {
		this.dralaDexAccessToken = dralaDexAccessToken;
	}

	public boolean isNeedFamilyCreation() {
		return needFamilyCreation;
	}

	@Encodable
	public void setNeedFamilyCreation(boolean needFamilyCreation) {
		this.needFamilyCreation = needFamilyCreation;
	}

	public String getExistingEmail() {
		return existingEmail;
	}

	@Encodable(isNullable=true)
	public void setExistingEmail(String existingEmail) {
		this.existingEmail = existingEmail;
	}

	
	
}
