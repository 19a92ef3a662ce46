/*
 * Rebuilds this device's geofences from server data as a one-shot background job. startStopService
 * schedules the job only when location permission is granted, and passes two flags in its extras.
 * doWork later binds a context and Google API provider, runs reloadGeofences and closes the
 * provider. reloadGeofences fetches account state, families and their places over the network,
 * keeps places flagged for enter or exit, and records in preferences whether the geofencing
 * service should run. It then removes every geofence tied to the receiver's pending intent and
 * registers the kept places; if any fetch fails, it returns before touching existing geofences.
 */
package com.draladex.app.location.geofencing;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.applicationmanagement.ApplicationBackgroundJobId;
import com.draladex.applicationmanagement.ApplicationBackgroundManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.log.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Manage geofencing data
 *
 */
public class GeofencingManager implements ApplicationBackgroundManager.UnitOfWork, Closeable {

    /**
     * In meters.
     */
    public static final float GEOFENCE_RADIUS_M = 200f;

    /**
     * Namespacing the extra keys with the class name keeps them apart from other keys in the job's
     * Bundle.
     */
    private static final String PREFIX = GeofencingManager.class.getName() + ".";

    private static final String EXTRA_WAIT_FOR_NETWORK_AVAILABLE = PREFIX + "EXTRA_WAIT_FOR_NETWORK_AVAILABLE";
    private static final String EXTRA_SET_DEVICE_ID = PREFIX + "EXTRA_SET_DEVICE_ID";

    /**
     * Blocking pause of one minute, used only when the caller asks to wait before the first
     * network query.
     */
    private static final long DELAY_WAIT_FOR_NETWORK_AVAILABLE_MS = TimeUnit.MINUTES.toMillis(1);

    /**
     * context and googleApiProvider are set together by setContext and stay null until it runs, so
     * methods using them need setContext first; doWork does this.
     */
    private Context context;
    private LocationUtil.GoogleApiProvider googleApiProvider;

    //============================================================
    // Getters/Setters
    //============================================================
    public synchronized void setContext(Context context) {
        this.context = context;
        this.googleApiProvider = new LocationUtil.GoogleApiProvider(context);
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiProvider.getGoogleApiClient();
    }

    @Override
    public ApplicationBackgroundManager.StatusOfWorkEnum doWork(Context context, Bundle extra) throws Exception {
        setContext(context);
        reloadGeofences(extra.getBoolean(EXTRA_WAIT_FOR_NETWORK_AVAILABLE), extra.getBoolean(EXTRA_SET_DEVICE_ID));
        close();
        return ApplicationBackgroundManager.StatusOfWorkEnum.STOP;
    }

    /**
     * The steps run in a fixed order: optional wait, three network fetches, optional device id
     * update, filtering, preference writes, removal, then registration.
     */
    public void reloadGeofences(boolean waitForNetworkAvailable, boolean setDeviceId) {

        if (waitForNetworkAvailable) {
            // Wait before querying the network.
            SystemClock.sleep(DELAY_WAIT_FOR_NETWORK_AVAILABLE_MS);
        }

        AccountStateBean accountState = getAccountState();
        if (accountState == null) {
            return;
        }

        List<IExtendedFamily> familyList = getFamilyList();
        if (familyList == null) {
            return;
        }

        Set<IPlace> allPlaces = getAllPlaces(familyList);
        if (allPlaces == null) {
            return;
        }

        // The device id is sent only after all three fetches have succeeded, so an early return
        // skips it.
        if (setDeviceId) {
            setDeviceId();
        }

        // keep only the places to monitor
        Iterator<IPlace> iterPlaces = allPlaces.iterator();
        while (iterPlaces.hasNext()) {
            IPlace place = iterPlaces.next();
            if (!(place.getFWGeofencingIn() || place.getFWGeofencingOut())) {
                iterPlaces.remove();
            }
        }

        // The current-places record is cleared on every reload that gets this far, even when no
        // place is left to monitor.
        AppPrefsHelper.get(context).removeGeofencingCurrentPlaces();

        // This is false when no fetched place has an enter or exit flag. In that case addGeofences
        // returns at once, so the reload only removes geofences.
        boolean shouldRunService = !allPlaces.isEmpty();
        AppPrefsHelper.get(context).putShouldRunGeofencingService(shouldRunService);

        // Removing first stops monitoring of places that lost their flags. Both calls use the same
        // receiver pending intent, so the new set replaces the old one.
        removeAllGeofences();
        addGeofences(allPlaces);
    }

