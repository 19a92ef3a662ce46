/*
 * Checks the family map against the test server. Two circle members share and publish their
 * positions through the API before the app logs in, and the test then checks the map's markers and
 * the member bar. It also checks the push requests for a fresh position that a tap in the bar and
 * the refresh button send to the second member's device. Those requests are counted from the
 * server's record of pushes to that member. A count is taken before each click and the test waits
 * for it to grow, so pushes sent earlier can't satisfy the check.
 */
package com.draladex.jobs;

import android.os.Looper;
import android.view.View;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.api.settings.SettingsPerFamilyBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The family map: Fay and Gus share their positions in the circle; the map stays open and shows both where
 * the server has them, as markers on the map and in the member bar; choosing Gus there asks his device for a fresh
 * position, and so does the details panel's refresh button once the request has gone unanswered.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyMapTest {

	@Test
	public void theMapShowsWhereTheMembersAre() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("fay@example.org", "fay-pass", "Leroy");
			IApiClientRequest fay = AppDriver.loggedRequest("fay@example.org", "fay-pass");
			// Gives the logged-in account the first name Fay; the setProfile and inviteToFamily
			// calls are only queued here and both go out with the doRequest below.
			fay.getStub(IAccountApiFutured.class).setProfile(null, null, "Fay", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			// The invited son gets the login "gus" and password "gus-pass", which the second
			// publish call then logs in with.
			fay.getStub(IAccountApiFutured.class).inviteToFamily("gus", "gus-pass", FamilyRoleTypeEnum.Son, null, "Gus", null, null, null, null, null, null, null);
			fay.doRequest();
			// Coordinates are in millionths of a degree: 45764043 is latitude 45.764043.
			publish(AppDriver.loggedRequest("fay@example.org", "fay-pass"), 45764043, 4835659);
			publish(AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "gus", "gus-pass"), 45749000, 4826000);
			// Gus's account id is only looked up here, after the invitation that creates his
			// account has been sent.
			long gus = app.server.getStore().findAccountId("gus");

			app.logIn("fay@example.org", "fay-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			GoogleMap[] googleMap = new GoogleMap[1];
			((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> googleMap[0] = m);
			app.waitUntil(() -> markerAt(googleMap[0], 45764043, 4835659) && markerAt(googleMap[0], 45749000, 4826000), "both members' markers");
			// In the member bar, Gus is found by the text "Gu".
			View gusInBar = AppDriver.findText(map.findViewById(R.id.conMemberSelector), "Gu");
			assertTrue(gusInBar.isShown() && gusInBar.getWidth() > 0 && gusInBar.getHeight() > 0);

			// The count before the tap, so the wait below needs at least one new refresh request
			// for Gus.
			long asked = refreshRequests(app, gus);
			app.clickText("Gu");
			app.waitUntil(() -> refreshRequests(app, gus) > asked, "Gus's device asked for his position");
			// no answer within 45 s: the refresh button shows again, and asks again
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
			// After the idle, the details panel's still refresh button must be on screen with a
			// non-zero size.
			View refresh = map.findViewById(R.id.btnDetailsRefresh_still);
			assertTrue(refresh.isShown() && refresh.getWidth() > 0 && refresh.getHeight() > 0);
			long askedAgain = refreshRequests(app, gus);
			refresh.performClick();
			app.waitUntil(() -> refreshRequests(app, gus) > askedAgain, "Gus's device asked again by the refresh button");
			assertFalse(map.isFinishing());
		} finally {
			app.stop();
		}
	}

	/** Shares the account's position in its circle and publishes it, as its device would. */
	static void publish(IApiClientRequest request, int latitudeE6, int longitudeE6) throws Exception {
		// Sharing is set to ALWAYS before the position is published; both calls go out together in
		// one doRequest, in the order they were queued.
		SettingsPerFamilyBean sharing = new SettingsPerFamilyBean();
		sharing.setGeolocSharing(GeolocSharingEnum.ALWAYS);
		request.getStub(ISettingsApiFutured.class).setPerFamily(sharing);
		GeocodedAddress address = new GeocodedAddress();
		address.setLatitudeE6(latitudeE6);
		address.setLongitudeE6(longitudeE6);
		address.setRadius(20);
		// Published as coming from another device, with a 20 radius, as that account's own device
		// would.
		request.getStub(ILocationApiFutured.class).publishLocationAuto(address, "other-device", null);
		request.doRequest();
	}

	private static boolean markerAt(GoogleMap map, int latitudeE6, int longitudeE6) {
		// Converts back to degrees: 45764043 / 1e6 = 45.764043. LatLng.equals compares the doubles
		// exactly, so a marker only matches if it was placed at that same value.
		LatLng position = new LatLng(latitudeE6 / 1e6, longitudeE6 / 1e6);
		return map.getMarkers().stream().map(Marker::getPosition).anyMatch(position::equals);
	}

	private static long refreshRequests(AppDriver app, long member) {
		// Counts every GeolocPositionRefreshRequest push to the member, so repeated requests each
		// add one.
		return app.server.getStore().pushTypes(member).stream().filter(t -> t == PushTypeEnum.GeolocPositionRefreshRequest).count();
	}
}
