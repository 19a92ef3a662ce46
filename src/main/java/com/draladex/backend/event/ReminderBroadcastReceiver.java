/*
 * Receives the reminder broadcast and hands it straight to the reminder job service, where the
 * alarm work runs off the receiver.
 */
package com.draladex.backend.event;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public class ReminderBroadcastReceiver extends BroadcastReceiver {

	private static final String PREFIX = ReminderBroadcastReceiver.class.getName() + ".";
    public static final String ACTION_REMINDER = PREFIX + "REMINDER";

    static PendingIntent getReminderPendingIntent(Context ctx) {
		Intent intent = new Intent(ctx, ReminderBroadcastReceiver.class); // explicit intent
		intent.setAction(ACTION_REMINDER);
		// Request code 0 with FLAG_UPDATE_CURRENT makes each call yield the same matching
		// PendingIntent, with its extras updated rather than a new one created.
		return PendingIntent.getBroadcast(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onReceive(final Context ctx, Intent intent) {
        // Job id 679 has to stay the same for all work enqueued to this service.
        JobIntentService.enqueueWork(ctx, ReminderJobIntentService.class, 679, intent);
    }

}
