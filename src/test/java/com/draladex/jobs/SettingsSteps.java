package com.draladex.jobs;

import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

/** Steps that the settings and reminder job tests share. */
class SettingsSteps {

	/** The account's settings as the server holds them. */
	static SettingsBean serverSettings(String email, String password) {
		try {
			IApiClientRequest request = AppDriver.loggedRequest(email, password);
			FutureResult<SettingsBean> settings = request.getStub(ISettingsApiFutured.class).get();
			request.doRequest();
			return settings.getResult();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
