/*
 * Runs the reminder alarm check from a foreground service and builds the PendingIntent that starts
 * this service.
 */
package com.draladex.backend.event;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.draladex.applicationmanagement.AbstractForegroundService;
import com.draladex.util.log.Log;

public class ReminderForegroundService extends AbstractForegroundService {

    @Override
    public void doWork() {
        Log.i("Starting doing work in ReminderForegroundService");
        ReminderManager.get().onAlarm(this, true);
    }

    public static PendingIntent getReminderForegroundServiceIntent(Context context) {
        Intent intent = new Intent(context, ReminderForegroundService.class);
        // From Android O on, a service started from the background must run in the foreground, so
        // getForegroundService is used there; older versions use a plain service start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
