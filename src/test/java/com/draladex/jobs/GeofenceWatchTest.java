package com.draladex.jobs;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Bundle;

import com.draladex.DralaDexApplication;
import com.draladex.app.dashboard.DashboardActivity;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.api.push.PushTypeEnum;
import com.google.android.gms.location.Geofence;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.android.gms.location.LocationServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A followed member's device watches the place (job G6, premium-only for the follower: the test makes her premium):
 * Fay follows Gus's arrivals at the circle's place School; Gus's device, told so by a push, schedules the geofencing
 * job, which gives Play services a geofence at School.
 */
@RunWith(RobolectricTestRunner.class)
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
		} finally {
			app.stop();
		}
	}
}
