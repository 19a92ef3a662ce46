package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ask to be picked up (job G5, premium-only: the test makes the account premium): on the family map Erin chooses Gus
 * in the member bar, taps "pick me up" and picks the circle's place School as the meeting place; the server holds the
 * request for Gus's devices.
 */
@RunWith(RobolectricTestRunner.class)
public class PickMeUpTest {

	@Test
	public void aPickMeUpRequestReachesTheAskedMember() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("erin@example.org", "erin-pass", "Bernard");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("erin@example.org"), true);
			CheckInTest.createPlace("erin@example.org", "erin-pass", "School");
			IApiClientRequest invite = AppDriver.loggedRequest("erin@example.org", "erin-pass");
			invite.getStub(IAccountApiFutured.class).inviteToFamily("gus", "gus-pass", FamilyRoleTypeEnum.Son, null, "Gus", null, null, null, null, null, null, null);
			invite.doRequest();
			FamilyMapTest.publish(AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "gus", "gus-pass"), 45749000, 4826000);
			long gus = app.server.getStore().findAccountId("gus");

			app.logIn("erin@example.org", "erin-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			app.clickText("Gu");
			app.waitUntil(() -> map.findViewById(R.id.btnPickMeUp).isShown(), "the pick-me-up button");
			app.click(R.id.btnPickMeUp);
			app.waitFor(CheckinPlacePickActivity.class);
			app.clickText("School");

			app.waitUntil(() -> app.server.getStore().pushTypes(gus).contains(PushTypeEnum.GeolocPickMeUpRequest), "the request pushed to Gus");
		} finally {
			app.stop();
		}
	}
}
