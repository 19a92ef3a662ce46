package com.draladex.app.location;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.backend.cache.CacheControl;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.ResultCallback;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LocationMapActivity extends DataActivity implements AlertDialogListener,
        ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

    //Layout binding
    private LocationMapContentBinding mBinding;

    private ResultCallback<GeocodedAddress> mReverseGeocodeCallback;
    private boolean mNoLocationDialogShowing;

    private Marker mCurrentlySelectedMarker;  // Not null when the user has selected a marker
    private boolean mCurrentlySelfSelected;// true if self is currently selected
    private Long mCurrentlySelectedMemberId;

    // source data
    protected ExtendedFamilyBean mFamily;
    private List<IExtendedFamily> mFamilyList;
    private Long mLoggedAccountId;
    private boolean mPremiumGeolocFeaturesEnabled;

    // latest location beans cache
    private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<Long, ILocation>(5));

    // google stuff
    private GoogleApiClient mGoogleApiClient;
    private GoogleApiClient.ConnectionCallbacks mLocationOnConnectionCallbacks;
    private final GoogleApiClient.OnConnectionFailedListener mLocationOnConnectionFailedListener;
    private final LocationListener mSelfMarkerLocationListener;

    // Google Map stuff
    private final Map<Marker, MarkerData> mMarkerData = new HashMap<>();
    private final Map<Long, Circle> mCircleByAccountId = new HashMap<>();

    Snackbar snackbar;

    /**
     * Change text view with formatted address retrieved from the given location object asynchronously.
     */
    private void setFormattedAddress(final TextView view, final ILocation loc) {
        // Uses the placeholder format so the address is shown without surrounding text.
        setFormattedAddress(view, loc, R.string.common_emptyPlaceholder);
    }

    /**
     * Change text view with formatted address retrieved from the given location object asynchronously.
     */
    private void setFormattedAddress(final TextView view, final ILocation loc, @StringRes final int stringFormatId) {
        // cancel pending task
        if (mReverseGeocodeCallback != null) {
            // Both overloads share one pending callback field, so cancelling here keeps an
            // earlier, slower lookup from overwriting this view with a stale address.
            mReverseGeocodeCallback.cancel();
        }

        // Without a geocoded address the view is hidden; the pending lookup was already cancelled
        // above, so nothing will refill it.
        if (loc.getGeocodedAddress() == null) {
            view.setVisibility(View.GONE);
            return;
        } else {

            view.setVisibility(View.VISIBLE);

        }

        // A known formatted address is shown at once; otherwise a placeholder is shown while the
        // address is looked up asynchronously.
        if (loc.getGeocodedAddress().getFormattedAddress() != null) {
            view.setText(getString(stringFormatId, loc.getGeocodedAddress().getFormattedAddress()));
        } else {

            view.setText(getString(stringFormatId, getString(R.string.location_map_details_reversedGeocodingOngoing)));


            // The address stores coordinates as integer millionths of a degree; dividing by 1e6
            // gives degrees, e.g. 48856614 becomes 48.856614.
            double lat = loc.getGeocodedAddress().getLatitudeE6() / 1e6;
            double lng = loc.getGeocodedAddress().getLongitudeE6() / 1e6;

            // lauch async request to retrieve address
            mReverseGeocodeCallback = new ResultCallback<GeocodedAddress>() {
                @Override
                public void onResult(GeocodedAddress result) {

                    // update view
                    if (result == null) {
                        // A null result means the lookup gave no address, shown with the fallback
                        // text inside the same format.
                        view.setText(getString(stringFormatId, getString(R.string.location_map_details_nonReversedGeocodedAddress)));
                    } else {
                        view.setText(getString(stringFormatId, result.getFormattedAddress()));
                    }
                }
            };

            LocationUtil.reverseGeocode(this, lat, lng, mReverseGeocodeCallback);
        }
    }

    private void setFormattedAddress(final TextView view, final LatLng point) {// cancel pending task
        if (mReverseGeocodeCallback != null) {
            // Same rule as the other overload: only the latest reverse-geocode request may write
            // into a view.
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

        // Null or temporary places fall back to the reverse-geocoded address; only permanent
        // places get a clickable name.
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
            // The link is applied after setText, since it styles the text already in the view.
            LinkBuilder.on(mBinding.txtDetailsSubtitle2).addLink(link).build();

            mBinding.txtDetailsSubtitle2.setVisibility(View.VISIBLE);

        } else {
            setFormattedAddress(mBinding.txtDetailsSubtitle2, loc, R.string.location_map_details_lastSeen_address);
        }

    }


    @Override
    public void onFamilySelected() {
        showButtonBar();

        // hide details
        hideChrono();

        // hide screen "my position is set to off"
        hideNoLocationScreen();

        // Clears all selection state so no member or self stays selected after showing the whole
        // family.
        mCurrentlySelectedMarker = null;
        mCurrentlySelfSelected = false;
        mCurrentlySelectedMemberId = null;

        zoomToFamilyOrCurrentLocation();
    }

    private void hideNoLocationScreen() {
        // Skips the fade-out when the screen is already gone, so the animation is not replayed.
        if (mBinding.conEmptyFamily.getVisibility() != View.GONE) {
            UiUtil.setVisible(mBinding.conEmptyFamily, View.GONE, android.R.anim.fade_out);
        }
    }


    /**
     * Refresh place details fields and center Google Map on the place.
     */
    private void onPlaceSelected(final IPlace place) {
        setMyPositionButtonImage(null);
        hideAllCircles();
        mBinding.btnPickMeUp.setVisibility(View.GONE);
        // The pick-me-up button is hidden for places, leaving two buttons in the bar.
        mBinding.setNbButtons(2);

        // unselect member (if any)
        MarkerData markerData = (mCurrentlySelectedMarker == null) ? null : mMarkerData.get(mCurrentlySelectedMarker);

        // The previously selected marker gets its regular icon back before the selection is
        // cleared.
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

        Set<ILocation> placeLocations = getLocationListByPlace().get(place.getPlaceId());

        if (!placeLocations.isEmpty()){
            boolean allIn = true;
            // Check if all locations have the IN status

            for (ILocation location : placeLocations) {
                if (location.getMoveType() != LocationMoveTypeEnum.IN) {
                    allIn = false;
                    break;
                }
            }

            // If even one location is not IN, only the most recently changed location is shown
            // instead of the list of names.
            if (allIn) {
                // Case 1: all location are IN. Display a list of entering people.
                String htmlString = getString(R.string.location_map_details_place_checkedIn);
                final List<Link> links = new ArrayList<>();

                int i = 0;
                Date recentMoveDate = null;
                for (final ILocation location : placeLocations) {

                    // retrieve earliest checkin date
                    if (recentMoveDate == null || recentMoveDate.after(location.getModifDate())) {
                        recentMoveDate = location.getModifDate();
                    }

                    // build text
                    htmlString = (i == 0) ? htmlString + " " : htmlString + ", ";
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
                // Links are added after the full text is set, one per first name, so each name
                // opens that member's details.
                LinkBuilder.on(mBinding.txtDetailsSubtitle2).addLinks(links).build();

                setDetailsDate(recentMoveDate);

            } else {
                // case 2: not all locations are IN
                //select the most recent location
                ILocation mostRecentLoc = null;
                // The set is non-empty here, so the loop always assigns mostRecentLoc and the
                // member lookup below never gets a null location.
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


        setupBtnDetailsCheckin(place);
        // Temporary places get a directions button; permanent places get a details button instead.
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

    private void hideAllCircles() {
        for (Circle circle : mCircleByAccountId.values()) {
            circle.setVisible(false);

        }
    }

    private void startLocationListener() {
        // No new client is built while one is connected or still connecting, so repeated calls
        // never stack clients or duplicate callbacks.
        if (mGoogleApiClient != null && (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting())) {
            return;
        }

        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(mLocationOnConnectionCallbacks)
                .addOnConnectionFailedListener(mLocationOnConnectionFailedListener).build();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 9: // pick-me-up request
                if (resultCode == Activity.RESULT_OK) {
                    // The confirmation snackbar is shown one second after returning from the
                    // pick-me-up request.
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
            case 0: // Google Play services resolution
                // Google Play services resolution succeeded, so the client connection is retried.
                if (resultCode == Activity.RESULT_OK) {
                    startLocationListener();

                } else {
                    // Without a working resolution the screen cannot track location and is closed.
                    longToast(R.string.common_google_play_services_unknown_issue);
                    finish();
                }

                break;
            case 1: // invite existing family member
                if (resultCode == Activity.RESULT_OK) {
                    // start "invite accounts and/or phonebook" activity
                    Intent intent = new Intent(this, PhonebookInviteActivity.class);
                    intent.putExtra("INVITE_EXISTING_MEMBERS", FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope()));
                    // Brings an existing invite screen to the front instead of stacking a second
                    // one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
                break;
            case 3: // location sharing settings
                if (resultCode == Activity.RESULT_OK) {
                    callRequestLocationShareApi((IExtendedFamilyMember) data.getSerializableExtra("member"));
                }
                // Reset whatever the result, so the no-location dialog can be shown again.
                mNoLocationDialogShowing = false;
                break;
            case 4: // location refresh
                if (resultCode == Activity.RESULT_OK) {
                    callRequestPositionRefresh((IExtendedFamilyMember) data.getSerializableExtra("member"));
                }
                // Reset whatever the result, so the no-location dialog can be shown again.
                mNoLocationDialogShowing = false;
                break;
            case 2: // member check-in
                if (resultCode == Activity.RESULT_OK) {
                    // Same one-second delay as the pick-me-up confirmation.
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
            case 61440: // data refresh request
                // Any result except a cancel reloads the data from the network rather than the
                // cache.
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
        // Without premium features this is always false, whatever the stored locations say.
        if (!mPremiumGeolocFeaturesEnabled) {
            return false;
        }
        GeolocSharingEnum shared = GeolocSharingEnum.NEVER;
        for (ILocation loc : mLocationByAccountId.values()) {
            // The logged user's own location is skipped; only other members count.
            if (loc.getAccountId().equals(mLoggedAccountId)) {
                continue;
            }
            switch (loc.getAuthorized()) {
                case PLACES:
                    shared = GeolocSharingEnum.PLACES;
                    break;
                // Returns on the first ALWAYS found. PLACES alone never makes the result true, and
                // with no other members' locations the result is false.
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
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationRequest request = getLocationRequestForGeotracking();
            // Location updates require the location permission; without it the request is skipped
            // rather than made.
            if (PermissionManager.checkPermission(LocationMapActivity.this, FWPermission.LOCATION)) {
                LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, request, mSelfMarkerLocationListener);
            }
        }
    }

    private LocationRequest getLocationRequestForGeotracking() {
        LocationRequest request;
        request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Both intervals are 5 s (5000 ms), so high-accuracy fixes arrive about every five seconds
        // and never faster.
        request.setInterval(TimeUnit.SECONDS.toMillis(5));
        request.setFastestInterval(TimeUnit.SECONDS.toMillis(5));
        return request;
    }

    /**
     * Remove location updates for self marker.
     */
    private void removeLocationUpdatesForSelfMarker() {
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mSelfMarkerLocationListener);
        }
    }

    @Override
    protected void onPause() {
        // Updates for the self marker stop whenever the screen leaves the foreground; removal only
        // happens on a connected client.
        removeLocationUpdatesForSelfMarker();

        // suspend service when leaving this screen if premium
        if (mPremiumGeolocFeaturesEnabled) {
            // Only premium users have the tracking service suspended when leaving this screen.
            GeotrackingManager.startStopService(this, false, false, null, 0);
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is tracked on every resume, not only on first creation.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.LOCATE));
    }


}
