package com.draladex.app.location;
import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.Multimap;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.UiUtil;
import com.draladex.util.color.ColorUtil;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.draladex.widget.AvatarView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;

import j$.util.DesugarCollections;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Map screen that shows family members as avatar markers with accuracy circles, plus place
 * markers. All map objects are created or changed on the UI thread, while bitmaps are built in a
 * background task.
 */
public class LocationMapActivity extends DataActivity implements AlertDialogListener, ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

    /** Account id of current logged user. */
    private Long                            mLoggedAccountId;

    /** The whole family. */
    protected ExtendedFamilyBean            mFamily;

    private boolean                         mLocationAccuracyDialogShown;

    /**
     * Synchronized because populateMap reads it from a background thread. Iterating it still needs
     * a lock on the map itself; see the copy in populateMap.
     */
    private final Map<MetaId, IPlace>                           mPlaceById            = DesugarCollections.synchronizedMap(new HashMap<MetaId, IPlace>());
    /**
     * Never changed in place, only replaced as a whole. The volatile field then gives a background
     * reader a consistent snapshot without locking.
     */
    private          volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<Long, ILocation>(5));

    /**
     * These three maps and the marker fields below are filled only inside runOnUiThread runnables
     * and are cleared on the calling thread of populateMap.
     */
    private final Map<Marker, MarkerData>        mMarkerData         = new HashMap<>();
    private final Map<Long, Marker>        mMarkerByAccountId  = new HashMap<>();
    private final Map<Long, Circle>        mCircleByAccountId  = new HashMap<>();
    private       Marker                   mSelfMarker;
    private       Circle                   mSelfCircle;
    private       Marker                   mCurrentPositionBlueDot;
    private       Circle                   mCurrentPositionCircle;
    private       Marker                   mCurrentlySelectedMarker;
    private       Long                     mCurrentlySelectedMemberId;

    private GoogleMap     mMap;
    private IProfile      moveToProfile = null;
    private MetaId        specialTemporaryPlaceId;
    private LatLng        firstPosition = null;
    private boolean       mNoLocationDialogShowing;

    @Override
    public void onDialogClickPositive(int whichDialogId, Object extra) {
        // Dialog 0 registers this device for location and then moves on to the permission prompts.
        // Dialog 2 only clears the flag that keeps the no-location dialog from stacking.
        switch (whichDialogId) {
            case 0: {
                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

                // Update the location device flags for this device
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
                // The device id lets the server tell this phone's location flags apart from the
                // member's other devices.
                locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(thiz));
                dataAccess.locationDeviceFlagUpdate(cacheRequest, locationDeviceFlags);

                // Wait for it
                RequestWithDialog.getBuilder().messageFail().build().doIt(thiz, cacheRequest);

                // Display the accuracy popup if needed
                showLocationAccuracyDialogIfNeeded();
                break;
            }
            case 2: {
                mNoLocationDialogShowing = false;
                break;
            }
        }
    }

    @Override
    public void onDialogClickNegative(int whichDialogId, Object data) {
        switch (whichDialogId) {
            case 2: {
                mNoLocationDialogShowing = false;
                break;
            }
        }
    }

    /**
     * Runs at most once per activity instance. The flag is set before any check, so a refusal does
     * not prompt again until the activity is recreated.
     */
    private void showLocationAccuracyDialogIfNeeded() {
        if (mLocationAccuracyDialogShown) {
            return;
        }
        mLocationAccuracyDialogShown = true;

        if (!PermissionManager.checkPermission(thiz, FWPermission.GEOFENCING_GEOTRACKING)) {
            // Ask for location permission
            showPermissionRationale(FWPermission.GEOFENCING_GEOTRACKING, 9003, R.string.permission_rationale_no_thanks, v -> {
                IApiClientRequest request = ApiClientRequestFactory.newRequest();
                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                DataAccess dataAccess = DataAccessFactory.getDataAccess();

                // Disable location setting flag
                request.getStub(ISettingsApiFutured.class).shutdowngeolocsharing();
                dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
                cacheRequest.doIt();
            });
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Ask background location on Q devices
            if (ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                showPermissionRationale(FWPermission.GEOFENCING_GEOTRACKING_BACKGROUND, 9003, R.string.permission_rationale_no_thanks, v -> {
                    IApiClientRequest request = ApiClientRequestFactory.newRequest();
                    CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
                    DataAccess dataAccess = DataAccessFactory.getDataAccess();

                    // Disable location setting flag
                    request.getStub(ISettingsApiFutured.class).shutdowngeolocsharing();
                    dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
                    cacheRequest.doIt();
                });
            }
        }

        // Remember that the popup was seen in this session
        AppPrefs.get(thiz).putHasSeenLocationPopupInThisSession(true);
    }


    private void moveToPlace(MetaId placeId, float zoom) {
        IPlace place = mPlaceById.get(placeId);
        if (place == null) {
            return;
        }
        // Remembered as the first position the map was moved to.
        firstPosition = LocationUtil.getLatLng(place);
        centerAndZoom(firstPosition, zoom);
    }

    private void centerByCountry() {
        // fit to device country
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String countryName = locale.getDisplayCountry();
        GeocodedAddress geocodedAddress = LocationUtil.geocodeFromFormattedAddress(thiz, countryName, null, null);
        if (geocodedAddress == null) {
            return;
        }
        LatLng geocodedAddressLatLng = LocationUtil.getLatLng(geocodedAddress);
        // Zoom 3 shows roughly a whole country.
        centerAndZoom(geocodedAddressLatLng, 3f);
    }

    /**
     * Rebuilds every marker and circle. Renders bitmaps off the UI thread and posts each map
     * change back to it.
     */
    private void populateMap() {
        // Old markers and circles are captured before the maps are cleared and removed only in
        // postExecute. The map therefore never shows an empty frame while new markers are queued.
        // mSelfMarker or mSelfCircle may be null, which is why the removal loops check for null.
        final HashSet<Marker> formerMarkers = new HashSet<>(mMarkerData.keySet());
        formerMarkers.add(mSelfMarker);
        final HashSet<Circle> formerCircles = new HashSet<>(mCircleByAccountId.values());
        formerCircles.add(mSelfCircle);

        // Cleared now so that the runnables posted by the background pass fill fresh maps instead
        // of mixing old and new markers.
        mMarkerData.clear();
        mMarkerByAccountId.clear();
        mCircleByAccountId.clear();
        mCurrentlySelectedMarker = null;

        new SimpleAsyncTask(thiz) {

            @Override
            protected void background() throws Exception {
                boolean containsSelf = false;

                for (IExtendedFamilyMember familyMember : mFamily.getExtendedFamilyMembers()) {
                    // A member with no location entry is logged and skipped rather than aborting
                    // the whole rebuild.
                    ILocation location = mLocationByAccountId.get(familyMember.getAccountId());
                    // Should not happen: log it and skip the member
                    if (location == null) {
                        Log.e("Could not find location for member %s! This should NEVER happen!", familyMember.getAccountId());
                        Log.e("Locations:%s\nMembers:%s\n", mLocationByAccountId.keySet(), mFamily.getExtendedFamilyMembers());
                        continue;
                    }

                    boolean isSelf = familyMember.getAccountId().equals(mLoggedAccountId);

                    // Only show members without a place _or_ with a temporary place and a geocoded address
                    MetaId placeId = location.getPlaceId();
                    if (placeId != null) {
                        IPlace place = mPlaceById.get(placeId);
                        if (place == null || !place.getIsTemporary()) {
                            continue;
                        }
                    }
                    if (location.getGeocodedAddress() == null) {
                        continue;
                    }

                    addMemberMarker(familyMember, location);

                    // The pending profile to focus is consumed once, on the first rebuild that
                    // draws that member.
                    if (moveToProfile != null && moveToProfile.getAccountId().equals(familyMember.getAccountId())) {
                        onMemberSelected(familyMember, null);
                        moveToProfile = null;
                    }

                    if (isSelf) {
                        containsSelf = true;
                    }
                }

                Multimap<MetaId, ILocation> locationsByPlace = getLocationListByPlace();
                List<IPlace> placeList = new ArrayList<>();
                // The copy is made under the map's own lock because iterating a synchronized map's
                // values is not atomic.
                synchronized (mPlaceById) {
                    placeList.addAll(mPlaceById.values());
                }
                for (IPlace place : placeList) {
                    // Temporary places get no marker except the one whose id matches
                    // specialTemporaryPlaceId.
                    if (place.getIsTemporary()) {
                        if (specialTemporaryPlaceId == null || !place.getPlaceId().equals(specialTemporaryPlaceId)) {
                            continue;
                        }
                        Log.d("This is a special temporary place " + place.getName());
                    }

                    Set<ILocation> locations = locationsByPlace.get(place.getMetaId());
                    addPlaceMarker(place, locations);
                }

                // If we didn't show the logged member marker, we add it hidden
                if (isSelfAlways() && !containsSelf) {
                    addSelfMarkerMember();
                }

                // The current position blue-dot
                addCurrentPositionBlueDotMarker();
            }

            @Override
            protected void postExecute(boolean success) {
                for (Marker formerMarker : formerMarkers) {
                    if (formerMarker != null) {
                        formerMarker.remove();
                    }
                }
                for (Circle formerCircle : formerCircles) {
                    if (formerCircle != null) {
                        formerCircle.remove();
                    }
                }

                // Re-applies the previous selection to the rebuilt markers, because
                // mCurrentlySelectedMarker was reset above.
                if (mCurrentlySelectedMemberId != null) {
                    IExtendedFamilyMember extendedFamilyMember = mFamily.getMember(mCurrentlySelectedMemberId);
                    if (extendedFamilyMember != null) {
                        onMemberSelected(extendedFamilyMember, false);
                    }
                }
            }
        }.execute();
    }

    /**
     * Creates an invisible self marker and circle at 0,0. Callers are expected to move them and
     * make them visible.
     */
    private void addSelfMarkerMember() {

        // create the marker default style
        View markerView = getLayoutInflater().inflate(R.layout.location_marker_member_default, null, false);
        AvatarView avatarView = (AvatarView) markerView.findViewById(R.id.vieAvatar);
        final IExtendedFamilyMember selfMember = mFamily.getSelfMember(this);
        avatarView.setOutline(AvatarView.Outline.SELECTABLE);
        avatarView.fill(selfMember);
        Bitmap markerBitmap = UiUtil.renderViewToBitmap(markerView);

        // Add the marker
        final MarkerOptions markerOptions = new MarkerOptions();
        final LatLng position = new LatLng(0, 0);
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
        markerOptions.anchor(0.5f, 1f); // The anchor is the bottom-center
        markerOptions.visible(false);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSelfMarker = mMap.addMarker(markerOptions);
                // Registered in mMarkerData so a tap on it resolves to the logged member.
                mMarkerData.put(mSelfMarker, new MarkerData(selfMember));
            }
        });


        // Add an empty circle behind, because we will change only its radius and center
        final CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(position);
        // A placeholder radius of 1 m. Only the center and radius are meant to change later.
        circleOptions.radius(1);
        circleOptions.strokeColor(ActivityCompat.getColor(thiz, R.color.location_circle_stroke));
        circleOptions.fillColor(ActivityCompat.getColor(thiz, R.color.location_circle_fill));
        circleOptions.strokeWidth(getResources().getDimension(R.dimen.location_circle_strokeWidth));
        circleOptions.visible(false);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSelfCircle = mMap.addCircle(circleOptions);
            }
        });
    }

    private void addCurrentPositionBlueDotMarker() {
        // The blue dot is created once per activity and survives rebuilds. It is never in the
        // former-marker sets.
        if (mCurrentPositionBlueDot != null || mCurrentPositionCircle != null) {
            // we already set it, we don't change it
            return;
        }
        // create the blue dot
        View markerView = getLayoutInflater().inflate(R.layout.location_marker_blue_dot, null, false);
        Bitmap markerBitmap = UiUtil.renderViewToBitmap(markerView);

        // Add the marker
        final MarkerOptions markerOptions = new MarkerOptions();
        final LatLng position = new LatLng(0, 0);
        markerOptions.position(position);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
        markerOptions.anchor(0.5f, 0.5f); // The anchor is the center
        markerOptions.visible(false);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentPositionBlueDot = mMap.addMarker(markerOptions);
            }
        });


        // Add an empty circle behind, because we will change only its radius and center
        final CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(position);
        // A placeholder radius of 5 m, hidden until a real position is applied.
        circleOptions.radius(5);
        circleOptions.fillColor(ActivityCompat.getColor(thiz, R.color.location_circle_fill));
        circleOptions.strokeColor(ActivityCompat.getColor(thiz, R.color.location_circle_stroke));
        circleOptions.strokeWidth(getResources().getDimension(R.dimen.location_circle_strokeWidth));
        circleOptions.visible(false);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCurrentPositionCircle = mMap.addCircle(circleOptions);
            }
        });
    }

    private void addMemberMarker(final IExtendedFamilyMember member, ILocation location) {

        // create the marker default style
        View markerView = getLayoutInflater().inflate(R.layout.location_marker_member_default, null, false);
        AvatarView avatarView = (AvatarView) markerView.findViewById(R.id.vieAvatar);
        avatarView.setOutline(AvatarView.Outline.SELECTABLE);
        avatarView.fill(member);
        Bitmap markerBitmap = UiUtil.renderViewToBitmap(markerView);
        // Both icons are rendered up front and kept in MarkerData, so selecting a member only
        // swaps the icon and does not re-render the view.
        final BitmapDescriptor iconRegular = BitmapDescriptorFactory.fromBitmap(markerBitmap);
        // create the marker selected style
        markerView = getLayoutInflater().inflate(R.layout.location_marker_member_selected, null, false);
        avatarView = (AvatarView) markerView.findViewById(R.id.vieAvatar);
        avatarView.fill(member);
        markerBitmap = UiUtil.renderViewToBitmap(markerView);
        final BitmapDescriptor iconSelected = BitmapDescriptorFactory.fromBitmap(markerBitmap);

        // Add the marker
        final MarkerOptions markerOptions = new MarkerOptions();
        final GeocodedAddress geocodedAddress = location.getGeocodedAddress();
        final LatLng position = LocationUtil.getLatLng(geocodedAddress);
        markerOptions.position(position);
        // The initial icon follows the member selector's current choice.
        if (member.getAccountId().equals(getMemberSelectorFragment().getSelectedMemberId())) {
            markerOptions.icon(iconSelected);
        } else {
            markerOptions.icon(iconRegular);
        }
        markerOptions.anchor(0.5f, 1f); // The anchor is the bottom-center

        // Worked out here so the runnable captures a final boolean.
        final boolean isSelf = member.getAccountId().equals(mLoggedAccountId);


        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Marker marker = mMap.addMarker(markerOptions);

                // Store the marker into the map
                MarkerData markerData = new MarkerData(member);
                markerData.iconRegular = iconRegular;
                markerData.iconSelected = iconSelected;
                mMarkerData.put(marker, markerData);

                if (isSelf) {
                    mSelfMarker = marker;
                }

                mMarkerByAccountId.put(member.getAccountId(), marker);

                // The selected marker
                if (member.getAccountId().equals(getMemberSelectorFragment().getSelectedMemberId())) {
                    mCurrentlySelectedMarker = marker;
                }
            }
        });

        // No radius circle for a member at a temporary place
        if (location.getPlaceId() != null) {
            IPlace place = mPlaceById.get(location.getPlaceId());
            if (place != null && place.getIsTemporary()) {
                geocodedAddress.setRadius(null);
            }
        }

        // Add a circle behind showing the location radius
        if (geocodedAddress.getRadius() != null) {

            final CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(position);
            // intValue truncates; a radius of 12.7 becomes 12 m.
            circleOptions.radius(geocodedAddress.getRadius().intValue());
            int circleStrokeColor;
            // The flag is a nullable Boolean. The null check avoids an unboxing exception, and
            // null counts as not activated.
            if (member.isPanicButtonActivated() != null && member.isPanicButtonActivated()) {
                circleStrokeColor = ActivityCompat.getColor(thiz, R.color.location_circle_panic_stroke);
                circleOptions.strokeColor(circleStrokeColor);
                // An alpha of 128 out of 255 gives the panic stroke color a fill at about half
                // opacity.
                circleOptions.fillColor(ColorUtil.getColorWithAlpha(circleStrokeColor, 128));

            } else {
                circleOptions.strokeColor(ActivityCompat.getColor(thiz, R.color.location_circle_stroke));
                circleOptions.fillColor(ActivityCompat.getColor(thiz, R.color.location_circle_fill));
            }

            circleOptions.strokeWidth(getResources().getDimension(R.dimen.location_circle_strokeWidth));
            // Created hidden, like the self and blue-dot circles.
            circleOptions.visible(false);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Catch potential illegal argument exception from the maps library
                    Circle memberCircle;
                    // If the maps library rejects the radius, the value is logged and the circle
                    // is added again with radius 0. The member still gets an entry in
                    // mCircleByAccountId.
                    try {
                        memberCircle = mMap.addCircle(circleOptions);
                    } catch (IllegalArgumentException e) {
                        CrashlyticsHelper.get().log(String.format(Locale.ENGLISH, "Radius is %d", geocodedAddress.getRadius()));
                        CrashlyticsHelper.get().logException(e);
                        // Use 0 as radius instead
                        circleOptions.radius(0d);
                        memberCircle = mMap.addCircle(circleOptions);
                    }

                    if (isSelf) {
                        mSelfCircle = memberCircle;
                    }
                    mCircleByAccountId.put(member.getAccountId(), memberCircle);
                }
            });
        }
    }

}
