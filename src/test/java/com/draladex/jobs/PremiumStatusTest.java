package com.draladex.jobs;

import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.premium.info.PremiumInfoActivity;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Premium status: on a premium account (the status is premium-only, so the test makes the account premium on
 * the server's store), the dashboard's premium tile opens the status, which names who made the circle premium.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumStatusTest {

	@Test
	public void thePremiumTileShowsWhoMadeTheCirclePremium() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("ana@example.org", "ana-pass", "Garcia");
			IApiClientRequest request = AppDriver.loggedRequest("ana@example.org", "ana-pass");
			request.getStub(IAccountApiFutured.class).setProfile(null, null, "Ana", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			request.doRequest();
			app.server.getStore().setPremium(app.server.getStore().findAccountId("ana@example.org"), true);
			app.logIn("ana@example.org", "ana-pass");
			app.waitFor(DashboardActivity.class);

			app.openTile(R.string.navigation_premium, PremiumInfoActivity.class);
			PremiumInfoActivity status = (PremiumInfoActivity) app.shown;
			app.waitUntil(status::isDataDisplayed, "the premium status");

			assertEquals(status.getString(R.string.premium_info_title_alreadyPremium, "Ana"),
					((TextView) status.findViewById(R.id.txtTitle)).getText().toString());
		} finally {
			app.stop();
		}
	}
}
