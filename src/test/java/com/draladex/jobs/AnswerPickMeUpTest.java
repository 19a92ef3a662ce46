/*
 * Sets up Gus's account, his daughter Fay and a school place in one server request, then runs the
 * app as Gus with a push token. Fay's request goes from a client of her own under a named device.
 * The server's push for Gus is handed to his messaging service, and the test follows the request
 * screen the app opens. Gus's answer is then checked from Fay's side by polling what the server
 * keeps for her device.
 */
package com.draladex.jobs;

import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.request.PickMeUpRequestCallActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.device.DeviceConfigBean;
import com.dranero.fiz.api.device.IDeviceConfigApiFutured;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlaceApiFutured;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.push.PushMessageBean;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Answer a pick-me-up request, on the asked member's phone: Fay, from her own phone, asks Gus to fetch her at
 * the circle's school; Gus's phone shows her request with the school's street, zip code and town, and his "I'm coming"
 * reaches Fay's phone as his answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerPickMeUpTest {

	@Test
	public void theAskedMemberSeesWhereAndAnswers() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("gus@example.org", "gus-pass", "Leroy");
			long gus = app.server.getStore().findAccountId("gus@example.org");
			IApiClientRequest request = AppDriver.loggedRequest("gus@example.org", "gus-pass");
			// Fay gets the login fay and the password fay-pass, which all of her later requests
			// log in with.
			request.getStub(IAccountApiFutured.class).inviteToFamily("fay", "fay-pass", FamilyRoleTypeEnum.Daughter, null, "Fay", null, null, null, null, null, null, null);
			GeocodedAddress school = new GeocodedAddress();
			school.setFormattedAddress("12 rue des Lilas, 69002 Lyon");
			school.setAttribute4Line("12 rue des Lilas");
			school.setAttribute3ZipCode("69002");
			school.setAttribute2Town("Lyon");
			// Coordinates are in millionths of a degree: 45764043 is 45.764043.
			school.setLatitudeE6(45764043);
			school.setLongitudeE6(4835659);
			request.getStub(IPlaceApiFutured.class).create("School", school, PlaceTypeEnum.SCHOOL, false, false, null, null, null, null, null);
			// The invitation and the place go in one request, so both exist before Gus logs in.
			request.doRequest();
			app.logIn("gus@example.org", "gus-pass");
			app.waitFor(DashboardActivity.class);
			// The service returned here is the one the push is later handed to.
			FirebaseMessagingService service = PushSteps.newToken(app, "gus-fcm-token");

			DeviceConfigBean fayPhone = new DeviceConfigBean();
			fayPhone.setDeviceId("fay-phone");
			IApiClientRequest fay = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
			// This device id names Fay's phone. answers() asks with the same bean, so it reads
			// what the server keeps for this device.
			fay.getStub(IDeviceConfigApiFutured.class).setConfig(fayPhone);
			// The address text and coordinates come from the school bean, so the request points at
			// the circle's school.
			fay.getStub(ILocationApiFutured.class).publishPickMeUp(gus, school.getFormattedAddress(), school.getLatitudeE6(), school.getLongitudeE6());
			fay.doRequest();
			// The push that PushSteps.pushed gives for Gus's account and this type is handed to
			// the service registered above.
			PushSteps.receive(app, service, PushSteps.pushed("gus@example.org", "gus-pass", PushTypeEnum.GeolocPickMeUpRequest));

			// the app is open: it shows the request at once (and drops its notification)
			app.waitForOpened(PickMeUpRequestCallActivity.class);
			String asked = "Please pick me up at 12 rue des Lilas, 69002 Lyon.";
			View message = app.shown.findViewById(R.id.txtMessage);
			assertEquals(asked, ((TextView) message).getText().toString());
			// The text alone is not enough: the message must also be shown and laid out with a
			// size.
			assertTrue(message.isShown() && message.getWidth() > 0 && message.getHeight() > 0);
			assertNotNull("Fay's initials", AppDriver.findText(app.shown.findViewById(R.id.vieAvatar), "Fa"));
			app.click(R.id.btnAccept);

			// Each poll sends a new request as Fay, and Gus's answer is the response whose account
			// id is his.
			app.waitUntil(() -> answers(fayPhone).stream().anyMatch(p -> p.getAccountId() == gus), "Gus's answer on Fay's phone");
		} finally {
			app.stop();
		}
	}

	/** The answers to pick-me-up requests that the server keeps for Fay's phone. */
	private static List<PushMessageBean> answers(DeviceConfigBean phone) {
		IApiClientRequest request = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
		FutureResult<List<PushMessageBean>> waiting = request.getStub(IDeviceConfigApiFutured.class).checkPush(phone, false);
		try {
			request.doRequest();
		} catch (Exception e) {
			// A checked exception cannot leave a waitUntil condition, so a failed request is
			// rethrown unchecked.
			throw new IllegalStateException(e);
		}
		// Drops every message other than a pick-me-up response, then returns the result list.
		waiting.getResult().removeIf(p -> p.getMessageType() != PushTypeEnum.GeolocPickMeUpResponse);
		return waiting.getResult();
	}
}
