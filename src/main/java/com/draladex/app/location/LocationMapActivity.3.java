package com.draladex.app.location;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.location.request.LocationRequestCallActivity;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.panic.countdown.PanicCountdownActivity;
import com.draladex.app.panic.ongoing.PanicOngoingActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.cache.IMThreadsAndMessages;
import com.draladex.backend.preferences.AppEditorWrapper;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyMemberUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.Multimap;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.draladex.util.ui.CheatSheet;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocationMapActivity extends DataActivity implements AlertDialogListener, ThreadListCallbacks,
		MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

	enum RequestSharingState {NONE, SHOULD_ASK, ASKED}

	private final Map<MetaId, IPlace> mPlaceById = Collections.synchronizedMap(new HashMap<>());

	// Unmodifiable map, never modified directly: always replaced with a new map.
	private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));
	private final Map<Long, Marker> mMarkerByAccountId = new HashMap<>();
	private final Map<Long, Circle> mCircleByAccountId = new HashMap<>();

	// ui
	private GoogleMap mMap;

	private DrawerLayout mConThreadListDrawerLayout;

	private int mUnreadMessageCount;

	// local
	private boolean mLocalBroadcastReceiverRegistered;

	private Long mCurrentlySelectedMemberId;
	private boolean mNeedZoomToFamily;

	private HashSet<Long> mRefreshRequestAccountIds = new HashSet<>(3);

	private Long mLoggedAccountId;
	private List<IExtendedFamily> mFamilyList;
	protected ExtendedFamilyBean mFamily;
	private boolean canInviteFromCircles;
	private PremiumRightBean mPremiumRightBean;
	private boolean mPremiumGeolocFeaturesEnabled;
	private LocationDeviceFlags mLocationDeviceFlags;
	private Multimap<MetaId, ILocation> mLocationListByPlace;
	private IMThreadsAndMessages mIMThreadsAndMessages;

	private boolean justAccepted;

	private IProfile moveToProfile = null;

	private GoogleApiClient mGoogleApiClient;

	private LatLng firstPosition = null;

	RequestSharingState launchedForSharingRequest = RequestSharingState.NONE;

	private final GoogleMap.OnCameraIdleListener mOnCameraIdleListener;
	private final LocationListener mSelfMarkerLocationListener;

	@Override
	public void showPermissionRationale(final FWPermission permission, final int messageResId) {
		super.showPermissionRationale(permission, messageResId);
	}

	/**
	 * An iconResource of 0 means the menu item's own icon is used. A custom action view takes the
	 * clicks itself, so the click is passed to performIdentifierAction to reach
	 * onOptionsItemSelected.
	 */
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

	@Override
	public boolean onPrepareOptionsMenu(final Menu menu) {

		updateBadge(menu, R.id.action_threadList, mUnreadMessageCount);
		// The panic item is visible only while premium geolocation features are enabled, and it is
		// refreshed on each menu preparation.
		setItemVisible(menu, R.id.action_panic, mPremiumGeolocFeaturesEnabled);

		return super.onPrepareOptionsMenu(menu);
	}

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

	private void updateBadge(final Menu menu, final int resId, final int badgeCount) {
		final MenuItem itemBadge = menu.findItem(resId);
		final View actionView = MenuItemCompat.getActionView(itemBadge);
		final TextView txtBadge = actionView.findViewById(R.id.txtBadge);
		// A count of zero hides the badge; any other value is shown as is.
		if (badgeCount == 0) {
			txtBadge.setVisibility(View.GONE);
		} else {
			txtBadge.setVisibility(View.VISIBLE);
			txtBadge.setText(String.valueOf(badgeCount));
		}
	}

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

			// The panic action does nothing until data is loaded, because mPremiumRightBean and
			// mFamily are set only in the load callback. The item is still reported as handled.
			if (isDataLoaded()) {

				final PremiumRightFlagEnum premiumRight = mPremiumRightBean.getCanActivatePanicButton();

				switch (premiumRight) {
					case OK:
						final IExtendedFamilyMember currentFamMember = mFamily.getSelfMember(this);
						// The flag is a nullable Boolean; null counts as not activated.
						if (currentFamMember.isPanicButtonActivated() != null && currentFamMember.isPanicButtonActivated()) {

							// panic ongoing screen
							final ILocation selfLocation = mLocationByAccountId.get(mLoggedAccountId);

							final Intent intentPanicOngoing = new Intent(this, PanicOngoingActivity.class);
							// The location extra is added only when a geocoded address exists;
							// otherwise the ongoing screen opens without it.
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
					// Any other premium flag leaves the tap without effect.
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

	private void setUpMapIfNeeded() {
		if (mMap != null) {
			return;
		}
		// Finding the map fragment has to run on the UI thread. The latch holds the caller for up
		// to two seconds until getMapAsync hands back the map. The wait returns anyway on timeout
		// or interruption, so mMap can still be null after this method.
		final CountDownLatch latch = new CountDownLatch(1);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SupportMapFragment smf = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.map);
				// Here the activity finishes and the latch is never counted down, so the caller
				// sits out the full two seconds.
				if (smf == null) {
					Log.e("Could not find map fragment! Finishing");
					finish();
					return;
				}
				smf.getMapAsync(googleMap -> {
					mMap = googleMap;
					mMap.setOnMarkerClickListener(mOnMarkerClickListener);
					mMap.setOnMapClickListener(mOnMapClickListener);
					mMap.setInfoWindowAdapter(mInfoWindowAdapter);
					mMap.setOnCameraMoveStartedListener(mOnCameraMoveStartedListener);
					mMap.setOnCameraIdleListener(mOnCameraIdleListener);
					// The camera is placed only with location permission. With no saved camera and
					// a known first position, it centres there. With neither, it defers to zooming
					// on the family through mNeedZoomToFamily. Otherwise it restores the saved
					// camera and zoom.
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
		try {
			latch.await(2, TimeUnit.SECONDS);
		} catch (InterruptedException ignored) {
		}
	}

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

		// The geotracking service is stopped here only when premium geolocation was enabled at the
		// last load.
		if(mPremiumGeolocFeaturesEnabled) {
			GeotrackingManager.startStopService(thiz, false, false, null, 0);
		}
		super.onDestroy();
	}

	/**
	 * Returns null when no camera was ever saved. Longitude is read whenever latitude exists.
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
		AppPrefsHelper appPrefsHelper = AppPrefsHelper.get(this);
		return appPrefsHelper.getLocationSavedZoom();
	}

	/**
	 * Latitude and longitude are stored as float. Near 48 degrees a float step is about 4e-6
	 * degrees, roughly half a metre, so the restored camera can shift slightly.
	 */
	private void updateSavedLocation() {
		// Sauvegarde position et zoom dans sharedPrefs
		if(mMap==null){
			return;
		}
		AppEditorWrapper appEditorWrapper = AppPrefsHelper.get(this).edit();
		appEditorWrapper.putLocationSavedLat((float) mMap.getCameraPosition().target.latitude);
		appEditorWrapper.putLocationSavedLon((float) mMap.getCameraPosition().target.longitude);
		appEditorWrapper.putLocationSavedZoom( mMap.getCameraPosition().zoom);
		appEditorWrapper.apply();
	}

	@Override
	protected void onSaveInstanceState(@NonNull final Bundle outState) {
		// The outgoing bundle always holds at least this one entry.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStop() {
		// The flag is cleared together with unregistering the receiver, so it reflects the
		// registration state after stop.
		mLocalBroadcastReceiverRegistered = false;
		LocalBroadcastManager.getInstance(thiz).unregisterReceiver(mLocalBroadcastReceiver);
		super.onStop();
	}

	/**
	 * Coordinates come in E6 units, millionths of a degree; for example, latE6 48856600 becomes
	 * 48.8566. The passed location is changed in place. Its state is set to OK, its update date to
	 * now, and its address text is cleared so the old address is not shown for the new point.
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
		geocodedAddress.setAttribute0Country(null);
		geocodedAddress.setAttribute1State(null);
		geocodedAddress.setAttribute2Town(null);
		geocodedAddress.setAttribute3ZipCode(null);
		geocodedAddress.setAttribute4Line(null);

		// Only markers and circles already on the map are moved; an account without one just gets
		// its location data updated.
		Marker marker = mMarkerByAccountId.get(accountId);
		if (marker != null) {
			marker.setPosition(new LatLng((double) latE6 / 1E6, (double) lngE6 / 1E6));
		}

		Circle circle = mCircleByAccountId.get(accountId);
		if (circle != null) {
			circle.setCenter(new LatLng((double) latE6 / 1E6, (double) lngE6 / 1E6));
			// The circle radius is in metres on the map, and the same value is stored on the
			// geocoded address.
			circle.setRadius(radius);
		}

		// Refresh detail panel if currently displayed
		if (accountId.equals(mCurrentlySelectedMemberId)) {
			onMemberSelected(mFamily.getMember(accountId), false);
		}
		// Drops the account from the pending refresh set once its new position has arrived.
		mRefreshRequestAccountIds.remove(accountId);
	}

	// ---------- loader data
	@Override
	public void onLoadData(@NonNull final CacheControl pCacheControl) {

		showNewOnIndicator(false);

		final IApiClientRequest apiClientRequest = ApiClientRequestFactory.newRequest();
		final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest);
		final DataAccess dataAccess = DataAccessFactory.getDataAccess();

		// schedule requests
		final CacheResult<List<IExtendedFamily>> mCacheRequestExtendedFamilyList = dataAccess.getExtendedFamilyList(cacheRequest, pCacheControl);
		final CacheResult<List<IPlace>> mCacheRequestPlaceList = dataAccess.getPlaceList(cacheRequest, pCacheControl);
		final CacheResult<List<ILocation>> mCacheRequestLocationList = dataAccess.getLocationList(cacheRequest, pCacheControl);
		final CacheResult<LocationDeviceFlags> mCacheRequestLocationDeviceFlags = dataAccess.getLocationDeviceFlag(cacheRequest, pCacheControl);
		final CacheResult mCacheRequestInvitationList = dataAccess.getInvitationList(cacheRequest, pCacheControl);
		final CacheResult<IMThreadsAndMessages> mCacheRequestIMThreadsAndMessages = dataAccess.getIMThreadsAndMessages(cacheRequest, pCacheControl);

		// if location data not displayed
		if (!isDataDisplayed()) {
			// Request position refresh
			apiClientRequest.getStub(ILocationApiFutured.class).requestPositionRefresh(null);
		}

		// when all cache calls are back, we can update UI
		cacheRequest.addCallback(new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean pResultIsFromNetwork) {

				// A null result means nothing came back, and all previously loaded fields stay as
				// they were.
				if (pResultIsFromNetwork == null) {
					// no result, do nothing
					return;
				}

				setResultIsFromNetwork(pResultIsFromNetwork);

				// INITIALIZE AND TEST FOR PREMIUM PEOPLE
				setUpMapIfNeeded();
				// Every field read by the menu and the panic action is assigned here, so they stay
				// null or false until the first successful load.
				mLoggedAccountId = AppPrefsHelper.get(thiz).getLoggedAccountId();
				mFamilyList = mCacheRequestExtendedFamilyList.getCurrent();
				canInviteFromCircles = FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope());
				mFamily = FamilyUtil.getCurrentExtendedFamily(mFamilyList);
				FamilyMemberUtil.sortFamilyMembersByRightAndName(mFamily);

				mPlaceById.clear();
				for (final IPlace iPlace : mCacheRequestPlaceList.getCurrent()) {
					mPlaceById.put(iPlace.getMetaId(), iPlace);
				}

				final Map<Long, ILocation> newLocationByAccountId = new HashMap<Long, ILocation>();
				for (final ILocation location : mCacheRequestLocationList.getCurrent()) {
					newLocationByAccountId.put(location.getAccountId(), location);
				}
				// The whole map is built first and then swapped into the volatile field, so
				// readers never see a half-filled map. The same unmodifiable instance is later
				// handed to the member selector.
				mLocationByAccountId = Collections.unmodifiableMap(newLocationByAccountId);

				mPremiumRightBean = mFamily.getState().getPremium();
				mPremiumGeolocFeaturesEnabled = mPremiumRightBean.isGeoLocAvailable();

				mLocationDeviceFlags = mCacheRequestLocationDeviceFlags.getCurrent();

				mLocationListByPlace = null;
				getLocationListByPlace();

				mIMThreadsAndMessages = mCacheRequestIMThreadsAndMessages.getCurrent();

				// notify fragment
				notifyDataLoaded();

				// Update member selector fragment
				getMemberSelectorFragment().setShowGeolocBadges(mPremiumGeolocFeaturesEnabled);
				getMemberSelectorFragment().setFamily(mFamily);
				getMemberSelectorFragment().setCanInviteFromCircles(canInviteFromCircles);
				List invitations = (List) mCacheRequestInvitationList.getCurrent();
				getMemberSelectorFragment().setInvitationList(invitations);
				getMemberSelectorFragment().setLocationByAccountId(mLocationByAccountId);
				getMemberSelectorFragment().notifyDataLoaded();
			}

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
		super.onNewIntent(intent);
		if(intent!=null) {
			setIntent(intent);

			// Either accept action marks that the sharing request should be asked about.
			if(LocationRequestCallActivity.ACTION_ACCEPT_TEMPORARY.equals(intent.getAction()) || LocationRequestCallActivity.ACTION_ACCEPT.equals(intent.getAction())){
				// On va demander pour accepter la demande de partage de loc
				launchedForSharingRequest = RequestSharingState.SHOULD_ASK;
			}

			// Intent extras only ever set these fields and never clear them. A later intent
			// without a profile keeps the earlier moveToProfile, and justAccepted stays true.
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

	private void showOtherDeviceDialog() {
		AlertDialogFragment.newInstance(0)
				.title(R.string.location_map_otherDeviceDialog_title)
				.message(R.string.location_map_otherDeviceDialog_message)
				.positiveButton(R.string.location_map_otherDeviceDialog_positive)
				.negativeButton(R.string.common_cancel)
				.show(thiz);
	}
}
