/*
 * Displays the family's last known positions and saved places on a Google map, and drives
 * everything around a selection on that map. onLoadData batches the reads for the family, places,
 * locations, device flags, invitations and messages into one cache request. Its callback obtains
 * the map, swaps in fresh lookup maps and feeds the member selector; onDataLoaded then rebuilds
 * markers through populateMap and reacts to intent extras and pending sharing requests. The marker
 * and circle indexes that populateMap refills are read by onMemberSelected, moveMarker and the
 * local broadcast receiver to highlight a marker and fill the details panel. The button bar, the
 * details panel and the two bottom sheets are switched by show and hide methods that hide one
 * another first and then recompute the map padding.
 */
package com.draladex.app.location;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.view.MenuItemCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.checkin.create.CheckinCreateActivity;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.event.browse.member.MemberSelectorFragment;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.draladex.app.location.request.LocationRequestConfirmActivity;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsDialogFragment;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsFragment;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.panic.countdown.PanicCountdownActivity;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.app.place.list.PlaceListFragment;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.premium.Features;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.preferences.AppEditorWrapper;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.databinding.LocationMapBinding;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyMemberUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.Multimap;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.ResultCallback;
import com.draladex.util.SerializationUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.UiUtil;
import com.draladex.util.UnitUtil;
import com.draladex.util.color.ColorUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.util.ui.ApplicationNameExpander;
import com.draladex.util.ui.CheatSheet;
import com.draladex.util.ui.OnSwipeListener;
import com.draladex.widget.AvatarView;
import com.draladex.widget.BounceInterpolator;
import com.draladex.widget.CustomRotateDrawable;
import com.draladex.widget.IconView;
import com.draladex.widget.tooltip.TooltipView;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.api.settings.ISettingsApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Map screen for family member locations, with bottom sheets for the place list and the sharing
 * settings. Data is reloaded on every resume, so onDataLoaded must tolerate running many times.
 * <p>
 * Map screen that shows family members as avatar markers with accuracy circles, plus place
 * markers. All map objects are created or changed on the UI thread, while bitmaps are built in a
 * background task.
 * <p>
 * Map screen showing family members' locations, places with their visitors, refresh polling for
 * one member and the hint tooltips.
 * <p>
 * Map screen listing family members' last known locations. It drives marker highlighting, the
 * per-member details panel, location requests and refresh requests.
 */
