/*
 * Runs a one-off geotracking request for one account inside a foreground service.
 * startForegroundGeolocService packs the extras that GeotrackingManager.doWork reads, in
 * low-accuracy mode and without a device id update. doWork passes the service and its inherited
 * extra bundle to that manager.
 */
package com.draladex.app.location.geotracking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.draladex.applicationmanagement.AbstractForegroundService;

/**
 * Foreground service running a geotracking request for a given account.
 */
public class GeotrackingRequestForegroundService extends AbstractForegroundService implements Runnable {

	private GeotrackingManager geotrackingManagerUnitOfWork;

	public GeotrackingRequestForegroundService() {
		geotrackingManagerUnitOfWork = new GeotrackingManager();
	}

	public static void startForegroundGeolocService(Context context, Long accountId) {
		Intent serviceIntent = new Intent(context, GeotrackingRequestForegroundService.class);
		Bundle extra = new Bundle();
		extra.putBoolean(GeotrackingManager.EXTRA_HIGH_ACCURACY, false);
		extra.putBoolean(GeotrackingManager.EXTRA_SET_DEVICE_ID, false);
		// putLong unboxes accountId, so it must be non-null; an id of 0 is later read as no
		// account.
		extra.putLong(GeotrackingManager.EXTRA_FROM_REQUEST_ACCOUNT_ID, accountId);
		serviceIntent.putExtras(extra);

		ContextCompat.startForegroundService(context, serviceIntent);
	}

	@Override
	public void doWork() throws Exception {
		geotrackingManagerUnitOfWork.doWork(this, extra);
	}
}
