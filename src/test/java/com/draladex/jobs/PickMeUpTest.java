package com.draladex.jobs;

import android.content.DialogInterface;
import android.location.Address;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draladex.GeocoderStandIn;
import com.draladex.R;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.location.request.PickMeUpRequestCallActivity;
import com.draladex.app.settings.SettingsActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ask to be picked up (premium-only: the test makes the account premium): on the family map Erin chooses Gus
 * in the member bar, taps "pick me up" and, in the picker that lists the circle's place School, picks an address that
 * the geocoder finds as the meeting place; the server holds the request for Gus's devices, and Gus's phone shows it
 * with the address's street, zip code and town.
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
			IApiClientRequest gusPhone = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "gus", "gus-pass");
			gusPhone.getStub(IAccountApiFutured.class).setTerms(null, null, null, true, null);
			FamilyMapTest.publish(gusPhone, 45749000, 4826000);
			long gus = app.server.getStore().findAccountId("gus");
			Address pool = new Address(Locale.FRANCE);
			pool.setAddressLine(0, "3 quai Perrache");
			pool.setLocality("Lyon");
			pool.setPostalCode("69002");
			pool.setCountryName("France");
			pool.setLatitude(45.749);
			pool.setLongitude(4.826);
			GeocoderStandIn.know(pool);

			app.logIn("erin@example.org", "erin-pass");
			DashboardActivity dashboard = app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			app.clickText("Gu");
			app.waitUntil(() -> map.findViewById(R.id.btnPickMeUp).isShown(), "the pick-me-up button");
			app.click(R.id.btnPickMeUp);
			app.waitFor(CheckinPlacePickActivity.class);
			PlacePickTest.pickAddress(app, "quai Perrache");
			app.waitUntil(() -> app.server.getStore().pushTypes(gus).contains(PushTypeEnum.GeolocPickMeUpRequest), "the request pushed to Gus");

			// Gus's phone (the same device, once Erin has logged out) shows where to fetch her
			app.shown.onBackPressed();
			app.shown = dashboard;
			app.click(R.id.imageView2);
			app.waitFor(SettingsActivity.class);
			shadowOf(app.shown).clickMenuItem(R.id.action_logout);
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			app.logIn("gus", "gus-pass");
			app.waitFor(DashboardActivity.class);
			FirebaseMessagingService service = PushSteps.newToken(app, "gus-fcm-token");
			PushSteps.receive(app, service, PushSteps.pushed("gus", "gus-pass", PushTypeEnum.GeolocPickMeUpRequest));
			// the app is open: it shows the request at once, with the notification's text (and drops the notification)
			app.waitForOpened(PickMeUpRequestCallActivity.class);
			TextView asked = app.shown.findViewById(R.id.txtMessage);
			assertEquals("Please pick me up at 3 quai Perrache, 69002 Lyon.", asked.getText().toString());
			assertTrue(AppDriver.laidOut(asked));
		} finally {
			app.stop();
		}
	}
}
