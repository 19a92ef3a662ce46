/*
 * Mirrors IGoogleApi method for method with the same parameters, returning each result wrapped in
 * a FutureResult and carrying no annotations. Primitive boolean results become
 * FutureResult<Boolean> because type arguments must be reference types. A method added to one
 * interface needs a matching one in the other to keep them in step.
 */
package com.dranero.fiz.api.google;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.codec.FutureResult;

import java.net.URI;
import java.util.Collection;
import java.util.Date;

public interface IGoogleApiFutured {

	public FutureResult<Boolean> savetoken(GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate);

	public FutureResult<GoogleCredentialBean> savetoken2(GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate);

	public FutureResult<Boolean> login(String code);

	public FutureResult<GoogleCredentialBean> login2(String code);

	public FutureResult<URI> getAuthUri();

	public FutureResult<GoogleCredentialBean> getcredential(MetaId credentialId);

	public FutureResult<Boolean> selectcalendar(MetaId credentialId, Collection<String> googleId);

}