public class LocationMapActivity extends DataActivity
        implements AlertDialogListener, ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

    /**
     * Request codes handed to startResolutionForResult and startActivityForResult and matched
     * again in onActivityResult. REQUEST_CREATE_FAMILY is matched there through its literal value
     * 1, so changing the constant alone would not change that case.
     */
    private static final int REQUEST_GOOGLE_PLAY_SERVICE_CONNECTION_FAILED = 0;
    private static final int REQUEST_CREATE_FAMILY = 1;
    private static final int REQUEST_CHECKIN_CREATE = 2;
    /**
     * Dialog ids given to AlertDialogFragment and switched on in onDialogClickPositive and
     * onDialogClickNegative, where the value of DIALOG_LOCATION_NOT_AUTHORIZED appears as the
     * literal 2. DIALOG_REQUEST_SHARING and DIALOG_REQUEST_REFRESH also serve as request codes for
     * LocationRequestConfirmActivity, so their results arrive in onActivityResult under the same
     * numbers.
     */
    private static final int DIALOG_OTHER_DEVICE = 0;
    private static final int DIALOG_LOCATION_NOT_AUTHORIZED = 2;
    public static final int DIALOG_REQUEST_SHARING = 3;
    private static final int DIALOG_REQUEST_REFRESH = 4;
    /**
     * Request code for the pick-me-up flow started from the details panel; on RESULT_OK
     * onActivityResult shows a success snackbar one second later.
     */
    public static final int REQUEST_PICKME_UP = 9;
    private static final float ZOOM_LEVEL_SHOW_SATELLITE_BUTTON = 16.0f;
    /**
     * Every action and extra key below begins with this class's fully qualified name and a dot,
     * which keeps them apart from keys built on other class names.
     */
    private static final String PREFIX = LocationMapActivity.class.getName() + '.';
    /**
     * Local broadcast carrying one member's new position: EXTRA_ACCOUNT_ID as a MetaId, then
     * either EXTRA_ERROR_MESSAGE or the E6 coordinates and EXTRA_ACCURACY_M.
     * ACTION_TRACKING_PUBLISHED carries nothing and only triggers a network reload.
     */
    public static final String ACTION_POSITION_UPDATE = PREFIX + "ACTION_POSITION_UPDATE";
    public static final String ACTION_TRACKING_PUBLISHED = PREFIX + "ACTION_TRACKING_PUBLISHED";
    /**
     * Read two ways: the receiver casts it to a serializable MetaId and uses its owner id, while
     * onDataLoaded reads the launching intent's value with getLongExtra and treats 0 as absent.
     */
    public static final String EXTRA_ACCOUNT_ID = PREFIX + "EXTRA_ACCOUNT_ID";
    public static final String EXTRA_PLACE_ID = PREFIX + "EXTRA_PLACE_ID";
    /**
     * Coordinates as integer degrees times one million, for example 48858370 for 48.85837 degrees.
     * onDataLoaded reads the latitude with default -1 and treats -1 as "no coordinates given".
     */
    public static final String EXTRA_LATITUDE_E6 = PREFIX + "EXTRA_LATITUDE_E6";
    public static final String EXTRA_LONGITUDE_E6 = PREFIX + "EXTRA_LONGITUDE_E6";
    /**
     * Zoom for the place given in EXTRA_PLACE_ID; onDataLoaded uses 16 when the extra is missing.
     */
    public static final String EXTRA_ZOOM = PREFIX + "EXTRA_ZOOM";
    /**
     * Accuracy radius in metres; the receiver clamps a negative value to 0 before it becomes a
     * circle radius.
     */
    public static final String EXTRA_ACCURACY_M = PREFIX + "EXTRA_ACCURACY_M";
    public static final String EXTRA_ERROR_MESSAGE = PREFIX + "EXTRA_ERROR_MESSAGE";
    /**
     * When true, the place from EXTRA_PLACE_ID is stored in specialTemporaryPlaceId, which lets
     * populateMap draw that place even though temporary places are otherwise skipped.
     */
    public static final String EXTRA_SPECIAL_TEMP_PLACE = PREFIX + "EXTRA_SPECIAL_TEMP_PLACE";
    /**
     * When true, onInit sets openPrivacy and onDataLoaded opens the sharing settings sheet once
     * the map is populated.
     */
    public static final String EXTRA_OPEN_PRIVACY = PREFIX + "EXTRA_OPEN_PRIVACY";
    // Location
    public static final int REQUEST_PERMISSION_LOCATION = 9000;
    /**
     * Permission request codes; onRequestPermissionsResult branches on each one.
     * REQUEST_LOCATION_FROM_NEW_DEVICE is also the code under which the background request is
     * retried with REQUEST_PERMISSION_LOCATION.
     */
    public static final int REQUEST_PERMISSION_LOCATION_BACKGROUND = 9002;
    public static final int REQUEST_LOCATION_FROM_NEW_DEVICE = 9003;
    private static final int REQUEST_PERMISSION_LOCATION_FOR_SHARING_SETTINGS = 9001;
    private AppBarLayout mConToolbar;
    private DrawerLayout mConThreadListDrawerLayout;
    /**
     * Current family picked by FamilyUtil from mFamilyList on each load, with members sorted by
     * right and name before the selector and the markers use it.
     */
    protected ExtendedFamilyBean mFamily;
    private List<IExtendedFamily> mFamilyList;
    /**
     * True while the details panel shows the logged user; the self location listener then writes
     * each new address and precision into the panel.
     */
    private boolean mCurrentlySelfSelected;
    /**
     * Marker drawn with its selected icon; whenever the selection changes its
     * MarkerData.iconRegular is put back before another marker is highlighted.
     */
    private Marker mCurrentlySelectedMarker;
    /**
     * Account whose details are shown, or null when a place or nothing is selected. The broadcast
     * receiver, moveMarker, the refresh polling and populateMap re-run onMemberSelected for this
     * id so the panel follows new data.
     */
    private Long mCurrentlySelectedMemberId;
    /**
     * Null until getMapAsync delivers it in setUpMapIfNeeded; onDataLoaded finishes the activity
     * when it is still null, and most camera helpers assume it is set.
     */
    private GoogleMap mMap;
    /**
     * Either the logged user's normal member marker and circle or the hidden pair made by
     * addSelfMarkerMember; in always mode the self location listener moves them with each fix.
     */
    private Marker mSelfMarker;
    private Circle mSelfCircle;
    /**
     * Device position dot and accuracy circle, used while isSelfAlways is false. They are created
     * once at (0,0), hidden, and become visible only when a fix arrives in that mode.
     */
    private Marker mCurrentPositionBlueDot;
    private Circle mCurrentPositionCircle;
    /**
     * Set by the map-ready callback when location permission exists but no camera was saved;
     * onDataLoaded consumes it once by zooming to the family.
     */
    private boolean mNeedZoomToFamily;
    /**
     * Synchronized because populateMap's background task copies it while the UI thread may clear,
     * refill or extend it; getLocationListByPlace also adds synthetic temporary places to it.
     */
    private final Map<MetaId, IPlace> mPlaceById = Collections.synchronizedMap(new HashMap<>());
    /**
     * Replaced as a whole on each load by a new unmodifiable map, and volatile so the background
     * marker task reads either the old or the new map completely. The ILocation objects inside are
     * still changed in place by moveMarker, the receiver and callRequestPositionRefresh.
     */
    private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));
    /**
     * Locations grouped by place id, built lazily by getLocationListByPlace and reset to null on
     * each load so the next call regroups the new locations.
     */
    private Multimap<MetaId, ILocation> mLocationListByPlace;
    /**
     * What each map marker stands for: a member or a place, plus the regular and selected icons
     * for member markers. populateMap clears and refills it, and marker clicks resolve through it.
     */
    private final Map<Marker, MarkerData> mMarkerData = new HashMap<>();
    /**
     * Account id to the marker showing that account; a place marker is stored under each of up to
     * three visitors it shows, so moveMarker and onMemberSelected may get a place marker for such
     * a member.
     */
    private final Map<Long, Marker> mMarkerByAccountId = new HashMap<>();
    /**
     * Account id to accuracy circle, filled only for members whose location still has a radius
     * after addMemberMarker; hideAllCircles walks these values.
     */
    private final Map<Long, Circle> mCircleByAccountId = new HashMap<>();
    /**
     * Runs the refresh polls and the 45 second refresh timeout; every member selection and every
     * refresh click removes all its pending callbacks first, so only the latest poll chain
     * survives.
     */
    Handler handlerRefreshPosition = new Handler();
    /**
     * Accounts with a position refresh in flight. callRequestPositionRefresh returns early for an
     * id already here; the id leaves the set when a position arrives, on an error broadcast, after
     * a failed poll or on the timeout.
     */
    private HashSet<Long> mRefreshRequestAccountIds = new HashSet<>(3);
    /**
     * Set just before a sheet is hidden from code, so the bottom sheet callback does not bring the
     * button bar back; the callback clears it again.
     */
    private boolean mBottomSheetHiddenProgrammatically;
    private MetaId mThreadMetaId;
    /**
     * Tracking device registration from the last load; onDataLoaded compares its device id with
     * this device's id to decide on the other-device dialog.
     */
    private LocationDeviceFlags mLocationDeviceFlags;
    /**
     * Set from the "acceptedInvite" extra to show a snackbar; cleared four seconds after the
     * snackbar or when a pending sharing request is launched.
     */
    private boolean justAccepted;
    /**
     * This field and the three below hold a sharing change waiting for a permission answer;
     * onRequestPermissionsResult replays them through onLocationSharingSettingsModeClick, and a
     * NEVER change clears them.
     */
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
    /**
     * Guards the receiver registration in onDataLoaded so repeated loads register it once; onStop
     * unregisters and clears it so the next load registers again.
     */
    private boolean mLocalBroadcastReceiverRegistered;
    /**
     * Limits showLocationAccuracyDialogIfNeeded to one run per activity instance.
     */
    private boolean mLocationAccuracyDialogShown;
    private LocationSharingSettingsDialogFragment mLocationSharingSettingsDialog;
    private LocationSharingSettingsFragment mLocationSharingSettingsFragment;
    private Long mLoggedAccountId;
    private MemberSelectorFragment mMemberSelectorFragment;
    /**
     * True while LocationRequestConfirmActivity is open, which keeps onMemberSelected from
     * starting the no-location flow again; the confirm results and the clicks on dialog id 2 reset
     * it.
     */
    private boolean mNoLocationDialogShowing;
    private PlaceListFragment mPlaceListFragment;
    /**
     * Taken from isGeoLocAvailable of the family's premium rights on each load; it gates settings,
     * refresh, pick-me-up, the self-always mode and the geotracking service calls.
     */
    private boolean mPremiumGeolocFeaturesEnabled;
    private PremiumRightBean mPremiumRightBean;
    /**
     * Callback of the only reverse geocoding lookup allowed at a time; each setFormattedAddress
     * cancels the previous one so a late answer cannot overwrite newer panel text.
     */
    private ResultCallback<GeocodedAddress> mReverseGeocodeCallback;
    private boolean mThreadListOpen;
    /**
     * Unread count shown as the thread list badge by onPrepareOptionsMenu, refreshed through
     * supportInvalidateOptionsMenu.
     */
    private int mUnreadMessageCount;
    Snackbar snackbar;
    /**
     * Starts true; showToolbar and hideToolbar flip it at once and animate the toolbar later, and
     * adjustMapPadding reads it to size the top padding.
     */
    private boolean mToolbarVisible = true;

    /**
     * Applies position broadcasts for one member to the cached location, the marker and the open
     * details panel.
     */
    private final BroadcastReceiver mLocalBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_POSITION_UPDATE.equals(intent.getAction())) {
                // The MetaId owner id is used as the account id that keys mLocationByAccountId.
                Long ownerId = ((MetaId) intent.getSerializableExtra(EXTRA_ACCOUNT_ID)).getOwnerId();
                ILocation location = mLocationByAccountId.get(ownerId);
                // A broadcast for an account absent from the current load is logged and ignored.
                if (location == null) {
                    Log.e("Could not find location for member %s! This should NEVER happen!", ownerId);
                    Log.e("Locations:%s\nMembers:%s\n", mLocationByAccountId.keySet(), mFamily.getExtendedFamilyMembers());
                    return;
                }
                // Error branch: toast the message, mark the location CANNOT_CONNECT, redraw the
                // panel when this member is selected, and drop the account from the refresh set so
                // a new refresh can be requested.
                if (intent.hasExtra(EXTRA_ERROR_MESSAGE)) {
                    String errorMessage = intent.getStringExtra(EXTRA_ERROR_MESSAGE);
                    extraLongToast(errorMessage);
                    if (ownerId.equals(mCurrentlySelectedMemberId)) {
                        onMemberSelected(mFamily.getMember(ownerId), false);
                    }
                    location.setLocationState(LocationStateEnum.CANNOT_CONNECT);
                    if (ownerId.equals(mCurrentlySelectedMemberId)) {
                        onMemberSelected(mFamily.getMember(ownerId), false);
                    }
                    mRefreshRequestAccountIds.remove(ownerId);
                    return;
                }
                // Missing extras read as 0, so a broadcast without coordinates would place the
                // member at latitude and longitude 0.
                int latitudeE6 = intent.getIntExtra(EXTRA_LATITUDE_E6, 0);
                int longitudeE6 = intent.getIntExtra(EXTRA_LONGITUDE_E6, 0);
                int accuracyM = intent.getIntExtra(EXTRA_ACCURACY_M, 0);
                // A negative accuracy becomes 0, for example -1 gives a zero-radius circle;
                // moveMarker then marks the location OK and moves marker and circle.
                moveMarker(ownerId, latitudeE6, longitudeE6, location, Math.max(accuracyM, 0));
            } else if (ACTION_TRACKING_PUBLISHED.equals(intent.getAction())) {
                // Another component published tracking data, so all data is fetched again from the
                // network.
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

        // A resolvable failure opens the system resolution screen; onActivityResult reconnects on
        // RESULT_OK under REQUEST_GOOGLE_PLAY_SERVICE_CONNECTION_FAILED and finishes otherwise.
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
            // Without any resolution the activity shows a toast and finishes.
            longToast(R.string.common_google_play_services_unknown_issue);
            finish();
        }
    };

    /**
     * Member to select once their marker exists; set from the intent profile in onCreate or
     * onNewIntent and cleared by populateMap after posting the selection.
     */
    private IProfile moveToProfile = null;
    /**
     * First device fix, or the place reached by moveToPlace. While it is null the next fix
     * recenters the camera; once set, later fixes leave the camera alone, and the map-ready
     * callback centers on it when no camera was saved.
     */
    private LatLng firstPosition = null;

    /**
     * Receives fused location fixes, at most every five seconds as set in
     * getLocationRequestForGeotracking, plus the last known fix once on connect.
     */
    private final LocationListener mSelfMarkerLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // A negative accuracy is clamped to zero
            if (location.getAccuracy() < 0f) {
                location.setAccuracy(0f);
            }
            LatLng pos = new LatLng(location.getLatitude(), location.getLongitude());

            // Only the very first fix moves the camera; if the map is not ready yet the fix is
            // kept so setUpMapIfNeeded can center on it later.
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
                if (loc == null) {
                    Log.w("Could not find location for self");
                    return;
                }
                // The fix is written into the cached self location so the details panel, the panic
                // screen and later redraws use the live position instead of the server one.
                GeocodedAddress geocodedAddress = loc.getGeocodedAddress();
                if (geocodedAddress == null) {
                    geocodedAddress = new GeocodedAddress();
                    loc.setGeocodedAddress(geocodedAddress);
                }
                // Degrees to E6 integers by truncation, for example 48.8583701 times 1E6 is
                // 48858370.1 and is stored as 48858370; an accuracy of 12.7 m is stored as 12.
                geocodedAddress.setLatitudeE6((int) (location.getLatitude() * 1E6));
                geocodedAddress.setLongitudeE6((int) (location.getLongitude() * 1E6));
                geocodedAddress.setRadius((int) location.getAccuracy());
                // Drop the formatted address, it no longer matches the new position
                geocodedAddress.setFormattedAddress(null);
                loc.setLastPositionUpdateDate(new Date());
                // Update pos in details
                if (mCurrentlySelfSelected) {
                    // In panic mode the first subtitle holds the panic text set by
                    // onMemberSelected, so the live address goes into the second subtitle.
                    IExtendedFamilyMember selfMember = mFamily.getSelfMember(thiz);
                    boolean panicEnabled = selfMember.isPanicButtonActivated() != null && selfMember.isPanicButtonActivated();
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

            // Runs in both modes, so the place list sees each device fix.
            getPlaceListFragment().setCurrentLocation(location);
        }
    };

    private GoogleApiClient.ConnectionCallbacks mLocationOnConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        // Once connected with google api, get the location
        @Override
        public void onConnected(Bundle connectionHint) {
            // Any failure while reading the last fix or subscribing is only logged; the map stays
            // usable without the device position.
            try {
                // The last known fix is pushed through the listener at once, so the self marker or
                // blue dot appears before the first regular update.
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

    /**
     * Visibility flags of the bottom areas; the show methods hide the other areas first, and
     * adjustMapPadding picks the bottom padding from the first flag that is set.
     */
    private boolean mSelectionDetailsVisible;
    private BottomSheetBehavior<LinearLayout> mPlaceListBehavior;
    private boolean mPlaceListVisible;
    private BottomSheetBehavior<LinearLayout> mLocationSettingsBehavior;
    private boolean mLocationSharingSettingsVisible;
    /**
     * Computed from the family list and family scope on each load and passed to the member
     * selector.
     */
    private boolean canInviteFromCircles;

    /**
     * Shared by both bottom sheets; it resets the sheets' scroll and brings back the button bar
     * when the user hides a sheet.
     */
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Both fragments reset their scroll, so a sheet opens again at its top.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                // Reset scroll
                getLocationSharingSettingsFragment().resetScroll();
                getPlaceListFragment().resetScroll();
                if (mBottomSheetHiddenProgrammatically == false) {
                    // If it was hidden programmatically, we want the bottom bar to stay hidden, and not flash again (because the new bottom sheet will be shown)
                    showButtonBar(true);
                }
                // Cleared after each hide, so the next hide made by the user brings the button bar
                // back again.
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

    /**
     * Tracks a launch through an accept action of LocationRequestCallActivity: NONE for other
     * launches, SHOULD_ASK until onDataLoaded forwards the request, ASKED afterwards so later
     * reloads do not forward it again.
     */
    enum RequestSharingState {
        NONE,
        SHOULD_ASK,
        ASKED
    }

    RequestSharingState launchedForSharingRequest = RequestSharingState.NONE;
    /**
     * Temporary place that populateMap must still draw, taken from EXTRA_PLACE_ID when
     * EXTRA_SPECIAL_TEMP_PLACE is true and reset to null otherwise.
     */
    private MetaId specialTemporaryPlaceId;

    /**
     * Member markers select the member in both the selector and the map; place markers clear the
     * selector and show the place.
     */
    private final GoogleMap.OnMarkerClickListener mOnMarkerClickListener = new GoogleMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(final Marker marker) {
            // The adapter below supplies the fixed info window layout shown for every marker.
            marker.showInfoWindow();
            final MarkerData d = mMarkerData.get(marker);
            // Markers missing from mMarkerData, such as the blue dot, return false so the map
            // applies its default click handling.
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
    /**
     * Clears any selection: circles, countdown and details go away, the button bar returns and the
     * highlighted marker gets its regular icon back. The swipe listener on the details panel also
     * calls this with a null position.
     */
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

    /**
     * getInfoWindow returns a complete view for every marker, so the map never asks
     * getInfoContents.
     */
    private final GoogleMap.InfoWindowAdapter mInfoWindowAdapter = new GoogleMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            return getLayoutInflater().inflate(R.layout.location_map_info_window, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }

    };

    /**
     * Camera moves started by a gesture or by a map UI animation reset the my-position button to
     * its neutral icon; moves made by this code keep the current icon.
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


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads only launch-intent state here: an accept action marks the sharing request to
        // forward, and an intent profile becomes the member to select after the markers are built.
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            if (LocationRequestCallActivity.ACTION_ACCEPT_TEMPORARY.equals(getIntent().getAction())
                    || LocationRequestCallActivity.ACTION_ACCEPT.equals(getIntent().getAction())) {
                launchedForSharingRequest = RequestSharingState.SHOULD_ASK;
            }

            if (intent.getExtras() != null) {
                IProfile intentProfile = IntentUtil.getProfile(intent);
                if (intentProfile != null) {
                    moveToProfile = intentProfile;
                }
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // IMPLEMENTATION

    private static void reLayoutChildren(@NonNull View view) {
        // Measures the view again at exactly its current measured size and lays it out in place,
        // so its children's heights are current before adjustMapPadding or adjustNoLocationPadding
        // reads them.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }


    /**
     * Handles two broadcast types with a snackbar and returns true for them; other types return
     * false, leaving them to the caller.
     */
    @Override
    protected boolean onNotifyBroadcast(Context context, Intent intent, BaseActivityBroadcastTypeEnum broadcastType) {
        if (broadcastType == BaseActivityBroadcastTypeEnum.PICKME_UP_ACCEPT) {
            // Pick-me-up acceptance gets a green snackbar with white text.
            snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.generic_sentsuccess), Snackbar.LENGTH_LONG);
            //try to set background
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.draladex_green));
            AppCompatTextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            return true;
        }

        if (broadcastType == BaseActivityBroadcastTypeEnum.SNACKBAR) {
            // Generic snackbar whose text comes from the "text" extra, keeping the default
            // background.
            snackbar = Snackbar.make(mBinding.conSnack, intent.getStringExtra("text"), Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            AppCompatTextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            return true;
        }
        return false;
    }


    /**
     * The first load uses CACHE_AND_NETWORK_FORCE; later reloads requested from this class pass
     * CacheControl.NETWORK.
     */
    @NonNull
    @Override
    public CacheControl getInitialCacheControl() {
        return CacheControl.CACHE_AND_NETWORK_FORCE;
    }


    /**
     * Data is loaded on each resume, so onLoadData and onDataLoaded run again every time the
     * screen comes back.
     */
    @Override
    public LoadDataControl getLoadDataControl() {
        return LoadDataControl.ON_RESUME;
    }


    /**
     * Clears the check-in, sharing request, geofencing and panic notifications and their counters
     * when the screen starts, then reads the launch flags for the invite snackbar and the settings
     * sheet.
     */
    @Override
    protected void onInit(Bundle savedInstanceState) {
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.CHECKIN);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.GEOFENCING_IN_OUT);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.PANIC);

        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("acceptedInvite", false) == true) {
                justAccepted = true;
            }
            if (getIntent().getBooleanExtra(EXTRA_OPEN_PRIVACY, false) == true) {
                openPrivacy = true;
            }
        }
    }


    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        LocationMapBinding binding = DataBindingUtil.setContentView(this, R.layout.location_map);
        mBinding = binding.conContent;
        mConToolbar = binding.conToolbar;

        // show the toolbar when the map is dragged
        mBinding.vieTouchLayer.setOnTouchListener(new View.OnTouchListener() {
            // Time of the last ACTION_DOWN on the touch layer, used to tell a drag from a tap.
            long mDownTimestamp;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A move arriving more than 100 ms after the down shows the toolbar, for example a
                // move 150 ms after the down shows it and one after 50 ms does not. Returning
                // false lets the map still receive the gesture.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownTimestamp = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if ((System.currentTimeMillis() - mDownTimestamp) > 100)
                            showToolbar(true);
                        break;
                }
                // let the event pass
                return false;
            }
        });

        // Confirms an accepted invitation with a snackbar; four seconds later justAccepted is
        // cleared.
        if (justAccepted) {
            snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.wall_snack_checkin), Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            AppCompatTextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    justAccepted = false;
                }
            }, 4000);
        }

        // The normal and panic rotating refresh indicators get differently tinted drawables;
        // setupBtnRefresh later shows one of them or the still button, and the background view
        // starts hidden.
        Drawable varRefreshButtonDrawable = BitmapUtil.getTintedDrawableWithColor(this, R.drawable.common_refresh_24dp, ActivityCompat.getColor(this, R.color.map_refresh_arrow));
        CustomRotateDrawable varRefreshRotatingDrawable = new CustomRotateDrawable(
                varRefreshButtonDrawable,
                0,
                1080
        );
        mBinding.btnDetailsRefreshRotatingNormal.setIndeterminateDrawable(varRefreshRotatingDrawable);
        mBinding.btnDetailsRefreshRotatingPanic.setIndeterminateDrawable(BitmapUtil.getTintedDrawableWithColor(this, R.drawable.common_refresh_rotate_24dp, ActivityCompat.getColor(this, R.color.common_white)));
        mBinding.btnDetailsRefreshBg.setVisibility(View.GONE);

        // swiping the selection details down acts as a click on the map
        mBinding.conSelectionDetails.setOnTouchListener(new OnSwipeListener(thiz) {
            // Swiping the panel down runs the map click handler, so all selection cleanup lives in
            // one place.
            @Override
            public void onSwipeBottom() {
                mOnMapClickListener.onMapClick(null);
            }
        });

        new ApplicationNameExpander(thiz).visit(mBinding.conEmptyFamily);

        // Both bottom sheets start hidden and share mBottomSheetCallback;
        // showLocationSharingSettings and showPlaceList collapse them into view later.
        mLocationSettingsBehavior = BottomSheetBehavior.from(mBinding.conSharingSettings);
        mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mLocationSettingsBehavior.setBottomSheetCallback(mBottomSheetCallback);

        mPlaceListBehavior = BottomSheetBehavior.from(mBinding.conPlaceList);
        mPlaceListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mPlaceListBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }


    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Adds the member selector, the sharing settings and the place list fragments to their
     * containers; the selector's pre-invite callback dismisses any open tooltip.
     */
    @Override
    protected void onInitFragments(FragmentTransaction ft) {
        mMemberSelectorFragment = MemberSelectorFragment.newInstance(MemberSelectorFragment.Caller.FROM_LOCATION_SECTION);

        mMemberSelectorFragment.setOnPreInviteCallback(new Runnable() {
            @Override
            public void run() {
                // handle tooltip
                TooltipView.dismiss(LocationMapActivity.this.thiz);
            }
        });
        ft.add(R.id.conMemberSelector, mMemberSelectorFragment);
        mLocationSharingSettingsFragment = LocationSharingSettingsFragment.newInstance();
        ft.add(R.id.conSharingSettings, mLocationSharingSettingsFragment);

        mPlaceListFragment = PlaceListFragment.newInstance(true);
        ft.add(R.id.conPlaceList, mPlaceListFragment);
    }


    /**
     * After recreation the field is null, so the fragment is found by its container id and the
     * pre-invite callback is attached again on that instance.
     */
    private MemberSelectorFragment getMemberSelectorFragment() {
        if (mMemberSelectorFragment == null) {
            mMemberSelectorFragment = (MemberSelectorFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.conMemberSelector);
            mMemberSelectorFragment.setOnPreInviteCallback(new Runnable() {
                @Override
                public void run() {
                    // handle tooltip
                    TooltipView.dismiss(LocationMapActivity.this.thiz);
                }
            });
        }
        return mMemberSelectorFragment;
    }


    /**
     * Same lookup by container id as the selector getter, for the sharing settings fragment.
     */
    private LocationSharingSettingsFragment getLocationSharingSettingsFragment() {
        if (mLocationSharingSettingsFragment == null) {
            mLocationSharingSettingsFragment = (LocationSharingSettingsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.conSharingSettings);
        }
        return mLocationSharingSettingsFragment;
    }


    /**
     * Same lookup by container id, for the place list fragment that the location listener and the
     * bottom sheet callback use.
     */
    private PlaceListFragment getPlaceListFragment() {
        if (mPlaceListFragment == null) {
            mPlaceListFragment = (PlaceListFragment) getSupportFragmentManager().findFragmentById(R.id.conPlaceList);
        }
        return mPlaceListFragment;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.location_map, menu);
        // The thread list item stays hidden, while onPrepareOptionsMenu still updates its badge.
        menu.findItem(R.id.action_threadList).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Runs after each load, on every resume or requested reload, so every step here must tolerate
     * repeated calls.
     */
    @Override
    public void onDataLoaded() {
        // Registers the position receiver once per start; onStop unregisters it and resets the
        // flag.
        if (!mLocalBroadcastReceiverRegistered) {
            IntentFilter lvarIntentFilter = new IntentFilter(ACTION_POSITION_UPDATE);
            lvarIntentFilter.addAction(ACTION_TRACKING_PUBLISHED);
            LocalBroadcastManager.getInstance(thiz).registerReceiver(mLocalBroadcastReceiver, lvarIntentFilter);
            mLocalBroadcastReceiverRegistered = true;
        }

        supportInvalidateOptionsMenu();

        // A load without a map ends the screen here, before any marker work.
        if (mMap == null) {
            // we force not displaying this activity
            finish();
            return;
        }
        // Rebuilds all markers from the freshly loaded maps; old markers are removed only after
        // the new ones are added.
        populateMap();
        Collection<IExtendedFamilyMember> membersWithRequestPending = new ArrayList<>(mLocationByAccountId.size());
        // Scans locations in the map's iteration order: the first REQUEST_PENDING location
        // schedules one network reload a minute later and ends the scan, so locations visited
        // after it are not collected as pending sharing requests.
        for (ILocation loc : mLocationByAccountId.values()) {
            if (loc.getLocationState() == LocationStateEnum.REQUEST_PENDING) {
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed reload is dropped when the activity was destroyed in the
                        // meantime.
                        if (isDestroyed_()) {
                            return;
                        }
                        requestLoadData(CacheControl.NETWORK);
                    }
                }, TimeUnit.MINUTES.toMillis(1));
                break; // at least one REQUEST_PENDING is active
            } else if (loc.getAuthRequestPending() != GeolocSharingEnum.NEVER) {
                IExtendedFamilyMember member = mFamily.getMember(loc.getAccountId());
                membersWithRequestPending.add(member);
            }
        }

        // Only the first collected member is shown in LocationRequestCallActivity's dialog, and
        // only for launches not made through an accept action.
        if (!membersWithRequestPending.isEmpty() && launchedForSharingRequest == RequestSharingState.NONE) {
            justAccepted = false;
            IExtendedFamilyMember firstMembersWithRequestPending = membersWithRequestPending.iterator().next();
            Intent locationRequestIntent = new Intent(this, LocationRequestCallActivity.class);
            locationRequestIntent.setAction(LocationRequestCallActivity.ACTION_DIALOG);
            IntentUtil.setProfile(locationRequestIntent, firstMembersWithRequestPending);
            IntentUtil.setId(locationRequestIntent, firstMembersWithRequestPending.getAccountId());
            startActivity(locationRequestIntent);
        } else if (launchedForSharingRequest == RequestSharingState.SHOULD_ASK) {
            launchedForSharingRequest = RequestSharingState.ASKED;

            Intent locationRequestIntent = new Intent(thiz, LocationRequestCallActivity.class);
            locationRequestIntent.setAction(getIntent().getAction());
            IntentUtil.setId(locationRequestIntent, IntentUtil.getId(getIntent()));
            locationRequestIntent.putExtras(getIntent().getExtras());
            startActivity(locationRequestIntent);
            finish();
        }

        AppPrefsHelper prefs = AppPrefsHelper.get(this);

        // Network results refresh the panic notification; in panic mode it gets the logged user's
        // own cached position converted to an Android Location.
        if (getResultIsFromNetwork()) {
            IExtendedFamilyMember selfMember = mFamily.getSelfMember(this);
            boolean isPanicMode = (selfMember != null && selfMember.isPanicButtonActivated() != null && selfMember.isPanicButtonActivated().booleanValue());

            // the location is taken from our own entry of the location by account id
            Location androidLoc = null;
            if (isPanicMode == true) {
                ILocation fwLoc = mLocationByAccountId.get(mLoggedAccountId);
                androidLoc = LocationUtil.geocodedAddressToLocation(fwLoc.getGeocodedAddress());
            }
            PanicOngoingNotificationJobIntentService.showHideNotification(thiz, false, isPanicMode, androidLoc);
        }

        // True when the family has fewer than two members, that is the user alone; only then does
        // the one-time panel show for premium users.
        boolean containsMoreThanYourself = mFamily.getExtendedFamilyMembers().size() < 2;
        // show panel for empty family
        if (mPremiumGeolocFeaturesEnabled && !prefs.getHasSeenMapEmptyFamilyPanel()) {
            if (containsMoreThanYourself) {
                mBinding.txtMessageToUser.setVisibility(View.VISIBLE);
                UiUtil.setVisible(mBinding.conEmptyFamily, View.VISIBLE, android.R.anim.fade_in);
                prefs.putHasSeenMapEmptyFamilyPanel(true);
            } else {
                mBinding.conEmptyFamily.setVisibility(View.GONE);
            }
        }
        // show/hide the settings panel if we are or not a premium user
        if (!mPremiumGeolocFeaturesEnabled) {
            // Non-premium users see the premium suggestion button in place of the sharing settings
            // button.
            mBinding.btnSettings.setVisibility(View.GONE);
            mBinding.btnSuggestPremium.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnSettings.setVisibility(View.VISIBLE);
            mBinding.btnSuggestPremium.setVisibility(View.GONE);
        }

        // The intent-driven camera moves, permission handling, service calls and one-time zoom
        // below run only when isDataDisplayed() returns false.
        boolean isSelectionViewDisplayed = isDataDisplayed();

        // check if proposed caller specified zoom and or position values in their intent
        if (!isSelectionViewDisplayed) {
            // we consider that we get out of the Selection
            showButtonBar();

            // zoom by coordinates
            int latE6 = getIntent().getIntExtra(EXTRA_LATITUDE_E6, -1);
            // Explicit coordinates win over a place id, which wins over an account id; for example
            // latitude 48858370 with longitude 2294481 centers on 48.858370, 2.294481.
            if (latE6 != -1) {
                int lngE6 = getIntent().getIntExtra(EXTRA_LONGITUDE_E6, -1);
                final LatLng latLng = new LatLng(latE6 / 1E6, lngE6 / 1E6);
                centerAndZoom(latLng);

            } else {
                // zoom by place
                MetaId placeId = (MetaId) getIntent().getSerializableExtra(EXTRA_PLACE_ID);
                // Keeps the place id only when the caller marked it as a special temporary place,
                // so populateMap can still draw it.
                if (getIntent().getBooleanExtra(EXTRA_SPECIAL_TEMP_PLACE, false)) {
                    specialTemporaryPlaceId = placeId;
                } else {
                    specialTemporaryPlaceId = null;
                }

                // The zoom extra only applies to the place branch; without it the place is shown
                // at zoom 16.
                float zoom = getIntent().getFloatExtra(EXTRA_ZOOM, 16f);
                if (placeId != null) {
                    moveToPlace(placeId, zoom);

                } else {
                    // zoom by account
                    long accountId = getIntent().getLongExtra(EXTRA_ACCOUNT_ID, 0);
                    // An account id of 0 means none was given; otherwise that member is selected
                    // as if chosen by code, without the user-only refresh and dialogs.
                    if (accountId != 0) {
                        IExtendedFamilyMember member = mFamily.getMember(accountId);
                        onMemberSelected(member, false);
                    }
                }
            }

            // With location permission the fused client starts and the button turns blue; without
            // it the button shows the error icon once the permission was asked, the neutral icon
            // otherwise, and the camera falls back to the device country.
            if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
                startLocationListener();
                setMyPositionButtonImage(true);
            } else {
                if (PermissionManager.getHasSeenPermission(thiz, FWPermission.LOCATION)) {
                    // permission already asked and not granted, only the user can fix this
                    setMyPositionButtonImage(false);
                } else {
                    // not yet requested
                    setMyPositionButtonImage(null);
                }
                centerByCountry();
            }

            // Premium users first go through the geotracking and geofencing managers, then the
            // registered tracking device is compared with this device.
            if (mPremiumGeolocFeaturesEnabled) {
                GeotrackingManager.startStopService(thiz, true, false, null, 0L);
                GeofencingManager.startStopService(thiz, false, false, 0L);

                // check divergence between the currently tracking and this device
                String lcurentDeviceId = EnvironmentUtil.getUniqueDeviceId(this);
                PremiumRightBean premiumRight = mFamily.getState().getPremium();
                // When auto-tracking or geofencing is active for a different device, the user is
                // offered to make this device the tracking one.
                if ((premiumRight.isGeoLocAutotrackActivated() || premiumRight.getGeoFencingActivated()) && !lcurentDeviceId.equals(mLocationDeviceFlags.getLocationDeviceId())) {
                    showOtherDeviceDialog();
                }
            }

            // Consumes the one-time request set by the map-ready callback when there was no saved
            // camera.
            if (mNeedZoomToFamily) {
                zoomToFamilyOrCurrentLocation();
                mNeedZoomToFamily = false;
            }

            // The settings sheet requested by the caller opens after the map is in place.
            if (openPrivacy) {
                // open the settings if requested by the caller
                showLocationSharingSettings();
            }
        }
    }


	@Override
	public void showPermissionRationale(final FWPermission permission, final int messageResId) {
		super.showPermissionRationale(permission, messageResId);
	}


	private void setClickableActionView(final Menu menu, final int menuItemId, final int iconResource) {

		final MenuItem menuItem = menu.findItem(menuItemId);
		final View actionView = MenuItemCompat.getActionView(menuItem);

		CheatSheet.setup(actionView, menuItem.getTitle());

		final ImageView imgIcon = actionView.findViewById(R.id.imgIcon);

		if (iconResource == 0) {
			imgIcon.setImageDrawable(menuItem.getIcon());
		} else {
			imgIcon.setImageResource(iconResource);
		}

		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				menu.performIdentifierAction(menuItem.getItemId(), 0);
			}
		});
	}


	/**
	 * Updates the thread list badge and shows the panic item only for premium users on each menu
	 * rebuild.
	 */
	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {

		updateBadge(menu, R.id.action_threadList, mUnreadMessageCount);
		setItemVisible(menu, R.id.action_panic, mPremiumGeolocFeaturesEnabled);

		return super.onPrepareOptionsMenu(menu);
	}


	/**
	 * The panic icon keeps its own colours and is left out of menu tinting.
	 */
	@NonNull
	@Override
	protected Set<Integer> getNotTintedMenuItemIds() {
		final Set<Integer> menuItemIds = new HashSet<>();
		menuItemIds.add(R.id.action_panic);
		return menuItemIds;
	}


	private void setItemVisible(final Menu menu, final int idItem, final boolean visible) {
		final MenuItem item = menu.findItem(idItem);
		if (item != null) {
			item.setVisible(visible);
		}
	}


	/**
	 * A count of 0 hides the badge; any other value is shown as is, for example 12 shows "12".
	 */
	private void updateBadge(final Menu menu, final int resId, final int badgeCount) {
		final MenuItem itemBadge = menu.findItem(resId);
		final View actionView = MenuItemCompat.getActionView(itemBadge);
		final TextView txtBadge = actionView.findViewById(R.id.txtBadge);
		if (badgeCount == 0) {
			txtBadge.setVisibility(View.GONE);
		} else {
			txtBadge.setVisibility(View.VISIBLE);
			txtBadge.setText(String.valueOf(badgeCount));
		}
	}


	/**
	 * The thread list item toggles the right drawer; the panic item acts only after data is loaded
	 * and is always reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == R.id.action_threadList) {
			if (mConThreadListDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
				mConThreadListDrawerLayout.closeDrawer(Gravity.RIGHT);
			} else {
				mConThreadListDrawerLayout.openDrawer(Gravity.RIGHT);
			}
			return true;

		} else if (itemId == R.id.action_panic) {

			if (isDataLoaded()) {

				// OK opens the ongoing panic screen when panic is already on, the countdown
				// otherwise; KO_PREMIUM suggests premium; any other flag does nothing.
				final PremiumRightFlagEnum premiumRight = mPremiumRightBean.getCanActivatePanicButton();

				switch (premiumRight) {
					case OK:
						final IExtendedFamilyMember currentFamMember = mFamily.getSelfMember(this);
						if (currentFamMember.isPanicButtonActivated() != null && currentFamMember.isPanicButtonActivated()) {

							// panic ongoing screen
							final ILocation selfLocation = mLocationByAccountId.get(mLoggedAccountId);

							final Intent intentPanicOngoing = new Intent(this, PanicOngoingActivity.class);
							// The ongoing screen gets the self position only when the cached self
							// location has a geocoded address.
							if (selfLocation != null && selfLocation.getGeocodedAddress() != null) {
								intentPanicOngoing.putExtra(PanicOngoingActivity.EXTRA_LOCATION, LocationUtil.geocodedAddressToLocation(selfLocation.getGeocodedAddress()));
							}
							startActivity(intentPanicOngoing);
						} else {
							// show panic button countdown
							final Intent intentPanicCountdown = new Intent(this, PanicCountdownActivity.class);
							startActivity(intentPanicCountdown);
						}
						break;
					case KO_PREMIUM:
						suggestPremium(null);
						break;
					default:
						// DO NOTHING
						break;
				}
			}
			return true;

		} else {
			return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * Returns at once when the map exists; otherwise it asks the map fragment for the map and may
	 * return before the map arrives.
	 */
	private void setUpMapIfNeeded() {
		if (mMap != null) {
			return;
		}
		// Finding the map fragment has to run on the UI thread. The latch holds a caller off the UI
		// thread for up to two seconds until getMapAsync hands back the map. The wait returns anyway
		// on timeout or interruption, so mMap can still be null after this method.
		final CountDownLatch latch = new CountDownLatch(1);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Without the map fragment the activity finishes; the latch is then never released
				// and a waiting caller returns after its two-second timeout.
				SupportMapFragment smf = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
				if (smf == null) {
					Log.e("Could not find map fragment! Finishing");
					finish();
					return;
				}
				// Map-ready callback: wires all listeners, picks the first camera and releases the
				// latch last, after the map is configured.
				smf.getMapAsync(googleMap -> {
					mMap = googleMap;
					mMap.setOnMarkerClickListener(mOnMarkerClickListener);
					mMap.setOnMapClickListener(mOnMapClickListener);
					mMap.setInfoWindowAdapter(mInfoWindowAdapter);
					mMap.setOnCameraMoveStartedListener(mOnCameraMoveStartedListener);
					mMap.setOnCameraIdleListener(mOnCameraIdleListener);
					// With permission, a saved camera wins; without one a known first fix is
					// centered; otherwise mNeedZoomToFamily asks onDataLoaded to zoom to the
					// family. Without permission the camera is left where the map starts.
					if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
						if(getSavedLocation()==null && firstPosition!=null){
							centerAndZoom(firstPosition);
							android.util.Log.d("CAMERA", "onMapReady: FIRSTPOSITION");
						}else if(getSavedLocation()==null){
							mNeedZoomToFamily = true;
						}else{
							mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(getSavedLocation(), getSavedZoom()));
						}
					}
					mMap.getUiSettings().setZoomControlsEnabled(false);
					latch.countDown();
				});
			}
		});
		// On the main thread there is no wait, since the map callback needs that thread and
		// waiting there would only block it until the timeout.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			try {
				latch.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException ignored) {
			}
		}
	}


	/**
	 * Saves the camera before teardown, stops the fused updates and disconnects, and for premium
	 * users goes through the geotracking manager before super.onDestroy. Any error while
	 * disconnecting is ignored.
	 */
	@Override
	protected void onDestroy() {
		// Save map location
		updateSavedLocation();
		try {
			if(mGoogleApiClient!=null && mGoogleApiClient.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mSelfMarkerLocationListener);
				mGoogleApiClient.disconnect();
			}
		} catch (Throwable t){}

		if(mPremiumGeolocFeaturesEnabled) {
			GeotrackingManager.startStopService(thiz, false, false, null, 0);
		}
		super.onDestroy();
	}


	/**
	 * Returns null when no latitude was ever saved, which the map-ready callback reads as "no
	 * saved camera".
	 */
	private LatLng getSavedLocation() {
		AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(this);

		if(appPrefsHelper.containsLocationSavedLat()) {
			return new LatLng(appPrefsHelper.getLocationSavedLat(), appPrefsHelper.getLocationSavedLon());
		}else{
			return null;
		}
	}


	private float getSavedZoom() {
		return AppPrefsHelper.get(this).getLocationSavedZoom();
	}


	/**
	 * Persists camera target and zoom so the next map-ready callback can restore them; nothing is
	 * saved when the map never arrived.
	 */
	private void updateSavedLocation() {
		// Sauvegarde position et zoom dans sharedPrefs
		if(mMap==null){
			return;
		}
		AppEditorWrapper appEditorWrapper = AppPrefsHelper.get(this).edit();
		// Degrees are stored as floats; near latitude 48 one float step is about 4e-6 degrees,
		// under half a metre.
		appEditorWrapper.putLocationSavedLat((float) mMap.getCameraPosition().target.latitude);
		appEditorWrapper.putLocationSavedLon((float) mMap.getCameraPosition().target.longitude);
		appEditorWrapper.putLocationSavedZoom( mMap.getCameraPosition().zoom);
		appEditorWrapper.apply();
	}


	@Override
	protected void onSaveInstanceState(@NonNull final Bundle outState) {
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}


	/**
	 * Unregisters the position receiver and clears the flag so the next onDataLoaded registers it
	 * again.
	 */
	@Override
	public void onStop() {
		mLocalBroadcastReceiverRegistered = false;
		LocalBroadcastManager.getInstance(thiz).unregisterReceiver(mLocalBroadcastReceiver);
		super.onStop();
	}


	/**
	 * Applies a fresh position for one member: marks the cached location OK with the current time,
	 * replaces its coordinates and radius, clears every address part so the panel geocodes again,
	 * moves marker and circle, and redraws the panel when that member is selected.
	 */
	public void moveMarker(Long accountId, int latE6, int lngE6, ILocation location, int radius) {
		// change location state to ok
		location.setLocationState(LocationStateEnum.OK);
		location.setLastPositionUpdateDate(new Date());
		GeocodedAddress geocodedAddress = location.getGeocodedAddress();
		if (geocodedAddress == null) {
			geocodedAddress = new GeocodedAddress();
			location.setGeocodedAddress(geocodedAddress);
		}
		geocodedAddress.setLatitudeE6(latE6);
		geocodedAddress.setLongitudeE6(lngE6);
		geocodedAddress.setRadius(radius);
		// reset address for new display
		geocodedAddress.setFormattedAddress(null);
		// Clearing the address parts as well as the formatted address keeps stale country, town or
		// street values from outliving the new coordinates.
		geocodedAddress.setAttribute0Country(null);
		geocodedAddress.setAttribute1State(null);
		geocodedAddress.setAttribute2Town(null);
		geocodedAddress.setAttribute3ZipCode(null);
		geocodedAddress.setAttribute4Line(null);

		// Either may be missing, for example for a member hidden behind a permanent place marker;
		// the cached location is still updated.
		Marker marker = mMarkerByAccountId.get(accountId);
		if (marker != null) {
			// E6 back to degrees, for example 48858370 gives 48.85837.
			marker.setPosition(new LatLng((double) latE6 / 1E6, (double) lngE6 / 1E6));
		}

		Circle circle = mCircleByAccountId.get(accountId);
		if (circle != null) {
			circle.setCenter(new LatLng((double) latE6 / 1E6, (double) lngE6 / 1E6));
			circle.setRadius(radius);
		}

		// Refresh detail panel if currently displayed
		if (accountId.equals(mCurrentlySelectedMemberId)) {
			onMemberSelected(mFamily.getMember(accountId), false);
		}
		// Leaving the refresh set stops the poll chain started by onDetailsRefreshClicked at its
		// next run.
		mRefreshRequestAccountIds.remove(accountId);
	}


	// ---------- loader data
	@Override
	public void onLoadData(@NonNull final CacheControl pCacheControl) {

		// Starts one batched cache request for everything the screen needs; the callback fills the
		// shared fields only after every read has returned.
		showNewOnIndicator(false);

		final IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
		final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
		final DataAccess dataAccess = DataAccessFactory.getDataAccess();

		// schedule requests
		final CacheResult<List<IExtendedFamily>> mCacheRequestExtendedFamilyList = dataAccess.getExtendedFamilyList(cacheRequest, pCacheControl);
		// Each read is registered on the same cache request, so the single callback below sees
		// them all completed together.
		final CacheResult<List<IPlace>> mCacheRequestPlaceList = dataAccess.getPlaceList(cacheRequest, pCacheControl);
		final CacheResult<List<ILocation>> mCacheRequestLocationList = dataAccess.getLocationList(cacheRequest, pCacheControl);
		final CacheResult<LocationDeviceFlags> mCacheRequestLocationDeviceFlags = dataAccess.getLocationDeviceFlag(cacheRequest, pCacheControl);
		final CacheResult mCacheRequestInvitationList = dataAccess.getInvitationList(cacheRequest, pCacheControl);
		final CacheResult<? extends IMThreadsAndMessages> mCacheRequestIMThreadsAndMessages = dataAccess.getIMThreadsAndMessages(cacheRequest, pCacheControl);

		// if location data not displayed
		if (!isDataDisplayed()) {
			// Request position refresh
			apiClientRequest.getStub(ILocationApiFutured.class).requestPositionRefresh(null);
		}

		// when all cache calls are back, we can update UI
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			// Completion of the batch, as a flag telling whether the result came from the network.
			@Override
			public void onResult(final Boolean pResultIsFromNetwork) {

				// A null flag means no result, and nothing is updated.
				if (pResultIsFromNetwork == null) {
					// no result, do nothing
					return;
				}

				setResultIsFromNetwork(pResultIsFromNetwork);

				// INITIALIZE AND TEST FOR PREMIUM PEOPLE
				setUpMapIfNeeded();
				// The map is requested before any state is replaced, since onDataLoaded finishes
				// the screen when mMap is still null.
				mLoggedAccountId = AppPrefsHelper.get(thiz).getLoggedAccountId();
				mFamilyList = mCacheRequestExtendedFamilyList.getCurrent();
				canInviteFromCircles = FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope());
				mFamily = FamilyUtil.getCurrentExtendedFamily(mFamilyList);
				FamilyMemberUtil.sortFamilyMembersByRightAndName(mFamily);

				// Rebuilt from scratch, which also drops the synthetic temporary places of the
				// previous load.
				mPlaceById.clear();
				for (final IPlace iPlace : mCacheRequestPlaceList.getCurrent()) {
					mPlaceById.put(iPlace.getMetaId(), iPlace);
				}

				// Built aside and published in one assignment, so the background marker task never
				// sees a half-filled map.
				final Map<Long, ILocation> newLocationByAccountId = new HashMap<Long, ILocation>();
				for (final ILocation location : mCacheRequestLocationList.getCurrent()) {
					newLocationByAccountId.put(location.getAccountId(), location);
				}
				mLocationByAccountId = Collections.unmodifiableMap(newLocationByAccountId);

				// Premium rights come from the current family's state and decide every
				// premium-only branch until the next load.
				mPremiumRightBean = mFamily.getState().getPremium();
				mPremiumGeolocFeaturesEnabled = mPremiumRightBean.isGeoLocAvailable();

				mLocationDeviceFlags = mCacheRequestLocationDeviceFlags.getCurrent();

				// The grouping is reset and rebuilt at once, after places and locations are in
				// place, so its temporary places land in the fresh mPlaceById.
				mLocationListByPlace = null;
				getLocationListByPlace();

				mIMThreadsAndMessages = mCacheRequestIMThreadsAndMessages.getCurrent();

				// notify fragment
				notifyDataLoaded();

				// Update member selector fragment
				getMemberSelectorFragment().setShowGeolocBadges(mPremiumGeolocFeaturesEnabled);
				// The selector gets family, invite right, invitations and locations before its own
				// notifyDataLoaded, so it renders with complete data.
				getMemberSelectorFragment().setFamily(mFamily);
				getMemberSelectorFragment().setCanInviteFromCircles(canInviteFromCircles);
				List invitations = (List) mCacheRequestInvitationList.getCurrent();
				getMemberSelectorFragment().setInvitationList(invitations);
				getMemberSelectorFragment().setLocationByAccountId(mLocationByAccountId);
				getMemberSelectorFragment().notifyDataLoaded();
			}

			// Failures go to the base class handler; none of the screen's fields change.
			@Override
			public void onException(Exception pException) {
				onLoadDataException(pException);
			}
		});

		// do the cache work
		cacheRequest.doIt();

	}


	// ---------- End loader data


	@Override
	protected void onNewIntent(final Intent intent) {
		// Stores the new intent so the next onDataLoaded reads its extras, and sets the same
		// sharing, profile and invite flags as onCreate and onInit.
		super.onNewIntent(intent);
		if(intent!=null) {
			setIntent(intent);

			if(LocationRequestCallActivity.ACTION_ACCEPT_TEMPORARY.equals(intent.getAction()) || LocationRequestCallActivity.ACTION_ACCEPT.equals(intent.getAction())){
				// On va demander pour accepter la demande de partage de loc
				launchedForSharingRequest = RequestSharingState.SHOULD_ASK;
			}

			// A profile in the new intent replaces any member still waiting to be selected.
			IProfile profile = IntentUtil.getProfile(intent);
			if(profile != null) {
				moveToProfile = profile;
			}

			// the user has just accepted an invitation
			boolean acceptedInvite = intent.getBooleanExtra("acceptedInvite", false);
			if(acceptedInvite) {
				justAccepted = true;
			}
		}
	}


	/**
	 * Confirming this dialog makes this device the tracking one through onDialogClickPositive.
	 */
	private void showOtherDeviceDialog() {
		AlertDialogFragment.newInstance(DIALOG_OTHER_DEVICE)
				.title(R.string.location_map_otherDeviceDialog_title)
				.message(R.string.location_map_otherDeviceDialog_message)
				.positiveButton(R.string.location_map_otherDeviceDialog_positive)
				.negativeButton(R.string.common_cancel)
				.show(thiz);
	}


    @Override
    public void onDialogClickPositive(int whichDialogId, Object extra) {
        switch (whichDialogId) {
            case DIALOG_OTHER_DEVICE: {
                // Registers this device's id as the tracking device, waits behind a progress
                // dialog that reports failure, then offers the permission prompts.
                CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());

                // Update the location device flags for this device
                DataAccess dataAccess = DataAccessFactory.getDataAccess();
                LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
                locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(thiz));
                dataAccess.locationDeviceFlagUpdate(cacheRequest, locationDeviceFlags);

                // Wait for it
                RequestWithDialog.getBuilder().messageFail().build().doIt(thiz, cacheRequest);

                // Display the accuracy popup if needed
                showLocationAccuracyDialogIfNeeded();
                break;
            }
            // Dialog id 2, the value of DIALOG_LOCATION_NOT_AUTHORIZED, just clears the
            // no-location flag on either button.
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
     * Runs once per activity instance; it asks for geofencing permission or, on Android 10 and
     * later, for background location, and records in preferences that the popup was seen this
     * session.
     */
    private void showLocationAccuracyDialogIfNeeded() {
        if (mLocationAccuracyDialogShown) {
            return;
        }
        mLocationAccuracyDialogShown = true;

        // Without geofencing permission a rationale is shown; its no-thanks callback calls
        // shutdowngeolocsharing and reloads account state from the network.
        if (!PermissionManager.checkPermission(thiz, FWPermission.GEOFENCING_GEOTRACKING)) {
            // Ask for location permission
            showPermissionRationale(FWPermission.GEOFENCING_GEOTRACKING, REQUEST_LOCATION_FROM_NEW_DEVICE, R.string.permission_rationale_no_thanks, v -> {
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
                // With foreground permission on Android 10 and later, missing background location
                // gets the same rationale and the same no-thanks handling.
                showPermissionRationale(FWPermission.GEOFENCING_GEOTRACKING_BACKGROUND, REQUEST_LOCATION_FROM_NEW_DEVICE, R.string.permission_rationale_no_thanks, v -> {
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


    /**
     * An unknown place id is ignored. Setting firstPosition also stops the first device fix from
     * moving the camera away from the place.
     */
    private void moveToPlace(MetaId placeId, float zoom) {
        IPlace place = mPlaceById.get(placeId);
        if (place == null) {
            return;
        }
        firstPosition = LocationUtil.getLatLng(place);
        centerAndZoom(firstPosition, zoom);
    }


    /**
     * Geocodes the display name of the first system locale's country and shows it at zoom 3;
     * nothing moves when geocoding finds nothing.
     */
    private void centerByCountry() {
        // fit to device country
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String countryName = locale.getDisplayCountry();
        GeocodedAddress geocodedAddress = LocationUtil.geocodeFromFormattedAddress(thiz, countryName, null, null);
        if (geocodedAddress == null) {
            return;
        }
        LatLng geocodedAddressLatLng = LocationUtil.getLatLng(geocodedAddress);
        centerAndZoom(geocodedAddressLatLng, 3f);
    }


    /**
     * Snapshots the current markers and circles, clears the indexes, builds the new markers in a
     * background task, and removes the old ones only afterwards so the map is never blank in
     * between.
     */
    private void populateMap() {
        final HashSet<Marker> formerMarkers = new HashSet<>(mMarkerData.keySet());
        // The self marker and circle join the snapshot even when made by addSelfMarkerMember, so
        // they are replaced on each rebuild.
        formerMarkers.add(mSelfMarker);
        final HashSet<Circle> formerCircles = new HashSet<>(mCircleByAccountId.values());
        formerCircles.add(mSelfCircle);

        mMarkerData.clear();
        mMarkerByAccountId.clear();
        mCircleByAccountId.clear();
        // The selected marker is picked again by addMemberMarker or by the selection replay in
        // postExecute.
        mCurrentlySelectedMarker = null;

        // Bitmaps are rendered in background(); every map call inside is posted with
        // runOnUiThread, so the indexes are filled in posting order on the UI thread.
        new SimpleAsyncTask(thiz) {

            @Override
            protected void background() throws Exception {
                boolean containsSelf = false;

                // Each member gets at most one avatar marker; members at a permanent place appear
                // as avatars inside that place's marker instead.
                for (IExtendedFamilyMember familyMember : mFamily.getExtendedFamilyMembers()) {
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
                    // Example: a member checked in at a saved home place is skipped here, while
                    // one whose place id points to a temporary place keeps an avatar marker.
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

                    // The requested profile is selected once; the posted selection runs after the
                    // marker registration posted just before it. Passing null picks the View
                    // overload, which selects as if by the user.
                    if (moveToProfile != null && moveToProfile.getAccountId().equals(familyMember.getAccountId())) {
                        runOnUiThread(() -> onMemberSelected(familyMember, null));
                        moveToProfile = null;
                    }

                    if (isSelf) {
                        containsSelf = true;
                    }
                }

                Multimap<MetaId, ILocation> locationsByPlace = getLocationListByPlace();
                List<IPlace> placeList = new ArrayList<>();
                // The copy is taken under the map's own lock, as iterating a synchronized map's
                // view requires.
                synchronized (mPlaceById) {
                    placeList.addAll(mPlaceById.values());
                }
                for (IPlace place : placeList) {
                    // Temporary places, including the synthetic ones from getLocationListByPlace,
                    // are skipped unless they are the special place from the intent.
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

            // Back on the UI thread: removes the snapshot of old markers and circles, then redraws
            // the current selection against the new markers.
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

                // Redrawing the selected member highlights its new marker and refreshes the panel
                // with the new location.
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
     * Builds a hidden self marker and circle at (0,0) for always mode when the logged user got no
     * avatar marker; the location listener moves and shows them on the next fix.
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

        // The marker and its MarkerData entry are created on the UI thread, so a click on the self
        // marker selects the logged member.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSelfMarker = mMap.addMarker(markerOptions);
                mMarkerData.put(mSelfMarker, new MarkerData(selfMember));
            }
        });


        // Add an empty circle behind, because we will change only its radius and center
        final CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(position);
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


    /**
     * Creates the blue dot and its circle once per activity. They are kept outside mMarkerData and
     * the populateMap snapshot, so rebuilds never remove them, and they stay hidden at (0,0) until
     * the listener places them.
     */
    private void addCurrentPositionBlueDotMarker() {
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


    /**
     * Renders a regular and a selected avatar icon for the member, adds the marker with the one
     * matching the selector's selection, and adds a hidden accuracy circle when the location has a
     * radius.
     */
    private void addMemberMarker(final IExtendedFamilyMember member, ILocation location) {

        // create the marker default style
        View markerView = getLayoutInflater().inflate(R.layout.location_marker_member_default, null, false);
        AvatarView avatarView = (AvatarView) markerView.findViewById(R.id.vieAvatar);
        avatarView.setOutline(AvatarView.Outline.SELECTABLE);
        avatarView.fill(member);
        Bitmap markerBitmap = UiUtil.renderViewToBitmap(markerView);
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
        // A member already selected in the selector is drawn highlighted straight away, and the
        // marker becomes mCurrentlySelectedMarker once added.
        if (member.getAccountId().equals(getMemberSelectorFragment().getSelectedMemberId())) {
            markerOptions.icon(iconSelected);
        } else {
            markerOptions.icon(iconRegular);
        }
        markerOptions.anchor(0.5f, 1f); // The anchor is the bottom-center

        final boolean isSelf = member.getAccountId().equals(mLoggedAccountId);


        // Marker creation and all index updates run on the UI thread; the logged user's marker
        // also becomes mSelfMarker.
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
            // Clearing the radius changes the cached location itself, so no circle is drawn and
            // the panel later shows no precision for it.
            IPlace place = mPlaceById.get(location.getPlaceId());
            if (place != null && place.getIsTemporary()) {
                geocodedAddress.setRadius(null);
            }
        }

        // Add a circle behind showing the location radius
        if (geocodedAddress.getRadius() != null) {

            // The circle starts hidden; onMemberSelected shows only the selected member's circle.
            final CircleOptions circleOptions = new CircleOptions();
            circleOptions.center(position);
            circleOptions.radius(geocodedAddress.getRadius().intValue());
            int circleStrokeColor;
            // Panic circles use the panic stroke colour with the same colour at alpha 128 of 255
            // as fill, about half transparent.
            if (member.isPanicButtonActivated() != null && member.isPanicButtonActivated()) {
                circleStrokeColor = ActivityCompat.getColor(thiz, R.color.location_circle_panic_stroke);
                circleOptions.strokeColor(circleStrokeColor);
                circleOptions.fillColor(ColorUtil.getColorWithAlpha(circleStrokeColor, 128));

            } else {
                circleOptions.strokeColor(ActivityCompat.getColor(thiz, R.color.location_circle_stroke));
                circleOptions.fillColor(ActivityCompat.getColor(thiz, R.color.location_circle_fill));
            }

            circleOptions.strokeWidth(getResources().getDimension(R.dimen.location_circle_strokeWidth));
            circleOptions.visible(false);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Catch potential illegal argument exception from the maps library
                    Circle memberCircle;
                    // When the map rejects the options, the radius is logged and the circle is
                    // added again with radius 0, so the member still gets a circle entry.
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


    /**
     * Renders a place marker: an icon with up to three visitor avatars and in/out badges when
     * visitors exist, or a small icon alone otherwise, and indexes the marker under each shown
     * visitor.
     */
    private void addPlaceMarker(IPlace place, Set<ILocation> visitorLocations) {
        View view;
        final Long firstAccountId, secondAccountId, thirdAccountId;
        // In always mode the logged user is dropped from the visitors on a copy, so the shared
        // grouping set is left untouched.
        if (isSelfAlways()) { // if in self mode : do not show user location in place
            if (visitorLocations == null) {
                visitorLocations = new HashSet<>();
            } else {
                visitorLocations = new HashSet<>(visitorLocations); // clone
            }
            Iterator<ILocation> iteratorAccountSet = visitorLocations.iterator();
            while (iteratorAccountSet.hasNext()) {
                ILocation loc = iteratorAccountSet.next();
                if (loc.getAccountId().equals(mLoggedAccountId)) {
                    iteratorAccountSet.remove();
                }
            }
        }
        // Only the first three visitors in set order are drawn; for example with two visitors the
        // third avatar and badge are hidden and thirdAccountId stays null.
        if (visitorLocations != null && !visitorLocations.isEmpty()) {
            view = getLayoutInflater().inflate(R.layout.location_marker_place_with_checkins, null, false);
            IconView imgPlaceIcon = (IconView) view.findViewById(R.id.imgPlaceIcon);
            AvatarView avatarView0 = view.findViewById(R.id.vieAvatar0);
            IconView imgBadge0 = (IconView) view.findViewById(R.id.icoBadge0);
            AvatarView avatarView1 = view.findViewById(R.id.vieAvatar1);
            IconView imgBadge1 = (IconView) view.findViewById(R.id.icoBadge1);
            AvatarView avatarView2 = view.findViewById(R.id.vieAvatar2);
            IconView imgBadge2 = (IconView) view.findViewById(R.id.icoBadge2);
            View conIcons = view.findViewById(R.id.conIcons);
            imgPlaceIcon.setIconResource(PlaceUtil.getIconMedium(place.getPlaceType()));
            conIcons.setBackground(BitmapUtil.getTintedDrawable(thiz, R.drawable.location_marker_place_with_checkins_top, R.color.location_place_icon_bg));
            Iterator<ILocation> iteratorAccountSet = visitorLocations.iterator();
            ILocation location0 = iteratorAccountSet.next(); // we know its >= 1
            final ILocation location1 = visitorLocations.size() > 1 ? iteratorAccountSet.next() : null;
            final ILocation location2 = visitorLocations.size() > 2 ? iteratorAccountSet.next() : null;
            firstAccountId = location0.getAccountId();
            avatarView0.fill(mFamily.getMember(firstAccountId));
            setInOutBadge(location0, imgBadge0);
            if (location1 == null) {
                avatarView1.setVisibility(View.GONE);
                imgBadge1.setVisibility(View.GONE);
                secondAccountId = null;
            } else {
                secondAccountId = location1.getAccountId();
                avatarView1.fill(mFamily.getMember(secondAccountId));
                setInOutBadge(location1, imgBadge1);
            }
            if (location2 == null) {
                avatarView2.setVisibility(View.GONE);
                imgBadge2.setVisibility(View.GONE);
                thirdAccountId = null;
            } else {
                thirdAccountId = location2.getAccountId();
                avatarView2.fill(mFamily.getMember(thirdAccountId));
                setInOutBadge(location2, imgBadge2);
            }

        } else {
            view = getLayoutInflater().inflate(R.layout.location_marker_place_empty, null, false);
            IconView imgPlaceIcon = (IconView) view.findViewById(R.id.imgPlaceIcon);
            imgPlaceIcon.setIconResource(PlaceUtil.getIconSmall(place.getPlaceType()));
            firstAccountId = secondAccountId = thirdAccountId = null;
        }
        Bitmap bitmap = UiUtil.renderViewToBitmap(view);
        final MarkerOptions markerOptions = new MarkerOptions();
        LatLng geoPoint = LocationUtil.getLatLng(place);
        markerOptions.position(geoPoint);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        markerOptions.anchor(0.5f, 1);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(geoPoint);
        circleOptions.radius(200);
        circleOptions.strokeColor(0xFF00FFFF);
        circleOptions.strokeWidth(getResources().getDimension(R.dimen.location_circle_strokeWidth) * 3);

        // Add marker on UI Thread
        runOnUiThread(new Runnable() {
            // Registers the marker under each drawn visitor's account, so selecting such a member
            // highlights the place marker and moveMarker moves it.
            @Override
            public void run() {
                final Marker mapMarker = mMap.addMarker(markerOptions);
                mMarkerData.put(mapMarker, new MarkerData(place));

                if (firstAccountId != null) {
                    mMarkerByAccountId.put(firstAccountId, mapMarker);
                }
                if (secondAccountId != null) {
                    mMarkerByAccountId.put(secondAccountId, mapMarker);
                }
                if (thirdAccountId != null) {
                    mMarkerByAccountId.put(thirdAccountId, mapMarker);
                }
            }
        });
    }


    /**
     * IN and OUT get their own pin and background colour; any other move type hides the badge.
     */
    private void setInOutBadge(ILocation location, IconView iconView) {
        switch (location.getMoveType()) {
            case IN:
                iconView.setIconResource(R.drawable.location_map_pin_geofence_in);
                iconView.setIconBackgroundColorResource(R.color.location_badge_geofence_in);
                break;
            case OUT:
                iconView.setIconResource(R.drawable.location_map_pin_geofence_out);
                iconView.setIconBackgroundColorResource(R.color.location_badge_geofence_out);
                break;
            default: {
                iconView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Toggles between normal and hybrid map types; the button always shows the icon of the type it
     * would switch to.
     */
    public void onSatelliteClicked(View view) {
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mBinding.btnSatellite.setImageResource(R.drawable.common_map_20dp);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mBinding.btnSatellite.setImageResource(R.drawable.map_satellite_20dp);
        }
    }


    /**
     * Three states: null is neutral, true is the blue "following my position" icon, false is the
     * error icon used when permission is missing.
     */
    private void setMyPositionButtonImage(Boolean currently) {
        if (currently == null) {
            mBinding.btnMyLocation.setImageResource(R.drawable.common_my_location_20dp);
        } else if (currently) {
            mBinding.btnMyLocation.setImageResource(R.drawable.common_my_location_blue_20dp);
        } else {
            mBinding.btnMyLocation.setImageResource(R.drawable.ic_my_location_error);
        }

    }


    /**
     * With permission it ensures a map, subscribes to fixes and zooms to the current location.
     * Otherwise it shows the rationale for foreground location on Android 10 and later, or general
     * location before that, and shows the error icon.
     */
    public void onMyLocationClicked(View view) {
        boolean hasLocation = PermissionManager.checkPermission(thiz, FWPermission.LOCATION);
        if (hasLocation) {
            // Do we have a map
            if (mMap == null) {
                setUpMapIfNeeded();
            }
            // Get the current location
            requestLocationUpdatesForSelfMarker();
            zoomToCurrentLocation();
            setMyPositionButtonImage(true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                showPermissionRationale(FWPermission.FOREGROUND_LOCATION, REQUEST_PERMISSION_LOCATION);
            } else {
                showPermissionRationale(FWPermission.LOCATION, REQUEST_PERMISSION_LOCATION);
            }
            setMyPositionButtonImage(false);
        }
    }


    /**
     * Groups the current locations by place id on first use after each load. Locations without a
     * place get a synthetic temporary place at their address, except automatic moves, which are
     * left out.
     */
    private Multimap<MetaId, ILocation> getLocationListByPlace() {
        if (mLocationListByPlace == null) { // lazy init
            mLocationListByPlace = new Multimap<>();
            // Synthetic ids come from a counter seeded with the current time in milliseconds, for
            // example 1000 and then 1001, under owner id -1.
            long temporaryPlaceId = System.currentTimeMillis();
            for (final ILocation location : mLocationByAccountId.values()) {
                final MetaId placeMetaId;
                final MetaId metaId = location.getPlaceId();
                if (metaId == null) {
                    if (location.getMoveType() == LocationMoveTypeEnum.AUTO) {
                        continue; // special case : not showing auto locations which are not within place
                    }
                    /*Special case : when the location doesn't have any associated place :
                    we display it anyway on the map through a temporary place*/
                    PlaceBean temporaryPlaceBean = new PlaceBean();
                    temporaryPlaceBean.setIsTemporary(true);
                    placeMetaId = new MetaId(MetaIdTypeEnum.place, -1L, temporaryPlaceId++); //This metaId is generated only to handle the temporary place
                    temporaryPlaceBean.setMetaId(placeMetaId);
                    temporaryPlaceBean.setGeocodedAddress(location.getGeocodedAddress());
                    // The synthetic place is added to mPlaceById so lookups find it; the next load
                    // clears it with the rest of the map.
                    mPlaceById.put(placeMetaId, temporaryPlaceBean);
                } else {
                    placeMetaId = metaId;
                }
                mLocationListByPlace.put(placeMetaId, location);
            }
        }
        return mLocationListByPlace;
    }


    // HINT CALL BACKS
    private void showTooltip(final TooltipView tooltipView, final View buttonShowcase, final int titleId, final int bodyId, final TooltipView.Placement placement, final boolean displayCloseButton) {
        final View content = getLayoutInflater().inflate(R.layout.tooltip_text, tooltipView.getTooltipContainer(), false);
        ((TextView) content.findViewById(R.id.txtTitle)).setText(titleId);
        ((TextView) content.findViewById(R.id.txtBody)).setText(bodyId);
        tooltipView.setShowcase(buttonShowcase, content, placement, displayCloseButton);
    }


    /**
     * Asks for a new position for the member stored in the view tag, shows the spinning button,
     * and starts a poll 15 seconds later that checks the server location every 15 seconds.
     */
    public void onDetailsRefreshClicked(View view) {
        final IExtendedFamilyMember member = (IExtendedFamilyMember) view.getTag();
        doRefresh(member, true);
        // Handler
        handlerRefreshPosition.removeCallbacksAndMessages(null);
        handlerRefreshPosition.postDelayed(new Runnable() {
            // Four polls in all: retry goes 3, 2, 1, 0 on each stale answer, and at 0 the member
            // is reported as unreachable, about a minute after the click.
            private int retry = 4;

            @Override
            public void run() {
                // The runnable keeps a reference to itself so a stale answer can post the same
                // instance again, keeping its retry count.
                final Runnable poll = this;
                // Polling stops once the account has left the refresh set, for example after a
                // position broadcast or the 45 second timeout.
                if (mRefreshRequestAccountIds.contains(member.getAccountId())) {
                    final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                    final CacheResult<List<ILocation>> locationList = DataAccessFactory.getDataAccess().getLocationList(request, CacheControl.NETWORK);
                    // Check the last refresh date
                    request.addCallback(new IFutureCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            for (ILocation location : locationList.getCurrent()) {
                                // test refresh DateTime
                                final Long accountId = location.getAccountId();
                                if (member.getAccountId().equals(accountId)) {
                                    // The answer is handled on the main thread because it changes
                                    // views, markers and the retry count.
                                    new Handler(getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // A location updated before now minus five minutes
                                            // counts as stale; for example at 12:00 an update at
                                            // 11:50 is stale and one at 11:58 is fresh.
                                            Calendar now = Calendar.getInstance();
                                            now.add(Calendar.MINUTE, -5);
                                            retry--;
                                            if (location.getLastPositionUpdateDate() != null && location.getLastPositionUpdateDate().before(now.getTime())) {

                                                // After the last poll the button stops spinning, a
                                                // red snackbar reports the member unreachable, and
                                                // the location is marked CANNOT_CONNECT before the
                                                // panel is redrawn.
                                                if (retry == 0) {
                                                    setupBtnRefresh(member, false, Boolean.TRUE.equals(member.isPanicButtonActivated()));
                                                    BaseActivity.broadCastSnackBarText(getString(R.string.location_map_cannotConnectMember, member.getFirstName()), thiz, R.color.draladex_red_2);
                                                    mRefreshRequestAccountIds.remove(accountId);
                                                    location.setLocationState(LocationStateEnum.CANNOT_CONNECT);
                                                    onMemberSelected(member, false);
                                                } else {
                                                    Log.d("Retry : %d", retry);
                                                    handlerRefreshPosition.postDelayed(poll, TimeUnit.SECONDS.toMillis(15));
                                                }
                                            } else {
                                                setupBtnRefresh(member, false, Boolean.TRUE.equals(member.isPanicButtonActivated()));
                                                // A fresh position moves the marker, with a missing
                                                // or negative accuracy passed as 0.
                                                moveMarker(accountId
                                                        , location.getGeocodedAddress().getLatitudeE6()
                                                        , location.getGeocodedAddress().getLongitudeE6()
                                                        , location, location.getGeocodedAddress().getAccuraccy() != null && location.getGeocodedAddress().getAccuraccy() >= 0 ? location.getGeocodedAddress().getAccuraccy() : 0);
                                            }
                                        }
                                    });

                                }
                            }
                        }

                        @Override
                        public void onException(Exception ex) {
                            // A failed request ends the polling like a timeout, without changing
                            // the location state; the null View selects the overload that redraws
                            // as a user selection.
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setupBtnRefresh(member, false, Boolean.TRUE.equals(member.isPanicButtonActivated()));
                                    BaseActivity.broadCastSnackBarText(getString(R.string.location_map_cannotConnectMember, member.getFirstName()), thiz, R.color.draladex_red_2);
                                    mRefreshRequestAccountIds.remove(member.getAccountId());
                                    onMemberSelected(member, null);
                                }
                            });
                        }
                    });
                    request.doIt();
                }
            }
        }, TimeUnit.SECONDS.toMillis(15));
    }


    // HINT CALL BACKS
    private boolean showInviteHintIfNeeded() {
        final AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(thiz);
        if (!appPrefsHelper.getHasSeenHintLocationMapInvite()) {
            final boolean onlySelf = mFamily.getExtendedFamilyMembers().size() < 2;
            if (onlySelf) {
                final TooltipView tooltipView = TooltipView.getTooltip(thiz);
                tooltipView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showTooltip(tooltipView, getMemberSelectorFragment().getInviteButtonView(), R.string.location_map_hint_invite_title, R.string.location_map_hint_invite_body, TooltipView.Placement.BELOW, true);
                    }
                }, 1000);
                appPrefsHelper.putHasSeenHintLocationMapInvite(true);
                return true;
            }
        }
        return false;
    }


    // HINT CALL BACKS
    private boolean showCheckinHintIfNeeded() {
        final AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(thiz);
        if (!appPrefsHelper.getHasSeenHintLocationMapCheckin()) {
            final boolean onlySelf = mFamily.getExtendedFamilyMembers().size() < 2;
            if (!onlySelf) {
                final TooltipView tooltipView = TooltipView.getTooltip(thiz);
                tooltipView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showTooltip(tooltipView, mBinding.btnCheckin, R.string.location_map_hint_checkIn_title, R.string.location_map_hint_checkIn_body, TooltipView.Placement.ABOVE, false);
                    }
                }, 1000);
                appPrefsHelper.putHasSeenHintLocationMapCheckin(true);
                return true;
            }
        }
        return false;
    }


    private boolean showLocateMemberHintIfNeeded() {
        final AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(thiz);
        if (!appPrefsHelper.getHasSeenHintLocationMapLocateMember()) {
            final boolean onlySelf = mFamily.getExtendedFamilyMembers().size() < 2;
            if (!onlySelf) {
                final TooltipView tooltipView = TooltipView.getTooltip(thiz);
                tooltipView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showTooltip(tooltipView, getMemberSelectorFragment().getFirstMemberView(), R.string.location_map_hint_locateMember_title, R.string.location_map_hint_locateMember_body, TooltipView.Placement.BELOW, true);
                    }
                }, 1000);
                appPrefsHelper.putHasSeenHintLocationMapLocateMember(true);
                return true;
            }
        }
        return false;
    }


    private boolean showSharingModeHintIfNeeded() {
        final AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(thiz);
        if (!appPrefsHelper.getHasSeenHintLocationMapSharingMode()) {
            final boolean onlySelf = mFamily.getExtendedFamilyMembers().size() < 2;
            if (!onlySelf) {
                final TooltipView tooltipView = TooltipView.getTooltip(thiz);
                tooltipView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showTooltip(tooltipView, mBinding.btnSettings, R.string.location_map_hint_sharingMode_title, R.string.location_map_hint_sharingMode_body, TooltipView.Placement.ABOVE, false);
                    }
                }, 1000);
                appPrefsHelper.putHasSeenHintLocationMapSharingMode(true);
                return true;
            }
        }
        return false;
    }


    /**
     * Selector callback; the selection is treated as made by the user.
     */
    @Override
    public void onMemberSelected(IExtendedFamilyMember member, View view) {
        onMemberSelected(member, true);
    }


    /**
     * Starts the countdown to the member's sharing end date and slides the countdown in when it
     * was hidden.
     */
    public void showChrono(ILocation location) {
        long futureTime = location.getGeolocSharingEndDate().getTime();
        // Chronometer bases use elapsed realtime, so the wall clock end date is shifted by the
        // difference between the two clocks. Example: wall clock 1,000,000 ms, elapsed 200,000 ms,
        // end 1,060,000 ms gives base 260,000, sixty seconds ahead.
        long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        mBinding.chron.setBase(futureTime - offset);

        mBinding.chron.setOnChronometerTickListener(chronometer -> {
            long currentTimeInMillis = SystemClock.elapsedRealtime();
            // Remaining time is base minus elapsed realtime; once it reaches 0 or less the
            // countdown hides itself.
            long totalTimeInMillis = chronometer.getBase() - currentTimeInMillis;
            String remainingTimeString = DateTimeUtil.formatChronoTime(Math.abs(totalTimeInMillis / 1000));
            mBinding.conChronometer.setText(remainingTimeString);
            if (totalTimeInMillis <= 0) {
                hideChrono();
            }
        });

        mBinding.chron.start();
        if (mBinding.conChronometer.getVisibility() != View.VISIBLE) {
            mBinding.conChronometer.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_slide_right_enter));
            mBinding.conChronometer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stops the countdown and slides it out only when it is visible.
     */
    public void hideChrono() {
        mBinding.chron.stop();
        if (mBinding.conChronometer.getVisibility() != View.GONE) {
            mBinding.conChronometer.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_slide_right_exit));
            mBinding.conChronometer.setVisibility(View.GONE);
        }
    }


    /**
     * Renders the details panel for a member and highlights their marker. fromUser enables the
     * steps a tap should trigger: the no-location flow, the confirm dialog and the automatic
     * position refresh.
     */
    private void onMemberSelected(IExtendedFamilyMember member, boolean fromUser) {
        setMyPositionButtonImage(null);

        // Pending refresh polls and timeouts for any member are dropped, so they cannot redraw the
        // panel for a previous selection.
        handlerRefreshPosition.removeCallbacksAndMessages(null);
        TooltipView.dismiss(thiz);

        Long accountId = member.getAccountId();
        mCurrentlySelectedMemberId = accountId;

        // marker
        Marker marker = mMarkerByAccountId.get(accountId);
        
        // Each selection starts from an empty panel, so the branches below only switch on what
        // they need.
        resetDetails();

        // show marker details is available
        MarkerData markerData = mMarkerData.get(marker);

        // The previous highlight is restored before the new one; markerData is only read when the
        // member has a marker.
        MarkerData mdata = null;
        if (mCurrentlySelectedMarker != null) {
            mdata = mMarkerData.get(mCurrentlySelectedMarker);
        }
        // restore previously selected icon
        if (mdata != null && mdata.iconRegular != null) {
            mCurrentlySelectedMarker.setIcon(mdata.iconRegular);
        }
        // highlight current marker icon
        if (marker != null && markerData.iconSelected != null) {
            marker.setIcon(markerData.iconSelected);
        }
        // store current marker selection
        mCurrentlySelectedMarker = marker;

        if (marker != null) {
            marker.showInfoWindow();
        }

        // show selection details
        ILocation loc = mLocationByAccountId.get(accountId);
        // A member without a location in the current load is logged and the panel stays empty.
        if (loc == null) {
            Log.e("Could not find location for member %s! This should NEVER happen!", accountId);
            Log.e("Locations:%s\nMembers:%s\n", mLocationByAccountId.keySet(), mFamily.getExtendedFamilyMembers());
            return;
        }
        
        //block further mMap update on refresh
        try {
            // The serialization round trip makes a private copy, so changes made for display, such
            // as forcing PLACES for non-premium users, stay out of the cached location; on
            // IOException the cached object is used.
            loc = (ILocation)SerializationUtil.deserialize(SerializationUtil.serialize(loc));
        } catch (IOException e) {
            // discard
        }
        
        ILocation loca = loc;
        // The countdown runs only while the sharing end date lies in the future.
        if (loca.getGeolocSharingEndDate() != null && loca.getGeolocSharingEndDate().after(new Date())) {
            showChrono(loca);
        } else {
            hideChrono();
        }
        
        MetaId placeId = loca.getPlaceId();
        GeocodedAddress address = loca.getGeocodedAddress();
        LocationStateEnum locationState = loca.getLocationState();
        GeolocSharingEnum sharingMode = loca.getGeolocSharing();
        Date lastUpdate = loca.getLastPositionUpdateDate();
        LocationMoveTypeEnum moveType = loca.getMoveType();
        IPlace place = null;
        String placeName = null;
        // placeName is the formatted address of the location's place; it stays null when the place
        // is unknown.
        if (placeId != null) {
            place = mPlaceById.get(placeId);
            if (place != null) {
                placeName = place.getGeocodedAddress().getFormattedAddress();
            }
        }

        // If place, display place directly for NON premiums only
        if (!mPremiumGeolocFeaturesEnabled && place != null && place.getIsTemporary() == false) {
            onPlaceSelected(place);
            return;
        }

        // The no-location screen only pops up for premium users on a tap, and not in always mode;
        // in every other case an open one is hidden here.
        boolean noLocDialogWillShow = locationState == LocationStateEnum.NO_LOC && /* for premiums only */
                mPremiumGeolocFeaturesEnabled && fromUser && /* neved pops automatically*/
                sharingMode != GeolocSharingEnum.ALWAYS; // geoloc request useless in always mode
        if (!noLocDialogWillShow) {
            hideNoLocationScreen();
        }
        
        boolean selectingSelf = accountId.equals(mLoggedAccountId);
        mCurrentlySelfSelected = selectingSelf;

        // display of circle if visible
        hideAllCircles();
        Circle circle = mCircleByAccountId.get(accountId);
        // Other members' circles are shown; the user's own circle only in always mode, where the
        // self marker stands for the device.
        if (circle != null && (!selectingSelf || isSelfAlways())) {
            circle.setVisible(true);
        }
        
        // Premium users get pick-me-up for other members, which raises the button count to three.
        if (!selectingSelf && mPremiumGeolocFeaturesEnabled) {
            setupBtnDetailsPickMeUp(accountId);
            mBinding.setNbButtons(3); // Zoom / Direction / Pick me Up
        } else {
            mBinding.btnPickMeUp.setVisibility(View.GONE);
            mBinding.setNbButtons(2); // Zoom / Direction
        }
        
        // position (edge-to-edge) / address
        if (!selectingSelf && locationState ==  LocationStateEnum.NO_LOC) {

            // Members sharing only places get a static panel with request-sharing and message
            // buttons.
            if (sharingMode == GeolocSharingEnum.PLACES) {
                mBinding.txtDetailsTitle.setText(member.getFirstName());
                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_geofence);
                mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_noLocationShared_placeOnly);
                setupBtnDetailsRequestLocationSharing(member);
                setupBtnDetailsMessage(member);
                showSelectionDetails();
                adjustMapPadding();
                
            // else always mode unknown for premiums: show noloc panel for request geoloc the dialog panel(except if already shown into before the map is displayed)
            } else {
                // Nothing happens while a confirm dialog is already open.
                if (!mNoLocationDialogShowing) {
                    if (mPremiumGeolocFeaturesEnabled && fromUser) {
                        if (sharingMode != GeolocSharingEnum.ALWAYS) {
                            hideLocationSharingSettings();
                            hidePlaceList();
                            hideButtonBar();
                            hideToolbar();
                            // When the panel was already up the camera moves in 10 ms, otherwise
                            // in 500 ms before the screen appears.
                            final boolean animate = mSelectionDetailsVisible;
                            CameraPosition current = mMap.getCameraPosition();
                            float zoom = current.zoom;
                            // Zoom is capped at 14: a camera at 17 goes to 14, one at 10 stays at
                            // 10.
                            if (zoom > 14) {
                                zoom = 14;
                            }
                            CameraUpdate centerAndZoom = CameraUpdateFactory.zoomTo(zoom);
                            mMap.animateCamera(centerAndZoom, animate ? 10 : 500, new GoogleMap.CancelableCallback() {

                                @Override
                                public void onFinish() {
                                    mBinding.txtMessageToUser.setVisibility(View.GONE);
                                    mBinding.vieAvatar.setImageDrawable(null);
                                    UiUtil.setVisible(mBinding.conEmptyFamily, View.VISIBLE, android.R.anim.fade_in);
                                    adjustNoLocationPadding();
                                    
                                    mBinding.conEmptyFamily.postDelayed(new Runnable() {
                                        
                                        @Override
                                        public void run() {
                                            
                                            // Avatar, texts and buttons are filled after a 300 ms
                                            // pause when starting from scratch, or at once when
                                            // the panel was already up.
                                            mBinding.vieAvatar.fill(member);
                                            mBinding.vieAvatar.setOutline(AvatarView.Outline.SELECTABLE);
                                            mBinding.vieAvatar.setVisibility(View.VISIBLE); // Important: show avatar *after* animation, else it looses it's anim
                                            
                                            Animation anim = AnimationUtils.loadAnimation(thiz, R.anim.bounce);
                                            anim.setInterpolator(new BounceInterpolator(0.15, 15));
                                            mBinding.vieAvatar.startAnimation(anim);

                                            mBinding.txtDetailsTitle.setText(member.getFirstName());
                                            mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_geofence);
                                            mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                                            mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                                            mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_noLocationShared_yet);
                                            setupBtnDetailsRequestLocationSharing(member);
                                            setupBtnDetailsMessage(member);
                                            
                                            
                                            if (!mSelectionDetailsVisible) {
                                                showContainer(mBinding.conSelectionDetails, false);
                                            }
                                            mSelectionDetailsVisible = true;
                                            adjustMapPadding();
                                            
                                        }
                                    }, animate ? 0 : 300); // Pauses only if starting from scratch
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            
                        } else { // ALWAYS
                            // In always mode the refresh confirmation opens as an activity; a
                            // RESULT_OK under DIALOG_REQUEST_REFRESH then requests the position.
                            showButtonBar(); // Needed if CANCEL (else would be still hidden)
                            Intent intent = new Intent(thiz, LocationRequestConfirmActivity.class);
                            intent.setAction(LocationRequestConfirmActivity.MODE_ALWAYS);
                            intent.putExtra("profile", member);
                            startActivityForResult(intent, DIALOG_REQUEST_REFRESH);
                            mNoLocationDialogShowing = true;
                            // Avoids other displaying as well, and unselect all avatar
                            getMemberSelectorFragment().setNothingSelected();
                        }
                    } else {
                        // Non-premium users get a toast; in both cases the selection is cleared
                        // and the button bar comes back.
                        if (!mPremiumGeolocFeaturesEnabled) {
                            shortToast(R.string.location_map_details_noLocationShared);
                        }
                        showButtonBar(); // Needed (else would be still hidden)
                        // Avoids other displaying as well, and unselect all avatar
                        getMemberSelectorFragment().setNothingSelected();
                    }
                }
            }

        // LocationStateEnum.LOCATION_NOT_AUTHORIZED: THIS member has location NOT Authorized
        } else if (!selectingSelf && locationState == LocationStateEnum.LOCATION_NOT_AUTHORIZED) {
            // A member who has not authorized location gets a toast for non-premium users or a
            // premium suggestion otherwise, and the selection is cleared.
            if (!mPremiumGeolocFeaturesEnabled) {
                shortToast(R.string.location_map_details_noLocationShared);

            } else {
                suggestPremium(Features.Feature.GEOTRACKING);
            }

            showButtonBar(); // Needed (else would be still hidden)
            // Avoids other displaying as well, and unselect all avatar
            getMemberSelectorFragment().setNothingSelected();

        } else {
            
            // refreshable marks REQUEST_PENDING, which is drawn like OK but skips the automatic
            // refresh at the end.
            boolean refreshable = false;
            boolean showDetails = true;
            
            // REQUEST_PENDING is displayed as OK, but flagged for REFRESH
            if (locationState == LocationStateEnum.REQUEST_PENDING) {
                refreshable = true;
            }
            
            // Without an address, OK-like states are displayed as NO_LOC
            if ((locationState == LocationStateEnum.OK || refreshable || locationState == LocationStateEnum.CANNOT_CONNECT)
                    && address == null) {
                // OK-like states without an address are drawn as NO_LOC, so the OK branches below
                // can read the address directly.
                locationState = LocationStateEnum.NO_LOC;
            }
            
            // Panic mode colours the panel red and puts the address or state text in the second
            // subtitle, since the first one holds the panic text.
            if (member.isPanicButtonActivated() != null && member.isPanicButtonActivated().booleanValue()) {
                
                setDetailsPanic(true);
                
                mBinding.txtDetailsTitle.setText(member.getFirstName());
                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_panic);
                mBinding.icoDetailsTitle.setIconColor(R.color.common_panic);
                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_white);
                mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_panic_subtitle);
                
                switch (locationState) {

                    case OK:
                    case REQUEST_PENDING: // No difference in display with OK
                    case CANNOT_CONNECT: // No difference in display with OK
                        setFormattedAddress(mBinding.txtDetailsSubtitle2, loca);
                        if (address.getRadius() != null) {
                            setDetailsPrecision(address.getRadius().intValue());
                        }
                        setDetailsDate(lastUpdate);
                        // A refresh button appears for other members in always mode; the user's
                        // own panel gets a cancel-panic button instead.
                        if (!selectingSelf && sharingMode == GeolocSharingEnum.ALWAYS) {
                            setupBtnRefresh(member, refreshable, true);
                        }
                        if (selectingSelf) {
                            setupBtnDetailsCancelPanic();
                        } else {
                            setupBtnDetailsDirection(loca);
                            setupBtnDetailsMessage(member);
                        }
                        break;
                        
                    case NO_LOC:
                        mBinding.txtDetailsSubtitle2.setText(R.string.location_map_details_noLocationShared);
                        mBinding.txtDetailsSubtitle2.setVisibility(View.VISIBLE);
                        setDetailsDate(lastUpdate);
                        if (!selectingSelf && sharingMode == GeolocSharingEnum.ALWAYS) {
                                setupBtnRefresh(member, false, true);
                        }
                        if (selectingSelf) {
                            setupBtnDetailsCancelPanic();
                        } else {
                            setupBtnDetailsMessage(member);
                            setupBtnDetailsCall(member);
                        }
                        break;

                    case DEVICELOCATION_TURNED_OFF:
                        mBinding.txtDetailsSubtitle2.setText(R.string.location_map_details_deviceLocationOff);
                        mBinding.txtDetailsSubtitle2.setVisibility(View.VISIBLE);
                        setDetailsDate(lastUpdate);
                        if (!selectingSelf && sharingMode == GeolocSharingEnum.ALWAYS) {
                                setupBtnRefresh(member, false, true);
                        }
                        if (selectingSelf) {
                            setupBtnDetailsCancelPanic();
                        } else {
                            setupBtnDetailsMessage(member);
                            setupBtnDetailsCall(member);
                        }
                        break;
                        
                    case NO_DEVICE:
                        // NO_DEVICE may have no address, so precision is checked against null
                        // here.
                        setFormattedAddress(mBinding.txtDetailsSubtitle2, loca); // check precision
                        if (address != null && address.getRadius() != null) {
                            setDetailsPrecision(address.getRadius().intValue());
                        }
                        setDetailsDate(lastUpdate);
                        if (!selectingSelf && sharingMode == GeolocSharingEnum.ALWAYS) {
                                setupBtnRefresh(member, false, true);
                        }
                        if (selectingSelf) {
                            setupBtnDetailsCancelPanic();
                        } else {
                            setupBtnDetailsDirection(loca);
                            setupBtnDetailsCall(member);
                        }
                        break;

                }
                
            } else { // NOT PANIC
                
                mBinding.txtDetailsTitle.setText(member.getFirstName());
                
                switch (locationState) {
                    
                    case OK:
                    case REQUEST_PENDING: // No difference in display with OK
                    case CANNOT_CONNECT: // No difference in display with OK
                        setDetailsDate(lastUpdate);

                        // Override value if no accessible
                        if (!mPremiumGeolocFeaturesEnabled) {
                            // Non-premium users always see the places-only rendering; only the
                            // private copy is changed.
                            loca.setGeolocSharing(GeolocSharingEnum.PLACES);
                            sharingMode = GeolocSharingEnum.PLACES;
                        }
                        
                        switch (sharingMode) {

                            // Always mode shows the address with precision. A tap on another
                            // member starts a refresh with a spinning button and a 45 second
                            // timeout; a redraw by code only shows the still button.
                            case ALWAYS:
                                
                                // Display position
                                setFormattedAddress(mBinding.txtDetailsSubtitle1, loca);
                                if (address.getRadius() != null) {
                                    setDetailsPrecision(address.getRadius().intValue());
                                }

                                if (!selectingSelf) {
                                    if (fromUser) {
                                        doRefresh(member, true);
                                        
                                        // If no position arrived within 45 seconds the account
                                        // leaves the refresh set and the button stops spinning,
                                        // for example a tap at t times out at t plus 45 s.
                                        handlerRefreshPosition.postDelayed(new Runnable() {
                                            @Override
                                            public void run() { // the runnable
                                                if (mRefreshRequestAccountIds.contains(member.getAccountId())) {
                                                    
                                                    mRefreshRequestAccountIds.remove(member.getAccountId());
                                                    setupBtnRefresh(member, false, Boolean.TRUE.equals(member.isPanicButtonActivated()));
                                                }
                                            }
                                        }, 45 * 1000); // after 45s
                                    } else {
                                        setupBtnRefresh(member, false, false);
                                    }
                                }
                                if (selectingSelf) {
                                    setupBtnDetailsCheckinNoPlace();
                                    setupBtnDetailsSharingSettings();
                                } else {
                                    setupBtnDetailsMessage(member);
                                    setupBtnDetailsDirection(loca);
                                }
                                break;
                                
                            // A manual move at a saved place shows "checked in" or "checked out"
                            // with a place link and the address below; automatic moves and
                            // temporary places show the address only.
                            case PLACES:

                                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_geofence);
                                mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                                if (place != null && !place.getIsTemporary() && moveType != LocationMoveTypeEnum.AUTO) {
                                    final int linkColor = ActivityCompat.getColor(thiz, R.color.location_button_text);
                                    // IN gives the check-in text; any other move type gives the
                                    // check-out text.
                                    int moveId = moveType == LocationMoveTypeEnum.IN ? R.string.location_map_check_in : R.string.location_map_check_out;
                                    mBinding.txtDetailsSubtitle1.setText(getString(moveId, place.getName()));
                                    
                                    final IPlace linkedPlace = place;
                                    Link placeLink = new Link(place.getName())
                                    .setTextColor(linkColor)
                                    .setUnderlined(false)
                                    .setOnClickListener(new Link.OnClickListener() {
                                        
                                        @Override
                                        public void onClick(String clickedText) {
                                            startPlaceDetailsActivity(linkedPlace.getMetaId());
                                        }
                                    });
                                    
                                    LinkBuilder.on(mBinding.txtDetailsSubtitle1).addLink(placeLink).build();
                                    mBinding.txtDetailsSubtitle2.setText(placeName);
                                    mBinding.txtDetailsSubtitle2.setVisibility(View.VISIBLE);

                                } else { // no permanent place, or automatic move
                                    setFormattedAddress(mBinding.txtDetailsSubtitle1, loca);
                                }

                                if (selectingSelf) {
                                    setupBtnDetailsCheckinNoPlace();
                                    setupBtnDetailsSharingSettings();
                                } else {
                                    setupBtnDetailsRequestLocationSharing(member);
                                    setupBtnDetailsDirection(loca);
                                }
                                break;
                                
                            // A paused member shows the paused text and where they were last seen,
                            // with request-sharing and message buttons for others.
                            case NEVER:
                                
                                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_pause_24);
                                mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                                if (selectingSelf) {
                                    mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_sharingModeNeverMe);
                                } else {
                                    mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_sharingModeNever);
                                }
                                mBinding.txtDetailsSubtitle1.setTextColor(ActivityCompat.getColor(thiz, R.color.location_button_text));
                                formatLastSeen(place, placeName, loca);
                                
                                if (selectingSelf) {
                                    setupBtnDetailsCheckinNoPlace();
                                    setupBtnDetailsSharingSettings();
                                } else {
                                    setupBtnDetailsRequestLocationSharing(member);
                                    setupBtnDetailsMessage(member);
                                }
                                break;
                        }
                        break;
                        
                    case NO_LOC:
                        // A non-premium user viewing themselves falls back on the visible blue
                        // dot; without it the panel is not shown at all.
                        if (!mPremiumGeolocFeaturesEnabled && selectingSelf) {
                            // Non premium self: fall back on the device's own position, if shown
                            if (address == null) {
                                if (mCurrentPositionBlueDot != null && mCurrentPositionBlueDot.isVisible()
                                        && mCurrentPositionCircle != null && mCurrentPositionCircle.isVisible()) {
                                    LatLng position = mCurrentPositionBlueDot.getPosition();
                                    if (position != null) {
                                        centerAndZoom(position);
                                        setFormattedAddress(mBinding.txtDetailsSubtitle1, position);
                                        setDetailsPrecision((float) mCurrentPositionCircle.getRadius());
                                        setupBtnDetailsCheckinNoPlace();
                                        setupBtnDetailsSharingSettings();
                                    }
                                } else {
                                    showDetails = false;
                                }
                            }
                            break;
                        }

                        // A generic no-location text and a hint naming the member replace date and
                        // precision; the buttons then depend on the sharing mode.
                        mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_noLocationShared);
                        mBinding.txtDetailsSubtitle2.setText(HtmlUtil.fromHtml(thiz, R.string.location_map_details_noLocationShared_hint_self, member.getFirstName()));
                        mBinding.txtDetailsSubtitle2.setVisibility(View.VISIBLE);
                        mBinding.txtDetailsDate.setVisibility(View.GONE);
                        mBinding.txtDetailsPrecision.setVisibility(View.GONE);
                        
                        switch (sharingMode) {

                            case ALWAYS:
                                if (!selectingSelf) {
                                    setupBtnRefresh(member, false, false);
                                }
                                if (selectingSelf) {
                                    setupBtnDetailsCheckinNoPlace();
                                    setupBtnDetailsSharingSettings();
                                } else {
                                    setupBtnDetailsRequestLocationSharing(member);
                                    setupBtnDetailsMessage(member);
                                }
                                break;
                                
                            case PLACES:
                                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_geofence);
                                mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                                if (selectingSelf) {
                                    setupBtnDetailsCheckinNoPlace();
                                    setupBtnDetailsSharingSettings();
                                } else {
                                    setupBtnDetailsRequestLocationSharing(member);
                                    setupBtnDetailsMessage(member);
                                }
                                break;
                                
                            case NEVER:
                                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_pause_24);
                                mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                                if (selectingSelf) {
                                    setupBtnDetailsCheckinNoPlace();
                                    setupBtnDetailsSharingSettings();
                                } else {
                                    setupBtnDetailsRequestLocationSharing(member);
                                    setupBtnDetailsMessage(member);
                                }
                                break;
                        }
                        break;
                        
                    // Device location off shows an error pin and text, where the member was last
                    // seen, and the date of the last update.
                    case DEVICELOCATION_TURNED_OFF:
                        mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_error);
                        mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                        mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_error);
                        mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_deviceLocationOff);
                        mBinding.txtDetailsSubtitle1.setTextColor(ActivityCompat.getColor(thiz, R.color.common_error));
                        formatLastSeen(place, placeName, loca);
                        setDetailsDate(lastUpdate);
                        
                        if (!selectingSelf && sharingMode == GeolocSharingEnum.ALWAYS) {
                            setupBtnRefresh(member, false, false);
                        }
                        if (selectingSelf) {
                            setupBtnDetailsCheckinNoPlace();
                            setupBtnDetailsSharingSettings();
                        } else {
                            setupBtnDetailsMessage(member);
                            setupBtnDetailsCall(member);
                        }
                        break;
                        
                    // NO_DEVICE reads as logged out, with the same last-seen line and date.
                    case NO_DEVICE:
                        mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_error);
                        mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                        mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_error);
                        mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_loggedOut);
                        mBinding.txtDetailsSubtitle1.setTextColor(ActivityCompat.getColor(thiz, R.color.common_error));
                        formatLastSeen(place, placeName, loca);
                        setDetailsDate(lastUpdate);
                        
                        if (selectingSelf) {
                            setupBtnDetailsCheckinNoPlace();
                            setupBtnDetailsSharingSettings();
                        } else {
                            setupBtnDetailsMessage(member);
                            setupBtnDetailsCall(member);
                        }
                        break;
                }
            }
            
            // The details panel is shown unless the non-premium self fallback found nothing to
            // show.
            if (showDetails) {
                // Display the details panel
                showSelectionDetails();
                
                // Update refresh state
                if (!selectingSelf && fromUser
                        && !refreshable
                        && locationState != LocationStateEnum.DEVICELOCATION_TURNED_OFF
                        && locationState != LocationStateEnum.NO_DEVICE
                        && sharingMode != GeolocSharingEnum.NEVER) {
                    
                    // A tap on another member with a usable state and sharing other than NEVER
                    // requests a new position and shows the still refresh button;
                    // callRequestPositionRefresh ignores the request when one is already in
                    // flight.
                    doRefresh(member, false);
                    Log.d("REFRESH LOCK");
                }
            } else {
                hideSelectionDetails();
            }
            
            adjustMapPadding();
            
            
            // The camera fits the location's radius when an address exists.
            if (address != null) {
                zoomToLocation(loca);
            }
        }
    }


    /**
     * Change text view with formatted address retrieved from the given location object asynchronously.
     */
    private void setFormattedAddress(final TextView view, final ILocation loc) {
        // Uses the placeholder format string, so the address is shown on its own.
        setFormattedAddress(view, loc, R.string.common_emptyPlaceholder);
    }


    /**
     * Change text view with formatted address retrieved from the given location object asynchronously.
     */
    private void setFormattedAddress(final TextView view, final ILocation loc, @StringRes final int stringFormatId) {
        // cancel pending task
        if (mReverseGeocodeCallback != null) {
            // Only the newest lookup may write to a text view.
            mReverseGeocodeCallback.cancel();
        }

        // A location without an address hides the view instead of showing an empty line.
        if (loc.getGeocodedAddress() == null) {
            view.setVisibility(View.GONE);
            return;
        } else {

            view.setVisibility(View.VISIBLE);

        }

        // A known formatted address is shown at once; otherwise a "geocoding ongoing" text is
        // shown while the coordinates are reverse geocoded.
        if (loc.getGeocodedAddress().getFormattedAddress() != null) {
            view.setText(getString(stringFormatId, loc.getGeocodedAddress().getFormattedAddress()));
        } else {

            view.setText(getString(stringFormatId, getString(R.string.location_map_details_reversedGeocodingOngoing)));


            // E6 to degrees, for example 2294481 becomes 2.294481.
            double lat = loc.getGeocodedAddress().getLatitudeE6() / 1e6;
            double lng = loc.getGeocodedAddress().getLongitudeE6() / 1e6;

            // lauch async request to retrieve address
            mReverseGeocodeCallback = new ResultCallback<GeocodedAddress>() {
                @Override
                public void onResult(GeocodedAddress result) {

                    // update view
                    if (result == null) {
                        // A failed lookup shows a fixed "address not found" text; the result is
                        // not written back into the location.
                        view.setText(getString(stringFormatId, getString(R.string.location_map_details_nonReversedGeocodedAddress)));
                    } else {
                        view.setText(getString(stringFormatId, result.getFormattedAddress()));
                    }
                }
            };

            LocationUtil.reverseGeocode(this, lat, lng, mReverseGeocodeCallback);
        }
    }


    /**
     * Same lookup for a bare position, without a format string, used for the blue dot fallback.
     */
    private void setFormattedAddress(final TextView view, final LatLng point) {// cancel pending task
        if (mReverseGeocodeCallback != null) {
            mReverseGeocodeCallback.cancel();
        }
        view.setText(getString(R.string.location_map_details_reversedGeocodingOngoing));

        double lat = point.latitude;
        double lng = point.longitude;

        // lauch async request to retrieve address
        mReverseGeocodeCallback = new ResultCallback<GeocodedAddress>() {
            @Override
            public void onResult(GeocodedAddress result) {

                // update view
                if (result == null) {
                    view.setText(getString(R.string.location_map_details_nonReversedGeocodedAddress));
                } else {
                    view.setText(result.getFormattedAddress());
                }
            }
        };

        LocationUtil.reverseGeocode(this, lat, lng, mReverseGeocodeCallback);

    }


    /**
     * Update detail pannel with member location details.
     */
    private void formatLastSeen(final IPlace place, String name, final ILocation loc) {

        // At a saved place the line reads "last seen at" the place with a link to its details;
        // otherwise it shows the address in the last-seen format.
        if ((place != null && (!place.getIsTemporary()))) {

            mBinding.txtDetailsSubtitle2.setText(getString(R.string.location_map_details_lastSeen_place, place.getName(), name));
            // set the place name clickable
            int color = ActivityCompat.getColor(this, R.color.location_button_text);
            Link link = new Link(place.getName()).setTextColor(color).setUnderlined(false).setOnClickListener(new Link.OnClickListener() {
                @Override
                public void onClick(String clickedText) {
                    startPlaceDetailsActivity(place.getMetaId());
                }
            });
            LinkBuilder.on(mBinding.txtDetailsSubtitle2).addLink(link).build();

            mBinding.txtDetailsSubtitle2.setVisibility(View.VISIBLE);

        } else {
            setFormattedAddress(mBinding.txtDetailsSubtitle2, loc, R.string.location_map_details_lastSeen_address);
        }

    }


    /**
     * Selecting the whole family clears the member selection, hides the countdown and the
     * no-location screen, and zooms to fit everyone.
     */
    @Override
    public void onFamilySelected() {
        showButtonBar();

        // hide details
        hideChrono();

        // hide screen "my position is set to off"
        hideNoLocationScreen();

        mCurrentlySelectedMarker = null;
        mCurrentlySelfSelected = false;
        mCurrentlySelectedMemberId = null;

        zoomToFamilyOrCurrentLocation();
    }


    /**
     * conEmptyFamily doubles as the no-location screen, so hiding it here also covers the one-time
     * empty family panel.
     */
    private void hideNoLocationScreen() {
        if (mBinding.conEmptyFamily.getVisibility() != View.GONE) {
            UiUtil.setVisible(mBinding.conEmptyFamily, View.GONE, android.R.anim.fade_out);
        }
    }


    /**
     * Refresh place details fields and center Google Map on the place.
     */
    private void onPlaceSelected(final IPlace place) {
        // Places have no circle and no pick-me-up, so the panel gets two buttons and any member
        // highlight is undone first.
        setMyPositionButtonImage(null);
        hideAllCircles();
        mBinding.btnPickMeUp.setVisibility(View.GONE);
        mBinding.setNbButtons(2);

        // unselect member (if any)
        MarkerData markerData = (mCurrentlySelectedMarker == null) ? null : mMarkerData.get(mCurrentlySelectedMarker);

        if (markerData != null && markerData.iconRegular != null) {
            mCurrentlySelectedMarker.setIcon(markerData.iconRegular);
        }

        mCurrentlySelectedMarker = null;
        mCurrentlySelfSelected = false;
        mCurrentlySelectedMemberId = null;


        // reset details layout
        resetDetails();

        mBinding.txtDetailsTitle.setText(place.getName());

        mBinding.txtDetailsSubtitle1.setText(place.getGeocodedAddress().getFormattedAddress());

        // Visitors come from the place grouping of the current load.
        Set<ILocation> placeLocations = getLocationListByPlace().get(place.getPlaceId());

        if (!placeLocations.isEmpty()){
            // When every visitor is IN, all of them are listed with links; otherwise only the most
            // recent mover is named.
            boolean allIn = true;
            // Check if all locations have the IN status

            for (ILocation location : placeLocations) {
                if (location.getMoveType() != LocationMoveTypeEnum.IN) {
                    allIn = false;
                    break;
                }
            }

            if (allIn) {
                // Case 1: all location are IN. Display a list of entering people.
                String htmlString = getString(R.string.location_map_details_place_checkedIn);
                final List<Link> links = new ArrayList<>();

                int i = 0;
                Date recentMoveDate = null;
                for (final ILocation location : placeLocations) {

                    // retrieve earliest checkin date
                    if (recentMoveDate == null || recentMoveDate.after(location.getModifDate())) {
                        // Keeps the earliest modification date, for example 09:30 out of 10:00 and
                        // 09:30.
                        recentMoveDate = location.getModifDate();
                    }

                    // build text
                    htmlString = (i == 0) ? htmlString + " " : htmlString + ", ";
                    // Names are joined after the header text, the first with a space and the rest
                    // with commas, for example "header A, B"; each name becomes a link to that
                    // member.
                    IExtendedFamilyMember member = mFamily.getMember(location.getAccountId());
                    htmlString += member.getFirstName();

                    // create on click listener
                    int color = ActivityCompat.getColor(this, R.color.location_button_text);
                    Link link = new Link(member.getFirstName()).setTextColor(color).setUnderlined(false).setOnClickListener(new Link.OnClickListener() {
                        @Override
                        public void onClick(String clickedText) {
                            startMemberDetailsActivity(location.getAccountId());
                        }
                    });
                    links.add(link);

                    i++;
                }

                // set text and highlight all member names
                mBinding.txtDetailsSubtitle2.setText(htmlString);
                LinkBuilder.on(mBinding.txtDetailsSubtitle2).addLinks(links).build();

                setDetailsDate(recentMoveDate);

            } else {
                // case 2: not all locations are IN
                //select the most recent location
                ILocation mostRecentLoc = null;
                // The latest modification date wins, for example 10:00 over 09:30.
                for (ILocation loc : placeLocations) {
                    // retrieve most recent location
                    if (mostRecentLoc == null) {
                        mostRecentLoc = loc;
                    } else if (mostRecentLoc.getModifDate().before(loc.getModifDate())) {
                        mostRecentLoc = loc;
                    }
                }

                final IExtendedFamilyMember member = mFamily.getMember(mostRecentLoc.getAccountId());
                // Build text
                String content = getString(R.string.location_map_details_place_checkedOut, member.getFirstName());
                int color = ActivityCompat.getColor(this, R.color.location_button_text);
                final ILocation finalMostRecentLoc = mostRecentLoc;
                Link link = new Link(member.getFirstName()).setTextColor(color).setUnderlined(false).setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        startMemberDetailsActivity(finalMostRecentLoc.getAccountId());
                    }
                });

                // Update widget details

                mBinding.txtDetailsSubtitle2.setText(content);
                LinkBuilder.on(mBinding.txtDetailsSubtitle2).addLink(link).build();


                // Update date
                setDetailsDate(mostRecentLoc.getModifDate());
            }

        } else {
            mBinding.txtDetailsSubtitle2.setText(R.string.location_map_details_place_nobodyCheckedIn);
        }


        // Every place gets a check-in button; temporary places get directions, saved places a
        // details button.
        setupBtnDetailsCheckin(place);
        if (place.getIsTemporary()) {
            setupBtnDetailsDirection(place);
        } else {
            setupBtnDetailsDetail(place);
        }

        // display details of selected marker
        showSelectionDetails();

        // zoom on selected marker
        centerAndZoom(LocationUtil.getLatLng(place));

    }


    /**
     * Only circles indexed by account are hidden; the self and blue dot circles stay as they are.
     */
    private void hideAllCircles() {
        for (Circle circle : mCircleByAccountId.values()) {
            circle.setVisible(false);

        }
    }


    /**
     * Does nothing while a client is connected or connecting; otherwise a new fused location
     * client is built and connected, with its callbacks feeding the self location listener.
     */
    private void startLocationListener() {
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            return;
        }

        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(mLocationOnConnectionCallbacks)
                .addOnConnectionFailedListener(mLocationOnConnectionFailedListener).build();
        mGoogleApiClient.connect();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code maps to one flow started from this screen; other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_PICKME_UP: // pick-me-up request
                if (resultCode == Activity.RESULT_OK) {
                    // The snackbar appears one second after the result.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.location_map_requestPickMeUp_success), Snackbar.LENGTH_LONG);
                            AppCompatTextView myTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                            myTextView.setTextColor(Color.WHITE);

                            snackbar.show();
                        }
                    }, 1000);
                }
                break;
            case REQUEST_GOOGLE_PLAY_SERVICE_CONNECTION_FAILED: // Google Play services resolution
                if (resultCode == Activity.RESULT_OK) {
                    // A resolved services problem reconnects; any other result closes the screen
                    // with a toast.
                    startLocationListener();

                } else {
                    longToast(R.string.common_google_play_services_unknown_issue);
                    finish();
                }

                break;
            case 1: // invite existing family member
                if (resultCode == Activity.RESULT_OK) {
                    // start "invite accounts and/or phonebook" activity
                    Intent intent = new Intent(this, PhonebookInviteActivity.class);
                    // Opens the phonebook invite screen, reordered to the front when it already
                    // exists.
                    intent.putExtra("INVITE_EXISTING_MEMBERS", FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                break;
            case DIALOG_REQUEST_SHARING: // location sharing settings
                if (resultCode == Activity.RESULT_OK) {
                    // On confirmation the sharing request is sent for the member returned in the
                    // "member" extra; the no-location flag is cleared in any case.
                    callRequestLocationShareApi((IExtendedFamilyMember) data.getSerializableExtra("member"));
                }
                mNoLocationDialogShowing = false;
                break;
            case DIALOG_REQUEST_REFRESH: // location refresh
                if (resultCode == Activity.RESULT_OK) {
                    // On confirmation a position refresh is requested for the returned member; the
                    // flag is cleared in any case.
                    callRequestPositionRefresh((IExtendedFamilyMember) data.getSerializableExtra("member"));
                }
                mNoLocationDialogShowing = false;
                break;
            case REQUEST_CHECKIN_CREATE: // member check-in
                if (resultCode == Activity.RESULT_OK) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.wall_snack_checkin), Snackbar.LENGTH_LONG);
                            AppCompatTextView myTextView = snackbar.getView().findViewById(R.id.snackbar_text);
                            myTextView.setTextColor(Color.WHITE);

                            snackbar.show();
                        }
                    }, 1000);
                }
                break;
            case REQUEST_SUGGEST_PREMIUM: // data refresh request
                // Any result other than cancel reloads from the network, so new premium rights
                // take effect.
                if(resultCode != RESULT_CANCELED)
                    requestLoadData(CacheControl.NETWORK);
                break;
            default:
                // nothing
                break;
        }
    }


    /**
     * Returns true if any other family member has authorized 'always' location sharing.
     * Returns false immediately if the current user has not premium feature enabled.
     */
    private boolean isSelfAlways() {
        // Examples: authorizations self ALWAYS and B PLACES give false; B PLACES and C ALWAYS give
        // true, returning as soon as C is reached.
        if (!mPremiumGeolocFeaturesEnabled) {
            return false;
        }
        GeolocSharingEnum shared = GeolocSharingEnum.NEVER;
        for (ILocation loc : mLocationByAccountId.values()) {
            if (loc.getAccountId().equals(mLoggedAccountId)) {
                continue;
            }
            switch (loc.getAuthorized()) {
                case PLACES:
                    shared = GeolocSharingEnum.PLACES;
                    break;
                case ALWAYS:
                    shared = GeolocSharingEnum.ALWAYS;
                    return true;
                default:
                    break;
            }
        }
        return shared == GeolocSharingEnum.ALWAYS;
    }


    /**
     * Request location update to refresh self member marker.
     */
    protected void requestLocationUpdatesForSelfMarker() {
        // Does nothing unless the client is connected and location permission is granted.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationRequest request = getLocationRequestForGeotracking();
            if (PermissionManager.checkPermission(LocationMapActivity.this, FWPermission.LOCATION)) {
                // A new request for the same listener replaces its previous one, so repeated calls
                // do not add subscriptions.
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, mSelfMarkerLocationListener);
            }
        }
    }


    /**
     * High accuracy with both interval and fastest interval at five seconds.
     */
    private LocationRequest getLocationRequestForGeotracking() {
        LocationRequest request;
        request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(TimeUnit.SECONDS.toMillis(5));
        request.setFastestInterval(TimeUnit.SECONDS.toMillis(5));
        return request;
    }


    /**
     * Remove location updates for self marker.
     */
    private void removeLocationUpdatesForSelfMarker() {
        // Does nothing when the client is not connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mSelfMarkerLocationListener);
        }
    }


    /**
     * Stops the device fixes while the screen is not visible, and for premium users goes through
     * the geotracking manager.
     */
    @Override
    protected void onPause() {
        removeLocationUpdatesForSelfMarker();

        // suspend service when leaving this screen if premium
        if (mPremiumGeolocFeaturesEnabled) {
            GeotrackingManager.startStopService(this, false, false, null, 0);
        }

        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records a page view analytics event for the locate screen on each resume.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.LOCATE));
    }


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Foreground location answer: when granted, the fused client starts, the geofencing and
		// geotracking managers are called, fixes are requested, and the camera centers on a known
		// first fix.
		if (requestCode == REQUEST_PERMISSION_LOCATION) {
			if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
				startLocationListener();
				GeofencingManager.startStopService(thiz, true, false, 0L);
				GeotrackingManager.startStopService(thiz, false, false, null, 0L);
				// center on me if possible
				requestLocationUpdatesForSelfMarker();
				if (mMap != null) {
					if (firstPosition != null) {
						centerAndZoom(firstPosition);
					}
					setMyPositionButtonImage(true);
				}
			} else {
				setMyPositionButtonImage(false);
			}
		} else if (requestCode == REQUEST_PERMISSION_LOCATION_FOR_SHARING_SETTINGS) {
			// Answer for a pending sharing change: on Android 10 and later background location is
			// still required, through app settings when the system redirects there or through a
			// new request.
			if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
				// permission is granted, check permission always
				// we always need to ask for background location on android 10+
				boolean hasAlwaysPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
				// Below Android 10 the condition above counts as holding background access, so the
				// pending change goes straight through.
				if (!hasAlwaysPermission) {
					if (PermissionManager.shouldRedirectToSettings(thiz, FWPermission.BACKGROUND_LOCATION)) {
						final Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						final Uri uri = Uri.fromParts("package", thiz.getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);
					} else {
						PermissionManager.askPermissionAndroid(thiz, FWPermission.BACKGROUND_LOCATION, true, REQUEST_PERMISSION_LOCATION_BACKGROUND);
						PermissionManager.setHasSeenPermission(thiz, FWPermission.BACKGROUND_LOCATION);
					}
					if (mLocationSharingSettingsDialog != null) {
						mLocationSharingSettingsDialog.dismissAllowingStateLoss();
					}
				} else {
					if (mLocationSharingSettingsDialog != null) {
						mLocationSharingSettingsDialog.dismissAllowingStateLoss();
					}
					// broadcast geoloc settings change
					onLocationSharingSettingsModeClick(familyMemberToSendFromPermission, locationToSendFromPermission, sharingToSendFromPermission, secondsToSendFromPermission);
				}
			} else {
				// if cancel even location permission, assume never ok
				if (mLocationSharingSettingsDialog != null) {
					mLocationSharingSettingsDialog.dismissAllowingStateLoss();
				}
				// broadcast back new geoloc settings
				onLocationSharingSettingsModeClick(familyMemberToSendFromPermission, locationToSendFromPermission, GeolocSharingEnum.NEVER, secondsToSendFromPermission);
			}
		} else if (requestCode == REQUEST_PERMISSION_LOCATION_BACKGROUND) {
			// Background location answer: the settings dialog closes and the pending change is
			// replayed only when background access is granted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (mLocationSharingSettingsDialog != null) {
					mLocationSharingSettingsDialog.dismissAllowingStateLoss();
				}
				boolean hasAlwaysPermission = ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
				if (hasAlwaysPermission) {
					// broadcast geoloc settings change
					onLocationSharingSettingsModeClick(familyMemberToSendFromPermission, locationToSendFromPermission, sharingToSendFromPermission, secondsToSendFromPermission);
				}
			}
		} else if (requestCode == REQUEST_LOCATION_FROM_NEW_DEVICE) {
			// Answer for the new device prompts: with geofencing permission but no background
			// access, it goes to app settings or asks again under REQUEST_PERMISSION_LOCATION.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				if (!PermissionManager.checkPermission(thiz, FWPermission.GEOFENCING_GEOTRACKING)) {
					return;
				}
				boolean hasAlwaysPermission = ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
				if (!hasAlwaysPermission) {
					if (PermissionManager.shouldRedirectToSettings(thiz, FWPermission.BACKGROUND_LOCATION)) {
						final Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						final Uri uri = Uri.fromParts("package", thiz.getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);
					} else {
						PermissionManager.askPermissionAndroid(thiz, FWPermission.BACKGROUND_LOCATION, true, REQUEST_PERMISSION_LOCATION);
						PermissionManager.setHasSeenPermission(thiz, FWPermission.BACKGROUND_LOCATION);
					}
				}
			}
		}
	}


	/**
	 * Back first closes the thread drawer, then any panel or sheet by returning to the button bar,
	 * and only then leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if (mConThreadListDrawerLayout != null && mConThreadListDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			mConThreadListDrawerLayout.closeDrawer(Gravity.RIGHT);
		} else if (mLocationSharingSettingsVisible || mSelectionDetailsVisible || mPlaceListVisible) {
			showButtonBar();
			getMemberSelectorFragment().setNothingSelected();
			hideNoLocationScreen();
		} else {
			super.onBackPressed();
		}
	}


	private void askLocationBackgroundPermissionIfNeeded() {
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return;
		}
		boolean hasAlwaysPermission = ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if (!hasAlwaysPermission && !mBackgroundLocationPopupShown) {
			mBackgroundLocationPopupShown = true;
			showPermissionRationale(FWPermission.BACKGROUND_LOCATION, REQUEST_PERMISSION_LOCATION_BACKGROUND);
		}
	}


	private void showContainer(final @NonNull View container, boolean immediate) {
		// set initial state of container
		ViewCompat.setTranslationY(container, container.getHeight());
		// The container starts one full height below its place and slides up to 0 while fading in,
		// after 300 ms unless immediate.
		container.setVisibility(View.VISIBLE);
		// animate into place with delay (to prevent page transfer to be too laggy)
		ViewCompat.animate(container).alpha(1f).translationY(0).setStartDelay(immediate? 0 : 300).setListener(null);
	}


	/**
	 * Slides the container down by its height while fading out and sets it GONE when the animation
	 * ends.
	 */
	private void hideContainer(final @NonNull View container) {
		// animate out of screen
		ViewCompat.animate(container).alpha(0f).translationY(container.getHeight()).setStartDelay(0).setListener(new ViewPropertyAnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(View view) {
				container.setVisibility(View.GONE);
			}
		});
	}


	/**
	 * Hides the other areas, then collapses the sheet into view 300 ms later only when it was
	 * hidden.
	 */
	private void showLocationSharingSettings() {
		hidePlaceList();
		hideButtonBar();
		hideSelectionDetails();
		if (!mLocationSharingSettingsVisible) {
			// add delay to prevent animation not to be too laggy
			HandlerUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				}
			}, 300);
		}
		mLocationSharingSettingsVisible = true;
		adjustMapPadding();
	}


	/**
	 * Sets the programmatic flag before hiding, so the sheet callback does not show the button bar
	 * again.
	 */
	private void hideLocationSharingSettings() {
		if (!mLocationSharingSettingsVisible) {
			return;
		}
		mBottomSheetHiddenProgrammatically = true;
		mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		mLocationSharingSettingsVisible = false;
	}


	/**
	 * Same pattern as the settings sheet, for the place list.
	 */
	private void showPlaceList() {
		hideLocationSharingSettings();
		hideButtonBar();
		hideSelectionDetails();
		if (!mPlaceListVisible) {
			// add delay to prevent animation not to be too laggy
			HandlerUtil.postDelayed(new Runnable() {
				@Override
				public void run() {
					mPlaceListBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				}
			}, 300);
		}
		mPlaceListVisible = true;
		adjustMapPadding();
	}


	/**
	 * Same as hideLocationSharingSettings, for the place list.
	 */
	private void hidePlaceList() {
		if (!mPlaceListVisible) {
			return;
		}
		mBottomSheetHiddenProgrammatically = true;
		mPlaceListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		mPlaceListVisible = false;
	}


	/* ******************************************
	 * ************** ButtonBar **************
	 * ******************************************/
	private void showButtonBar() {
		// Animated variant with the 300 ms delay.
		showButtonBar(false);
	}


	/**
	 * Closes every sheet and the details panel, then slides the bar in only when it was hidden.
	 */
	private void showButtonBar(boolean immediate) {
		hideLocationSharingSettings();
		hidePlaceList();
		hideSelectionDetails();
		if (!mButtonBarVisible) {
			showContainer(mBinding.conButtonBar, immediate);
		}
		mButtonBarVisible = true;
		adjustMapPadding();
	}


	private void hideButtonBar() {
		if (!mButtonBarVisible) {
			return;
		}
		hideContainer(mBinding.conButtonBar);
		mButtonBarVisible = false;
	}


	/**
	 * The details panel takes the bottom and the toolbar slides away, giving the map room; the
	 * satellite button becomes visible too.
	 */
	private void showSelectionDetails() {
		hideLocationSharingSettings();
		hidePlaceList();
		hideButtonBar();
		hideToolbar();
		if (!mSelectionDetailsVisible) {
			showContainer(mBinding.conSelectionDetails, false);
		}
		mSelectionDetailsVisible = true;
		adjustMapPadding();
		mBinding.btnSatellite.setVisibility(View.VISIBLE);
	}


	/**
	 * Hiding the details brings the toolbar back.
	 */
	private void hideSelectionDetails() {
		if (!mSelectionDetailsVisible) {
			return;
		}
		hideContainer(mBinding.conSelectionDetails);
		mSelectionDetailsVisible = false;
		showToolbar(false);
	}


	/**
	 * The flag flips at once while the animation starts after 0 or 300 ms, so adjustMapPadding
	 * already counts the toolbar.
	 */
	private void showToolbar(boolean immediate) {
		if (mToolbarVisible) {
			return;
		}
		mToolbarVisible = true;
		HandlerUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				// bring toolbar and member selector back into place
				ViewCompat.animate(mConToolbar)	.translationY(0).alpha(1f);
				ViewCompat.animate(mBinding.conMemberSelector).translationY(0);
			}
		}, immediate ? 0 : 300);
		adjustMapPadding();
	}


	private void hideToolbar() {
		if (!mToolbarVisible) {
			return;
		}
		mToolbarVisible = false;
		// wait for selectionDetails animation to be finished to let space
		HandlerUtil.postDelayed(new Runnable() {
			// Waits 300 ms for the details animation, then moves toolbar and selector up by the
			// toolbar height, for example -168 px for a 168 px toolbar.
			@Override
			public void run() {
				// slide toolbar and member selector up by the toolbar height
				int height = mConToolbar.getHeight();
				ViewCompat.animate(mConToolbar).translationY(-height).alpha(0);
				ViewCompat.animate(mBinding.conMemberSelector).translationY(-height);
			}
		}, 300);
	}


	/**
	 * Opens the place list sheet in place of the button bar.
	 */
	public void onPlacesClicked(View v) {
		hideButtonBar();
		showPlaceList();
		setMyPositionButtonImage(null);
	}


	/**
	 * Read-only users get a dialog; others pick a place for a check-in, and success comes back
	 * under REQUEST_CHECKIN_CREATE.
	 */
	public void onCheckinClicked(View v) {
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0)
					.message(R.string.feature_unauthorized_message)
					.positiveButton(R.string.common_ok)
					.show(thiz);
		} else {
			TooltipView.dismiss(thiz);
			setMyPositionButtonImage(null);
			Intent intent = new Intent(thiz, CheckinPlacePickActivity.class);
			startActivityForResult(intent, REQUEST_CHECKIN_CREATE);
		}
	}


	/**
	 * Non-premium users are sent to the premium suggestion; premium users get the sharing settings
	 * sheet.
	 */
	public void onSettingsClicked(View v) {
		TooltipView.dismiss(thiz);
		setMyPositionButtonImage(null);
		if (!mPremiumGeolocFeaturesEnabled) {
			suggestPremium(Features.Feature.GEOTRACKING);
		} else {
			showLocationSharingSettings();
		}
	}


	public void onSuggestPremiumClicked(View v) {
		suggestPremium(Features.Feature.GEOTRACKING);
	}


	/* ******************************************
	 * ********** Messages stuff **********
	 * ******************************************/

	@Override
	public void onThreadClicked(IMThreadBean thread) {
		// Opens the tapped conversation.
		Intent intent = new Intent(thiz, MessageListActivity.class);
		IntentUtil.setId(intent, thread);
		startActivity(intent);
	}


	@Override
	public void setUnreadMessageCount(int unread) {
		// Rebuilding the menu lets onPrepareOptionsMenu draw the new badge count.
		mUnreadMessageCount = unread;
		supportInvalidateOptionsMenu();
	}


	public void onNewThreadClicked(View v) {
		// Read-only users cannot start a conversation and get the same dialog.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0)
					.message(R.string.feature_unauthorized_message)
					.positiveButton(R.string.common_ok)
					.show(thiz);
			return;
		}
		startActivity(new Intent(this, ThreadCreateActivity.class));
	}


	/* ******************************************
	 * ********** Map stuff **********
	 * ******************************************/

	/**
	 * Center map on given location
	 *
	 * @param latLng location
	 */
	private void centerAndZoom(LatLng latLng) {
		// Keeps the current zoom when it is at least 15 and raises it to 15 otherwise: zoom 12
		// becomes 15, zoom 17 stays 17.
		CameraPosition.Builder builder = new CameraPosition.Builder();
		// center on location
		builder.target(latLng);
		// set min zoom to 15
		if (mMap.getCameraPosition().zoom < 15.0f) {
			builder.zoom(15);
		} else {
			builder.zoom(mMap.getCameraPosition().zoom);
		}
		CameraPosition camPos = builder.build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
	}


	/**
	 * Center map on given location using zoom, or from current zoom if 0.
	 *
	 * @param latLng location
	 * @param zoom   to use, 0 to keep current zoom
	 */
	private void centerAndZoom(LatLng latLng, float zoom) {
		// Callers here pass 3 for the country view or the intent's zoom, 16 by default.
		CameraPosition.Builder builder = new CameraPosition.Builder();
		// center on location
		builder.target(latLng);
		// only set zoom when not zero
		if (zoom > 0.0f) {
			builder.zoom(zoom);
		}
		CameraPosition camPos = builder.build();
		mMap.animateCamera(CameraUpdateFactory.newCameraPosition(camPos));
	}


	/**
	 * Try to zoom so the whole location area is visible
	 *
	 * @param location
	 */
	private void zoomToLocation(ILocation location) {
		// Fits the radius horizontally: points radius metres west and east of the center bound the
		// camera, so a 500 m radius gives a box about 1 km wide plus the member zoom padding.
		LatLng center = LocationUtil.getLatLng(location.getGeocodedAddress());
		Integer radius = location.getGeocodedAddress().getRadius();
		// if no radius, just center
		if (radius == null) {
			// Without a radius the camera centers with the zoom rule of centerAndZoom.
			centerAndZoom(center);
			return;
		}
		// create a bounds builder, using the center
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		boundsBuilder.include(center);
		// expand toward west
		LatLng includeWest = LocationUtil.computeOffset(center, radius, -90.0);
		// expand toward east
		LatLng includeEast = LocationUtil.computeOffset(center, radius, 90.0);
		boundsBuilder.include(includeWest);
		boundsBuilder.include(includeEast);
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), getResources().getDimensionPixelSize(R.dimen.location_map_memberZoomPadding));
		mMap.animateCamera(update);
	}


	/**
	 * Try to get my location for a few seconds and zoom to it
	 */
	@MainThread
	private void zoomToCurrentLocation() {
		// Looks for a recent device fix for up to five seconds off the main thread and zooms to it
		// at level 7; nothing moves when none is found.
		new SimpleAsyncTask(thiz) {

			public Location mCurrentLocation;

			@Override
			protected void background() throws Exception {
				// get my current known location
				mCurrentLocation = LocationUtil.getRecentLocation(LocationMapActivity.this.thiz, 5, TimeUnit.SECONDS);
			}

			@Override
			protected void postExecute(boolean success) {
				if (success && mCurrentLocation != null) {
					LatLng position = LocationUtil.getLatLng(mCurrentLocation);
					mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 7));
				}
			}

		}.execute();
	}


	/**
	 * Compute max bounds between all family members, or just my location
	 */
	@MainThread
	private void zoomToFamilyOrCurrentLocation() {
		// Fits every location with an address, the user included; without any it falls back to the
		// device position.
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		boolean hasPosition = false;
		for (ILocation location : mLocationByAccountId.values()) {
			if (location.getGeocodedAddress() == null) {
				continue;
			}
			hasPosition = true;
			boundsBuilder.include(LocationUtil.getLatLng(location.getGeocodedAddress()));
		}
		// if family have no position, then zoom to current location
		if (!hasPosition) {
			zoomToCurrentLocation();
			return;
		}
		// zoom between members
		final int padding = mBinding.conButtonBar.getHeight();
		// The button bar height is used as padding on all sides of the bounds.
		CameraUpdate update = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding);
		mMap.animateCamera(update);
	}


	/**
	 * Adjust top and bottom padding of map, depending on what overlays
	 */
	@MainThread
	private void adjustMapPadding() {
		// recompute padding top
		int top = mToolbarVisible ? mConToolbar.getHeight() + mBinding.conMemberSelector.getHeight() : mBinding.conMemberSelector.getHeight();

		// recompute padding bottom, post pone it since lot of layout maybe changed
		int bottom;
		// Bottom padding follows the first visible area in the order details, settings sheet,
		// place list, button bar. The sheets use the smaller of peek height and actual height, for
		// example peek 300 and height 250 give 250.
		if (mSelectionDetailsVisible) {
			// to be sure to get the height correctly
			reLayoutChildren((View) mBinding.conSelectionDetails.getParent());
			bottom = mBinding.conAllBars.getHeight();
		} else if (mLocationSharingSettingsVisible) {
			bottom = Math.min(mLocationSettingsBehavior.getPeekHeight(), mBinding.conSharingSettings.getHeight());
		} else if (mPlaceListVisible) {
			bottom = Math.min(mPlaceListBehavior.getPeekHeight(), mBinding.conPlaceList.getHeight());
		} else if (mButtonBarVisible) {
			// to be sure to get the height correctly
			reLayoutChildren((View) mBinding.conAllBars.getParent());
			bottom = mBinding.conButtonBar.getHeight();
		} else {
			bottom = 0;
		}
		final int finalTop = top;
		final int finalBottom = bottom;
		// Applied 300 ms later, after the show and hide animations have started, and only when the
		// map exists.
		HandlerUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mMap != null) {
					mMap.setPadding(0, finalTop, 0, finalBottom);
				}
			}
		}, 300);
	}


	/**
	 * Adjust top and bottom padding the empty view when no family has location
	 */
	@MainThread
	private void adjustNoLocationPadding() {
		// same as map top padding
		int top = mToolbarVisible ? mConToolbar.getHeight() + mBinding.conMemberSelector.getHeight() : mBinding.conMemberSelector.getHeight();
		// bottom follows the selection details height, 300 when not laid out yet
		reLayoutChildren((View) mBinding.conSelectionDetails.getParent());
		// The padding is applied 300 ms later, like the map padding.
		final int bottom = mBinding.conSelectionDetails.getHeight() > 0 ? mBinding.conSelectionDetails.getHeight() : 300;
		final int adjustedTop = top;
		HandlerUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				mBinding.conEmptyFamily.setPadding(0, adjustedTop, 0, bottom);
			}
		}, 300);
	}


    // ------------------
    // Details panel
    // ------------------

    private void startMemberDetailsActivity(Long profileId) {
        // Opens the member's detail screen for the given account id.
        Intent i = new Intent(this.thiz, MemberDetailActivity.class);
        IntentUtil.setId(i, profileId);
        startActivity(i);
    }


    private void startPlaceDetailsActivity(MetaId placeId) {
        Intent i = new Intent(this.thiz, PlaceDetailActivity.class);
        IntentUtil.setId(i, placeId);
        startActivity(i);
    }


    /**
     * Clears texts and icon and hides every optional line and button; pick-me-up is handled
     * separately by onMemberSelected and onPlaceSelected.
     */
    private void resetDetails() {
        mBinding.txtDetailsTitle.setText(null);
        mBinding.icoDetailsTitle.setIconDrawable(null);
        mBinding.icoDetailsTitle.setIconBackgroundColorResource(android.R.color.transparent);
        mBinding.txtDetailsSubtitle1.setText(null);
        mBinding.txtDetailsSubtitle2.setVisibility(View.GONE);
        mBinding.btnDetailsRefresh.setVisibility(View.GONE);
        mBinding.txtDetailsDate.setVisibility(View.GONE);
        mBinding.txtDetailsPrecision.setVisibility(View.GONE);
        mBinding.btnDetailsMessage.setVisibility(View.GONE);
        mBinding.btnDetailsCall.setVisibility(View.GONE);
        mBinding.btnDetailsRequestLocationSharing.setVisibility(View.GONE);
        mBinding.btnDetailsDirections.setVisibility(View.GONE);
        mBinding.btnDetailsCheckin.setVisibility(View.GONE);
        mBinding.btnDetailsDetail.setVisibility(View.GONE);
        mBinding.btnDetailsCheckinNoPlace.setVisibility(View.GONE);
        mBinding.btnDetailsSharingSettings.setVisibility(View.GONE);
        mBinding.btnDetailsCancelPanic.setVisibility(View.GONE);
        // Puts back the normal colour scheme.
        setDetailsPanic(false);
    }


    /**
     * Switches the whole panel between the red panic scheme with white text and the normal scheme,
     * including button colours and the date and precision icons.
     */
    private void setDetailsPanic(boolean activated) {
        if (activated) {
            // Updating the top panel
            mBinding.conDetailsTopPanel.setBackgroundResource(R.color.common_panic);
            ColorStateList tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_white);
            mBinding.txtDetailsTitle.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle1.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle2.setTextColor(tcsl);
            mBinding.txtDetailsDate.setTextColor(tcsl);
            mBinding.txtDetailsPrecision.setTextColor(tcsl);
            // Updating buttons
            tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_panic);
            mBinding.btnDetailsCall.setTextColor(tcsl);
            mBinding.txtDetailsCheckin.setTextColor(tcsl);
            mBinding.txtDetailsDetail.setTextColor(tcsl);
            mBinding.txtDetailsDirections.setTextColor(tcsl);
            mBinding.txtDetailsMessage.setTextColor(tcsl);
            mBinding.txtDetailsRequestLocationSharing.setTextColor(tcsl);
            mBinding.txtDetailsCheckinNoPlace.setTextColor(tcsl);
            mBinding.txtDetailsSharingSettings.setTextColor(tcsl);
            mBinding.txtDetailsPickMeUp.setTextColor(tcsl);
            mBinding.btnDetailsCancelPanic.setTextColor(tcsl);
            mBinding.icDirections.setIconColor(R.color.common_panic);
            mBinding.icDetailsCheckin.setIconColor(R.color.common_panic);
            mBinding.icDetailsDetail.setIconColor(R.color.common_panic);
            mBinding.icMessages.setIconColor(R.color.common_panic);
            mBinding.icRequestLocation.setIconColor(R.color.common_panic);
            mBinding.icImHere.setIconColor(R.color.common_panic);
            mBinding.icChangeMode.setIconColor(R.color.common_panic);
            mBinding.icPickMeUp.setIconColor(R.color.common_panic);

            mBinding.conSelectionDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.common_panic));
            mBinding.conBottomButtons.setBackgroundColor(ContextCompat.getColor(this, R.color.common_panic));


            // Update the drawables
            mBinding.txtDetailsDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_timestamp_white, 0, 0, 0);
            mBinding.txtDetailsPrecision.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_accuracy_white, 0, 0, 0);

        } else {
            // Updating top panel
            mBinding.conDetailsTopPanel.setBackgroundResource(android.R.color.transparent);
            ColorStateList tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_text_default_default);
            mBinding.txtDetailsTitle.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle1.setTextColor(tcsl);
            mBinding.txtDetailsSubtitle2.setTextColor(tcsl);
            tcsl = ActivityCompat.getColorStateList(thiz, R.color.common_text_light);
            mBinding.txtDetailsDate.setTextColor(tcsl);
            mBinding.txtDetailsPrecision.setTextColor(tcsl);
            // Update buttons
            tcsl = ActivityCompat.getColorStateList(thiz, R.color.location_button_text);
            mBinding.btnDetailsCall.setTextColor(tcsl);
            mBinding.txtDetailsCheckin.setTextColor(tcsl);
            mBinding.txtDetailsDetail.setTextColor(tcsl);
            mBinding.txtDetailsDirections.setTextColor(tcsl);
            mBinding.txtDetailsMessage.setTextColor(tcsl);
            mBinding.txtDetailsPickMeUp.setTextColor(tcsl);
            mBinding.txtDetailsRequestLocationSharing.setTextColor(tcsl);
            mBinding.txtDetailsCheckinNoPlace.setTextColor(tcsl);
            mBinding.txtDetailsSharingSettings.setTextColor(tcsl);
            mBinding.btnDetailsCancelPanic.setTextColor(tcsl);
            mBinding.icDirections.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icDetailsCheckin.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icDetailsDetail.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icMessages.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icRequestLocation.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icImHere.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icChangeMode.setIconColor(R.color.location_button_drawable_bg);
            mBinding.icPickMeUp.setIconColor(R.color.location_button_drawable_bg);
            mBinding.conBottomButtons.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white));
            mBinding.conSelectionDetails.setBackgroundColor(ContextCompat.getColor(this, R.color.common_white));

            // Update the drawables
            mBinding.txtDetailsDate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_timestamp, 0, 0, 0);
            mBinding.txtDetailsPrecision.setCompoundDrawablesWithIntrinsicBounds(R.drawable.location_map_pin_accuracy, 0, 0, 0);

        }
    }


    /**
     * A null date leaves the line hidden as resetDetails left it.
     */
    private void setDetailsDate(Date date) {
        if (date != null) {
            mBinding.txtDetailsDate.setVisibility(View.VISIBLE);
            mBinding.txtDetailsDate.setText(DateTimeUtil.formatRelativeDateTime(thiz, date.getTime()));
        }
    }


    /**
     * Formats the accuracy through UnitUtil into the accuracy text and shows the line.
     */
    private void setDetailsPrecision(float accuracy) {
        mBinding.txtDetailsPrecision.setVisibility(View.VISIBLE);
        mBinding.txtDetailsPrecision.setText(getString(R.string.location_map_accuracy, UnitUtil.formatLength(this, accuracy)));
    }


    /**
     * The button tag carries the account id that onDetailsPickMeUpClicked reads back as a Long.
     */
    private void setupBtnDetailsPickMeUp(Long profileId) {
        mBinding.btnPickMeUp.setVisibility(View.VISIBLE);
        mBinding.btnPickMeUp.setTag(profileId);
    }


    /**
     * Picks the last phone-like device in the profile, for example MOBILE then PHONE_WORK gives
     * the work number; with none the button shows but is disabled.
     */
    private void setupBtnDetailsCall(IProfile profile) {
        mBinding.btnDetailsCall.setVisibility(View.VISIBLE);
        String deviceValue = null;
        for (IDevice device : profile.getDevices()) {
            switch (device.getDeviceType()) {
                case MOBILE:
                case PHONE:
                case PHONE_HOME:
                case PHONE_WORK:
                    deviceValue = device.getValue();
                    break;
            }
        }
        if (TextUtils.isEmpty(deviceValue)) {
            mBinding.btnDetailsCall.setEnabled(false);
        } else {
            mBinding.btnDetailsCall.setEnabled(true);
            mBinding.btnDetailsCall.setTag(deviceValue);
        }
    }


    /**
     * The button is disabled on the user's own panel; otherwise the tag holds the profile for
     * onDetailsMessageClicked.
     */
    private void setupBtnDetailsMessage(IProfile profile) {
        mBinding.btnDetailsMessage.setVisibility(View.VISIBLE);
        if (profile.getAccountId().equals(mLoggedAccountId)) {
            mBinding.btnDetailsMessage.setEnabled(false);
        } else {
            mBinding.btnDetailsMessage.setEnabled(true);
            mBinding.btnDetailsMessage.setTag(profile);
        }
    }


    /**
     * The tag holds the place that onDetailsCheckinClicked reads back.
     */
    private void setupBtnDetailsCheckin(IPlace point) {
        mBinding.btnDetailsCheckin.setVisibility(View.VISIBLE);
        mBinding.btnDetailsCheckin.setTag(point);
    }


    /**
     * The tag holds the place that onDetailsDetailClicked reads back.
     */
    private void setupBtnDetailsDetail(IPlace point) {
        mBinding.btnDetailsDetail.setVisibility(View.VISIBLE);
        mBinding.btnDetailsDetail.setTag(point);
    }


    /**
     * The tag is the place's formatted address, later encoded into the directions request.
     */
    private void setupBtnDetailsDirection(IPlace point) {
        // Start navigation to place
        mBinding.btnDetailsDirections.setVisibility(View.VISIBLE);
        mBinding.btnDetailsDirections.setTag(point.getGeocodedAddress().getFormattedAddress());
    }


    /**
     * The button is shown even without an address; the tag is the formatted address, or is set
     * when a reverse geocoding lookup answers with a result.
     */
    private void setupBtnDetailsDirection(ILocation location) {
        // Start navigation to current location
        mBinding.btnDetailsDirections.setVisibility(View.VISIBLE);

        if (location.getGeocodedAddress() == null) {
            return;
        }

        if (location.getGeocodedAddress().getFormattedAddress() != null) {
            // Use the formatted address when given, otherwise reverse geocode the coordinates
            mBinding.btnDetailsDirections.setTag(location.getGeocodedAddress().getFormattedAddress());
        } else {
            double lat = location.getGeocodedAddress().getLatitudeE6().intValue() / 1E6;
            double lng = location.getGeocodedAddress().getLongitudeE6().intValue() / 1E6;
            LocationUtil.reverseGeocode(thiz, lat, lng, new ResultCallback<GeocodedAddress>() {
                @Override
                public void onResult(GeocodedAddress result) {
                    if (result != null) {
                        mBinding.btnDetailsDirections.setTag(result.getFormattedAddress());
                    }
                }
            });
        }
    }


    private void setupBtnDetailsRequestLocationSharing(IExtendedFamilyMember familyMember) {
        mBinding.btnDetailsRequestLocationSharing.setVisibility(View.VISIBLE);
        mBinding.btnDetailsRequestLocationSharing.setTag(familyMember);
    }


    /**
     * Shows the refresh area with the profile on the still button; while refreshing, the panic or
     * normal spinner replaces it, otherwise the still button shows white in panic mode or the
     * arrow colour.
     */
    private void setupBtnRefresh(IProfile profile, boolean refreshing, boolean panicActivated) {

        mBinding.btnDetailsRefresh.setVisibility(View.VISIBLE);
        mBinding.btnDetailsRefreshStill.setTag(profile);

        if (refreshing) {
            mBinding.btnDetailsRefreshStill.setVisibility(View.GONE);

            if (panicActivated) {
                mBinding.btnDetailsRefreshRotatingPanic.setVisibility(View.VISIBLE);
                mBinding.btnDetailsRefreshRotatingNormal.setVisibility(View.GONE);
            } else {
                mBinding.btnDetailsRefreshRotatingPanic.setVisibility(View.GONE);
                mBinding.btnDetailsRefreshRotatingNormal.setVisibility(View.VISIBLE);

            }

        } else {
            if (panicActivated) {
                mBinding.btnDetailsRefreshStill.setIconColor(R.color.common_white);
            } else {
                mBinding.btnDetailsRefreshStill.setIconColor(R.color.map_refresh_arrow);
            }
            mBinding.btnDetailsRefreshStill.setVisibility(View.VISIBLE);
            mBinding.btnDetailsRefreshRotatingPanic.setVisibility(View.GONE);
            mBinding.btnDetailsRefreshRotatingNormal.setVisibility(View.GONE);
        }
    }


    private void setupBtnDetailsCheckinNoPlace() {
        mBinding.btnDetailsCheckinNoPlace.setVisibility(View.VISIBLE);
    }


    private void setupBtnDetailsSharingSettings() {
        mBinding.btnDetailsSharingSettings.setVisibility(View.VISIBLE);
    }


    private void setupBtnDetailsCancelPanic() {
        mBinding.btnDetailsCancelPanic.setVisibility(View.VISIBLE);
    }


    // ------------------
    // Details panel callbacks
    // ------------------


    public void onDetailsDetailClicked(View view) {
        // Opens the details of the place stored in the button tag.
        IPlace place = ((IPlace) view.getTag());
        Intent i = new Intent(thiz, PlaceDetailActivity.class);
        IntentUtil.setId(i, place);
        startActivity(i);
    }


    public void onDetailsCheckinClicked(View view) {
        // Records the tap, then opens check-in creation for the place in the tag.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_JE_SUIS_LA));
        IPlace place = ((IPlace) view.getTag());
        Intent i = new Intent(thiz, CheckinCreateActivity.class);
        IntentUtil.setId(i, place);
        startActivity(i);
    }


    public void onDetailsMessageClicked(View view) {
        // Records the tap; read-only users get a dialog, others open a conversation with the
        // member.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_MESSAGE));
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
        } else {
            Intent intent;
            mThreadMetaId = null;
            IProfile profile = (IProfile) view.getTag();
            // Find a two-person thread with this member
            for (IMThreadBean threadBean : mIMThreadsAndMessages.getThreadList()) {
                if ((threadBean.getParticipant(profile.getAccountId()) != null) && (threadBean.getParticipants().size() == 2)) {
                    mThreadMetaId = threadBean.getMetaId();
                    break;
                }
            }
            // If a thread is found, open it, else create one
            if (mThreadMetaId != null) {
                intent = new Intent(thiz, MessageListActivity.class);
                IntentUtil.setId(intent, mThreadMetaId);
            } else {
                intent = new Intent(thiz, ThreadCreateActivity.class);
                intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_PROFILE_ID, profile.getAccountId());
                intent.putExtra(ThreadCreateActivity.EXTRA_SELECT_FAMILY, false);
            }
            startActivity(intent);
        }
    }


    public void onDetailsPickMeUpClicked(View view) {
        // Records the tap; read-only users get a dialog, others pick a place for the member whose
        // id is in the tag.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_JOIN_ME));
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
        } else {
            TooltipView.dismiss(thiz);
            Long memberId = (Long) view.getTag();
            Intent i = new Intent(thiz,
                    CheckinPlacePickActivity.class);
            IntentUtil.setId(i, memberId);
            startActivityForResult(i, REQUEST_PICKME_UP);
        }
    }


    public void onDetailsCallClicked(View view) {
        // ACTION_VIEW with a tel URI opens the dialer with the number, so no call permission is
        // needed.
        String phoneNumber = (String) view.getTag();
        Intent callIntent = new Intent(Intent.ACTION_VIEW);
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(callIntent);
    }


    public void onDetailsDirectionsClicked(View view) {
        // Records the tap and opens a maps directions request to the tagged address.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_WHERE_ARE_YOU));
        String address = (String) view.getTag();
        try {
            // The address is URL-encoded, so "1 Main St" becomes "1+Main+St"; on an encoding error
            // the raw text is used.
            address = URLEncoder.encode(address, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Do nothing
        }
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?f=d&daddr=" + address);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        startActivity(mapIntent);
    }


    public void onDetailsRequestLocationSharingClicked(View view) {
        // Non-premium users get the premium suggestion; premium users confirm in
        // LocationRequestConfirmActivity, whose result under DIALOG_REQUEST_SHARING sends the
        // request.
        if (!mPremiumGeolocFeaturesEnabled) {
            suggestPremium(Features.Feature.GEOTRACKING);
        } else {
            IProfile profile = (IProfile) view.getTag();
            Intent i = new Intent(thiz, LocationRequestConfirmActivity.class);
            i.setAction(LocationRequestConfirmActivity.MODE_NEVER);
            i.putExtra("profile", profile);
            startActivityForResult(i, DIALOG_REQUEST_SHARING);
            mNoLocationDialogShowing = true;
        }
    }


    private void callRequestLocationShareApi(IProfile profile) {
        // Do the API call to request location sharing
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        // Sends the sharing request behind a progress dialog and shows a success snackbar when it
        // completes.
        request.getStub(ILocationApiFutured.class).requestAutotracking(profile.getAccountId());
        IFutureCallback callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                snackbar = Snackbar.make(mBinding.conSnack, getResources().getString(R.string.location_map_requestSharing_success), Snackbar.LENGTH_LONG);
                AppCompatTextView view = snackbar.getView().findViewById(R.id.snackbar_text);
                view.setTextColor(Color.WHITE);
                snackbar.show();
            }

            @Override
            public void onException(Exception exception) {
            }
        };
        RequestWithDialog.getBuilder()
                .messageOngoing()
                .messageSuccess(null)
                .messageFail()
                .callback(callback).build().doIt(thiz, request);
    }


    public void doRefresh(IExtendedFamilyMember familyMember, boolean refreshing) {
        // The button is drawn first, spinning or still as asked and red in panic mode, then the
        // position is requested.
        setupBtnRefresh(familyMember, refreshing, familyMember.isPanicButtonActivated() != null && familyMember.isPanicButtonActivated());
        callRequestPositionRefresh(familyMember);
    }


	public void onShareInfoClicked(View view) {
		Intent wvActivity = new Intent(this, WebViewActivity.class);
		// The page language comes from the application's locale when set and from the device
		// default otherwise; it is appended to the two URL string resources.
		String wantedLang = Locale.getDefault().getLanguage();
		DralaDexApplication dralaDexApplication = (DralaDexApplication) DralaDexApplication.getApplication();
		Locale locale = dralaDexApplication.getLocale();
		if (locale != null)
			wantedLang = locale.getLanguage();
		wvActivity.setData(Uri.parse(getString(R.string.url_flavor_basis) + getString(R.string.url_info_location_share) + wantedLang));
		wvActivity.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.informational_webview_title));
		startActivity(wvActivity);
	}


	/**
	 * Sends at most one refresh per account at a time: the id enters the refresh set and the
	 * cached location is marked REQUEST_PENDING before the request goes out without dialogs or
	 * error messages.
	 */
	private void callRequestPositionRefresh(IExtendedFamilyMember emp) {
		final Long empAccId = emp.getAccountId();
		if (mRefreshRequestAccountIds.contains(empAccId))
			return;
		mRefreshRequestAccountIds.add(empAccId);
		ILocation empLocation = mLocationByAccountId.get(empAccId);
		empLocation.setLocationState(LocationStateEnum.REQUEST_PENDING);
		IApiClientRequest requestPos = ApiClientRequestFactory.newRequest();
		requestPos.getStub(ILocationApiFutured.class).requestPositionRefresh(empAccId);
		IFutureCallback<Boolean> cbkPos = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				Log.d("position asked");
			}

			@Override
			public void onException(Exception e) {
				Log.d("Cannot ask position");
			}
		};
		RequestWithDialog.getBuilder().callback(cbkPos).showErrorOnFail(false).messageOngoing(null).messageSuccess(null).build()
				.doIt(this.thiz, requestPos);
	}


	public void onDetailsCheckinNoPlaceClicked(View view) {
		onCheckinClicked(view);
	}


	public void onDetailsSharingSettingsClicked(View view) {
		if (mPremiumGeolocFeaturesEnabled) {
			showLocationSharingSettings();
		} else {
			suggestPremium(Features.Feature.GEOTRACKING);
		}
	}


	public void onDetailsCancelPanicClicked(View view) {
		// Clears the panic alarm and reloads the family list in one request; on success the panic
		// notification is removed, the refresh button spins, and all data is loaded again.
		IApiClientRequest updateReq = ApiClientRequestFactory.newRequest();
		CacheRequest cacheReq = DataAccessFactory.newCacheRequest(updateReq);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();
		updateReq.getStub(ILocationApiFutured.class).clearAlarmPanicButton();
		dataAccess.getExtendedFamilyList(cacheReq, CacheControl.NETWORK);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				PanicOngoingNotificationJobIntentService.showHideNotification(thiz, false, false, null);
				setupBtnRefresh(null, true, true);
				requestLoadData(CacheControl.NETWORK);
			}

			@Override
			public void onException(Exception e) {}
		};
		RequestWithDialog.getBuilder().callback(callback).messageOngoing().build().doIt(this.thiz, cacheReq);
	}


	///////////////////////
	// Navigation drawer //
	///////////////////////

	@Override
	protected boolean isHomeDrawer() {
		// Marks this screen as the one that owns the home navigation drawer.
		return true;
	}


	@Override
	protected void onNavigationDrawerStateChanged() {
		// Opening the navigation drawer closes the thread list drawer when it exists and is open.
		if (mConThreadListDrawerLayout == null) { return; }
		if (mConThreadListDrawerLayout.isDrawerOpen(Gravity.RIGHT))
			mConThreadListDrawerLayout.closeDrawer(Gravity.RIGHT);
	}


	@Override
	public void onLocationSharingSettingsHeaderClick() {
		// Hidden from user code without the programmatic flag, so the sheet callback brings the
		// button bar back.
		mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}


	@Override
	public void onLocationSharingSettingsClick(IProfile familyMember, ILocation location) {
		// The dialog is kept in a field so permission answers can dismiss it.
		mLocationSharingSettingsDialog = LocationSharingSettingsDialogFragment.newInstance(familyMember, location);
		mLocationSharingSettingsDialog.show(this);
	}


	@Override
	public void onLocationSharingSettingsModeClick(IProfile familyMember, ILocation location, GeolocSharingEnum sharing, long seconds) {
		if (sharing != GeolocSharingEnum.NEVER) {
			familyMemberToSendFromPermission = familyMember;
			locationToSendFromPermission = location;
			sharingToSendFromPermission = sharing;
			secondsToSendFromPermission = seconds;
			if (!PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
				// Below Android 10 foreground location is asked; from Android 10 foreground and
				// background are asked together.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					showPermissionRationale(FWPermission.LOCATION, REQUEST_PERMISSION_LOCATION_FOR_SHARING_SETTINGS);
				} else {
					showPermissionRationale(FWPermission.BACKGROUND_FOREGROUND_LOCATION, REQUEST_PERMISSION_LOCATION_FOR_SHARING_SETTINGS);
				}
				return;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
					&& ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				showPermissionRationale(FWPermission.BACKGROUND_LOCATION, REQUEST_PERMISSION_LOCATION_BACKGROUND);
				return;
			}
		} else {
			// NEVER needs no permission: the pending change is dropped and the location's
			// authorized end date cleared.
			familyMemberToSendFromPermission = null;
			locationToSendFromPermission = null;
			location.setAuthorizedEndDate(null);
			sharingToSendFromPermission = null;
			secondsToSendFromPermission = 0;
		}

		// The settings fragment shows the new mode before the server answers.
		getLocationSharingSettingsFragment().updateSharingAuthorization(location, sharing);

		IApiClientRequest updateReq = ApiClientRequestFactory.newRequest();
		CacheRequest cacheReq = DataAccessFactory.newCacheRequest(updateReq);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();

		Map<Long, GeolocSharingEnum> sharings = new HashMap<>();
		sharings.put(location.getAccountId(), sharing);

		// seconds ongoing share
		Map<Long, Long> currentSharingSeconds = null;
		// A duration is sent only for ALWAYS with positive seconds, for example 3600 gives the
		// entry account to 3600; the -1 passed by the three-argument overload sends none.
		if (sharing == GeolocSharingEnum.ALWAYS && seconds > 0) {
			currentSharingSeconds = new HashMap<>();
			currentSharingSeconds.put(location.getAccountId(), seconds);
		}

		updateReq.getStub(ILocationApiFutured.class).setPerUserAuthorizationFlag(sharings, currentSharingSeconds, null, null);
		// Enabling sharing also registers this device as the tracking device; the location list is
		// then reloaded in the same request.
		if (sharing != GeolocSharingEnum.NEVER) {
			LocationDeviceFlags ldf = new LocationDeviceFlags();
			ldf.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(thiz));
			dataAccess.locationDeviceFlagUpdate(cacheReq, ldf);
		}
		dataAccess.getLocationList(cacheReq, CacheControl.NETWORK);
		RequestWithDialog.getBuilder().messageFail().callback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// After a successful change the geotracking and geofencing managers are called
				// with a 5000 ms argument.
				GeotrackingManager.startStopService(thiz, true, false, null, 5000L);
				GeofencingManager.startStopService(thiz, false, false, 5000L);
			}

			@Override
			public void onException(Exception e) {
				Log.w(e, "Could not change settings");
			}
		}).build().doIt(this.thiz, cacheReq);
	}


	@Override
	public void onLocationSharingSettingsModeClick(IProfile familyMember, ILocation location, GeolocSharingEnum sharing) {
		// Delegates with -1 seconds, so no sharing duration is sent.
		onLocationSharingSettingsModeClick(familyMember, location, sharing, -1L);
	}


	@Override
	public void onInviteClick() {
		Intent it = new Intent(thiz, PhonebookInviteActivity.class);
		// Opens the phonebook invite screen, reordered to the front when it already exists.
		it.putExtra("INVITE_EXISTING_MEMBERS",
				FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope()));
		it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(it);
	}


	@Override
	public void onDialogClickListItem(int which, int item, Object tag) {}


	/**
	 * A tap on the empty family or no-location screen fades it out.
	 */
	public void onEmptyFamilyClicked(View view) {
		UiUtil.setVisible(mBinding.conEmptyFamily, View.GONE, android.R.anim.fade_out);
	}


	/**
	 * A place picked in the list opens its detail screen.
	 */
	@Override
	public void onPlacePicked(IPlace place) {
		Intent it = new Intent(LocationMapActivity.this, PlaceDetailActivity.class);
		IntentUtil.setId(it, place);
		startActivity(it);
	}


	@Override
	public void onCustomPlacePicked(String placeName) {}


	/**
	 * Read-only users get a dialog; others open the place editor preset to the chosen place type.
	 */
	@Override
	public void onAddPlaceClick(PlaceTypeEnum pte) {
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
			return;
		}
		Intent it = new Intent(LocationMapActivity.this, PlaceEditActivity.class);
		it.putExtra(PlaceEditActivity.EXTRA_PLACE_TYPE, pte);
		startActivity(it);
	}


	/**
	 * Hidden without the programmatic flag, so the button bar returns.
	 */
	@Override
	public void onPlaceListHeaderClick() {
		mPlaceListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}


	@Override
	protected boolean isFlightmodeIndicatorAtBottom() {
		return true;
	}

}
