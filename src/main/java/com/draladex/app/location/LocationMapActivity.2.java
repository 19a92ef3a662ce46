package com.draladex.app.location;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.common.data.LoadDataControl;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.event.browse.member.MemberSelectorFragment;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsFragment;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.list.PlaceListFragment;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.applicationmanagement.NotificationManager;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.LocationMapBinding;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.ui.ApplicationNameExpander;
import com.draladex.util.ui.OnSwipeListener;
import com.draladex.widget.CustomRotateDrawable;
import com.draladex.widget.tooltip.TooltipView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Map screen for family member locations, with bottom sheets for the place list and the sharing
 * settings. Data is reloaded on every resume, so onDataLoaded must tolerate running many times.
 */
public class LocationMapActivity extends DataActivity implements AlertDialogListener,
        ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTANTS

    public static final String ACTION_POSITION_UPDATE = PREFIX + "ACTION_POSITION_UPDATE";

    public static final String ACTION_TRACKING_PUBLISHED = PREFIX + "ACTION_TRACKING_PUBLISHED";

    public static final String EXTRA_ACCOUNT_ID = PREFIX + "EXTRA_ACCOUNT_ID";

    public static final String EXTRA_PLACE_ID = PREFIX + "EXTRA_PLACE_ID";

    public static final String EXTRA_LATITUDE_E6 = PREFIX + "EXTRA_LATITUDE_E6";

    public static final String EXTRA_LONGITUDE_E6 = PREFIX + "EXTRA_LONGITUDE_E6";

    public static final String EXTRA_ZOOM = PREFIX + "EXTRA_ZOOM";

    public static final String EXTRA_SPECIAL_TEMP_PLACE = PREFIX + "EXTRA_SPECIAL_TEMP_PLACE";

    /**
     * Tells the activity should open the geoloc privacy settings
     */
    public static final String EXTRA_OPEN_PRIVACY = PREFIX + "EXTRA_OPEN_PRIVACY";

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // VARS

    private LocationMapContentBinding mBinding;

    private AppBarLayout mConToolbar;

    private BottomSheetBehavior<LinearLayout> mLocationSettingsBehavior;

    private BottomSheetBehavior<LinearLayout> mPlaceListBehavior;

    private PlaceListFragment mPlaceListFragment;

    private LocationSharingSettingsFragment mLocationSharingSettingsFragment;

    private MemberSelectorFragment mMemberSelectorFragment;

    private Long mLoggedAccountId;

    protected ExtendedFamilyBean mFamily;

    private boolean mNeedZoomToFamily;

    private GoogleMap mMap;

    private LocationDeviceFlags mLocationDeviceFlags;

    private boolean mPremiumGeolocFeaturesEnabled;

    private boolean mLocalBroadcastReceiverRegistered;

    private boolean justAccepted;

    private boolean openPrivacy;

    /**
     * Last known location of each family member, by account id.
     */
    private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<Long, ILocation>(5));

    private MetaId specialTemporaryPlaceId;

    private IProfile moveToProfile = null;

    /**
     * Goes NONE to SHOULD_ASK in onCreate when launched with an accept action, then to ASKED once
     * onDataLoaded has forwarded that request, so the forward happens only once.
     */
    enum RequestSharingState {
        NONE,
        SHOULD_ASK,
        ASKED
    }
    RequestSharingState launchedForSharingRequest = RequestSharingState.NONE;

    // the callback used when either place list (#mPlaceListBehavior) or location sharing settings
    // (#mLocationSettingsBehavior) is closing
    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        // A collapsed sheet recenters the map by country and a hidden one restores the toolbar;
        // other states are ignored.
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_COLLAPSED:
                    centerByCountry();
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    updateToolbarAfterCloseSettingsPanel();
                    break;
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) { }

    };

    /////////////////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            // Only the two accept actions mark the launch as a sharing request; any other action
            // leaves the state at NONE.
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
        // Re-measures with EXACTLY specs at the current measured size and lays out at the current
        // bounds, so children are laid out again while the view's own size stays the same.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    Snackbar snackbar;
    /**
     * Returns true only for the two snackbar broadcasts it handles; everything else is left to
     * other handlers.
     */
    @Override
    protected boolean onNotifyBroadcast(Context context, Intent intent, BaseActivityBroadcastTypeEnum broadcastType) {
        if (broadcastType == BaseActivityBroadcastTypeEnum.PICKME_UP_ACCEPT) {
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
            // The message comes from the "text" extra of the broadcast.
            snackbar = Snackbar.make(mBinding.conSnack, intent.getStringExtra("text"), Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            AppCompatTextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public CacheControl getInitialCacheControl() {
        // Shows cached data first, then forces a network refresh.
        return CacheControl.CACHE_AND_NETWORK_FORCE;
    }

    @Override
    public LoadDataControl getLoadDataControl() {
        // Loading on resume is why onDataLoaded guards its receiver registration.
        return LoadDataControl.ON_RESUME;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The map covers these notification kinds, so opening it clears them and resets their
        // counters.
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.CHECKIN);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.LOCATION_SHARING_REQUEST);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.GEOFENCING_IN_OUT);
        NotificationManager.clearNotificationAndResetCounter(this, NotificationManager.NotificationKind.PANIC);

        if (getIntent() != null) {
            // Read here because onInitViews shows the check-in snackbar from justAccepted and
            // onDataLoaded checks openPrivacy.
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
            long mDownTimestamp;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownTimestamp = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only a move more than 100 ms after the touch down counts as a drag, so
                        // quick taps do not reveal the toolbar. Returning false lets the map still
                        // get every event.
                        if ((System.currentTimeMillis() - mDownTimestamp) > 100)
                            showToolbar(true);
                        break;
                }
                // let the event pass
                return false;
            }
        });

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

        Drawable varRefreshButtonDrawable = BitmapUtil.getTintedDrawableWithColor(this, R.drawable.common_refresh_24dp, ActivityCompat.getColor(this, R.color.map_refresh_arrow));
        // Rotates from 0 to 1080 degrees, that is three full turns per cycle.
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
            @Override
            public void onSwipeBottom() {
                // The map click listener gets a null position here, so it must not rely on its
                // argument.
                mOnMapClickListener.onMapClick(null);
            }
        });

        new ApplicationNameExpander(thiz).visit(mBinding.conEmptyFamily);

        mLocationSettingsBehavior = BottomSheetBehavior.from(mBinding.conSharingSettings);
        // Both sheets start hidden and share the same callback, so closing either one restores the
        // toolbar.
        mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mLocationSettingsBehavior.setBottomSheetCallback(mBottomSheetCallback);

        mPlaceListBehavior = BottomSheetBehavior.from(mBinding.conPlaceList);
        mPlaceListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mPlaceListBehavior.setBottomSheetCallback(mBottomSheetCallback);
    }

    /**
     * Returns 0 when the platform has no status bar height dimension.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onInitFragments(FragmentTransaction ft) {
        // When these fields are null, the getters below fall back to the fragment found in each
        // container.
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

    private MemberSelectorFragment getMemberSelectorFragment() {
        if (mMemberSelectorFragment == null) {
            mMemberSelectorFragment = (MemberSelectorFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.conMemberSelector);
            // Sets the same pre-invite callback as onInitFragments so a looked-up instance also
            // dismisses the tooltip.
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

    private LocationSharingSettingsFragment getLocationSharingSettingsFragment() {
        if (mLocationSharingSettingsFragment == null) {
            mLocationSharingSettingsFragment = (LocationSharingSettingsFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.conSharingSettings);
        }
        return mLocationSharingSettingsFragment;
    }

    private PlaceListFragment getPlaceListFragment() {
        if (mPlaceListFragment == null) {
            mPlaceListFragment = (PlaceListFragment) getSupportFragmentManager().findFragmentById(R.id.conPlaceList);
        }
        return mPlaceListFragment;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.location_map, menu);
        // The thread list action is always hidden on this screen.
        menu.findItem(R.id.action_threadList).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDataLoaded() {
        // Loading on resume calls this repeatedly; the flag keeps the receiver registered only
        // once.
        if (!mLocalBroadcastReceiverRegistered) {
            IntentFilter lvarIntentFilter = new IntentFilter(ACTION_POSITION_UPDATE);
            lvarIntentFilter.addAction(ACTION_TRACKING_PUBLISHED);
            LocalBroadcastManager.getInstance(thiz).registerReceiver(mLocalBroadcastReceiver, lvarIntentFilter);
            mLocalBroadcastReceiverRegistered = true;
        }

        supportInvalidateOptionsMenu();

        // Without a map nothing can be shown, so the activity closes before anything is populated.
        if (mMap == null) {
            // we force not displaying this activity
            finish();
            return;
        }
        populateMap();
        // The first REQUEST_PENDING location schedules a single network reload one minute later
        // and stops the scan. Members visited after it are therefore not collected for the request
        // dialog.
        Collection<IExtendedFamilyMember> membersWithRequestPending = new ArrayList<>(mLocationByAccountId.size());
        for (ILocation loc : mLocationByAccountId.values()) {
            if (loc.getLocationState() == LocationStateEnum.REQUEST_PENDING) {
                HandlerUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload is skipped if the activity was destroyed during the delay.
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

        // Only the first member with a pending request gets a dialog, and only when this screen
        // was not opened to answer a request.
        if (!membersWithRequestPending.isEmpty() && launchedForSharingRequest == RequestSharingState.NONE) {
            justAccepted = false;
            IExtendedFamilyMember firstMembersWithRequestPending = membersWithRequestPending.iterator().next();
            Intent locationRequestIntent = new Intent(this, LocationRequestCallActivity.class);
            locationRequestIntent.setAction(LocationRequestCallActivity.ACTION_DIALOG);
            IntentUtil.setProfile(locationRequestIntent, firstMembersWithRequestPending);
            IntentUtil.setId(locationRequestIntent, firstMembersWithRequestPending.getAccountId());
            startActivity(locationRequestIntent);
        } else if (launchedForSharingRequest == RequestSharingState.SHOULD_ASK) {
            // Set to ASKED before forwarding so a later reload does not forward again. The
            // original action, id and extras are passed on, and this screen closes.
            launchedForSharingRequest = RequestSharingState.ASKED;

            Intent locationRequestIntent = new Intent(thiz, LocationRequestCallActivity.class);
            locationRequestIntent.setAction(getIntent().getAction());
            IntentUtil.setId(locationRequestIntent, IntentUtil.getId(getIntent()));
            locationRequestIntent.putExtras(getIntent().getExtras());
            startActivity(locationRequestIntent);
            finish();
        }

        AppPrefsHelper prefs = AppPrefsHelper.get(this);

        // The panic notification is updated only from network results, never from the cache.
        if (getResultIsFromNetwork()) {
            IExtendedFamilyMember selfMember = mFamily.getSelfMember(this);
            // isPanicButtonActivated may return null, which counts as not in panic mode.
            boolean isPanicMode = (selfMember != null && selfMember.isPanicButtonActivated() != null && selfMember.isPanicButtonActivated().booleanValue());

            // the location is taken from our own entry of the location by account id
            Location androidLoc = null;
            if (isPanicMode == true) {
                // In panic mode the position comes from the logged-in member's own entry in the
                // location map.
                ILocation fwLoc = mLocationByAccountId.get(mLoggedAccountId);
                androidLoc = LocationUtil.geocodedAddressToLocation(fwLoc.getGeocodedAddress());
            }
            PanicOngoingNotificationJobIntentService.showHideNotification(thiz, false, isPanicMode, androidLoc);
        }

        // True when the family has fewer than two members, so the empty-family panel is shown only
        // when the user is alone.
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
            mBinding.btnSettings.setVisibility(View.GONE);
            mBinding.btnSuggestPremium.setVisibility(View.VISIBLE);
        } else {
            mBinding.btnSettings.setVisibility(View.VISIBLE);
            mBinding.btnSuggestPremium.setVisibility(View.GONE);
        }

        // The intent's position, place or account is applied only when no selection is displayed.
        boolean isSelectionViewDisplayed = isDataDisplayed();

        // check if proposed caller specified zoom and or position values in their intent
        if (!isSelectionViewDisplayed) {
            // we consider that we get out of the Selection
            showButtonBar();

            // zoom by coordinates
            int latE6 = getIntent().getIntExtra(EXTRA_LATITUDE_E6, -1);
            if (latE6 != -1) {
                int lngE6 = getIntent().getIntExtra(EXTRA_LONGITUDE_E6, -1);
                final LatLng latLng = new LatLng(latE6 / 1E6, lngE6 / 1E6);
                centerAndZoom(latLng);

            } else {
                // zoom by place
                MetaId placeId = (MetaId) getIntent().getSerializableExtra(EXTRA_PLACE_ID);
                // The place id is kept as the temporary place only when the caller sets the flag;
                // otherwise any earlier one is cleared.
                if (getIntent().getBooleanExtra(EXTRA_SPECIAL_TEMP_PLACE, false)) {
                    specialTemporaryPlaceId = placeId;
                } else {
                    specialTemporaryPlaceId = null;
                }

                // A place is zoomed to level 16 unless the caller gives EXTRA_ZOOM.
                float zoom = getIntent().getFloatExtra(EXTRA_ZOOM, 16f);
                if (placeId != null) {
                    moveToPlace(placeId, zoom);

                } else {
                    // zoom by account
                    long accountId = getIntent().getLongExtra(EXTRA_ACCOUNT_ID, 0);
                    if (accountId != 0) {
                        IExtendedFamilyMember member = mFamily.getMember(accountId);
                        onMemberSelected(member, false);
                    }
                }
            }

            // The position button has three states: true when permission is granted, false when it
            // was asked for and refused, and null when it was never asked for.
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

            if (mPremiumGeolocFeaturesEnabled) {
                GeotrackingManager.startStopService(thiz, true, false, null, 0L);
                GeofencingManager.startStopService(thiz, false, false, 0L);

                // check divergence between the currently tracking and this device
                String lcurentDeviceId = EnvironmentUtil.getUniqueDeviceId(this);
                PremiumRightBean premiumRight = mFamily.getState().getPremium();
                if ((premiumRight.isGeoLocAutotrackActivated() || premiumRight.getGeoFencingActivated()) && !lcurentDeviceId.equals(mLocationDeviceFlags.getLocationDeviceId())) {
                    showOtherDeviceDialog();
                }
            }

            // The family zoom is done once, then the flag is cleared.
            if (mNeedZoomToFamily) {
                zoomToFamilyOrCurrentLocation();
                mNeedZoomToFamily = false;
            }

            if (openPrivacy) {
                // open the settings if requested by the caller
                showLocationSharingSettings();
            }
        }
    }

}
