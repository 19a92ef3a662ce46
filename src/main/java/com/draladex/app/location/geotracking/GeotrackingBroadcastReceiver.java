/*
 * Receives location-update broadcasts and hands each one to GeotrackingJobIntentService, queued
 * under job id 689 with the intent unchanged.
 */
package com.draladex.app.location.geotracking;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class GeotrackingBroadcastReceiver extends BroadcastReceiver {

    private static final String PREFIX = GeotrackingBroadcastReceiver.class.getName() + ".";

    private static final String ACTION_LOCATION_UPDATE = PREFIX + "LOCATION_UPDATE";

    /**
     * Request code 0, a fixed action and FLAG_UPDATE_CURRENT make repeated calls resolve to one
     * pending intent and refresh its extras.
     */
    static PendingIntent getLocationUpdatesPendingIntent(Context context) {
        Intent intent = new Intent(context, GeotrackingBroadcastReceiver.class);
        intent.setAction(ACTION_LOCATION_UPDATE);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JobIntentService.enqueueWork(context, GeotrackingJobIntentService.class, 689, intent);
    }
}
