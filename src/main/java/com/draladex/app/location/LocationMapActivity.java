package com.draladex.app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.event.browse.member.MemberSelectorFragment;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsDialogFragment;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsFragment;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.list.PlaceListFragment;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.util.Multimap;
import com.draladex.util.ResultCallback;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LocationMapActivity extends DataActivity
        implements AlertDialogListener, ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

    private static final int REQUEST_GOOGLE_PLAY_SERVICE_CONNECTION_FAILED = 0;
    private static final int REQUEST_CREATE_FAMILY = 1;
    private static final int REQUEST_CHECKIN_CREATE = 2;
    private static final int DIALOG_OTHER_DEVICE = 0;
    private static final int DIALOG_LOCATION_NOT_AUTHORIZED = 2;
    public static final int DIALOG_REQUEST_SHARING = 3;
    private static final int DIALOG_REQUEST_REFRESH = 4;
    public static final int REQUEST_PICKME_UP = 9;
    private static final float ZOOM_LEVEL_SHOW_SATELLITE_BUTTON = 16.0f;
    /**
     * Prefixing with the class name keeps these actions and extra keys from clashing with other
     * broadcasts and intents.
     */
    private static final String PREFIX = LocationMapActivity.class.getName() + '.';
    public static final String ACTION_POSITION_UPDATE = PREFIX + "ACTION_POSITION_UPDATE";
    public static final String ACTION_TRACKING_PUBLISHED = PREFIX + "ACTION_TRACKING_PUBLISHED";
    public static final String EXTRA_ACCOUNT_ID = PREFIX + "EXTRA_ACCOUNT_ID";
    public static final String EXTRA_PLACE_ID = PREFIX + "EXTRA_PLACE_ID";
    public static final String EXTRA_LATITUDE_E6 = PREFIX + "EXTRA_LATITUDE_E6";
    public static final String EXTRA_LONGITUDE_E6 = PREFIX + "EXTRA_LONGITUDE_E6";
    public static final String EXTRA_ZOOM = PREFIX + "EXTRA_ZOOM";
    public static final String EXTRA_ACCURACY_M = PREFIX + "EXTRA_ACCURACY_M";
    public static final String EXTRA_ERROR_MESSAGE = PREFIX + "EXTRA_ERROR_MESSAGE";
    public static final String EXTRA_SPECIAL_TEMP_PLACE = PREFIX + "EXTRA_SPECIAL_TEMP_PLACE";
    public static final String EXTRA_OPEN_PRIVACY = PREFIX + "EXTRA_OPEN_PRIVACY";
    // Location
    public static final int REQUEST_PERMISSION_LOCATION = 9000;
    public static final int REQUEST_PERMISSION_LOCATION_BACKGROUND = 9002;
    public static final int REQUEST_LOCATION_FROM_NEW_DEVICE = 9003;
    private static final int REQUEST_PERMISSION_LOCATION_FOR_SHARING_SETTINGS = 9001;
    private AppBarLayout mConToolbar;
    private DrawerLayout mConThreadListDrawerLayout;
    protected ExtendedFamilyBean mFamily;
    private List<IExtendedFamily> mFamilyList;
    private boolean mCurrentlySelfSelected;
    private Marker mCurrentlySelectedMarker;
    private Long mCurrentlySelectedMemberId;
    private GoogleMap mMap;
    private Marker mSelfMarker;
    private Circle mSelfCircle;
    private Marker mCurrentPositionBlueDot;
    private Circle mCurrentPositionCircle;
    private boolean mNeedZoomToFamily;
    /**
     * Single get and put calls are synchronized, but iterating over the map or its views still
     * needs a synchronized block on the map itself.
     */
    private final Map<MetaId, IPlace> mPlaceById = Collections.synchronizedMap(new HashMap<>());
    /**
     * Updates cannot be made in place: the map is unmodifiable, so put or remove throws
     * UnsupportedOperationException, and a change must assign a whole new map. Being volatile,
     * readers on other threads then see either the old or the new map, never a half-built one.
     */
    private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));
    private Multimap<MetaId, ILocation> mLocationListByPlace;
    private final Map<Marker, MarkerData> mMarkerData = new HashMap<>();
    private final Map<Long, Marker> mMarkerByAccountId = new HashMap<>();
    private final Map<Long, Circle> mCircleByAccountId = new HashMap<>();
    /**
     * The no-argument Handler binds to the thread that creates the activity, which is the main
     * thread, so posted refreshes run on the UI thread.
     */
    Handler handlerRefreshPosition = new Handler();
    /**
     * These are the account ids with a position refresh in progress. An id is removed when that
     * member's refresh fails.
     */
    private HashSet<Long> mRefreshRequestAccountIds = new HashSet<>(3);
    private boolean mBottomSheetHiddenProgrammatically;
    private MetaId mThreadMetaId;
    private LocationDeviceFlags mLocationDeviceFlags;
    private boolean justAccepted;
    private IProfile familyMemberToSendFromPermission;
    private boolean openPrivacy;
    private ILocation locationToSendFromPermission;
    private long secondsToSendFromPermission;
    private GeolocSharingEnum sharingToSendFromPermission;
    private boolean mBackgroundLocationPopupShown;
    private LocationMapContentBinding mBinding;
    private boolean mButtonBarVisible;
    private GoogleApiClient mGoogleApiClient;
    private IMThreadsAndMessages mIMThreadsAndMessages;
    private boolean mLocalBroadcastReceiverRegistered;
    private boolean mLocationAccuracyDialogShown;
    private LocationSharingSettingsDialogFragment mLocationSharingSettingsDialog;
    private LocationSharingSettingsFragment mLocationSharingSettingsFragment;
    private Long mLoggedAccountId;
    private MemberSelectorFragment mMemberSelectorFragment;
    private boolean mNoLocationDialogShowing;
    private PlaceListFragment mPlaceListFragment;
    private boolean mPremiumGeolocFeaturesEnabled;
    private PremiumRightBean mPremiumRightBean;
    private ResultCallback<GeocodedAddress> mReverseGeocodeCallback;
    private boolean mThreadListOpen;
    private int mUnreadMessageCount;
    Snackbar snackbar;
    private boolean mToolbarVisible = true;

    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_POSITION_UPDATE.equals(intent.getAction())) {
                // The sender must put a MetaId under EXTRA_ACCOUNT_ID. If the extra is missing,
                // the cast yields null and getOwnerId throws.
                Long ownerId = ((MetaId) intent.getSerializableExtra(EXTRA_ACCOUNT_ID)).getOwnerId();
                ILocation location = mLocationByAccountId.get(ownerId);
                if (location == null) {
                    // A position update for an account with no known location is ignored after
                    // logging both key sets.
                    Log.e("Could not find location for member %s! This should NEVER happen!", ownerId);
                    Log.e("Locations:%s\nMembers:%s\n", mLocationByAccountId.keySet(), mFamily.getExtendedFamilyMembers());
                    return;
                }
                if (intent.hasExtra(EXTRA_ERROR_MESSAGE)) {
                    String errorMessage = intent.getStringExtra(EXTRA_ERROR_MESSAGE);
                    extraLongToast(errorMessage);
                    if (ownerId.equals(mCurrentlySelectedMemberId)) {
                        onMemberSelected(mFamily.getMember(ownerId), false);
                    }
                    // The state is set before the re-selection below so that the details panel
                    // shows the connection failure.
                    location.setLocationState(LocationStateEnum.CANNOT_CONNECT);
                    if (ownerId.equals(mCurrentlySelectedMemberId)) {
                        onMemberSelected(mFamily.getMember(ownerId), false);
                    }
                    // The owner is dropped from the pending refresh set, so a new refresh can be
                    // requested for this member after the error.
                    mRefreshRequestAccountIds.remove(ownerId);
                    return;
                }
                // A missing coordinate extra defaults to 0, which places the marker at 0,0. Values
                // are degrees times one million, e.g. 48.8566 degrees is sent as 48856600.
                int latitudeE6 = intent.getIntExtra(EXTRA_LATITUDE_E6, 0);
                int longitudeE6 = intent.getIntExtra(EXTRA_LONGITUDE_E6, 0);
                int accuracyM = intent.getIntExtra(EXTRA_ACCURACY_M, 0);
                // A negative accuracy is clamped to 0 so the circle radius is never negative.
                moveMarker(ownerId, latitudeE6, longitudeE6, location, Math.max(accuracyM, 0));
            } else if (ACTION_TRACKING_PUBLISHED.equals(intent.getAction())) {
                // A published tracking update forces a network reload instead of a cached read.
                requestLoadData(CacheControl.NETWORK);
            }
        }
    };

    /**
     * Adjusts the map padding once the camera has stopped moving.
     */
    private final GoogleMap.OnCameraIdleListener mOnCameraIdleListener = () -> adjustMapPadding();

    // Tries to resolve a failed Google Play Services connection, otherwise shows an error and closes.
    private final GoogleApiClient.OnConnectionFailedListener mLocationOnConnectionFailedListener = (result) -> {

        // When Play Services offers a resolution, a resolving activity is started. Otherwise, or
        // if it cannot start, the error is shown and the activity closes, since the map cannot
        // work without the connection.
        if (result.hasResolution()) {
            try {
                // Start an Activity that tries to resolve the error
                result.startResolutionForResult(this, REQUEST_GOOGLE_PLAY_SERVICE_CONNECTION_FAILED);

            } catch (IntentSender.SendIntentException e) {
                Log.w(e, "onConnectionFailed Could not start resolution");
                // There was an error with the resolution intent.
                longToast(R.string.common_google_play_services_unknown_issue);
                finish();
            }
        } else {
            longToast(R.string.common_google_play_services_unknown_issue);
            finish();
        }
    };

    private IProfile moveToProfile = null;
    private LatLng firstPosition = null;

    private final LocationListener mSelfMarkerLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // A negative accuracy is clamped to zero
            if (location.getAccuracy() < 0f) {
                location.setAccuracy(0f);
            }
            LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());

            // Only the first fix moves the camera. If the map is not ready yet, the fix is just
            // recorded, and later fixes never re-center it here.
            if (mMap != null && firstPosition == null) {
                centerAndZoom(pos);
                firstPosition = pos;
                android.util.Log.d("CAMERA", "onLocationChanged : FIRSTPOSITION");
            } else if (mMap == null) {
                firstPosition = pos;
            }

            // Move current position blue dot
            if (mCurrentPositionBlueDot != null) {
                mCurrentPositionBlueDot.setPosition(pos);
            }
            if (mCurrentPositionCircle != null) {
                mCurrentPositionCircle.setCenter(pos);
                mCurrentPositionCircle.setRadius(location.getAccuracy());
            }

            // Move self marker
            boolean self = isSelfAlways();
            // The self marker and the blue dot are exclusive. With isSelfAlways the blue dot and
            // its circle are hidden and the self marker takes the position; otherwise the blue dot
            // is shown.
            if (self) {
                if (mCurrentPositionBlueDot != null) {
                    mCurrentPositionBlueDot.setVisible(false);
                }
                if (mCurrentPositionCircle != null) {
                    mCurrentPositionCircle.setVisible(false);
                }
                if (mSelfMarker != null) {
                    mSelfMarker.setPosition(pos);
                    mSelfMarker.setVisible(true);
                }
                if (mSelfCircle != null) {
                    mSelfCircle.setCenter(pos);
                    mSelfCircle.setRadius(location.getAccuracy());
                }
                // Update location
                final ILocation loc = mLocationByAccountId.get(mLoggedAccountId);
                // Without a location entry for the logged account, the address and details are not
                // updated. The place list below is skipped too, because of the early return.
                if (loc == null) {
                    Log.w("Could not find location for self");
                    return;
                }
                GeocodedAddress geocodedAddress = loc.getGeocodedAddress();
                if (geocodedAddress == null) {
                    geocodedAddress = new GeocodedAddress();
                    loc.setGeocodedAddress(geocodedAddress);
                }
                // The int cast truncates toward zero, e.g. 48.8566123 * 1E6 = 48856612.3 becomes
                // 48856612. The limit of plus or minus 180 degrees, about 180000000, fits in an
                // int.
                geocodedAddress.setLatitudeE6((int) (location.getLatitude() * 1E6));
                geocodedAddress.setLongitudeE6((int) (location.getLongitude() * 1E6));
                // The accuracy is truncated to whole metres, e.g. 12.7 becomes 12.
                geocodedAddress.setRadius((int) location.getAccuracy());
                // Drop the formatted address, it no longer matches the new position
                geocodedAddress.setFormattedAddress(null);
                loc.setLastPositionUpdateDate(new Date());
                // Update pos in details
                if (mCurrentlySelfSelected) {
                    IExtendedFamilyMember selfMember = mFamily.getSelfMember(thiz);
                    // The flag is a nullable Boolean; null counts as not activated, which avoids
                    // an unboxing NullPointerException.
                    boolean panicEnabled = selfMember.isPanicButtonActivated() != null && selfMember.isPanicButtonActivated();
                    // With the panic button active, the first subtitle line is taken, so the
                    // address goes to the second line.
                    if (panicEnabled) {
                        setFormattedAddress(mBinding.txtDetailsSubtitle2, loc);
                    } else {
                        setFormattedAddress(mBinding.txtDetailsSubtitle1, loc);
                    }
                    // Update precision
                    setDetailsPrecision(location.getAccuracy());
                }
            } else {
                if (mCurrentPositionBlueDot != null) {
                    mCurrentPositionBlueDot.setVisible(true);
                }
                if (mCurrentPositionCircle != null) {
                    mCurrentPositionCircle.setVisible(true);
                }
            }

            getPlaceListFragment().setCurrentLocation(location);
        }
    };

    private GoogleApiClient.ConnectionCallbacks mLocationOnConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        // Once connected with google api, get the location
        @Override
        public void onConnected(Bundle connectionHint) {
            try {
                // The last known location is only read when the location permission is granted.
                // Updates are requested below whether or not it is.
                if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
                    Location l = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (l != null) {
                        mSelfMarkerLocationListener.onLocationChanged(l);
                    }
                }
                requestLocationUpdatesForSelfMarker();
            } catch (Throwable e) {
                Log.w(e, "onConnected Could not get latest location");
            }
        }

        @Override
        public void onConnectionSuspended(int cause) {
        }
    };

    private boolean mSelectionDetailsVisible;
    private BottomSheetBehavior<LinearLayout> mPlaceListBehavior;
    private boolean mPlaceListVisible;
    private BottomSheetBehavior<LinearLayout> mLocationSettingsBehavior;
    private boolean mLocationSharingSettingsVisible;
    private boolean canInviteFromCircles;

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Both sheets are scrolled back to the top whenever one hides or collapses, so they
            // reopen at their start.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Reset scroll
                getLocationSharingSettingsFragment().resetScroll();
                getPlaceListFragment().resetScroll();
                if (mBottomSheetHiddenProgrammatically == false) {
                    // If it was hidden programmatically, we want the bottom bar to stay hidden, and not flash again (because the new bottom sheet will be shown)
                    showButtonBar(true);
                }
                // The flag only covers a single hide. It is cleared here so that a later hide by
                // the user brings the button bar back.
                mBottomSheetHiddenProgrammatically = false;
            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                getLocationSharingSettingsFragment().resetScroll();
                getPlaceListFragment().resetScroll();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // do nothing
        }
    };

    enum RequestSharingState {
        NONE,
        SHOULD_ASK,
        ASKED
    }

    /**
     * This tracks whether the activity was opened to request location sharing and whether that
     * request has already been asked.
     */
    RequestSharingState launchedForSharingRequest = RequestSharingState.NONE;
    private MetaId specialTemporaryPlaceId;

    private final GoogleMap.OnMarkerClickListener mOnMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            // The info window is shown even for a marker without MarkerData. Returning false then
            // lets the map apply its default click handling, while returning true consumes the
            // click.
            marker.showInfoWindow();
            final MarkerData d = mMarkerData.get(marker);
            if (d == null) {
                return false;
            } else if (d.member != null) {
                // Member selected
                // Select in memberSelectorFragment
                getMemberSelectorFragment().setSelectedMember(d.member);
                // Select in map
                onMemberSelected(d.member, true);
                return true;
            } else {
                // Place selected
                // Deselect in memberSelectorFragment
                getMemberSelectorFragment().setNothingSelected();
                // Select in map
                onPlaceSelected(d.place);
                return true;
            }
        }
    };
    private final GoogleMap.OnMapClickListener mOnMapClickListener = new GoogleMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            hideAllCircles();
            hideChrono();
            showButtonBar();
            // Deselect all
            getMemberSelectorFragment().setNothingSelected();
            // Reset style (icon on markers)
            MarkerData oldLocationSelected = mCurrentlySelectedMarker == null ? null : mMarkerData.get(mCurrentlySelectedMarker);
            if (oldLocationSelected != null && oldLocationSelected.iconRegular != null) {
                mCurrentlySelectedMarker.setIcon(oldLocationSelected.iconRegular);
            }
            mCurrentlySelectedMarker = null;
            mCurrentlySelectedMemberId = null;
        }
    };

    private final GoogleMap.InfoWindowAdapter mInfoWindowAdapter = new GoogleMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            // Because a full view is returned here for every marker, the map never calls
            // getInfoContents.
            return getLayoutInflater().inflate(R.layout.location_map_info_window, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

    };

    /**
     * Camera moves from gestures or from the map's own animations reset the my-position button
     * image. Moves made by the app leave it as it is, so programmatic recentering keeps the button
     * state.
     */
    private final GoogleMap.OnCameraMoveStartedListener mOnCameraMoveStartedListener = i -> {
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            Log.d("The user gestured on the map.");
            setMyPositionButtonImage(null);
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION) {
            Log.d("The user tapped something on the map.");
            setMyPositionButtonImage(null);
        } else if (i == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            Log.d("The app moved the camera.");
        }
    };

}
