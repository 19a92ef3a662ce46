package com.draladex.applicationmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.backend.cache.impl2.cacheimpl.WriteCacheAndroidJobService;
import com.draladex.backend.event.ReminderManager;

/**
 * Restores background services and notifications when the device has booted.
 */
public final class OnBootReceiver extends BroadcastReceiver {

    /**
     * Every broadcast delivered here runs the same restore sequence, since the intent action is
     * never checked. Each step is independent, so their order only matters for shared state inside
     * those managers.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // update the geotracking service state
        GeotrackingManager.startStopService(context, false, true, null, 0);

        // re-schedule
        GeofencingManager.startStopService(context, true, false, 0);

        // update the panic ongoing notification
        PanicOngoingNotificationJobIntentService.showHideNotification(context, true, null, null);

        // fire background service
        WriteCacheAndroidJobService.onApplicationStarted(context);

        // notify the reminders
        ReminderManager.get().fireReminderChanged(true);
    }
}
