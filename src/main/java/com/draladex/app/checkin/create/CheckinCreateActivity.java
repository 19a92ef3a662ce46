/*
 * Composes a check-in at either a known place or a geocoded address, with optional text and one
 * photo, and posts it. onInit reads the target from the intent, onLoadData fetches the place and
 * the extended family list in one cache request, and onDataLoaded fills the address, the family
 * chip and the text field. Picking a new address clears the place and reloads from cache, which
 * redraws the screen; picking a photo stores it and shows its thumbnail. onSave sends a post with
 * a photo to the background uploader and finishes at once; a text-only post goes through a request
 * behind a progress dialog.
 */
package com.draladex.app.checkin.create;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.location.pick.GeocodedAddressPickActivity;
import com.draladex.app.media.android.pick.MediaMultiplePickActivity;
import com.draladex.app.wall.WallActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.backgroundupload.BackgroundUploadHelper;
import com.draladex.databinding.CheckinCreateBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.media.Media;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.server.ExtendedFamilyBean;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends EditActivity, whose save action (enabled in onInitViews) leads to onSave.
 */
public class CheckinCreateActivity extends EditActivity {

    /**
     * Prefixing with the class name keeps extra keys distinct from other activities' extras, e.g.
     * "com.draladex.app.checkin.create.CheckinCreateActivity.EXTRA_GEOCODED_ADDRESS".
     */
    private static final String    PREFIX                  = CheckinCreateActivity.class.getName() + ".";
    public static final String     EXTRA_GEOCODED_ADDRESS  = PREFIX + "EXTRA_GEOCODED_ADDRESS";
    /**
     * Request codes told apart in onActivityResult.
     */
    private static final int       REQUEST_LOCATION_PICK   = 0;
    private static final int       REQUEST_PICK_MEDIAS     = 1;

    /**
     * onInit fills only one of these two. A picked address sets mGeocodedAddress and nulls
     * mPlaceMetaId.
     */
    private MetaId                 mPlaceMetaId;
    private GeocodedAddress        mGeocodedAddress;

