package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.checkin.create.CheckinCreateActivity;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceApiFutured;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.RefObjectTypeEnum;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Check in at a place: from the family map's "check in" button, pick one of the circle's places and check in
 * there with a text; the server holds the check-in on the wall, at that place.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

	@Test
	public void checkingInAtAPlacePostsItOnTheWall() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("erin@example.org", "erin-pass", "Bernard");
			createPlace("erin@example.org", "erin-pass", "School");
			app.logIn("erin@example.org", "erin-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);

			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			app.click(R.id.btnCheckin);
			app.waitFor(CheckinPlacePickActivity.class);
			app.clickText("School");
			app.waitFor(CheckinCreateActivity.class);
			app.type(R.id.edtText, "Picked up the kids");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);

			app.waitUntil(app.shown::isFinishing, "the posted check-in");
			List<IWallMessage> posts = app.server.getStore().objectsOf(IWallMessage.class);
			assertEquals(1, posts.size());
			assertEquals(RefObjectTypeEnum.PLACE_IN, posts.get(0).getRefObjectType());
			assertEquals("Picked up the kids", posts.get(0).getText());
		} finally {
			app.stop();
		}
	}

	/**
	 * Names the account (as the sign-up screen does) and creates a place with its coordinates in its circle, as another
	 * device of the account would; returns its id.
	 */
	static MetaId createPlace(String email, String password, String name) throws Exception {
		IApiClientRequest request = AppDriver.loggedRequest(email, password);
		request.getStub(IAccountApiFutured.class).setProfile(null, null, "Erin", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
		GeocodedAddress address = new GeocodedAddress();
		address.setFormattedAddress("12 rue des Lilas, Lyon");
		address.setLatitudeE6(45764043);
		address.setLongitudeE6(4835659);
		FutureResult<IPlace> place = request.getStub(IPlaceApiFutured.class).create(name, address, PlaceTypeEnum.SCHOOL, false, null, null, null, null, null, null);
		request.doRequest();
		return place.getResult().getMetaId();
	}
}
