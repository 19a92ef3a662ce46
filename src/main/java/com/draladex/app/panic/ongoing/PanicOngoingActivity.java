/*
 * Shows the ongoing-panic screen from a location passed in the launching intent, filling a map
 * image, an address header and the logged-in user's avatar. onLoadData fetches the profile map and
 * reverse-geocodes the location, storing both in fields. Its callback then calls notifyDataLoaded,
 * after which onDataLoaded renders from those fields, falling back to the unable-to-locate state
 * when there is no location or no address. Two click handlers either clear the panic on the server
 * and hide the ongoing notification, or open the dialer with an emergency number that depends on
 * the device's country.
 */
package com.draladex.app.panic.ongoing;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.panic.notification.PanicOngoingNotificationJobIntentService;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.PanicOngoingBinding;
import com.draladex.util.BitmapUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.glide.CustomImageSizeModel;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Locale;
import java.util.Map;

public class PanicOngoingActivity extends DataActivity {

    /**
     * Prefixing with the class name makes EXTRA_LOCATION read as the full class name followed by
     * ".EXTRA_LOCATION".
     */
    private static final String PREFIX = PanicOngoingActivity.class.getName() + ".";

    public static final String EXTRA_LOCATION = PREFIX + "EXTRA_LOCATION";

    private PanicOngoingBinding mBinding;

    /**
     * Stays null when the intent carries no location extra; onLoadData and onDataLoaded both
     * branch on that.
     */
    private Location mLastLocation;

    /**
     * Stays null when reverse geocoding returns no address, so the header falls back to the
     * unable-to-locate text.
     */
    private String mAddressStr;

    private Map<MetaId, ? extends IProfile> mProfileMap;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mLastLocation = getIntent().getParcelableExtra(EXTRA_LOCATION);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        getSupportActionBar().setBackgroundDrawable(BitmapUtil.getDrawable(getResources(), R.color.common_panic, null));
        mBinding = DataBindingUtil.setContentView(this, R.layout.panic_ongoing);
        setTitle(R.string.panic_ongoing_title);

        final String emergencyNumber;
        // The country code is lowercased before matching, so a locale of en_AU gives "AU", then
        // "au", and picks the Australian number. Any other country, including an empty one, uses
        // the default string.
        switch (Locale.getDefault().getCountry().toLowerCase()) {
            case "us":
                emergencyNumber = getString(R.string.panic_ongoing_emergencyNumber_usa);
                break;
            case "au":
                emergencyNumber = getString(R.string.panic_ongoing_emergencyNumber_australia);
                break;
            default:
                emergencyNumber = getString(R.string.panic_ongoing_emergencyNumber);
        }
        // onCallEmergency repeats this same selection to build the dial URI, so the two switches
        // must stay in step or the label and the dialed number will differ.
        mBinding.btnCallEmergency.setText(getString(R.string.panic_ongoing_btnCallEmergency, emergencyNumber));
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // Without a location there is nothing to geocode or map, so loading completes at once and
        // onDataLoaded shows the no-location state.
        if (mLastLocation == null) {
            notifyDataLoaded();
            return;
        }

        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        // profileMap is only a handle; its value is read through getCurrent inside the request
        // callback, once the request has completed.
        CacheResult<Map<MetaId, IProfile>> profileMap = DataAccessFactory.getDataAccess().getProfileMap(request, cacheControl);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                // A null result returns without calling notifyDataLoaded, so onDataLoaded is not
                // reached on that path.
                if (result == null) {
                    return;
                }
                mProfileMap = profileMap.getCurrent();
                // Geocoding runs inside the callback, after the profiles are in, and may return
                // null.
                GeocodedAddress address = LocationUtil.reverseGeocode(thiz, mLastLocation);
                if (address != null) {
                    mAddressStr = address.getFormattedAddress();
                }
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception ex) {
                onLoadDataException(ex);
            }
        });
        // Nothing is sent until doIt, and the callback is registered just before it so it is in
        // place when the result arrives.
        request.doIt();
    }

    @Override
    public void onDataLoaded() {
        if (mLastLocation == null) {
            mBinding.imgMap.setImageResource(R.drawable.panic_confirm_nolocation);
            mBinding.txtHeader.setText(getString(R.string.common_unableToLocateDevice));
        } else {
            // The map picture URI is built from the location and loaded through Glide,
            // center-cropped into the image view.
            String mapUri = PictureUtil.getMapPictureUriStr(mLastLocation);
            GlideApp.with(thiz).load(new CustomImageSizeModel(mapUri)).centerCrop().into(mBinding.imgMap);

            if (mAddressStr == null) {
                mBinding.txtHeader.setText(getString(R.string.common_unableToLocateDevice));
            } else {
                mBinding.txtHeader.setText(mAddressStr);
            }

            // Load avatar
            MetaId id = new MetaId(MetaIdTypeEnum.account, AppPrefsHelper.get(thiz).getLoggedAccountId());
            IProfile profile = mProfileMap.get(id);
            mBinding.vieAvatar.fill(profile);
        }
    }

    //*****************************   CLICKS     *********************************

    public void onClearPanicClicked(View view) {
        IApiClientRequest request = ApiClientRequestFactory.newRequest();
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);

        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        ILocationApiFutured async = request.getStub(ILocationApiFutured.class);
        // The clear-panic call and the network-forced family list refresh are both made on the
        // same underlying request. RequestWithDialog then runs that request with a progress
        // message.
        async.clearAlarmPanicButton();
        dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);

        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // On success the ongoing-panic notification is hidden, and finishOnSuccess also
                // closes this screen.
                PanicOngoingNotificationJobIntentService.showHideNotification(thiz, false, false, null);
            }

            @Override
            public void onException(Exception e) {
            }
        };
        RequestWithDialog.getBuilder().finishOnSuccess(true).callback(callback).messageOngoing().build().doIt(thiz, cacheRequest);
    }

    public void onCallEmergency(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String emergencyNumber;
        switch (Locale.getDefault().getCountry().toLowerCase()) {
            case "us":
                emergencyNumber = getString(R.string.panic_ongoing_emergencyNumber_usa);
                break;
            case "au":
                emergencyNumber = getString(R.string.panic_ongoing_emergencyNumber_australia);
                break;
            default:
                emergencyNumber = getString(R.string.panic_ongoing_emergencyNumber);
        }
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing
        // the call directly.
        intent.setData(Uri.parse("tel:" + emergencyNumber));
        startActivity(intent);
    }
}
