package com.draladex.jobs;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.draladex.DralaDexApplication;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.geofencing.GeofencingJobIntentService;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.google.android.gms.location.Geofence;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.android.gms.location.LocationServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A followed member's device watches the place (premium-only for the follower: the test makes her premium):
 * Fay follows Gus's arrivals at the circle's place School; Gus's device, told so by a push, schedules the geofencing
 * job, which gives Play services a geofence at School; when Gus arrives there, his device publishes the entry and the
 * server tells Fay. The geofencing classes are instrumented, so that their clock is Robolectric's, which the test runs
 * on past the three minutes after the geofence's install.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.draladex.app.location.geofencing")
public class GeofenceWatchTest {

	@Test
	public void aFollowedMembersDeviceWatchesThePlace() throws Exception {
		AppDriver app = new AppDriver();
		try {
			app.createAccount("gus@example.org", "gus-pass", "Leroy");
			IApiClientRequest gus = AppDriver.loggedRequest("gus@example.org", "gus-pass");
			gus.getStub(IAccountApiFutured.class).inviteToFamily("fay", "fay-pass", FamilyRoleTypeEnum.Daughter, null, "Fay", null, null, null, null, null, null, null);
			gus.doRequest();
			CheckInTest.createPlace("gus@example.org", "gus-pass", "School");
			FamilyMapTest.publish(AppDriver.loggedRequest("gus@example.org", "gus-pass"), 45749000, 4826000);
			Application context = DralaDexApplication.getApplication();
			shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_BACKGROUND_LOCATION);
			app.logIn("gus@example.org", "gus-pass");
			app.waitFor(DashboardActivity.class);
			FirebaseMessagingService messaging = PushSteps.newToken(app, "gus-token");

			app.server.getStore().setPremium(app.server.getStore().findAccountId("fay"), true);
			IPlace school = app.server.getStore().objectsOf(IPlace.class).get(0);
			IApiClientRequest fay = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
			fay.getStub(ILocationApiFutured.class).setGeofencingSetting(school.getMetaId(), app.server.getStore().findAccountId("gus@example.org"), true, null);
			fay.doRequest();
			PushSteps.receive(app, messaging, PushSteps.pushed("gus@example.org", "gus-pass", PushTypeEnum.GeolocFencingNewPlace));
			JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
			app.waitUntil(() -> jobs.getAllPendingJobs().stream()
					.anyMatch(j -> GeofencingManager.class.getName().equals(j.getExtras().getString("classNameUnitOfWork"))), "the geofencing job");
			// the job scheduler runs the job, on a thread of its own
			Thread job = new Thread(() -> {
				try {
					new GeofencingManager().doWork(context, new Bundle());
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			job.start();
			app.waitUntil(() -> !job.isAlive(), "the geofencing job done");

			List<Geofence> watched = ((LocationServices.KeptGeofences) LocationServices.GeofencingApi).getGeofences();
			assertEquals(1, watched.size());
			assertTrue(watched.get(0).getRequestId().startsWith(school.getMetaId() + ":"));

			// four minutes on (an entry within three minutes of the geofence's install is not published), Gus arrives
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
			Location atSchool = new Location(LocationManager.GPS_PROVIDER);
			atSchool.setLatitude(45.764043);
			atSchool.setLongitude(4.835659);
			((LocationServices.KeptGeofences) LocationServices.GeofencingApi).cross(watched.get(0).getRequestId(), Geofence.GEOFENCE_TRANSITION_ENTER, atSchool);
			app.runQueuedWork(GeofencingJobIntentService.class);
			long fayId = app.server.getStore().findAccountId("fay");
			assertTrue(app.server.getStore().pushTypes(fayId).contains(PushTypeEnum.GeoFencingIn));
			IApiClientRequest fayLooks = AppDriver.loggedRequest(AccountIdentifierTypeEnum.Login, "fay", "fay-pass");
			FutureResult<List<? extends ILocation>> positions = fayLooks.getStub(ILocationApiFutured.class).getPositions2();
			fayLooks.doRequest();
			long gusId = app.server.getStore().findAccountId("gus@example.org");
			assertTrue(positions.getResult().stream().anyMatch(p -> p.getAccountId() == gusId && school.getMetaId().equals(p.getPlaceId())));
		} finally {
			app.stop();
		}
	}
}
