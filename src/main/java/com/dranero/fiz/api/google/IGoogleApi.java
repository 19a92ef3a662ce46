/*
 * Declares the remote operations grouped under the api name google: exchanging a code for a login,
 * saving tokens, fetching the authorization URI, reading a credential and choosing which calendars
 * to link. Each method and each parameter carries a string name in its annotation. These string
 * names can differ from the Java names, as AuthUri does for getAuthUri.
 */
package com.dranero.fiz.api.google;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;

import java.net.URI;
import java.util.Collection;
import java.util.Date;

@ApiInterface(name = "google")
public interface IGoogleApi {

	@ApiMethod(name = "login")
	public boolean login(@Encodable("code") String code);

	@ApiMethod(name = "login2")
	public GoogleCredentialBean login2(@Encodable("code") String code);

	@ApiMethod(name = "AuthUri")
	public URI getAuthUri();

	@ApiMethod(name = "savetoken")
	public boolean savetoken(@Encodable("tokenType") GoogleTokenType tokenType, @Encodable("accessToken") String accessToken, @Encodable("refreshToken") String refreshToken, @Encodable("expiresDate") Date expiresDate);

	@ApiMethod(name = "savetoken2")
	public GoogleCredentialBean savetoken2(@Encodable("tokenType") GoogleTokenType tokenType, @Encodable("accessToken") String accessToken, @Encodable("refreshToken") String refreshToken, @Encodable("expiresDate") Date expiresDate);

	@ApiMethod(name = "getcredential")
	public GoogleCredentialBean getcredential(@Encodable("credentialId") MetaId credentialId);

	/**
	 * googleId is a collection of ids despite its singular name, matching the googleId field of
	 * GoogleLinkableCalendarBean.
	 */
	@ApiMethod(name = "selectcalendar")
	public boolean selectcalendar(@Encodable("credentialId") MetaId credentialId, @Encodable("googleId") Collection<String> googleId);

}