    /**
     * The fetch is queued on a fresh CacheRequest with NETWORK cache control and runs only at
     * doItAndGet. The result is read after that, and an execution exception yields null.
     */
    private AccountStateBean getAccountState() {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        CacheResult<AccountStateBean> result = DataAccessFactory.getDataAccess().getAccountState(cacheRequest, CacheControl.NETWORK);
        try {
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "Could not execute request");
            return null;
        }
        return result.getCurrent();
    }

    /**
     * Same request pattern as getAccountState, but for the extended family list. An exception
     * yields null, which makes reloadGeofences return.
     */
    private List<IExtendedFamily> getFamilyList() {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        CacheResult<List<IExtendedFamily>> result = DataAccessFactory.getDataAccess().getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);
        try {
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "Could not execute request");
            return null;
        }
        return result.getCurrent();
    }

    /**
     * One place-list fetch per family is queued on a single CacheRequest and executed together, so
     * one failure returns null for all families. An empty family list yields an empty set. The
     * HashSet drops places that are equal under IPlace.equals when they appear in several
     * families.
     */
    private Set<IPlace> getAllPlaces(List<IExtendedFamily> familyList) {

        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        ArrayList<CacheResult<List<IPlace>>> resultListOfPlaceList = new ArrayList<CacheResult<List<IPlace>>>(2);
        // get places in all families
        for (IExtendedFamily family : familyList) {
            CacheResult<List<IPlace>> placesResult = dataAccess.getPlaceList(cacheRequest, CacheControl.NETWORK, family.getMetaId().toString());
            resultListOfPlaceList.add(placesResult);
        }
        try {
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            Log.e(e, "Could not execute request");
            return null;
        }

        // merge places of all families
        Set<IPlace> allPlaces = new HashSet<IPlace>(10);
        for (CacheResult<List<IPlace>> placeList : resultListOfPlaceList) {
            allPlaces.addAll(placeList.getCurrent());
        }

        return allPlaces;
    }

    /**
     * Nothing is registered when the set is empty or no GoogleApiClient is available.
     */
    private void addGeofences(Set<IPlace> allPlaces) {
        if (allPlaces.isEmpty()) {
            return;
        }

        GoogleApiClient googleApiClient = googleApiProvider.getGoogleApiClient();
        if (googleApiClient == null) {
            return;
        }

        List<Geofence> geofenceList = new ArrayList<Geofence>(allPlaces.size());
        for (IPlace p : allPlaces) {
            Geofence.Builder builder = new Geofence.Builder();
            // E6 values are millionths of a degree, for example 48856613 / 1E6 gives
            // 48.856613.
            builder.setCircularRegion(
                    p.getGeocodedAddress().getLatitudeE6() / 1E6, // to degrees
                    p.getGeocodedAddress().getLongitudeE6() / 1E6, // to degrees
                    GEOFENCE_RADIUS_M);
            builder.setExpirationDuration(Geofence.NEVER_EXPIRE);
            // The request id embeds the current time, so each reload gives a place a new id.
            String requestId = toGeofenceRequestId(p, System.currentTimeMillis());
            builder.setRequestId(requestId);
            // The transition types form a bitmask. A place flagged for both gets ENTER | EXIT.
            // After the filter in reloadGeofences, every place sets at least one bit.
            int transitionTypes = 0;
            if (p.getFWGeofencingIn()) {
                transitionTypes = transitionTypes | Geofence.GEOFENCE_TRANSITION_ENTER;
            }
            if (p.getFWGeofencingOut()) {
                transitionTypes = transitionTypes | Geofence.GEOFENCE_TRANSITION_EXIT;
            }
            builder.setTransitionTypes(transitionTypes);

            geofenceList.add(builder.build());
        }

        GeofencingRequest.Builder geoRequestBuilder = new GeofencingRequest.Builder();
        geoRequestBuilder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER); // also trigger for geofences we are already inside
        geoRequestBuilder.addGeofences(geofenceList);

        PendingIntent pendingIntent = GeofencingBroadcastReceiver.getServicePendingIntent(context);

        // Without location permission, registration is skipped. Removal and the preference writes
        // have already happened by then.
        if (PermissionManager.checkPermission(context, FWPermission.LOCATION)) {
            LocationServices.GeofencingApi.addGeofences(googleApiClient, geoRequestBuilder.build(), pendingIntent);
        }
    }

    /**
     * Geofences are removed by pending intent rather than by request id, so every geofence
     * registered with this receiver's intent goes.
     */
    public void removeAllGeofences() {
        GoogleApiClient googleApiClient = googleApiProvider.getGoogleApiClient();
        if (googleApiClient == null) {
            return;
        }
        PendingIntent pendingIntent = GeofencingBroadcastReceiver.getServicePendingIntent(context);
        LocationServices.GeofencingApi.removeGeofences(googleApiClient, pendingIntent);
    }

    /**
     * A failed update is only logged as a warning, and the reload continues with the geofences.
     */
    private void setDeviceId() {
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        String deviceId = EnvironmentUtil.getUniqueDeviceId(context);
        LocationDeviceFlags flags = new LocationDeviceFlags();
        flags.setLocationDeviceId(deviceId);
        dataAccess.locationDeviceFlagUpdate(cacheRequest, flags);
        try {
            cacheRequest.doItAndGet();
        } catch (Exception e) {
            Log.w(e, "Could not set device id");
        }
    }

    @Override
    public synchronized void close() {
        if (googleApiProvider != null) {
            googleApiProvider.close();
        }
    }

    //============================================================
    // Other methods
    //============================================================

    public static void startStopService(Context context, boolean waitForNetworkAvailable, boolean setDeviceId, long initialTimerMS) {

        if (PermissionManager.checkPermission(context, FWPermission.LOCATION)) {

            Bundle extra = new Bundle();
            extra.putBoolean(EXTRA_WAIT_FOR_NETWORK_AVAILABLE, waitForNetworkAvailable);
            extra.putBoolean(EXTRA_SET_DEVICE_ID, setDeviceId);
            ApplicationBackgroundManager.registerBackgroundTask(context, new ApplicationBackgroundManager.BackgroundJobInfoBuilder()
                    .setJobId(ApplicationBackgroundJobId.GeofencingManager)
                    .setClassNameUnitOfWork(GeofencingManager.class)
                    .setInitialTimerMs(initialTimerMS)
                    .setIsPeriodic(false)
                    .setRequireNetwork(ApplicationBackgroundManager.NetworkReqEnum.ANY)
                    .setExtra(extra)
                    .createBackgroundJobInfo());
        }
    }

    /**
     * The id has the form metaId:timestamp:latitudeE6:longitudeE6, for example
     * "<metaId>:1000:48856613:2352222".
     */
    private static String toGeofenceRequestId(IPlace place, long timestamp) {
        return place.getMetaId().toString()
                + ":"
                + timestamp
                + ":"
                + place.getGeocodedAddress().getLatitudeE6()
                + ":"
                + place.getGeocodedAddress().getLongitudeE6();
    }
}
