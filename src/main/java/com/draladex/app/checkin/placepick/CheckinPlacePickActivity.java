package com.draladex.app.checkin.placepick;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.app.checkin.create.CheckinCreateActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.place.edit.PlaceEditActivity;
import com.draladex.app.place.pick.PlacePickCallbacks;
import com.draladex.app.place.pick.PlacePickFragment;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.databinding.CheckinPlacePickBinding;
import com.draladex.util.IntentUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SimpleAsyncTask;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.concurrent.TimeUnit;

/**
 * Picks where: one of the circle's places, or a searched address (saved as a temporary place by
 * the picker). Without an intent id the place goes on to CheckinCreateActivity (a check-in); with
 * the account id of a member (IntentUtil) that member gets a pick-me-up request for its address.
 * Either way the result is RESULT_OK once done.
 */
public class CheckinPlacePickActivity extends DataActivity implements PlacePickCallbacks {

	private static final int REQUEST_CHECKIN_CREATE = 0;

	private CheckinPlacePickBinding mBinding;
	/** Member asked to pick the user up, null for a check-in. */
	private Long mPickMeUpAccountId;
	private boolean mFromActivityBar;
	private PlacePickFragment mPlacePickFragment;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		mPickMeUpAccountId = getIntent().getData() == null ? null : IntentUtil.getIdAsLong(getIntent());
		mFromActivityBar = getIntent().getBooleanExtra("FROM_ACTIVITY_BAR", false);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		mBinding = DataBindingUtil.setContentView(this, R.layout.checkin_place_pick);
		setSupportActionBar(mBinding.toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(mPickMeUpAccountId == null ? R.string.checkin_placePick_title : R.string.premium_feature_pick_me_up_title);
	}

	@Override
	protected void onInitFragments(FragmentTransaction ft) {
		mPlacePickFragment = PlacePickFragment.newInstance(null, null, false);
		ft.add(R.id.conPlacePick, mPlacePickFragment);
	}

	@Override
	protected void onPostInitViews(Bundle savedInstanceState) {
		// Sorts the places and centres the search around the user once a recent fix is known.
		new SimpleAsyncTask(thiz) {
			private Location mLocation;

			@Override
			protected void background() {
				mLocation = LocationUtil.getRecentLocation(thiz, 10, TimeUnit.SECONDS);
			}

			@Override
			protected void postExecute(boolean success) {
				if (success && mLocation != null) {
					getPlacePickFragment().setCurrentLocation(mLocation);
				}
			}
		}.execute();
	}

	private PlacePickFragment getPlacePickFragment() {
		if (mPlacePickFragment == null) {
			mPlacePickFragment = (PlacePickFragment) getSupportFragmentManager().findFragmentById(R.id.conPlacePick);
		}
		return mPlacePickFragment;
	}

	@Override
	protected boolean wantLoadingPane() {
		return false;
	}

	@Override
	public void onLoadData(CacheControl cacheControl) {
		// The picker loads the places itself.
		notifyDataLoaded();
	}

	@Override
	public void onDataLoaded() {
	}

	@Override
	public void onPlacePicked(IPlace place) {
		if (mPickMeUpAccountId != null) {
			sendPickMeUp(place.getGeocodedAddress());
		} else {
			Intent intent = new Intent(thiz, CheckinCreateActivity.class);
			IntentUtil.setId(intent, place);
			intent.putExtra("FROM_ACTIVITY_BAR", mFromActivityBar);
			startActivityForResult(intent, REQUEST_CHECKIN_CREATE);
		}
	}

	private void sendPickMeUp(GeocodedAddress address) {
		if (address == null) {
			return;
		}
		IApiClientRequest request = ApiClientRequestFactory.newRequest();
		request.getStub(ILocationApiFutured.class).publishPickMeUp(mPickMeUpAccountId, address.getFormattedAddress(),
				address.getLatitudeE6(), address.getLongitudeE6());
		RequestWithDialog.getBuilder().messageOngoing(R.string.common_pleaseWait).messageFail().finishOnSuccess(true)
				.callback(new IFutureCallback<Boolean>() {
					@Override
					public void onResult(Boolean result) {
						setResult(RESULT_OK);
					}

					@Override
					public void onException(Exception exception) {
					}
				}).build().doIt(thiz, request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CHECKIN_CREATE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onAddPlaceClick(PlaceTypeEnum type) {
		Intent placeEditIntent = new Intent(thiz, PlaceEditActivity.class);
		placeEditIntent.putExtra(PlaceEditActivity.EXTRA_PLACE_TYPE, type);
		startActivity(placeEditIntent);
	}

	/**
	 * Free text has no position to check in at or to be picked up from: only places are taken.
	 */
	@Override
	public void onCustomPlacePicked(String customPlaceTxt) {
	}

	@Override
	public void onPlaceListHeaderClick() {
	}
}
