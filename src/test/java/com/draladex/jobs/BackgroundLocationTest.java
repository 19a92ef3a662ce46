package com.draladex.jobs;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import androidx.appcompat.app.AlertDialog;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.app.location.geotracking.GeotrackingJobIntentService;
import com.draladex.app.location.providersreceiver.LocationProvidersChangedService;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background location (premium-only: the test makes the account premium): Bea shares her position in her
 * circle and, on the family map, makes this device the one that locates her; when the device moves, Play services
 * hands the app the new location and the server gets it, first through the app's callback, later through the
 * receiver that the app gave Play services for its background updates; when GPS goes off, the app warns that
 * location is off, and the warning goes once GPS is back.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundLocationTest {

	@Test
	public void theDevicesLocationReachesTheServer() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("bea@example.org", "bea-pass", "Roux");
			app.server.getStore().setPremium(app.server.getStore().findAccountId("bea@example.org"), true);
			FamilyMapTest.publish(AppDriver.loggedRequest("bea@example.org", "bea-pass"), 45764043, 4835659);
			Application context = DralaDexApplication.getApplication();
			shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_BACKGROUND_LOCATION);
			app.logIn("bea@example.org", "bea-pass");
			app.waitFor(DashboardActivity.class);
			app.clickTile(R.string.navigation_familymap);
			LocationMapActivity map = app.waitFor(LocationMapActivity.class);
			app.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), "the dialog to locate Bea with this device");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

			LocationManager device = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location moved = new Location(LocationManager.GPS_PROVIDER);
			moved.setLatitude(45.749);
			moved.setLongitude(4.826);
			moved.setAccuracy(10);
			app.waitUntil(() -> {
				moved.setTime(System.currentTimeMillis());
				shadowOf(device).simulateLocation(moved);
				return beaOnTheServer().getGeocodedAddress().getLatitudeE6() == 45749000;
			}, "the new position on the server");
			// the system runs the work that these fixes queued, sent by Play services to the app's receiver
			app.runQueuedWork(GeotrackingJobIntentService.class);
			// the next fix comes later (the app publishes at most one in 5 s): Play services sends it to the receiver only
			long later = System.currentTimeMillis() + 5000;
			app.waitUntil(() -> System.currentTimeMillis() > later, "5 s on");
			moved.setLatitude(45.75);
			moved.setTime(System.currentTimeMillis());
			shadowOf(device).simulateLocation(moved);
			app.runQueuedWork(GeotrackingJobIntentService.class);
			assertEquals(45750000, (int) beaOnTheServer().getGeocodedAddress().getLatitudeE6());

			shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
			providersChecked(app);
			app.waitUntil(() -> locationOffShown(context), "the location-off warning");
			shadowOf(device).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
			providersChecked(app);
			app.waitUntil(() -> !locationOffShown(context), "the warning gone");
		} finally {
			app.stop();
		}
	}

	/** The alarm that the app sets when the location providers change goes off, and its service runs. */
	private static void providersChecked(AppDriver app) throws Exception {
		AlarmManager alarms = (AlarmManager) DralaDexApplication.getApplication().getSystemService(Context.ALARM_SERVICE);
		app.waitUntil(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, "the providers check's alarm");
		shadowOf(alarms).getNextScheduledAlarm().operation.send();
		Intent started = shadowOf(DralaDexApplication.getApplication()).getNextStartedService();
		Robolectric.buildService(LocationProvidersChangedService.class, started).create().startCommand(0, 1);
	}

	private static boolean locationOffShown(Context context) {
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(notifications).getAllNotifications().stream()
				.anyMatch(n -> context.getString(R.string.locationDisabled_notification_title).equals(n.extras.getString(Notification.EXTRA_TITLE)));
	}

	/** Bea's position as the server gives it to her devices. */
	private static ILocation beaOnTheServer() {
		IApiClientRequest bea = AppDriver.loggedRequest("bea@example.org", "bea-pass");
		FutureResult<List<? extends ILocation>> positions = bea.getStub(ILocationApiFutured.class).getPositions2();
		try {
			bea.doRequest();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return positions.getResult().get(0);
	}
}
