package com.draladex.jobs;

import android.location.Address;
import android.os.Looper;
import android.view.ViewGroup;

import com.draladex.GeocoderStandIn;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.event.browse.EventBrowseActivity;
import com.draladex.app.event.edit.EventEditActivity;
import com.draladex.app.place.pick.PlacePickActivity;
import com.draladex.util.LocationUtil;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.IPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pick an event's place: the new event's place picker lists the circle's places; an address typed there with
 * its town, which the geocoder finds, is picked from the list, which creates a new place of the circle where the
 * geocoder puts it, and the event is saved at that place.
 */
@RunWith(RobolectricTestRunner.class)
public class PlacePickTest {

	@Test
	public void anAddressFoundByTheGeocoderBecomesTheEventsPlace() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("erin@example.org", "erin-pass", "Bernard");
			CheckInTest.createPlace("erin@example.org", "erin-pass", "School");
			Address pool = new Address(Locale.FRANCE);
			pool.setAddressLine(0, "3 quai Perrache");
			pool.setLocality("Lyon");
			pool.setCountryName("France");
			pool.setLatitude(45.749);
			pool.setLongitude(4.826);
			GeocoderStandIn.know(pool);
			app.logIn("erin@example.org", "erin-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_calendar);
			app.waitFor(EventBrowseActivity.class);
			((ViewGroup) app.shown.findViewById(R.id.conCoordinator)).getChildAt(0).performClick();
			app.waitFor(EventEditActivity.class);
			app.type(R.id.edtTitle, "Swimming");
			app.click(R.id.conPlacePicker);

			app.waitFor(PlacePickActivity.class);
			pickAddress(app, "3 quai Perrache, Lyon");
			app.waitUntil(() -> app.server.getStore().objectsOf(IPlace.class).size() == 2, "the new place");
			IPlace created = app.server.getStore().objectsOf(IPlace.class).get(1);
			assertEquals(Integer.valueOf(45749000), created.getGeocodedAddress().getLatitudeE6());
			assertEquals(Integer.valueOf(4826000), created.getGeocodedAddress().getLongitudeE6());

			app.waitFor(EventEditActivity.class);
			app.waitUntil(() -> AppDriver.findText(app.shown.findViewById(R.id.txtPlacePicker), "3 quai Perrache") != null, "the event's place");
			shadowOf(app.shown).clickMenuItem(R.id.action_save);
			app.waitUntil(() -> app.server.getStore().objectsOf(IEvent.class).size() == 1, "the saved event");
			assertEquals(created.getMetaId(), app.server.getStore().objectsOf(IEvent.class).get(0).getPlaceId());
			// the event's place text keeps the address under the place's name
			assertEquals(created.getName() + "\n" + LocationUtil.getFormattedAddress(created.getGeocodedAddress()), app.server.getStore().objectsOf(IEvent.class).get(0).getWhere());
		} finally {
			app.stop();
		}
	}

	/** In the place picker, once it lists the circle's place School, searches this text and picks 3 quai Perrache from what the geocoder finds. */
	static void pickAddress(AppDriver app, String search) throws Exception {
		app.waitUntil(() -> AppDriver.findText(app.shown.getWindow().getDecorView(), "School") != null, "the circle's place School");
		app.type(R.id.edtSearchPlace, search);
		app.waitUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return AppDriver.findText(app.shown.getWindow().getDecorView(), "3 quai Perrache") != null;
		}, "the address found");
		app.clickText("3 quai Perrache");
	}
}
