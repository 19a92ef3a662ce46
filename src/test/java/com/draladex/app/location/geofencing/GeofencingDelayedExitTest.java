package com.draladex.app.location.geofencing;

import android.app.Application;
import android.content.Intent;

import com.draladex.backend.preferences.AppPrefsHelper;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/**
 * A geofence exit is held back, then taken only if the place is still the current one: a second
 * delayed exit for the same place, or one for a place never entered, changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofencingDelayedExitTest {

	private GeofencingJobIntentService mService;
	private AppPrefsHelper mPrefs;

	/** Installed just now, so publishing is skipped and no request leaves the device. */
	private static String requestId(long placeObjectId) {
		return new MetaId(MetaIdTypeEnum.place, 7L, placeObjectId) + ":" + System.currentTimeMillis() + ":48856600:2352200";
	}

	private static Intent delayedExit(String requestId) {
		return new Intent(GeofencingBroadcastReceiver.ACTION_DELAYED_EXIT)
				.putExtra(GeofencingJobIntentService.EXTRA_GEOFENCE_REQUEST_ID, requestId);
	}

	@Before
	public void setUp() {
		mService = Robolectric.buildService(GeofencingJobIntentService.class).create().get();
		mPrefs = AppPrefsHelper.get(mService);
	}

	@Test
	public void exitIsTakenOnceAndOnlyForTheCurrentPlace() {
		String home = requestId(1L);
		String work = requestId(2L);
		mPrefs.putGeofencingCurrentPlaces(new HashSet<>(Arrays.asList(home, work)));

		mService.onHandleWork(delayedExit(home));
		assertEquals(Collections.singleton(work), mPrefs.getGeofencingCurrentPlaces());

		mService.onHandleWork(delayedExit(home));
		mService.onHandleWork(delayedExit(requestId(3L)));
		assertEquals(Collections.singleton(work), mPrefs.getGeofencingCurrentPlaces());
	}
}
