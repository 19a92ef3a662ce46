/*
 * Receives geofencing broadcasts and passes each intent unchanged to GeofencingJobIntentService to
 * be handled off the main thread. It also builds the two PendingIntents that target this receiver:
 * one handed to the geofencing API for transition events, and one per geofence request id for the
 * delayed exit alarm. The action strings it defines are the ones the service compares against.
 */
package com.draladex.app.location.geofencing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.JobIntentService;

public class GeofencingBroadcastReceiver extends BroadcastReceiver {

    /**
     * Uses the service class name so the action names are scoped to the geofencing service that
     * reads them.
     */
    private static final String PREFIX = GeofencingJobIntentService.class.getName() + ".";
    static final String ACTION_PROCESS_GEOFENCE = PREFIX + "ACTION_PROCESS_GEOFENCE";
    static final String ACTION_DELAYED_EXIT = PREFIX + "ACTION_DELAYED_EXIT";

    private static final int JOB_ID = 699;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast goes to the same job under the fixed JOB_ID; the service tells the two
        // actions apart.
        JobIntentService.enqueueWork(context, GeofencingJobIntentService.class, JOB_ID, intent);
    }

    /**
     * Gets a PendingIntent broadcasting geofence events to {@link GeofencingBroadcastReceiver}
     */
    static PendingIntent getServicePendingIntent(Context context) {
        Intent intent = new Intent(context, GeofencingBroadcastReceiver.class);
        intent.setAction(ACTION_PROCESS_GEOFENCE);
        // Request code 0 and the fixed action give one shared PendingIntent that
        // FLAG_UPDATE_CURRENT reuses on each call.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    static PendingIntent getPendingIntentActionDelayedExit(Context context, String requestId) {
        Intent intent = new Intent(context, GeofencingBroadcastReceiver.class);
        intent.setAction(ACTION_DELAYED_EXIT);
        intent.putExtra(GeofencingJobIntentService.EXTRA_GEOFENCE_REQUEST_ID, requestId);
        // Extras play no part in PendingIntent matching, so this data URI is what gives each
        // request id its own PendingIntent; without it, alarms for different geofences would share
        // one intent and replace or cancel each other.
        intent.setData(Uri.parse("data:"+requestId));
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
