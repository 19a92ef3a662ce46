/*
 * Creates a place with a fixed geocoded address through the API before logging in. In the app it
 * then opens that place from the family map's place list, renames it in the editor and saves. The
 * checks read the server store: there is still a single place, with the new name and the original
 * coordinates. place() reads the first stored place, which is the renamed one because only one
 * exists.
 */
package com.draladex.jobs;

import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.IPlaceApiFutured;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Edit a place: from the family map's place list, open a place of the circle, edit it and give it another
 * name; the server holds the place under its new name, where it was. (Creating one needs an address from the address
 * search or the map, which both wait for Google Play services, which a test host lacks.)
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceRenameTest {

	@Test
	public void aRenamedPlaceKeepsItsPosition() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("hal@example.org", "hal-pass", "Girard");
			IApiClientRequest request = AppDriver.loggedRequest("hal@example.org", "hal-pass");
			// Only the third argument is given; every other profile field is passed as null.
			request.getStub(IAccountApiFutured.class).setProfile(null, null, "Hal", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
			GeocodedAddress address = new GeocodedAddress();
			address.setFormattedAddress("3 quai Perrache, Lyon");
			address.setAttribute4Line("3 quai Perrache");
			address.setAttribute2Town("Lyon");
			address.setAttribute0Country("France");
			// E6 values are degrees times one million, so 45749000 stands for 45.749.
			address.setLatitudeE6(45749000);
			address.setLongitudeE6(4826000);
			request.getStub(IPlaceApiFutured.class).create("Pool", address, PlaceTypeEnum.UNKNOWN, false, false, null, null, null, null, null);
			request.doRequest();
			app.logIn("hal@example.org", "hal-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			app.click(R.id.btnPlaces);
			// The list fills after the map's data loads; row() is looked up again on the next line
			// because the wait's lambda cannot return it.
			app.waitUntil(() -> AppDriver.row(map.findViewById(R.id.conPlaceList), "Pool") != null, "the place Pool");
			AppDriver.row(map.findViewById(R.id.conPlaceList), "Pool").performClick();

			PlaceDetailActivity detail = app.waitFor(PlaceDetailActivity.class);
			app.waitUntil(detail::isDataDisplayed, "the place's data");
			shadowOf(detail).clickMenuItem(R.id.action_edit);
			PlaceEditActivity edit = app.waitFor(PlaceEditActivity.class);
			app.waitUntil(edit::isDataDisplayed, "the place in the editor");
			app.type(R.id.edtPlaceName, "Swimming pool");
			shadowOf(edit).clickMenuItem(R.id.action_save);

			// The editor finishing is taken as the save being complete, so the store is read
			// straight after.
			app.waitUntil(edit::isFinishing, "the saved place");
			assertEquals("Swimming pool", place(app).getName());
			// One place means the save renamed the existing place rather than adding a new one.
			assertEquals(1, app.server.getStore().objectsOf(IPlace.class).size());
			assertEquals(Integer.valueOf(45749000), place(app).getGeocodedAddress().getLatitudeE6());
			assertEquals(Integer.valueOf(4826000), place(app).getGeocodedAddress().getLongitudeE6());
		} finally {
			app.stop();
		}
	}

	/**
	 * Returns the first stored place, and fails if the store holds none.
	 */
	private static IPlace place(AppDriver app) {
		return app.server.getStore().objectsOf(IPlace.class).get(0);
	}
}
