/*
 * Grants location permissions and gives the location manager a fix before Dan, made premium, logs
 * in. The panic action on the family map opens the countdown, which is left to run out rather than
 * tapped. Once the ongoing screen shows, Dan's position is read back from the server through a
 * separate logged request, and its geocoded address must carry the fix's latitude.
 */
package com.draladex.jobs;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.panic.countdown.PanicCountdownActivity;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Panic button (premium-only: the test makes the account premium), on a device that the app may locate and
 * that knows where it is: from the open family map, the panic action opens the countdown, which runs out and raises
 * the alarm on the server where the device is.
 */
@RunWith(RobolectricTestRunner.class)
public class PanicAlarmWhereTest {

	@Test
	public void theAlarmSaysWhereTheDeviceIs() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("dan@example.org", "dan-pass", "Moreau");
			long dan = app.server.getStore().findAccountId("dan@example.org");
			app.server.getStore().setPremium(dan, true);
			Application context = DralaDexApplication.getApplication();
			// The three location permissions are granted up front, so the app is allowed to read
			// the simulated fix.
			shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_BACKGROUND_LOCATION);
			Location here = new Location(LocationManager.GPS_PROVIDER);
			here.setLatitude(45.749);
			here.setLongitude(4.826);
			here.setAccuracy(10);
			here.setTime(System.currentTimeMillis());
			// The fix is set before login, so it is already known when the alarm is raised.
			shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
			app.logIn("dan@example.org", "dan-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);

			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(map::isDataDisplayed, "the map's data");
			shadowOf(map).clickMenuItem(R.id.action_panic);
			app.waitFor(PanicCountdownActivity.class);
			app.waitUntil(() -> {
				// Robolectric's main looper runs delayed work only as its clock moves, so each
				// poll advances it 200 ms to let the countdown elapse.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
				return app.shown instanceof PanicOngoingActivity;
			}, "the countdown run out");

			IApiClientRequest request = AppDriver.loggedRequest("dan@example.org", "dan-pass");
			FutureResult<List<? extends ILocation>> positions = request.getStub(ILocationApiFutured.class).getPositions2();
			request.doRequest();
			// get() fails the test if the server holds no position for Dan.
			ILocation where = positions.getResult().stream().filter(l -> l.getAccountId() == dan).findFirst().get();
			assertNotNull("where Dan is", where.getGeocodedAddress());
			// Latitude is stored in millionths of a degree: 45.749 × 1,000,000 = 45,749,000.
			assertEquals(45749000, (int) where.getGeocodedAddress().getLatitudeE6());
		} finally {
			app.stop();
		}
	}
}
