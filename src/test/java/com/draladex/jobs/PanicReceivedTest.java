/*
 * Dan logs in and registers his push token. Fay, invited into his circle through the API and made
 * premium, raises her panic alarm with an address through her own logged request rather than
 * through the UI. The push the server made for Dan is delivered to his messaging service. The
 * resulting notification is checked for Fay's name, an alert text, an attached picture, and a tap
 * intent that opens the family map with its data.
 */
package com.draladex.jobs;

import android.app.Notification;
import android.content.Intent;

import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A member's panic alarm, on another member's phone: Fay raises her alarm on her own phone (premium-only: the
 * test makes her premium); Dan's phone shows the alarm with the picture of where she is, and its tap opens the family
 * map.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicReceivedTest {

	@Test
	public void theOtherMembersPhoneShowsTheAlarm() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			IApiClientRequest request = AppDriver.loggedRequest("dan@example.org", "dan-pass");
			request.getStub(IAccountApiFutured.class).inviteToFamily("fay", "fay-pass", FamilyRoleTypeEnum.Daughter, null, "Fay", null, null, null, null, null, null, null);
			request.doRequest();
			// Premium is set on Fay, the member who raises the alarm; Dan's account is not made
			// premium here.
			app.server.getStore().setPremium(app.server.getStore().findAccountId("fay"), true);
			app.logIn("dan@example.org", "dan-pass");
			app.waitFor(DashboardActivity.class);
			FirebaseMessagingService service = PushSteps.newToken(app, "dan-fcm-token");

			// The coordinates are in millionths of a degree, as the E6 setters take them.
			GeocodedAddress where = new GeocodedAddress();
			where.setFormattedAddress("1 Station Road");
			where.setLatitudeE6(48856600);
			where.setLongitudeE6(2352200);
			IApiClientRequest fay = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
			fay.getStub(ILocationApiFutured.class).alarmPanicButton(where);
			fay.doRequest();
			// The push is fetched for Dan's account, the one whose device receives it.
			PushSteps.receive(app, service, PushSteps.pushed("dan@example.org", "dan-pass", PushTypeEnum.AlarmPanicButton));

			Notification notification = PushSteps.theNotification();
			assertEquals("Fay", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("\uD83D\uDEA8 Fay needs help! \uD83D\uDEA8", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			assertNotNull("the picture of where Fay is", notification.extras.getParcelable(Notification.EXTRA_PICTURE));
			Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
			// The last of the tap's saved intents is the screen that opens, so it is the one
			// started.
			app.start(tap[tap.length - 1]);
			// The cast fails with an exception unless the tap opened the family map.
			app.waitUntil(((LocationMapActivity) app.shown)::isDataDisplayed, "the map's data");
		} finally {
			app.stop();
		}
	}
}
