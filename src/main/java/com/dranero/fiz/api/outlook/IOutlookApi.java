/*
 * Declares the remote "outlook" API group, where each @ApiMethod supplies the call's wire name and
 * each @Encodable supplies a parameter's wire name. Three calls (login, savetoken and
 * getcredential) return an OutlookCredentialBean. selectcalendar takes a credential id and a
 * collection of Outlook ids, and sync returns an EventSyncBean for a calendar id.
 */
package com.dranero.fiz.api.outlook;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventSyncBean;
import com.dranero.fiz.api.google.GoogleTokenType;

import java.net.URI;
import java.util.Collection;
import java.util.Date;

@ApiInterface(name = "outlook")
public interface IOutlookApi {
	
	@ApiMethod(name = "AuthUri")
	public URI getAuthUri();
	
	@ApiMethod(name = "login")
	OutlookCredentialBean login(
		@Encodable(value="code") String code);
	
	@ApiMethod(name = "savetoken")
	OutlookCredentialBean savetoken(
		@Encodable(value="tokenType") GoogleTokenType tokenType,
		@Encodable(value="accessToken") String accessToken,
		@Encodable(value="refreshToken") String refreshToken,
		@Encodable(value="expiresDate") Date expiresDate,
		@Encodable(value="redirectUri") String redirectUri,
		@Encodable(value="useSecret") Boolean useSecret);
	
	@ApiMethod(name = "getcredential")
	OutlookCredentialBean getcredential(
		@Encodable(value="credentialId") MetaId credentialId);
	
	@ApiMethod(name = "selectcalendar")
	boolean selectcalendar(
		@Encodable(value="credentialId") MetaId credentialId,
		@Encodable(value="outlookId") Collection<String> outlookId);
	
	/**
	 * The Java name listforSync differs from the wire name "sync"; syncToken is the only parameter
	 * in this interface declared nullable.
	 */
	@ApiMethod(name = "sync")
	EventSyncBean listforSync(
    @Encodable(value = "calendarId") MetaId calendarId,
    @Encodable(value="syncToken", isNullable=true) String syncToken);
}
