/*
 * Background job that shows or cancels the ongoing-panic notification. Callers use the static
 * showHideNotification, which packs a wait flag, a panic value and a location into an intent and
 * enqueues it; onHandleWork passes that action to the instance method. That method can sleep for a
 * minute, returns if no account is logged in, then takes the panic state from the forced extra
 * when present, or else from isPanicMode, which asks the server for the family list and locations.
 * mSelfLocation, set by either path, is put into the intent of the posted notification. In panic
 * mode a notification that cannot be swiped away opens PanicOngoingActivity, otherwise the
 * notification is cancelled.
 */
package com.draladex.app.panic.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.SystemClock;

import androidx.core.app.JobIntentService;
import androidx.core.app.NavUtils;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;
import com.draladex.applicationmanagement.NotificationHelper;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.FamilyUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.core.codec.IApiClientRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PanicOngoingNotificationJobIntentService extends JobIntentService {

    /**
     * Prefixing with the class name keeps the action and extra keys distinct from other intents in
     * the app.
     */
    private final static String PREFIX = PanicOngoingNotificationJobIntentService.class.getName() + ".";

    private final static String ACTION_SHOW_HIDE_NOTIFICATION = PREFIX + "ACTION_SHOW_HIDE_NOTIFICATION";
    private final static String EXTRA_WAIT_FOR_NETWORK_AVAILABLE = PREFIX + "EXTRA_WAIT_FOR_NETWORK_AVAILABLE";
    private final static String EXTRA_FORCE_VALUE = PREFIX + "EXTRA_FORCE_VALUE";
    private final static String EXTRA_SELF_LOCATION = PREFIX + "EXTRA_SELF_LOCATION";

    private final static long DELAY_WAIT_FOR_NETWORK_AVAILABLE_MS = TimeUnit.MINUTES.toMillis(1);

    private Location mSelfLocation;

    @Override
    protected void onHandleWork(Intent intent) {
        // Null intents and any other action are ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SHOW_HIDE_NOTIFICATION.equals(action)) {
                showHideNotification(intent);
            }
        }
    }

    /**
     * Runs synchronously on the job's worker thread: both network reads are queued on one cache
     * request and doItAndGet blocks until they finish. Any failure is logged and reported as not
     * in panic, which makes the caller cancel the notification.
     */
    private boolean isPanicMode() {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        CacheResult<List<IExtendedFamily>> resultExtendedFamily = dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
        CacheResult<List<ILocation>> resultLocations = dataAccess.getLocationList(cacheRequest, CacheControl.NETWORK);
        try {
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "Could not execute request");
            return false;
        }

        IExtendedFamilyMember selfMember = FamilyUtil.getCurrentExtendedFamily(resultExtendedFamily.getCurrent()).getSelfMember(this);
        // A null flag counts as not activated.
        if (selfMember.isPanicButtonActivated() != null && selfMember.isPanicButtonActivated()) {
            Long loggedAccountId = AppPrefsHelper.get(this).getLoggedAccountId();
            // Takes the first location whose account id matches the logged-in account; if none
            // matches, mSelfLocation is left unchanged and the method still returns true.
            for (ILocation location : resultLocations.getCurrent()) {
                if (location.getAccountId().equals(loggedAccountId)) {
                    mSelfLocation = LocationUtil.geocodedAddressToLocation(location.getGeocodedAddress());
                    break;
                }
            }
            return true;
        }

        return false;
    }

    private void showHideNotification(Intent intent) {
        // Set from the checkForValue argument of the static helper; when true the worker thread
        // blocks a full minute before doing anything.
        boolean waitForInternet = intent.getBooleanExtra(EXTRA_WAIT_FOR_NETWORK_AVAILABLE, false);
        if (waitForInternet) {
            // Fixed delay to give the network time to become available
            SystemClock.sleep(DELAY_WAIT_FOR_NETWORK_AVAILABLE_MS);
        }


        // Without a logged-in account nothing is shown or cancelled.
        if (!AppPrefsHelper.get(this).containsLoggedAccountId()) {
            return;
        }

        Boolean isPanicMode;
        // The forced branch is taken whenever the intent carries the extra, and no server query is
        // made then.
        if (intent.hasExtra(EXTRA_FORCE_VALUE)) {
            isPanicMode = intent.getBooleanExtra(EXTRA_FORCE_VALUE, false);
            mSelfLocation = intent.getParcelableExtra(EXTRA_SELF_LOCATION);
        } else {
            isPanicMode = isPanicMode();
        }

        int notificationId = NotificationManager.getNotificationId(NotificationManager.NotificationKind.PANIC_ONGOING);
        NotificationHelper notificationHelper = new NotificationHelper(getApplication());
        android.app.NotificationManager notificationManager = notificationHelper.getNotificationManager();
        // Not in panic cancels whatever notification is showing under the fixed panic id.
        if (!isPanicMode) {
            notificationManager.cancel(notificationId);
        } else {
            // Create back stack explicitly from the starting activity
            Intent callingIntent = new Intent(this, PanicOngoingActivity.class);

            if (mSelfLocation != null) {
                callingIntent.putExtra(PanicOngoingActivity.EXTRA_LOCATION, mSelfLocation);
            }

            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            try {
                // Puts the home activity under the panic screen only when the manifest declares a
                // parent for PanicOngoingActivity, so Back from the notification lands on home.
                if (NavUtils.getParentActivityName(this, callingIntent.resolveActivity(getPackageManager())) != null) {
                    stackBuilder.addNextIntent(Config.getHomeActivityIntent(this));
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(e, "Could not call resolveActivity");
            }
            stackBuilder.addNextIntent(callingIntent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras, so a tap always carries the latest location.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "sprint_emergency");

            // Notification icon
            builder.setSmallIcon(R.drawable.ic_stat_generic);

            // Title (line 1)
            builder.setContentTitle(getString(R.string.applicationName));

            // Ticker (initial display) and Text (second line)
            String text = getString(R.string.panic_ongoing_notification);
            builder.setTicker(text);
            builder.setContentText(text);

            // Main intent for items
            builder.setContentIntent(pendingIntent);
            // Ongoing means the user cannot dismiss it; only the cancel branch above removes it.
            builder.setOngoing(true);

            // Lights
            int ledColor = ResourcesCompat.getColor(getResources(), R.color.common_primary, null);
            builder.setColor(ledColor);
            // The LED is on for 300 ms and off for 2000 ms in the primary colour.
            builder.setLights(ledColor, 300, 2000);

            // Notification details
            final NotificationCompat.BigTextStyle details = new NotificationCompat.BigTextStyle(builder);
            // The expanded view shows the same text as the collapsed line.
            details.bigText(text);
            builder.setStyle(details);

            // Show notification
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * checkForValue turns on the one-minute wait; isPanic and location are always stored, so the
     * worker uses them rather than asking the server.
     */
    public static void showHideNotification(Context context, boolean checkForValue, Boolean isPanic, Location location) {
        Intent intent = new Intent(context, PanicOngoingNotificationJobIntentService.class);
        intent.setAction(ACTION_SHOW_HIDE_NOTIFICATION);
        intent.putExtra(EXTRA_WAIT_FOR_NETWORK_AVAILABLE, checkForValue);
        intent.putExtra(EXTRA_FORCE_VALUE, isPanic);
        intent.putExtra(EXTRA_SELF_LOCATION, location);
        // JobIntentService needs every work item for one service class to use the same job id,
        // here 640.
        enqueueWork(context, PanicOngoingNotificationJobIntentService.class, 640, intent);
    }

}