    private CheckinCreateBinding   mBinding;
    /**
     * Null until the photo picker returns OK. Only the first element is shown and uploaded.
     */
    private List<Media>            mPickedMediaList;
    private IPlace                 mPlace;
    private ExtendedFamilyBean     mFamily;
    /**
     * Boxed, but onInit always assigns it from an extra that defaults to false.
     */
    private Boolean                mFromActivityBar;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Intent data present means a known place identified by a meta id. Otherwise the address
        // comes as a serializable extra.
        if (getIntent().getData() != null) {
            mPlaceMetaId = IntentUtil.getMetaId(getIntent());
        } else {
            mGeocodedAddress = (GeocodedAddress) getIntent().getSerializableExtra(EXTRA_GEOCODED_ADDRESS);
        }
        // This key is a plain literal, not built from PREFIX, so callers must use exactly this
        // string.
        mFromActivityBar = getIntent().getBooleanExtra("FROM_ACTIVITY_BAR", false);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.checkin_create);
        setTitle(R.string.checkin_placePick_title);
        setSaveEnabled(true);
    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // Both lookups share one CacheRequest, so the single callback below runs once both results
        // are available. The AtomicReference lets the anonymous callback read a place result that
        // is only set conditionally.
        CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        final AtomicReference<CacheResult<IPlace>> place = new AtomicReference<>();
        if (mPlaceMetaId != null) {
            place.set(dataAccess.getPlace(cacheRequest, cacheControl, mPlaceMetaId));
        }
        final CacheResult<List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);

        cacheRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A null result stops here without calling notifyDataLoaded.
                if (result == null) {
                    return;
                }
                // The place is read only if it was requested. After an address pick mPlaceMetaId
                // is null, so mPlace stays null.
                if (mPlaceMetaId != null) {
                    mPlace = place.get().getCurrent();
                }
                mFamily = FamilyUtil.getCurrentExtendedFamily(extendedFamilyList.getCurrent());
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception exception) {
                onLoadDataException(exception);
            }
        });
        // Callbacks are registered before doIt starts the request.
        cacheRequest.doIt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case REQUEST_LOCATION_PICK:
            if (resultCode == RESULT_OK) {
                // The new address replaces the old one or the place, and a reload from cache
                // triggers onDataLoaded again, which redraws the address text.
                mGeocodedAddress = (GeocodedAddress) data.getSerializableExtra(GeocodedAddressPickActivity.EXTRA_RESULT);
                mPlaceMetaId = null;
                mPlace = null;
                requestLoadData(CacheControl.CACHE);
            }
            break;
        case REQUEST_PICK_MEDIAS:
            if (resultCode == RESULT_OK) {
                // The picker is opened in single mode, and only index 0 is used below.
                mPickedMediaList = data.getParcelableArrayListExtra(MediaMultiplePickActivity.EXTRA_RESULTS);
                GlideApp.with(thiz).load(mPickedMediaList.get(0).getThumbnailUri()).centerCrop().into(mBinding.imgPicture);
            }
        }
    }

    /**
     * Opens the media picker for one photo, without videos or the cloud source.
     */
    public void onPhotoPickerClicked(View v) {
        Intent intent = new Intent(this, MediaMultiplePickActivity.class);
        intent.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, false);
        intent.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, false);
        intent.putExtra(MediaMultiplePickActivity.EXTRA_SINGLE_MODE, true);
        startActivityForResult(intent, REQUEST_PICK_MEDIAS);
    }

    @Override
    public void onDataLoaded() {
        // A place name takes priority over the geocoded address text.
        if (mPlace != null)
            mBinding.txtAddress.setText(mPlace.getName());
        else
            mBinding.txtAddress.setText(mGeocodedAddress.getFormattedAddress());

        GlideApp.with(thiz).load(new CustomImageSizeModel(mFamily.getCoverUri().toString())).circleCrop().into(mBinding.familyChip.imgAvatar);
        mBinding.familyChip.txtName.setText(mFamily.getName());
        // The chip only shows the current family, so its close button is hidden.
        mBinding.familyChip.btnClose.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(mBinding.edtText);
    }

    /**
     * Opens the address picker; the picked address is handled in onActivityResult.
     */
    public void onAddressClick(View view) {
        startActivityForResult(new Intent(this, GeocodedAddressPickActivity.class), REQUEST_LOCATION_PICK);
    }

    @Override
    protected void onSave() {
        // Trimmed text is sent, so whitespace-only input becomes an empty string.
        String text = mBinding.edtText.getText().toString().trim();

        // Analytics
        AnalyticsHelperFactory.get().trackEvent(
                        new Event(Event.Category.USER_ACTIVITY, Event.Action.ADD_CHECKIN, mFromActivityBar ? Event.Label.FROM_ACTIVITY_BAR
                                        : Event.Label.FROM_LOCATION_SECTION));
        // The stored check-in counter goes up on every save, before the post is known to succeed.
        AppPrefsHelper prefs = AppPrefsHelper.get(thiz);
        prefs.putNumberOfCheckinDone(prefs.getNumberOfCheckinDone() + 1);
        if (mFromActivityBar) {
            // Sets a static flag on WallActivity only when the check-in was started from the
            // activity bar.
            WallActivity.SHOULD_SCROLL_TO_TOP = true;
        }
        // With a photo, posting is handed to BackgroundUploadHelper and the screen closes
        // immediately with RESULT_OK.
        if (mPickedMediaList != null && !mPickedMediaList.isEmpty()) {
            if (mPlace != null) {
                // A place is identified by its meta id, with no address or coordinates. Otherwise
                // the formatted address and E6 latitude/longitude are passed instead.
                BackgroundUploadHelper.get().checkinCreate(text, mPlaceMetaId,
                        null, mPickedMediaList.get(0), null, null);
            } else {
                BackgroundUploadHelper.get().checkinCreate(text, null,
                        mGeocodedAddress.getFormattedAddress(), mPickedMediaList.get(0),
                        mGeocodedAddress.getLatitudeE6(), mGeocodedAddress.getLongitudeE6());
            }

            setResult(RESULT_OK);
            finish();
        } else {
            // Without a photo, the post, a network reload of the wall messages and an invalidation
            // of the account activity are all queued on one request.
            CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            DataAccess dataAccess = DataAccessFactory.getDataAccess();
            if (mPlace != null) {
                dataAccess.checkinCreate(request, mPlaceMetaId, null, text, null, null);
            } else {
                dataAccess.checkinCreate(request, null, mGeocodedAddress.getFormattedAddress(), text, mGeocodedAddress.getLatitudeE6(),
                                mGeocodedAddress.getLongitudeE6());
            }
            dataAccess.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
            dataAccess.getAccountActivityBean(request, CacheControl.INVALIDATE, AppPrefsHelper.get(this).getLoggedAccountId());

            // The dialog shows progress and the failure message, and finishes the activity on
            // success. onResult only sets RESULT_OK, and onException adds nothing beyond
            // messageFail.
            RequestWithDialog.getBuilder().messageOngoing(R.string.checkin_create_posting).messageFail(R.string.checkin_create_post_fail)
                            .finishOnSuccess(true).callback(new IFutureCallback<Boolean>() {
                                @Override
                                public void onResult(Boolean result) {
                                    setResult(RESULT_OK);
                                }

                                @Override
                                public void onException(Exception exception) {
                                }
                            }).build().doIt(this, request);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A page-view event is tracked on every resume, not just on first display.
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.LOCATE_CHECK));
    }
}
