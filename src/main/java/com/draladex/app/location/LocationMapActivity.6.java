package com.draladex.app.location;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.core.app.ActivityCompat;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.location.request.LocationRequestConfirmActivity;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.premium.Features;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.util.SerializationUtil;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.html.HtmlUtil;
import com.draladex.util.log.Log;
import com.draladex.widget.AvatarView;
import com.draladex.widget.BounceInterpolator;
import com.draladex.widget.tooltip.TooltipView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Map screen listing family members' last known locations. It drives marker highlighting, the
 * per-member details panel, location requests and refresh requests.
 */
public class LocationMapActivity extends DataActivity implements AlertDialogListener, ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

    
    // data sources
    private final Map<MetaId, IPlace> mPlaceById = DesugarCollections.synchronizedMap(new HashMap<>());
    protected ExtendedFamilyBean mFamily;
    private Long mLoggedAccountId;
    /**
     * The map is unmodifiable, so updates must replace the whole reference. volatile makes that
     * new reference visible to the UI thread.
     */
    private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));
    
    // markers & circles
    private final Map<Marker, MarkerData> mMarkerData = new HashMap<>();
    private final Map<Long, Marker> mMarkerByAccountId = new HashMap<>();
    private final Map<Long, Circle> mCircleByAccountId = new HashMap<>();
    private Marker mCurrentlySelectedMarker;
    private Marker mCurrentPositionBlueDot;
    private Circle mCurrentPositionCircle;
    private Long mCurrentlySelectedMemberId;
    private boolean mCurrentlySelfSelected;
    
    // ui state
    private boolean mSelectionDetailsVisible;
    /**
     * While this is true, the NO_LOC branch of onMemberSelected does nothing.
     */
    private boolean mNoLocationDialogShowing;
    /**
     * This controls the pick-me-up button, the no-location request panel, the timed refresh and
     * whether the sharing mode is forced to PLACES.
     */
    private boolean mPremiumGeolocFeaturesEnabled;
    
    // ui
    private LocationMapContentBinding mBinding;
    
    /**
     * Created during field initialisation, so it is bound to the creating thread's looper, which
     * is the main thread for an activity. The refresh timeout therefore runs there.
     */
    Handler handlerRefreshPosition = new Handler();
    /**
     * Account ids with a refresh in flight. They are checked and removed by the 45 s timeout.
     */
    private HashSet<Long> mRefreshRequestAccountIds = new HashSet<>(3);

    /**
     * Shows a member on the map. It highlights their marker, fills the details panel according to
     * the panic flag, location state and sharing mode, and may start a refresh. fromUser separates
     * a tap from a programmatic selection, and only a tap can open the no-location panel, request
     * a refresh or queue the timeout.
     */
    private void onMemberSelected(IExtendedFamilyMember member, boolean fromUser) {
        setMyPositionButtonImage(null);

        // A null token removes every pending callback, including the 45 s refresh timeout queued
        // for the previously selected member. Without this, that timeout could reset the refresh
        // button while another member is being shown.
        handlerRefreshPosition.removeCallbacksAndMessages(null);
        TooltipView.dismiss(thiz);

        Long accountId = member.getAccountId();
        mCurrentlySelectedMemberId = accountId;

        // marker
        Marker marker = mMarkerByAccountId.get(accountId);
        
        resetDetails();

        // show marker details is available
        MarkerData markerData = mMarkerData.get(marker);

        MarkerData mdata = null;
        if (mCurrentlySelectedMarker != null) {
            mdata = mMarkerData.get(mCurrentlySelectedMarker);
        }
        // restore previously selected icon
        if (mdata != null && mdata.iconRegular != null) {
            // The previous marker's icon has to be restored before the new one is highlighted. If
            // the same marker is selected again, it then ends up with the selected icon rather
            // than the regular one.
            mCurrentlySelectedMarker.setIcon(mdata.iconRegular);
        }
        // highlight current marker icon
        if (marker != null && markerData.iconSelected != null) {
            // This relies on every marker in mMarkerByAccountId having an entry in mMarkerData,
            // because markerData is dereferenced without a null check. When marker is null, the
            // HashMap lookup above just returns null.
            marker.setIcon(markerData.iconSelected);
        }
        // store current marker selection
        mCurrentlySelectedMarker = marker;

        if (marker != null) {
            marker.showInfoWindow();
        }

        // show selection details
        ILocation loc = mLocationByAccountId.get(accountId);
        // Returning here leaves the details reset and the new marker highlighted.
        if (loc == null) {
            Log.e("Could not find location for member %s! This should NEVER happen!", accountId);
            Log.e("Locations:%s\nMembers:%s\n", mLocationByAccountId.keySet(), mFamily.getExtendedFamilyMembers());
            return;
        }
        
        //block further mMap update on refresh
        try {
            // The round trip is meant to hand back a separate ILocation, so that writes such as
            // setGeolocSharing further down stay out of mLocationByAccountId. If an IOException
            // occurs it is swallowed, and loc stays the very instance stored in the map.
            loc = (ILocation)SerializationUtil.deserialize(SerializationUtil.serialize(loc));
        } catch (IOException e) {
            // discard
        }
        
        ILocation loca = loc;
        // The chrono shows only while the sharing end date is strictly in the future.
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
        // A place id with no entry in mPlaceById leaves both place and placeName null.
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

        // This mirrors the premium, fromUser and non-ALWAYS conditions that guard the no-location
        // panel further down. When they hold, the no-location screen is left in place rather than
        // hidden and shown again, so keep both places in sync.
        boolean noLocDialogWillShow = locationState == LocationStateEnum.NO_LOC && /* for premiums only */
                mPremiumGeolocFeaturesEnabled && fromUser && /* neved pops automatically*/
                sharingMode != GeolocSharingEnum.ALWAYS; // geoloc request useless in always mode
        if (!noLocDialogWillShow) {
            hideNoLocationScreen();
        }
        
        // equals is required here because both values are boxed Longs. With == two equal ids above
        // 127, for example 1000 and 1000, are usually different objects and would compare as
        // false.
        boolean selectingSelf = accountId.equals(mLoggedAccountId);
        mCurrentlySelfSelected = selectingSelf;

        // display of circle if visible
        hideAllCircles();
        Circle circle = mCircleByAccountId.get(accountId);
        // The user's own circle is shown only when isSelfAlways() holds.
        if (circle != null && (!selectingSelf || isSelfAlways())) {
            circle.setVisible(true);
        }
        
        if (!selectingSelf && mPremiumGeolocFeaturesEnabled) {
            setupBtnDetailsPickMeUp(accountId);
            // The button count has to match which buttons are visible, so it is 3 with pick-me-up
            // and 2 without.
            mBinding.setNbButtons(3); // Zoom / Direction / Pick me Up
        } else {
            mBinding.btnPickMeUp.setVisibility(View.GONE);
            mBinding.setNbButtons(2); // Zoom / Direction
        }
        
        // position (edge-to-edge) / address
        if (!selectingSelf && locationState ==  LocationStateEnum.NO_LOC) {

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
                // This is set to true once LocationRequestConfirmActivity is launched. While it is
                // true, selecting a NO_LOC member does nothing here, so the confirm screen is
                // never started twice.
                if (!mNoLocationDialogShowing) {
                    if (mPremiumGeolocFeaturesEnabled && fromUser) {
                        if (sharingMode != GeolocSharingEnum.ALWAYS) {
                            hideLocationSharingSettings();
                            hidePlaceList();
                            hideButtonBar();
                            hideToolbar();
                            // If the details panel is already up, the camera moves in 10 ms and
                            // the avatar appears without delay. Starting from scratch takes 500 ms
                            // plus a 300 ms pause before the avatar shows.
                            final boolean animate = mSelectionDetailsVisible;
                            CameraPosition current = mMap.getCameraPosition();
                            float zoom = current.zoom;
                            // The zoom is capped at 14 and the current center is kept. A current
                            // zoom of 17 becomes 14, while a zoom of 12 stays at 12.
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
                                            
                                            
                                            // The container is shown only when it is hidden. The
                                            // flag is then set so that later selections skip
                                            // showing it again.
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
                            showButtonBar(); // Needed if CANCEL (else would be still hidden)
                            Intent intent = new Intent(thiz, LocationRequestConfirmActivity.class);
                            intent.setAction(LocationRequestConfirmActivity.MODE_ALWAYS);
                            intent.putExtra("profile", member);
                            // Request code 4 identifies this confirm screen's result. The flag set
                            // next blocks re-entry into this branch.
                            startActivityForResult(intent, 4);
                            mNoLocationDialogShowing = true;
                            // Avoids other displaying as well, and unselect all avatar
                            getMemberSelectorFragment().setNothingSelected();
                        }
                    } else {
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
            if (!mPremiumGeolocFeaturesEnabled) {
                shortToast(R.string.location_map_details_noLocationShared);

            } else {
                suggestPremium(Features.Feature.GEOTRACKING);
            }

            showButtonBar(); // Needed (else would be still hidden)
            // Avoids other displaying as well, and unselect all avatar
            getMemberSelectorFragment().setNothingSelected();

        } else {
            
            boolean refreshable = false;
            boolean showDetails = true;
            
            // REQUEST_PENDING is displayed as OK, but flagged for REFRESH
            if (locationState == LocationStateEnum.REQUEST_PENDING) {
                refreshable = true;
            }
            
            // Without an address, OK-like states are displayed as NO_LOC
            if ((locationState == LocationStateEnum.OK || refreshable || locationState == LocationStateEnum.CANNOT_CONNECT)
                    && address == null) {
                // Only the local copy changes. The refresh condition and the zoomToLocation check
                // at the end see the remapped value, and the location object does not.
                locationState = LocationStateEnum.NO_LOC;
            }
            
            // A null panic flag is treated as not activated.
            if (member.isPanicButtonActivated() != null && member.isPanicButtonActivated().booleanValue()) {
                
                setDetailsPanic(true);
                
                mBinding.txtDetailsTitle.setText(member.getFirstName());
                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_panic);
                mBinding.icoDetailsTitle.setIconColor(R.color.common_panic);
                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_white);
                mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_panic_subtitle);
                
                // locationState must not be null here, because switching on a null enum throws a
                // NullPointerException. A state without a case, such as LOCATION_NOT_AUTHORIZED
                // when selecting self, leaves only the title and subtitle1 filled in.
                switch (locationState) {

                    case OK:
                    case REQUEST_PENDING: // No difference in display with OK
                    case CANNOT_CONNECT: // No difference in display with OK
                        setFormattedAddress(mBinding.txtDetailsSubtitle2, loca);
                        if (address.getRadius() != null) {
                            setDetailsPrecision(address.getRadius().intValue());
                        }
                        setDetailsDate(lastUpdate);
                        if (!selectingSelf && sharingMode == GeolocSharingEnum.ALWAYS) {
                            // The third argument is true in every panic branch, while the
                            // non-panic branches pass false.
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
                            // This writes to loca, which is the round-trip result or, if
                            // serialization failed, the map's own entry. The local sharingMode is
                            // changed as well, because the switch below and the refresh check at
                            // the end both read the local value.
                            loca.setGeolocSharing(GeolocSharingEnum.PLACES);
                            sharingMode = GeolocSharingEnum.PLACES;
                        }
                        
                        // Without premium this is always PLACES, so the ALWAYS case, and with it
                        // the timed refresh, only runs for premium users.
                        switch (sharingMode) {

                            case ALWAYS:
                                
                                // Display position
                                setFormattedAddress(mBinding.txtDetailsSubtitle1, loca);
                                if (address.getRadius() != null) {
                                    setDetailsPrecision(address.getRadius().intValue());
                                }

                                if (!selectingSelf) {
                                    if (fromUser) {
                                        doRefresh(member, true);
                                        
                                        // The 45 s (45 × 1000 = 45000 ms) timeout resets the
                                        // refresh button only if the account id is still in
                                        // mRefreshRequestAccountIds. Selecting any member cancels
                                        // this timeout through removeCallbacksAndMessages.
                                        handlerRefreshPosition.postDelayed(new Runnable() {
                                            @Override
                                            public void run() { // the runnable
                                                if (mRefreshRequestAccountIds.contains(member.getAccountId())) {
                                                    
                                                    mRefreshRequestAccountIds.remove(member.getAccountId());
                                                    setupBtnRefresh(member, false, member.isPanicButtonActivated());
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
                                
                            case PLACES:

                                mBinding.icoDetailsTitle.setIconResource(R.drawable.location_map_pin_geofence);
                                mBinding.icoDetailsTitle.setIconColor(R.color.common_white);
                                mBinding.icoDetailsTitle.setIconBackgroundColorResource(R.color.common_warning);
                                // The check-in/out wording is used only for a permanent place with
                                // a manual move. IN gives check-in and any other move type gives
                                // check-out.
                                if (place != null && !place.getIsTemporary() && moveType != LocationMoveTypeEnum.AUTO) {
                                    final int linkColor = ActivityCompat.getColor(thiz, R.color.location_button_text);
                                    int moveId = moveType == LocationMoveTypeEnum.IN ? R.string.location_map_check_in : R.string.location_map_check_out;
                                    mBinding.txtDetailsSubtitle1.setText(getString(moveId, place.getName()));
                                    
                                    // The anonymous click listener needs a final variable because
                                    // place is reassigned earlier in the method.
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
                                    
                                    // The link is matched against text that is already in the
                                    // view, so setText with the place name has to come first.
                                    LinkBuilder.on(mBinding.txtDetailsSubtitle1).addLink(placeLink).build();
                                    // placeName can be null when the place lookup failed, and
                                    // setText(null) then shows empty text.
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
                        // For non-premium users selecting themselves, the device's blue dot
                        // replaces the missing address. If an address is present, this case ends
                        // with only the title set.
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
                                    // When no blue dot and circle are visible, there is nothing to
                                    // show, so the panel is hidden below.
                                    showDetails = false;
                                }
                            }
                            break;
                        }

                        mBinding.txtDetailsSubtitle1.setText(R.string.location_map_details_noLocationShared);
                        // The hint uses the member's first name for everyone, including the
                        // logged-in user.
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
            
            if (showDetails) {
                // Display the details panel
                showSelectionDetails();
                
                // Update refresh state
                if (!selectingSelf && fromUser
                        && !refreshable
                        && locationState != LocationStateEnum.DEVICELOCATION_TURNED_OFF
                        && locationState != LocationStateEnum.NO_DEVICE
                        && sharingMode != GeolocSharingEnum.NEVER) {
                    
                    doRefresh(member, false);
                    Log.d("REFRESH LOCK");
                }
            } else {
                hideSelectionDetails();
            }
            
            adjustMapPadding();
            
            
            // Zoom happens only when an address is known. States remapped to NO_LOC above still
            // zoom if the address is non-null.
            if (address != null) {
                zoomToLocation(loca);
            }
        }
    }
    
}
