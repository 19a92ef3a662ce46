/*
 * Creates an email account in one batch, then logs in with the email in different case and reads
 * the logged account in a second batch, checking that both answers carry the new account's id and
 * address.
 */
package com.dranero.fiz.api.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dranero.fiz.apiimpl.StandInServer;
import com.dranero.fiz.core.codec.CodecServiceFactory;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.ICodecService;
import com.dranero.fiz.core.codec.IRequestParamCodecFormat;
import com.dranero.fiz.core.codec.config.CodecConfiguration;
import com.dranero.fiz.core.codec.impl.MultipartHttpClient;

import org.junit.Test;

/**
 * The login job of the client library (log in and read the logged account in one batch, as the
 * app's login screen does), through its generated stubs and MultipartHttpClient, against the
 * stand-in backend server started on a free loopback port.
 */
public class LoginTest {

	@Test
	public void logsInAndReadsTheLoggedAccountInOneBatch() throws Exception {
		CodecConfiguration client = new CodecConfiguration();
		client.setServer(false);
		CodecServiceFactory.get().initCodecConfiguration(client);
		StandInServer server = new StandInServer(0);
		server.start();
		try {
			String url = "http://127.0.0.1:" + server.getPort() + "/api";
			IApiClientRequest signUp = newRequest(url);
			FutureResult<AccountLoginInfo> created = signUp.getStub(IAccountLoginApiNewFutured.class)
					.createAccount(AccountIdentifierTypeEnum.Email, "alice@example.org", "FR", "secret", null, false, "fr");
			signUp.doRequest();

			IApiClientRequest login = newRequest(url);
			FutureResult<AccessTokenBean> token = login.getStub(IAccountLoginApiNewFutured.class)
					.generateAccessTokenByPassword(null, "Alice@example.org", "FR", "secret", AccessTokenTypeEnum.Bearer, "device-1");
			FutureResult<IAccount> account = login.getStub(IAccountApiFutured.class).getLoggedAccount();
			login.doRequest();

			Long accountId = created.get().getAccountId();
			assertNotNull(token.get().getAccessToken());
			assertEquals(String.valueOf(accountId), token.get().getAccountId());
			assertEquals(accountId, account.get().getAccountId());
			assertEquals("alice@example.org", account.get().getAccountIdentifiers().iterator().next().getValue());
		} finally {
			server.stop();
		}
	}

	private static IApiClientRequest newRequest(String url) {
		MultipartHttpClient http = new MultipartHttpClient();
		http.setServerUrl(url);
		http.setHttpsServerUrl(url);
		return CodecServiceFactory.get().getCodecEngine(IRequestParamCodecFormat.class, ICodecService.EngineType.STREAMED_GENERATED)
				.newRequest(http);
	}
}
