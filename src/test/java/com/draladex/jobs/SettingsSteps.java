package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.family.manage.dispatch.FamilyManageDispatchActivity;
import com.draladex.app.family.pick.FamilyPickActivity;
import com.draladex.app.settings.SettingsActivity;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.SettingsBean;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

/** Steps that the settings and reminder job tests share. */
class SettingsSteps {

	/** From the dashboard, through the settings and the circles, taps this item of the circle's management. */
	static void manageCircle(AppDriver app, String circle, String item) throws Exception {
		app.waitFor(DashboardActivity.class);
		app.click(R.id.imageView2);
		app.waitFor(SettingsActivity.class);
		app.clickListItem("Manage circles");
		app.waitFor(FamilyPickActivity.class);
		app.clickListItem(circle);
		app.waitFor(FamilyManageDispatchActivity.class);
		app.clickListItem(item);
	}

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
