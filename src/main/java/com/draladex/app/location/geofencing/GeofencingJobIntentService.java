/*
 * Handles geofence work handed over by GeofencingBroadcastReceiver and reports place entries and
 * exits to the location API. A raw ENTER cancels any pending exit alarm for that geofence and is
 * published at once; a raw EXIT only schedules an alarm, and the exit is published when that alarm
 * returns as ACTION_DELAYED_EXIT. A set of request ids stored through AppPrefsHelper records which
 * places the device is in, so a transition is published only when it changes that set. Request ids
 * carry the place MetaId and install time, and transitions too soon after install are not sent.
 */
package com.draladex.app.location.geofencing;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.os.SystemClock;

import androidx.core.app.JobIntentService;

import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.place.FizGeolocDisabledException;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class GeofencingJobIntentService extends JobIntentService {

    /** Must be unique */
    private static final String PREFIX = GeofencingJobIntentService.class.getName() + ".";
    public static final String EXTRA_GEOFENCE_REQUEST_ID = PREFIX + "EXTRA_GEOFENCE_REQUEST_ID";

    /** Transitions triggered within this delay after the geofence install are not published. */
    private static final long DELAY_MIN_GEOFENCE_INSTALL_MS = TimeUnit.MINUTES.toMillis(3);

    /** Exit transitions are published after this delay. */
    private static final long DELAY_NOTIFY_EXIT_MS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Supplies the GoogleApiClient and removes geofences; it gets this service as its context in
     * the constructor and is closed after each work item.
     */
    private GeofencingManager getfencingManager = new GeofencingManager();

    /**
     * Request ids are colon-separated with the place MetaId first and install time in milliseconds
     * second; a missing field throws ArrayIndexOutOfBoundsException and a non-numeric time throws
     * NumberFormatException.
     */
    private static MetaId toPlaceMetaId(String geofenceRequestId) {
        return MetaId.parse(geofenceRequestId.split(":")[0], true);
    }

    private static long toInstallTime(String geofenceRequestId) {
        return Long.parseLong(geofenceRequestId.split(":")[1]);
    }

    @SuppressWarnings("unused")
    private static int toLatitudeE6(String geofenceRequestId) {
        return Integer.valueOf(geofenceRequestId.split(":")[2]);
    }

    @SuppressWarnings("unused")
    private static int toLongitude(String geofenceRequestId) {
        return Integer.valueOf(geofenceRequestId.split(":")[3]);
    }

    public GeofencingJobIntentService() {
        super();
        this.getfencingManager.setContext(this);
    }

    /**
     * Delayed exit alarms and raw geofencing events arrive as separate intents; the manager is
     * closed after each one whichever branch ran.
     */
    @Override
    protected void onHandleWork(Intent intent) {
        if (GeofencingBroadcastReceiver.ACTION_DELAYED_EXIT.equals(intent.getAction())) {
            publishDelayedExitIfConfirmed(intent);
        } else {
            handleGeofences(intent);
        }
        getfencingManager.close();
    }

    /**
     * Compute the surface of the intersection of two circles.
     *
     * @return the surface of the intersection of two circles.
     */
    private static double getIntersectionArea(float Rp, float Rc, float D) {
        double cRadius = Rp;
        double gRadius = Rc;

        // After the swap cRadius holds the smaller radius and gRadius the larger, which the
        // containment test below relies on.
        if (gRadius < cRadius) {
            cRadius = Rc;
            gRadius = Rp;
        }

        // Circles too far apart to overlap: radii 3 and 5 at distance 10 give 10 > 8, so the area
        // is 0.
        if (D > gRadius + cRadius) {
            return 0;
        }

        // Small circle lies inside the large one: radii 1 and 5 at distance 2 give 3 < 5, so the
        // area is the whole small circle, π.
        if ((D + cRadius) < gRadius){
            return Math.PI * Math.pow(cRadius, 2);
        }
        // Partial overlap uses the circular lens formula: two sector terms from the acos angles
        // minus half the square root of the four-factor product.
        return Math.pow(cRadius, 2) * Math.acos((D * D + Math
                .pow(cRadius, 2) - Math.pow(gRadius, 2))
                / (2 * D * cRadius)) + Math.pow(gRadius, 2) * Math
                .acos((D * D + Math.pow(gRadius, 2) - Math.pow(cRadius, 2))
                        / (2 * D * gRadius)) - 0.5
                * Math.sqrt((-D + cRadius + gRadius) * (D + cRadius - gRadius)
                * (D - cRadius + gRadius) * (D + cRadius + gRadius));
    }

    /**
     * ELAPSED_REALTIME_WAKEUP fires DELAY_NOTIFY_EXIT_MS after now even if the device sleeps, and
     * because the PendingIntent matches for the same request id, a repeated EXIT replaces the
     * earlier alarm instead of adding one.
     */
    private void scheduleAlarmForExit(String geofenceRequestId) {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = GeofencingBroadcastReceiver.getPendingIntentActionDelayedExit(this, geofenceRequestId);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DELAY_NOTIFY_EXIT_MS, pendingIntent);
    }

    /**
     * Builds the same PendingIntent as scheduleAlarmForExit so AlarmManager recognises and drops
     * that alarm.
     */
    private void cancelAlarmForExit(String geofenceRequestId) {
        AlarmManager manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = GeofencingBroadcastReceiver.getPendingIntentActionDelayedExit(this, geofenceRequestId);
        manager.cancel(pendingIntent);
    }

    /**
     * Copies the stored set before adding, for the reason given in removeCurrentPlace.
     */
    private void addCurrentPlace(String geofenceRequestId) {
        Set<String> currentPlaces = new HashSet<>(AppPrefsHelper.get(this).getGeofencingCurrentPlaces());
        currentPlaces.add(geofenceRequestId);
        AppPrefsHelper.get(this).putGeofencingCurrentPlaces(currentPlaces);
    }

    private void removeCurrentPlace(String geofenceRequestId) {
        AppPrefsHelper prefs = AppPrefsHelper.get(this);
        // A copy: the stored set itself must not be changed, or the change is never written.
        Set<String> currentPlaces = new HashSet<>(prefs.getGeofencingCurrentPlaces());
        currentPlaces.remove(geofenceRequestId);
        prefs.putGeofencingCurrentPlaces(currentPlaces);
    }

    private boolean isInCurrentPlaces(String geofenceRequestId) {
        return AppPrefsHelper.get(this).getGeofencingCurrentPlaces().contains(geofenceRequestId);
    }

    /**
     * An alarm that fires always counts as an EXIT, and it is published only if the id is still in
     * the current places. So a brief exit followed by a return within five minutes publishes
     * nothing: the ENTER cancels the alarm and is itself skipped because the id never left the
     * set.
     */
    private void publishDelayedExitIfConfirmed(Intent intent) {
        String geofenceRequestId = intent.getStringExtra(EXTRA_GEOFENCE_REQUEST_ID);
        int geofenceTransition = Geofence.GEOFENCE_TRANSITION_EXIT;
        publishGeofenceIfConsistent(geofenceRequestId, geofenceTransition);
    }

    /**
     * The stored set is the shared state between events: ENTER adds and publishes only when the id
     * is absent, EXIT removes and publishes only when it is present, and DWELL or any other value
     * changes nothing.
     */
    private void publishGeofenceIfConsistent(String geofenceRequestId, int geofenceTransition) {
        switch (geofenceTransition) {
        case Geofence.GEOFENCE_TRANSITION_ENTER: {
            // Does not notify an ENTER transition if already in the same place
            if (!isInCurrentPlaces(geofenceRequestId)) {
                addCurrentPlace(geofenceRequestId);
                publishGeofence(geofenceRequestId, geofenceTransition);
            }
            break;
        }

        case Geofence.GEOFENCE_TRANSITION_EXIT: {
            // Does not notify an EXIT transition if already no
            // more in
            // the same place
            if (isInCurrentPlaces(geofenceRequestId)) {
                removeCurrentPlace(geofenceRequestId);
                publishGeofence(geofenceRequestId, geofenceTransition);
            }
            break;
        }
        case Geofence.GEOFENCE_TRANSITION_DWELL:
            // ignore
            break;
        }
    }

    /**
     * ENTER and EXIT are handled per triggering geofence below, while the event's single
     * transition type applies to all of them.
     */
    private void handleGeofences(Intent intent) {
        if (intent == null) {
            return;
        }

        // Extracts geofence data from the triggering
        // intent
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

        // An errored event carries no usable geofences or transition, so nothing is cancelled or
        // scheduled.
        if (geofencingEvent.hasError()) {
            Log.w("error on geofencing event: abort (errorCode=" + geofencingEvent.getErrorCode() + ")");
            return;
        }

        // Assert that we have access to
        // GooglePlayService...

        GoogleApiClient googleApiClient = getfencingManager.getGoogleApiClient();
        if (googleApiClient == null) {
            // Nothing to do... GooglePlayService is not
            // available
            return;
        }

        if (PermissionManager.checkPermission(this, FWPermission.LOCATION)) {
            // Resync the position, DON'T REMOVE
            Location myLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            Log.d("lastLocation=%s", myLocation);
        }

        // Get the geofence triggered by the event
        List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

        // Without triggering geofences there is no request id to act on.
        if ((triggeringGeofences == null) || triggeringGeofences.isEmpty()) {
            return;
        }

        // The loop walks a local copy of the list rather than the event's own list.
        List<Geofence> localTriggeringGeofences = new ArrayList<>(triggeringGeofences);

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        Iterator<Geofence> itTriggers = localTriggeringGeofences.iterator();
        Geofence triggering;
        while (itTriggers.hasNext()) {
            triggering = itTriggers.next();

            String geofenceRequestId = triggering.getRequestId();
            // EXIT is never published here, only deferred by scheduleAlarmForExit, and DWELL
            // changes nothing.
            switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER: {
                // An enter transition triggered immediately a
                // pending exit delayed intent is no more needed
                cancelAlarmForExit(geofenceRequestId);
                publishGeofenceIfConsistent(geofenceRequestId, geofenceTransition);
                break;
            }

            case Geofence.GEOFENCE_TRANSITION_EXIT: {
                // Exit event is notified after DELAY_NOTIFY_EXIT_MS
                scheduleAlarmForExit(geofenceRequestId);
                break;
            }
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                break;
            }
        }
    }

    /**
     * Publishes the geofence transition through API
     *
     * @param geofenceRequestId id of the geofence
     * @param geofenceTransition Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT
     */
    private void publishGeofence(String geofenceRequestId, int geofenceTransition) {
        // Extracts geofence metadata from the request id
        MetaId placeMetaId = toPlaceMetaId(geofenceRequestId);

        // Transitions within three minutes of install are dropped: installed at T and triggered at
        // T+120000 ms gives 120000 < 180000, so nothing is sent. The current places set has
        // already been updated by then, so a skipped ENTER still counts the place as entered.
        long geofenceInstallTime = toInstallTime(geofenceRequestId);
        if ((System.currentTimeMillis() - geofenceInstallTime) < DELAY_MIN_GEOFENCE_INSTALL_MS) {
            // Geofence installed too recently
            return;
        }

        // The request is addressed to the family MetaId built from the place's owner id rather
        // than to the place itself.
        IApiClientRequest request = ApiClientRequestFactory.newRequest(new MetaId(MetaIdTypeEnum.family, placeMetaId.getOwnerId()).toString());
        // Any transition other than ENTER is sent as OUT.
        LocationMoveTypeEnum moveType =
                (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER) ?
                        LocationMoveTypeEnum.IN :
                        LocationMoveTypeEnum.OUT;

        String deviceId = EnvironmentUtil.getUniqueDeviceId(this);

        ILocationApiFutured futured = request.getStub(ILocationApiFutured.class);
        futured.publishGeofencingAuto(moveType, placeMetaId, deviceId)
                .addCallback(new IFutureCallback<ILocation>() {

                    @Override
                    public void onResult(ILocation result) {
                    }

                    @Override
                    public void onException(Exception e) {
                        Log.w(e, "Could not publish geofence");
                        // When the failure is caused by FizGeolocDisabledException, every geofence
                        // is removed, so no further transitions arrive from them.
                        if (ExceptionUtil.hasCause(e, FizGeolocDisabledException.class)) {
                            getfencingManager.removeAllGeofences();
                        }
                    }
                });

        // doRequest is what sends the queued call; a failure here is only logged, and the
        // transition is not queued again.
        try {
            request.doRequest();
        } catch (Exception e) {
            Log.w(e, "Could not publish geofence");
        }

    }
}
