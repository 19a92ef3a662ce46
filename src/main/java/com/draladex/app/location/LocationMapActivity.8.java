package com.draladex.app.location;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import com.draladex.R;
import com.draladex.app.checkin.placepick.CheckinPlacePickActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsDialogFragment;
import com.draladex.app.message.message.list.MessageListActivity;
import com.draladex.app.message.thread.create.ThreadCreateActivity;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.premium.Features;
import com.draladex.backend.cache.IMThreadBean;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.widget.tooltip.TooltipView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LocationMapActivity extends DataActivity implements AlertDialogListener, ThreadListCallbacks, MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

	private LocationMapContentBinding mBinding;

	private GoogleMap mMap;

	private int mUnreadMessageCount;

	private AppBarLayout mConToolbar;
	private DrawerLayout mConThreadListDrawerLayout;
	private boolean mButtonBarVisible;
	private BottomSheetBehavior<LinearLayout> mLocationSettingsBehavior;
	private boolean mLocationSharingSettingsVisible;
	private boolean mSelectionDetailsVisible;
	private boolean mPremiumGeolocFeaturesEnabled;
	private boolean mBackgroundLocationPopupShown;
	private boolean mBottomSheetHiddenProgrammatically;
	private boolean mToolbarVisible = true;
	private BottomSheetBehavior<LinearLayout> mPlaceListBehavior;

	/**
	 * Starts as an empty unmodifiable map, so readers never see null before locations arrive.
	 */
	private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));

	/**
	 * To remember first location zoom
	 */
	private LatLng firstPosition = null;

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 9000) {
			if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
				startLocationListener();
				GeofencingManager.startStopService(thiz, true, false, 0L);
				GeotrackingManager.startStopService(thiz, false, false, null, 0L);
				// center on me if possible
				requestLocationUpdatesForSelfMarker();
				// The map may not be ready yet. The first known position is only re-centered once
				// the map exists.
				if (mMap != null) {
					if (firstPosition != null) {
						centerAndZoom(firstPosition);
					}
					setMyPositionButtonImage(true);
				}
			} else {
				setMyPositionButtonImage(false);
			}
		} else if (requestCode == 9001) {
			if (PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
				// permission is granted, check permission always
				// we always need to ask for background location on android 10+
				boolean hasAlwaysPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
				if (!hasAlwaysPermission) {
					// When the system dialog can no longer be shown, the app details screen is
					// opened instead; no permission result follows, so the stored sharing choice
					// is not replayed on this path.
					if (PermissionManager.shouldRedirectToSettings(thiz, FWPermission.BACKGROUND_LOCATION)) {
						final Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						final Uri uri = Uri.fromParts("package", thiz.getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);
					} else {
						// The background request uses code 9002, so the stored sharing choice is
						// replayed from that branch, and only if background access was granted.
						PermissionManager.askPermissionAndroid(thiz, FWPermission.BACKGROUND_LOCATION, true, 9002);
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
		} else if (requestCode == 9002) {
			// Below Android 10 this branch does nothing, so a pending sharing choice is never
			// replayed from here.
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
		} else if (requestCode == 9003) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				// Nothing is asked while geofencing/geotracking permission is missing.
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
						// The background request reuses code 9000, so its result comes back
						// through the 9000 branch, which checks the foreground location permission
						// and restarts the listener and services.
						PermissionManager.askPermissionAndroid(thiz, FWPermission.BACKGROUND_LOCATION, true, 9000);
						PermissionManager.setHasSeenPermission(thiz, FWPermission.BACKGROUND_LOCATION);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes the thread drawer, then leaves any overlay for the button bar. Only
		// with neither does it leave the activity.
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
		// The flag limits the rationale to once per activity instance, however often this is
		// called.
		if (!hasAlwaysPermission && !mBackgroundLocationPopupShown) {
			mBackgroundLocationPopupShown = true;
			showPermissionRationale(FWPermission.BACKGROUND_LOCATION, 9002);
		}
	}

	private void showContainer(final @NonNull View container, boolean immediate) {
		// set initial state of container
		ViewCompat.setTranslationY(container, container.getHeight());
		container.setVisibility(View.VISIBLE);
		// animate into place with delay (to prevent page transfer to be too laggy)
		ViewCompat.animate(container).alpha(1f).translationY(0).setStartDelay(immediate? 0 : 300).setListener(null);
	}

	private void hideContainer(final @NonNull View container) {
		// animate out of screen
		ViewCompat.animate(container).alpha(0f).translationY(container.getHeight()).setStartDelay(0).setListener(new ViewPropertyAnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(View view) {
				container.setVisibility(View.GONE);
			}
		});
	}

	private LocationSharingSettingsDialogFragment mLocationSharingSettingsDialog;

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

	private void hideLocationSharingSettings() {
		if (!mLocationSharingSettingsVisible) {
			return;
		}
		// Set before the state change is requested.
		mBottomSheetHiddenProgrammatically = true;
		mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		// Padding is not recomputed here; every show method hides the others, sets its own flag
		// and then calls adjustMapPadding.
		mLocationSharingSettingsVisible = false;
	}

	/* ******************************************
	 * ********** Location sharing stuff **********
	 * ******************************************/

	private ILocation locationToSendFromPermission;
	/**
	 * A sharing change held here while a permission request is in flight, and replayed from
	 * onRequestPermissionsResult.
	 */
	private IProfile familyMemberToSendFromPermission;
	private GeolocSharingEnum sharingToSendFromPermission;
	private long secondsToSendFromPermission;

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

	private boolean mPlaceListVisible;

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
		showButtonBar(false);
	}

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

	private void showSelectionDetails() {
		hideLocationSharingSettings();
		hidePlaceList();
		hideButtonBar();
		// Selection details take the toolbar's space; hideSelectionDetails brings it back.
		hideToolbar();
		if (!mSelectionDetailsVisible) {
			showContainer(mBinding.conSelectionDetails, false);
		}
		mSelectionDetailsVisible = true;
		adjustMapPadding();
		mBinding.btnSatellite.setVisibility(View.VISIBLE);
	}

	private void hideSelectionDetails() {
		if (!mSelectionDetailsVisible) {
			return;
		}
		hideContainer(mBinding.conSelectionDetails);
		mSelectionDetailsVisible = false;
		showToolbar(false);
	}

	private void showToolbar(boolean immediate) {
		if (mToolbarVisible) {
			return;
		}
		mToolbarVisible = true;
		// Delayed like showContainer, so the toolbar returns along with the other containers.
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
			@Override
			public void run() {
				// slide toolbar and member selector up by the toolbar height
				int height = mConToolbar.getHeight();
				ViewCompat.animate(mConToolbar).translationY(-height).alpha(0);
				ViewCompat.animate(mBinding.conMemberSelector).translationY(-height);
			}
		}, 300);
	}

	public void onPlacesClicked(View v) {
		hideButtonBar();
		showPlaceList();
		setMyPositionButtonImage(null);
	}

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
			startActivityForResult(intent, 2);
		}
	}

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
		Intent intent = new Intent(thiz, MessageListActivity.class);
		IntentUtil.setId(intent, thread);
		startActivity(intent);
	}

	@Override
	public void setUnreadMessageCount(int unread) {
		mUnreadMessageCount = unread;
		// The menu is rebuilt so it can show the new count.
		supportInvalidateOptionsMenu();
	}

	public void onNewThreadClicked(View v) {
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
		LatLng center = LocationUtil.getLatLng(location.getGeocodedAddress());
		Integer radius = location.getGeocodedAddress().getRadius();
		// if no radius, just center
		if (radius == null) {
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
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		boolean hasPosition = false;
		// The volatile field is read once for the loop, so a reassignment during the loop does not
		// affect this pass.
		for (ILocation location : mLocationByAccountId.values()) {
			// Members without a geocoded address are skipped. LatLngBounds.Builder.build throws
			// when nothing was included, so hasPosition must guard it.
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
		// Branch order sets priority: selection details, then sharing settings, then place list,
		// then button bar. Only the first visible overlay sets the bottom padding.
		if (mSelectionDetailsVisible) {
			// to be sure to get the height correctly
			reLayoutChildren((View) mBinding.conSelectionDetails.getParent());
			bottom = mBinding.conAllBars.getHeight();
		} else if (mLocationSharingSettingsVisible) {
			// A sheet shorter than its peek height covers only its own height; for example, peek
			// 400 and content 250 gives 250.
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
		// Heights are read now but applied after 300 ms, matching the show animation delays. The
		// map may not be ready yet, hence the null check.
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
		// Falls back to 300 px while the details container has not been laid out and reports 0
		// height.
		final int bottom = mBinding.conSelectionDetails.getHeight() > 0 ? mBinding.conSelectionDetails.getHeight() : 300;
		final int adjustedTop = top;
		HandlerUtil.postDelayed(new Runnable() {
			@Override
			public void run() {
				mBinding.conEmptyFamily.setPadding(0, adjustedTop, 0, bottom);
			}
		}, 300);
	}

}
