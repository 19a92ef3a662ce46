package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * An AccessTokenBean with type Bearer return the accessToken only. The client
 * must use it in clear.
 * <p>
 * An AccessTokenBean with type mac can be returned at login. the client must
 * process its own MAC each time it need it to compute the signature based on
 * the mac algorithm, mac key and mac string sent.
 */
@EncodableClass
public class AccessTokenBean {

	/**
	 * The access token string as issued by the authorization server.
	 */
	private String accessToken;

	/**
	 * The type of the token issued.
	 */
	private AccessTokenTypeEnum tokenType;

	/**
	 * The lifetime of the access token.
	 */
	private int expireIn;

	/**
	 * Optional. The MAC key of the access token.
	 */
	private String macKey;

	/**
	 * Optional. The mac algorithm.
	 */
	private String macAlgorithm;

	/**
	 * the unique id of the corresponding account
	 */
	private String accountId;
	
	/**
	 * all login info
	 */
	private AccountLoginInfo loginInfos;
	
	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * The wire key is "access_token", not the Java property name, so renaming this setter leaves
	 * the encoded key unchanged.
	 */
	@Encodable("access_token")
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public AccessTokenTypeEnum getTokenType() {
		return tokenType;
	}

	@Encodable("token_type")
	public void setTokenType(AccessTokenTypeEnum tokenType) {
		this.tokenType = tokenType;
	}

	public int getExpireIn() {
		return expireIn;
	}

	/**
	 * Encoded as "expires_in" while the property is expireIn. The primitive int reads 0 until it
	 * is set.
	 */
	@Encodable("expires_in")
	public void setExpireIn(int expireIn) {
		this.expireIn = expireIn;
	}

	public String getMacKey() {
		return macKey;
	}

	/**
	 * Nullable because only a mac token carries a key and algorithm. For a Bearer token both stay
	 * null.
	 */
	@Encodable(value = "mac_key", isNullable = true)
	public void setMacKey(String macKey) {
		this.macKey = macKey;
	}

	public String getMacAlgorithm() {
		return macAlgorithm;
	}

	@Encodable(value = "mac_algorithm", isNullable = true)
	public void setMacAlgorithm(String macAlgorithm) {
		this.macAlgorithm = macAlgorithm;
	}

	public String getAccountId() {
		return accountId;
	}

	@Encodable
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public AccountLoginInfo getLoginInfos() {
		return loginInfos;
	}

	/**
	 * @param loginInfos
	 *            the loginInfos to set
	 */
	@Encodable
	public void setLoginInfos(AccountLoginInfo loginInfos) {
		// Encoded as a nested object holding the account's login state.
		this.loginInfos = loginInfos;
	}

}
