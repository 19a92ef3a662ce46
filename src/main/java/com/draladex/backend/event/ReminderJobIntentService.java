/*
 * Runs the reminder alarm check as queued background work, with the same call the foreground
 * service makes.
 */
package com.draladex.backend.event;

import android.content.Intent;

import androidx.core.app.JobIntentService;

public class ReminderJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(Intent intent) {
        ReminderManager.get().onAlarm(this, true);
    }
}
