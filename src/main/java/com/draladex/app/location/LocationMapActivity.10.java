package com.draladex.app.location;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.event.browse.member.MemberSelectorCallbacks;
import com.draladex.app.invitation.wizard.phonebook.PhonebookInviteActivity;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsCallbacks;
import com.draladex.app.location.settings.sharing.LocationSharingSettingsDialogFragment;
import com.draladex.app.message.thread.list.ThreadListCallbacks;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.premium.Features;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.LocationMapContentBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.log.Log;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.api.place.LocationStateEnum;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.settings.GeolocSharingEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationMapActivity extends DataActivity implements AlertDialogListener, ThreadListCallbacks,
		MemberSelectorCallbacks, LocationSharingSettingsCallbacks, PlacePickCallbacks {

	enum RequestSharingState {
		NONE, SHOULD_ASK, ASKED;
	}

	private boolean mPremiumGeolocFeaturesEnabled;

	// views
	private LocationMapContentBinding mBinding;
	private DrawerLayout mConThreadListDrawerLayout;
	private BottomSheetBehavior<LinearLayout> mLocationSettingsBehavior;
	private BottomSheetBehavior<LinearLayout> mPlaceListBehavior;

	// data
	private List<IExtendedFamily> mFamilyList;
	/**
	 * This map is unmodifiable and volatile. Updates must replace the whole reference rather than
	 * mutate it, so readers always see a complete snapshot.
	 */
	private volatile Map<Long, ILocation> mLocationByAccountId = Collections.unmodifiableMap(new HashMap<>(5));

	/**
	 * Holds the account ids already sent a position refresh request. It keeps repeated taps from
	 * sending the request again.
	 */
	private HashSet<Long> mRefreshRequestAccountIds = new HashSet<>(3);
	private LocationSharingSettingsDialogFragment mLocationSharingSettingsDialog;

	private IProfile familyMemberToSendFromPermission;
	private GeolocSharingEnum sharingToSendFromPermission;
	private long secondsToSendFromPermission;
	private ILocation locationToSendFromPermission;

	/**
	 * The app locale, when set, takes priority over the device default for the language suffix
	 * appended to the info URL.
	 */
	public void onShareInfoClicked(View view) {
		Intent wvActivity = new Intent(this, WebViewActivity.class);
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
	 * Each account is asked at most once for the life of this activity, because ids are added to
	 * the set and never removed here. The location is marked REQUEST_PENDING before the call is
	 * sent. Failure shows no error and is only logged.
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

	/**
	 * Sharing settings need the premium geolocation features. Without them, the premium offer is
	 * shown instead.
	 */
	public void onDetailsSharingSettingsClicked(View view) {
		if (mPremiumGeolocFeaturesEnabled) {
			showLocationSharingSettings();
		} else {
			suggestPremium(Features.Feature.GEOTRACKING);
		}
	}


	/**
	 * Clearing the panic alarm and reloading the family list from the network go in one request.
	 * Only on success is the ongoing notification hidden and the data reloaded. A failure leaves
	 * the screen as it was.
	 */
	public void onDetailsCancelPanicClicked(View view) {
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
		return true;
	}

	/**
	 * This may be called before the layout is bound. When the navigation drawer changes, the
	 * right-hand thread list drawer is closed so both are never open together.
	 */
	@Override
	protected void onNavigationDrawerStateChanged() {
		if (mConThreadListDrawerLayout == null) { return; }
		if (mConThreadListDrawerLayout.isDrawerOpen(Gravity.RIGHT))
			mConThreadListDrawerLayout.closeDrawer(Gravity.RIGHT);
	}

	@Override
	public void onLocationSharingSettingsHeaderClick() {
		mLocationSettingsBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	@Override
	public void onLocationSharingSettingsClick(IProfile familyMember, ILocation location) {
		mLocationSharingSettingsDialog = LocationSharingSettingsDialogFragment.newInstance(familyMember, location);
		mLocationSharingSettingsDialog.show(this);
	}

	/**
	 * The chosen mode is stored in fields before any permission check. If a prompt is needed, the
	 * method returns without changing the sheet or sending anything. NEVER needs no permission and
	 * goes straight to the update.
	 */
	@Override
	public void onLocationSharingSettingsModeClick(IProfile familyMember, ILocation location, GeolocSharingEnum sharing, long seconds) {
		if (sharing != GeolocSharingEnum.NEVER) {
			familyMemberToSendFromPermission = familyMember;
			locationToSendFromPermission = location;
			sharingToSendFromPermission = sharing;
			secondsToSendFromPermission = seconds;
			if (!PermissionManager.checkPermission(thiz, FWPermission.LOCATION)) {
				// Before Android 10 (API 29), background location is not a separate permission, so
				// only plain location is requested. From Android 10 the combined foreground and
				// background permission is requested. Both use request code 9001.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
					showPermissionRationale(FWPermission.LOCATION, 9001);
				} else {
					showPermissionRationale(FWPermission.BACKGROUND_FOREGROUND_LOCATION, 9001);
				}
				return;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
					&& ContextCompat.checkSelfPermission(thiz, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				showPermissionRationale(FWPermission.BACKGROUND_LOCATION, 9002);
				return;
			}
		} else {
			// Turning sharing off drops any pending choice and clears the authorized end date on
			// the location before the update is sent.
			familyMemberToSendFromPermission = null;
			locationToSendFromPermission = null;
			location.setAuthorizedEndDate(null);
			sharingToSendFromPermission = null;
			secondsToSendFromPermission = 0;
		}

		getLocationSharingSettingsFragment().updateSharingAuthorization(location, sharing);

		IApiClientRequest updateReq = ApiClientRequestFactory.newRequest();
		CacheRequest cacheReq = DataAccessFactory.newCacheRequest(updateReq);
		DataAccess dataAccess = DataAccessFactory.getDataAccess();

		Map<Long, GeolocSharingEnum> sharings = new HashMap<>();
		sharings.put(location.getAccountId(), sharing);

		// seconds ongoing share
		Map<Long, Long> currentSharingSeconds = null;
		// A duration is sent only for ALWAYS with a positive value. For example, 3600 seconds
		// gives {accountId: 3600}. The three-argument overload passes -1, so no map is sent and
		// the server gets null.
		if (sharing == GeolocSharingEnum.ALWAYS && seconds > 0) {
			currentSharingSeconds = new HashMap<>();
			currentSharingSeconds.put(location.getAccountId(), seconds);
		}

		updateReq.getStub(ILocationApiFutured.class).setPerUserAuthorizationFlag(sharings, currentSharingSeconds, null, null);
		// The device flag is registered only when sharing is on. Otherwise it is left as it is.
		if (sharing != GeolocSharingEnum.NEVER) {
			LocationDeviceFlags ldf = new LocationDeviceFlags();
			ldf.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(thiz));
			dataAccess.locationDeviceFlagUpdate(cacheReq, ldf);
		}
		// Queued on the same request so the location list in the cache is refreshed from the
		// network once the settings change.
		dataAccess.getLocationList(cacheReq, CacheControl.NETWORK);
		RequestWithDialog.getBuilder().messageFail().callback(new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean result) {
				// Tracking and geofencing are restarted only after the server accepts the change.
				// A failure is only logged, and the dialog shows the fail message.
				GeotrackingManager.startStopService(thiz, true, false, null, 5000L);
				GeofencingManager.startStopService(thiz, false, false, 5000L);
			}

			@Override
			public void onException(Exception e) {
				Log.w(e, "Could not change settings");
			}
		}).build().doIt(this.thiz, cacheReq);
	}

	/**
	 * The value -1 means no duration, so no per-account seconds are sent.
	 */
	@Override
	public void onLocationSharingSettingsModeClick(IProfile familyMember, ILocation location, GeolocSharingEnum sharing) {
		onLocationSharingSettingsModeClick(familyMember, location, sharing, -1L);
	}

	@Override
	public void onInviteClick() {
		Intent it = new Intent(thiz, PhonebookInviteActivity.class);
		it.putExtra("INVITE_EXISTING_MEMBERS",
				FamilyUtil.canInviteOtherMembers(mFamilyList, MultiFamilyManager.get().getFamilyScope()));
		it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(it);
	}

	@Override
	public void onDialogClickListItem(int which, int item, Object tag) {}

	public void onEmptyFamilyClicked(View view) {
		UiUtil.setVisible(mBinding.conEmptyFamily, View.GONE, android.R.anim.fade_out);
	}

	@Override
	public void onPlacePicked(IPlace place) {
		Intent it = new Intent(LocationMapActivity.this, PlaceDetailActivity.class);
		IntentUtil.setId(it, place);
		startActivity(it);
	}

	@Override
	public void onCustomPlacePicked(String placeName) {}

	@Override
	public void onAddPlaceClick(PlaceTypeEnum pte) {
		// Read-only users see an alert instead of the place editor.
		if (EnvironmentUtil.isUserReadOnly(thiz)) {
			AlertDialogFragment.newInstance(0).message(R.string.feature_unauthorized_message).positiveButton(R.string.common_ok).show(thiz);
			return;
		}
		Intent it = new Intent(LocationMapActivity.this, PlaceEditActivity.class);
		it.putExtra(PlaceEditActivity.EXTRA_PLACE_TYPE, pte);
		startActivity(it);
	}

	@Override
	public void onPlaceListHeaderClick() {
		mPlaceListBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
	}

	@Override
	protected boolean isFlightmodeIndicatorAtBottom() {
		return true;
	}
}
