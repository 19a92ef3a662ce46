package com.draladex.app.location.providersreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.draladex.backend.preferences.AppPrefsHelper;

import java.util.concurrent.TimeUnit;

/**
 * Runs on each location provider change, but only with a logged-in account, and starts
 * LocationProvidersChangedService five seconds later.
 */
public class LocationProvidersChangedReceiver extends BroadcastReceiver {

  private static final long DELAY_MS = TimeUnit.SECONDS.toMillis(5);

  @Override
  public void onReceive(Context pContext, Intent pIntent) {
    // Check if user is logged
    if (!AppPrefsHelper.get(pContext).containsLoggedAccountId()) {
      return;
    }

    // Schedule alarm to run background service
    AlarmManager alarmManager = (AlarmManager) pContext.getSystemService(Context.ALARM_SERVICE);
    // Use a PendingIntent on the same service for all alarms
    // this ensure a new alarm can override an old one that could be set just before (in case same state changed
    // detected quickly)
    // any alarm created is kept as long as the phone do not reboot
    PendingIntent pendingIntent = getPendingIntent(pContext);

    long triggerTimeMs = SystemClock.elapsedRealtime() + DELAY_MS; // trigger is elapsed time since boot

    alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTimeMs, pendingIntent);
  }

  private PendingIntent getPendingIntent(Context pContext) {
    Intent intent = new Intent(pContext, LocationProvidersChangedService.class);

    // Request code 0 with the same intent yields the same PendingIntent each time, so a new set()
    // replaces a pending alarm rather than adding a second one.
    return PendingIntent.getService(pContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
