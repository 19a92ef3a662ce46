package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.panic.countdown.PanicCountdownActivity;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamilyApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Panic button (premium-only: the test makes the account premium): from the open family map, the panic action
 * opens the countdown, "send now" raises the alarm on the server (without a location: there is no device), which
 * pushes it to the other member of the circle, and the ongoing screen follows.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicAlarmTest {

	@Test
	public void sendingThePanicAlarmOpensTheOngoingScreen() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("dan@example.org"), true);
			IApiClientRequest invite = AppDriver.loggedRequest("dan@example.org", "dan-pass");
			invite.getStub(IAccountApiFutured.class).inviteToFamily("eve", "eve-pass", FamilyRoleTypeEnum.Daughter, null, "Eve", null, null, null, null, null, null, null);
			invite.doRequest();
			long eve = app.server.getStore().findAccountId("eve");
			app.logIn("dan@example.org", "dan-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);

			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			assertFalse(map.isFinishing());
			shadowOf(map).clickMenuItem(R.id.action_panic);
			app.waitFor(PanicCountdownActivity.class);
			app.click(R.id.btnSendNow);

			app.waitFor(PanicOngoingActivity.class);
			app.waitUntil(() -> app.server.getStore().pushTypes(eve).contains(PushTypeEnum.AlarmPanicButton), "the alarm pushed to Eve");
			assertTrue(danAsEveSeesHim(app.server.getStore().findAccountId("dan@example.org")));
		} finally {
			app.stop();
		}
	}

	/** Whether Dan's alarm is on in the circle that Eve's device gets. */
	private static boolean danAsEveSeesHim(long dan) throws Exception {
		IApiClientRequest eve = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "eve", "eve-pass");
		FutureResult<List<? extends IExtendedFamily>> circles = eve.getStub(IFamilyApiFutured.class).listFamily(false);
		eve.doRequest();
		return circles.getResult().get(0).getExtendedFamilyMembers().stream().anyMatch(m -> m.getAccountId() == dan && Boolean.TRUE.equals(m.isPanicButtonActivated()));
	}
}
