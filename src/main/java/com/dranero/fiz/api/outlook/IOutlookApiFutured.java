/*
 * Mirrors IOutlookApi with the same method names and parameter order, but each call returns a
 * FutureResult holding the value instead of the value itself; the wire names and nullability stay
 * declared only on IOutlookApi.
 */
package com.dranero.fiz.api.outlook;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.google.GoogleTokenType;
import com.dranero.fiz.core.codec.FutureResult;

import java.net.URI;
import java.util.Collection;
import java.util.Date;

public interface IOutlookApiFutured {
	
	FutureResult<URI> getAuthUri();
	
	FutureResult<OutlookCredentialBean> login(String code);
	
	FutureResult<OutlookCredentialBean> savetoken(GoogleTokenType tokenType, String accessToken, String refreshToken, Date expiresDate, String redirectUri, Boolean useSecret);

	FutureResult<OutlookCredentialBean> getcredential(MetaId credentialId);
	
	/**
	 * The primitive boolean result becomes Boolean here because a generic type argument must be a
	 * reference type.
	 */
	FutureResult<Boolean> selectcalendar(MetaId credentialId, Collection<String> outlookId);
	
	FutureResult<EventSyncBean> listforSync(MetaId calendarId, String syncToken);
}
