package com.draladex.jobs;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceApiFutured;
import com.dranero.fiz.api.place.IPlaceGeofencing;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Arrival alerts at a place (premium-only: the test makes the account premium): on the detail of the circle's
 * place School (from the open family map), Fay switches on "arrives" for Gus, who shares his position with nobody, and
 * confirms asking him to share it; Gus's devices get the request, and the server then tells Fay when Gus comes to
 * School, and not when he leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofencingAlertTest {

	@Test
	public void switchingOnArrivalsForAMemberIsKeptOnTheServer() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fay@example.org", "fay-pass", "Leroy");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("fay@example.org"), true);
			IApiClientRequest fay = AppDriver.loggedRequest("fay@example.org", "fay-pass");
			fay.getStub(IAccountApiFutured.class).setProfile(null, null, "Fay", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			fay.getStub(IAccountApiFutured.class).inviteToFamily("gus", "gus-pass", FamilyRoleTypeEnum.Son, null, "Gus", null, null, null, null, null, null, null);
			GeocodedAddress address = new GeocodedAddress();
			address.setFormattedAddress("12 rue des Lilas, Lyon");
			address.setLatitudeE6(45764043);
			address.setLongitudeE6(4835659);
			fay.getStub(IPlaceApiFutured.class).create("School", address, PlaceTypeEnum.SCHOOL, false, false, null, null, null, null, null);
			fay.doRequest();
			long gus = app.server.getStore().findAccountId("gus");

			app.logIn("fay@example.org", "fay-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			app.click(R.id.btnPlaces);
			app.waitUntil(() -> AppDriver.row(map.findViewById(R.id.conPlaceList), "School") != null, "the place School");
			AppDriver.row(map.findViewById(R.id.conPlaceList), "School").performClick();

			PlaceDetailActivity detail = app.waitFor(PlaceDetailActivity.class);
			app.waitUntil(detail::isDataDisplayed, "the place's data");
			View arrives = memberRow(detail, "Gus").findViewById(R.id.swiArrives);
			app.waitUntil(arrives::isEnabled, "Gus's switches enabled");
			arrives.performClick();
			app.waitUntil(() -> StopSharingWithMemberTest.sharingDialog(detail) != null, "the sharing request dialog");
			((AlertDialog) StopSharingWithMemberTest.sharingDialog(detail)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			app.waitUntil(() -> fayFollows(app, gus).isIn(), "Fay told of Gus's arrivals at School");
			assertFalse(fayFollows(app, gus).isOut());
			assertTrue(app.server.getStore().pushTypes(gus).contains(PushTypeEnum.GeolocFencingRequest));
		} finally {
			app.stop();
		}
	}

	/** The row of the place's geofencing settings that shows this member. */
	private static View memberRow(PlaceDetailActivity detail, String name) {
		ViewGroup settings = detail.findViewById(R.id.conGeofencingSettings);
		for (int i = 0; i < settings.getChildCount(); i++) {
			if (AppDriver.findText(settings.getChildAt(i), name, false) != null) {
				return settings.getChildAt(i);
			}
		}
		throw new AssertionError("no row for " + name);
	}

	/** Fay's setting for this member at the circle's place, as her own client reads it. */
	private static IPlaceGeofencing fayFollows(AppDriver app, long member) {
		IPlace school = app.server.getStore().objectsOf(IPlace.class).get(0);
		IApiClientRequest fay = AppDriver.loggedRequest("fay@example.org", "fay-pass");
		FutureResult<Map<Long, IPlaceGeofencing>> settings = fay.getStub(ILocationApiFutured.class).getGeofencingForSubscriber(school.getMetaId());
		try {
			fay.doRequest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return settings.getResult().get(member);
	}
}
