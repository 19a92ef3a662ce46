package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.panic.countdown.PanicCountdownActivity;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Panic button (job I1, premium-only: the test makes the account premium): from the family map, the panic action opens
 * the countdown, "send now" raises the alarm on the server (without a location: there is no device) and the ongoing
 * screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicAlarmTest {

	@Test
	public void sendingThePanicAlarmOpensTheOngoingScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("dan@example.org"), true);
			app.logIn("dan@example.org", "dan-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);

			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			shadowOf(map).clickMenuItem(R.id.action_panic);
			app.waitFor(PanicCountdownActivity.class);
			app.click(R.id.btnSendNow);

			app.waitFor(PanicOngoingActivity.class);
		} finally {
			app.stop();
		}
	}
}
