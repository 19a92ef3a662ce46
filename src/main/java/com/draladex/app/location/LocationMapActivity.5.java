package com.draladex.app.location;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.Multimap;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.draladex.widget.tooltip.TooltipView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.future.IFutureCallback;

import j$.util.DesugarCollections;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Map screen showing family members' locations, places with their visitors, refresh polling for
 * one member and the hint tooltips.
 */
public class LocationMapActivity extends DataActivity implements AlertDialogListener,
        ThreadListCallbacks,
        MemberSelectorCallbacks,
        LocationSharingSettingsCallbacks,
        PlacePickCallbacks {

    private LocationMapContentBinding mBinding;

    private GoogleMap mMap;

    protected ExtendedFamilyBean mFamily;
    private Long mLoggedAccountId;
    /**
     * The synchronized wrapper makes single calls thread-safe, but iterating over it still needs a
     * lock on the map itself.
     */
    private final Map<MetaId, IPlace> mPlaceById = DesugarCollections.synchronizedMap(new HashMap<>());

    /**
     * Replaced as a whole rather than changed in place. volatile lets another thread see the new
     * map, and the unmodifiable wrapper stops writes through it.
     */
    private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));
    private Multimap<MetaId, ILocation> mLocationListByPlace; // done lazyly in getLocationListByPlace()

    private final Map<Marker, MarkerData> mMarkerData = new HashMap<>();
    private final Map<Long, Marker> mMarkerByAccountId = new HashMap<>();

    /**
     * For which accounts has a refresh been requested
     */
    private HashSet<Long> mRefreshRequestAccountIds = new HashSet<>(3);
    /**
     * Created with no looper, so it is bound to the thread that constructs the activity.
     */
    Handler handlerRefreshPosition = new Handler();

    /**
     * Builds a bitmap marker for one place, with up to three visitor avatars and their in/out
     * badges, then adds it to the map on the UI thread.
     */
    private void addPlaceMarker(IPlace place, Set<ILocation> visitorLocations) {
        View view;
        final Long firstAccountId, secondAccountId, thirdAccountId;
        // In self mode the logged user is removed from the visitors. The set is copied first so
        // the caller's set is never changed.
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
        // After filtering, a null or empty set falls back to the plain place icon with no avatars.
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
            // Only the first three visitors in the set's iteration order get an avatar. Further
            // visitors are neither drawn nor mapped to this marker.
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
        // Bottom-centre anchor puts the tip of the rendered pin on the place coordinates.
        markerOptions.anchor(0.5f, 1);

        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(geoPoint);
        // CircleOptions radius is in metres.
        circleOptions.radius(200);
        circleOptions.strokeColor(0xFF00FFFF);
        circleOptions.strokeWidth(getResources().getDimension(R.dimen.location_circle_strokeWidth) * 3);

        // Add marker on UI Thread
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Marker mapMarker = mMap.addMarker(markerOptions);
                mMarkerData.put(mapMarker, new MarkerData(place));

                // Every shown visitor points at the same place marker. A later put for the same
                // account replaces its earlier marker.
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

    private void setInOutBadge(ILocation location, IconView iconView) {
        // Only IN and OUT moves show a badge. Any other move type hides the badge view.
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

    public void onSatelliteClicked(View view) {
        // Toggles between normal and hybrid, and any other map type goes back to normal. The
        // button then shows the icon of the type a next click switches to.
        if (mMap.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            mBinding.btnSatellite.setImageResource(R.drawable.common_map_20dp);
        } else {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mBinding.btnSatellite.setImageResource(R.drawable.map_satellite_20dp);
        }
    }

    /**
     * Three states: null is neutral, true is active, false is the error icon.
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
            // From API 29 the rationale asks for foreground location. Both branches use the same
            // request code.
            if (Build.VERSION.SDK_INT >= 29) {
                showPermissionRationale(FWPermission.FOREGROUND_LOCATION, 9000);
            } else {
                showPermissionRationale(FWPermission.LOCATION, 9000);
            }
            setMyPositionButtonImage(false);
        }
    }


    private Multimap<MetaId, ILocation> getLocationListByPlace() {
        // Built once from the mLocationByAccountId snapshot present at first call. It must be set
        // back to null whenever that map is replaced, or later calls return the old grouping.
        if (mLocationListByPlace == null) { // lazy init
            mLocationListByPlace = new Multimap<>();
            for (final ILocation location : mLocationByAccountId.values()) {
                final MetaId placeMetaId;
                final MetaId metaId = location.getPlaceId();
                if (metaId == null) {
                    // An AUTO location with no place is left out of the result entirely, so no
                    // marker is built for it.
                    if (location.getMoveType() == LocationMoveTypeEnum.AUTO) {
                        continue; // special case : not showing auto locations which are not within place
                    }
                    /*Special case : when the location doesn't have any associated place :
                    we display it anyway on the map through a temporary place*/
                    PlaceBean temporaryPlaceBean = new PlaceBean();
                    temporaryPlaceBean.setIsTemporary(true);
                    // Each location without a place gets its own temporary place under a fresh id.
                    // It is also stored in mPlaceById so lookups by id resolve it like a real
                    // place.
                    placeMetaId = new MetaId(MetaIdTypeEnum.place, -1L, System.currentTimeMillis()); //This metaId is generated only to handle the temporary place
                    temporaryPlaceBean.setMetaId(placeMetaId);
                    temporaryPlaceBean.setGeocodedAddress(location.getGeocodedAddress());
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
     * Asks for a fresh position for the member in the view's tag, then checks the result every 15
     * s until the position is fresh or the retries run out.
     */
    public void onDetailsRefreshClicked(View view) {
        final IExtendedFamilyMember member = (IExtendedFamilyMember) view.getTag();
        doRefresh(member, true);
        // Handler
        handlerRefreshPosition.removeCallbacksAndMessages(null);
        handlerRefreshPosition.postDelayed(new Runnable() {
            // One counter shared by every check this poll makes. It drops on each check, and the
            // check that takes it to zero gives up. With 15 s delays the checks fall at about 15,
            // 30, 45 and 60 s, plus network time.
            private int retry = 4;

            @Override
            public void run() {
                // Polling goes on only while the account is still in mRefreshRequestAccountIds.
                // Removing it stops the loop at its next run.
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
                                    // UI work is posted to the main looper, since views and marker
                                    // maps are touched here.
                                    new Handler(getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Calendar now = Calendar.getInstance();
                                            now.add(Calendar.MINUTE, -5);
                                            retry--;
                                            // Stale means the last position update is more than 5
                                            // minutes old. A null update date is not stale, so it
                                            // falls through to moving the marker.
                                            if (location.getLastPositionUpdateDate() != null && location.getLastPositionUpdateDate().before(now.getTime())) {

                                                if (retry == 0) {
                                                    setupBtnRefresh(member, false, member.isPanicButtonActivated());
                                                    // Out of retries with a stale position: the member
                                                    // is marked as unreachable and the refresh button is
                                                    // reset.
                                                    BaseActivity.broadCastSnackBarText(getString(R.string.location_map_cannotConnectMember, member.getFirstName()), thiz, R.color.draladex_red_2);
                                                    mRefreshRequestAccountIds.remove(accountId);
                                                    location.setLocationState(LocationStateEnum.CANNOT_CONNECT);
                                                    onMemberSelected(member, false);
                                                } else {
                                                    Log.d("Retry : %d", retry);
                                                    handlerRefreshPosition.postDelayed(this, TimeUnit.SECONDS.toMillis(15));
                                                }
                                            } else {
                                                setupBtnRefresh(member, false, member.isPanicButtonActivated());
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
                            new Handler(getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    setupBtnRefresh(member, false, member.isPanicButtonActivated());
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
            // Fewer than two members means only the logged user is in the family. The invite hint
            // is shown only then, and the other hints only when there are at least two members.
            final boolean onlySelf = mFamily.getExtendedFamilyMembers().size() < 2;
            if (onlySelf) {
                final TooltipView tooltipView = TooltipView.getTooltip(thiz);
                tooltipView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showTooltip(tooltipView, getMemberSelectorFragment().getInviteButtonView(), R.string.location_map_hint_invite_title, R.string.location_map_hint_invite_body, TooltipView.Placement.BELOW, true);
                    }
                }, 1000);
                // Marked as seen as soon as it is scheduled, before the 1 s delay runs. The hint
                // is therefore offered once, even if the tooltip never gets drawn.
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



    @Override
    public void onMemberSelected(IExtendedFamilyMember member, View view) {
        onMemberSelected(member, true);
    }

    /**
     * Counts down to the member's sharing end date and hides itself when it reaches zero.
     */
    public void showChrono(ILocation location) {
        long futureTime = location.getGeolocSharingEndDate().getTime();
        // Chronometer bases are on the SystemClock.elapsedRealtime() clock, so the wall-clock end
        // date is shifted by the gap between the two clocks. Example: wall clock 1,000,000 ms,
        // elapsedRealtime 200,000 ms, so offset 800,000; an end date of 1,060,000 gives base
        // 260,000, which is 60 s ahead of elapsedRealtime.
        long offset = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        mBinding.chron.setBase(futureTime - offset);

        mBinding.chron.setOnChronometerTickListener(chronometer -> {
            long currentTimeInMillis = SystemClock.elapsedRealtime();
            // Positive while the sharing end is still ahead; it reaches zero or below once the end
            // date has passed.
            long totalTimeInMillis = chronometer.getBase() - currentTimeInMillis;
            // Integer division truncates, so 1,999 ms shows as 1 s. abs keeps the text
            // non-negative on the tick that overshoots before hideChrono runs.
            String remainingTimeString = DateTimeUtil.formatChronoTime(Math.abs(totalTimeInMillis / 1000));
            mBinding.conChronometer.setText(remainingTimeString);
            if (totalTimeInMillis <= 0) {
                hideChrono();
            }
        });

        mBinding.chron.start();
        // The slide-in runs only when the view was not already visible, so repeated calls do not
        // replay it.
        if (mBinding.conChronometer.getVisibility() != View.VISIBLE) {
            mBinding.conChronometer.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_slide_right_enter));
            mBinding.conChronometer.setVisibility(View.VISIBLE);
        }
    }

    public void hideChrono() {
        mBinding.chron.stop();
        if (mBinding.conChronometer.getVisibility() != View.GONE) {
            mBinding.conChronometer.startAnimation(AnimationUtils.loadAnimation(thiz, R.anim.window_slide_right_exit));
            mBinding.conChronometer.setVisibility(View.GONE);
        }
    }
}
