/*
 * Creates a new place or edits an existing one. A meta id in the intent selects edit mode, which
 * loads the place through the cache layer; without one, a blank PlaceBean is built, typed from the
 * intent extra or UNKNOWN. onDataLoaded copies the place into the name, address and type views and
 * positions the embedded map fragment. The address can come from a map drag (onAddressPicked),
 * from PlaceAddressPickActivity, or from typing, and the type and photo pickers return through
 * onActivityResult. A dirty flag drives a discard prompt on back, and onSave sends the create or
 * update, an account refresh and a family-list invalidation as one request behind a progress
 * dialog.
 */
package com.draladex.app.place.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.location.pick.GeocodedAddressPickCallbacks;
import com.draladex.app.location.pick.GeocodedAddressPickFragment;
import com.draladex.app.media.android.pick.MediaMultiplePickActivity;
import com.draladex.app.place.address.PlaceAddressPickActivity;
import com.draladex.app.place.detail.PlaceDetailActivity;
import com.draladex.app.place.pick.PlaceUtil;
import com.draladex.app.place.type.PlaceTypePickActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.preferences.AppPrefs;
import com.draladex.databinding.PlaceEditBinding;
import com.draladex.util.BitmapUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.LocationUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.StringUtil;
import com.draladex.util.media.Media;
import com.draladex.util.validation.Validators;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PlaceEditActivity extends EditActivity implements GeocodedAddressPickCallbacks {

    private static final String PREFIX = PlaceEditActivity.class.getName() + '.';

    /**
     * Carries a serializable PlaceTypeEnum for the new place. When it is absent, create mode falls
     * back to UNKNOWN.
     */
    public static final String EXTRA_PLACE_TYPE = PREFIX + "EXTRA_PLACE_TYPE";

    /**
     * These request codes tell onActivityResult which picker is returning.
     */
    private static final int REQUEST_PICK_PLACE_TYPE = 0;
    private static final int REQUEST_PICK_MEDIAS = 1;
    private static final int REQUEST_PICK_ADDRESS = 2;

    /**
     * Null means create mode. It also decides the title, whether data is fetched, whether map
     * picks are accepted before a drag, and whether a suggested name may replace the typed name.
     */
    private MetaId mPlaceMetaId;
    private PlaceTypeEnum mPlaceType;
    private IPlace mPlace;
    /**
     * True when mPlace's geocoded address came from the map fragment. When it is false, onSave
     * replaces the address with a new GeocodedAddress that holds only the typed text.
     */
    private boolean mAddressSetByMovingMap;
    /**
     * Only the first element is read, because the photo picker is opened in single mode.
     */
    private ArrayList<Media> mPickedMediaList;

    private PlaceEditBinding mBinding;
    private Validators mValidators;

    private GeocodedAddressPickFragment mGeocodedAddressPickFragment;
    /**
     * Dirty flag for the back-press prompt. onDataLoaded clears it last, because its setText calls
     * fire the name watcher and would otherwise mark a freshly loaded form as changed.
     */
    private Boolean mSomethingHasBeenChanged = false;
    /**
     * Set on the first user drag of the map and never cleared. After that, map picks are applied
     * to existing places and count as changes.
     */
    private boolean mMapMovedByUser;

    Snackbar snackbar;

    @Override
    protected void onInit(final Bundle savedInstanceState) {
        mPlaceMetaId = IntentUtil.getMetaId(getIntent());
        // Null when the caller sent no type.
        mPlaceType = (PlaceTypeEnum) getIntent().getSerializableExtra(EXTRA_PLACE_TYPE);

        // set the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.actionBar_statusBar_background));
        }
    }

    @Override
    protected void onInitViews(Bundle aSavedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.place_edit);

        // title
        if (mPlaceMetaId != null) {
            // Only edit mode changes the title; create mode keeps the default title.
            setTitle(R.string.place_edit_title_update);
        }

        // validations
        mValidators = Validators.newValidators();
        // Both fields are required, and showErrors() delegates to these validators.
        mValidators.addNotEmptyValidator(mBinding.edtPlaceName);
        mValidators.addNotEmptyValidator(mBinding.edtAddress);
        mValidators.addListener(this);

        // Any change to the name text marks the form dirty, including programmatic setText.
        mBinding.edtPlaceName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                mSomethingHasBeenChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        Drawable originalDrawable = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        // coloredDrawable refers to the same instance as originalDrawable, so the white filter is
        // applied to that drawable itself.
        Drawable coloredDrawable = originalDrawable;
        coloredDrawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);

        // white title
        Spannable spanTitle = new SpannableString(getSupportActionBar().getTitle());
        spanTitle.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spanTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(spanTitle);
        actionBar.setHomeAsUpIndicator(coloredDrawable);

        // The hint stays up for 6000 ms. Its action stores the seen flag so the hint is not
        // scheduled again.
        snackbar = Snackbar.make(mBinding.conRoot, getResources().getString(R.string.place_edit_drag_map_hint), 6000).setAction(getResources().getString(R.string.place_edit_drag_map_hint_gotit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPrefs.get(thiz).putHasSeenMoveMapHint(true);
                snackbar.dismiss();
            }
        });

        // The text and action views are reached through the snackbar's own view ids so they can be
        // restyled.
        View snackBarView = snackbar.getView();
        AppCompatTextView textViewSB = (AppCompatTextView) snackBarView.findViewById(R.id.snackbar_text);
        AppCompatButton buttonSB = (AppCompatButton) snackBarView.findViewById(R.id.snackbar_action);
        buttonSB.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textViewSB.setTextColor(Color.WHITE);

        // The hint appears one second after view setup, and only for users who have not dismissed
        // it before; onMapMovedByUser also dismisses it.
        if (!(AppPrefs.get(thiz).getHasSeenMoveMapHint())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    snackbar.show();
                }
            }, 1000);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every menu item that has an icon is re-tinted white each time the menu is prepared.
        boolean result = super.onPrepareOptionsMenu(menu);

        // tint menu icons white
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.setIcon(BitmapUtil.getTintedDrawableWithColor(item.getIcon(), (ContextCompat.getColor(thiz, R.color.common_white))));
            }
        }

        return result;
    }

    @Override
    protected void onInitFragments(FragmentTransaction aFragmentTransaction) {
        // The fragment starts with a null origin, and the second argument is true in edit mode. It
        // is added to its own container rather than replacing content.
        mGeocodedAddressPickFragment = GeocodedAddressPickFragment.newInstance(null, mPlaceMetaId != null);
        aFragmentTransaction.add(R.id.conGeocodedAddressPickFragment, mGeocodedAddressPickFragment);
    }

    /**
     * Returns the cached fragment, or finds it by container id when the field is null.
     */
    private GeocodedAddressPickFragment getGeocodedAddressPickFragment() {
        if (mGeocodedAddressPickFragment == null) {
            mGeocodedAddressPickFragment = (GeocodedAddressPickFragment) getSupportFragmentManager().findFragmentById(R.id.conGeocodedAddressPickFragment);
        }
        return mGeocodedAddressPickFragment;
    }

    @Override
    protected void onPostInitViews(final Bundle savedInstanceState) {

        // Only a new place with an empty address field asks for a recent location to centre the
        // map. A failed lookup or a null location leaves a hint on the address field instead.
        if (mPlaceMetaId == null && mBinding.edtAddress.getText().length() < 1) {
            new SimpleAsyncTask(thiz) {
                private Location mLocation;

                @Override
                protected void background() {
                    mLocation = LocationUtil.getRecentLocation(PlaceEditActivity.this.thiz, 10, TimeUnit.SECONDS);
                }

                @Override
                protected void postExecute(boolean aBackgroundSuccess) {
                    if (aBackgroundSuccess && mLocation != null) {
                        // The field is checked again because the user may have typed or picked an
                        // address while the lookup was running.
                        if (mBinding.edtAddress.getText().toString().isEmpty())
                            getGeocodedAddressPickFragment().setOrigin(LocationUtil.getLatLng(mLocation));
                    } else if (mPlaceMetaId == null)
                        mBinding.edtAddress.setHint(R.string.event_add_place_hint);
                }
            }.execute();
        }
    }

    @Override
    public void onLoadData(CacheControl aCacheControl) {
        // In create mode nothing is fetched. The bean gets an empty GeocodedAddress so that later
        // getGeocodedAddress() calls return an object, and loading is reported at once.
        if (mPlaceMetaId == null) {
            mPlace = new PlaceBean();
            mPlace.setGeocodedAddress(new GeocodedAddress());
            if (mPlaceType != null)
                mPlace.setPlaceType(mPlaceType);
            else
                mPlace.setPlaceType(PlaceTypeEnum.UNKNOWN);
            notifyDataLoaded();
            return;
        }
        // Edit mode fetches the place with the caller's cache control. The callback drops null
        // results and any result that arrives after data is already loaded, so only the first
        // delivered place fills the form.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<IPlace> place = DataAccessFactory.getDataAccess().getPlace(request, aCacheControl, mPlaceMetaId);
        request.addCallback(new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean aResult) {
                if (aResult == null)
                    return;
                if (isDataLoaded())
                    return;
                mPlace = place.getCurrent();

                // The marker icon is set before notifyDataLoaded, so the map shows the stored
                // type's icon.
                getGeocodedAddressPickFragment().setMarkerType(PlaceUtil.getIconSmall(mPlace.getPlaceType()));
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception aException) {
                onLoadDataException(aException);
            }
        });
        request.doIt();
    }

    @Override
    public void onDataLoaded() {

        // In edit mode the map starts at the stored address. The marker is only re-set here when a
        // type came in through the intent.
        if (mPlaceMetaId != null) {
            getGeocodedAddressPickFragment().setOrigin(LocationUtil.getLatLng(mPlace.getGeocodedAddress()));
        }
        if (mPlaceType != null)
            getGeocodedAddressPickFragment().setMarkerType(PlaceUtil.getIconSmall(mPlace.getPlaceType()));
        mBinding.edtPlaceName.setText(StringUtil.notNull(mPlace.getName()));
        mBinding.edtAddress.setText(LocationUtil.getFormattedAddress(mPlace.getGeocodedAddress()));
        mBinding.txtType.setText(PlaceUtil.getTypeName(getResources(), mPlace.getPlaceType()));
        mBinding.icoPlaceType.setIconResource(PlaceUtil.getIconSmall(mPlace.getPlaceType()));
        // This must stay after the setText calls above; otherwise the name watcher would leave the
        // form marked dirty.
        mSomethingHasBeenChanged = false;
    }

    @Override
    protected boolean showErrors() {
        return mValidators.showErrors();
    }

    /**
     * Takes a View and is public, so it fits a click-handler signature. It sends the current text
     * so the picker opens on what is shown.
     */
    public void onAddressClick(View aView) {
        Intent i = new Intent(this, PlaceAddressPickActivity.class);
        i.putExtra(PlaceAddressPickActivity.EXTRA_CURRENT_VALUE, mBinding.edtAddress.getText().toString());
        startActivityForResult(i, REQUEST_PICK_ADDRESS);
    }

    public void onTypeClick(View aView) {
        Intent i = new Intent(this, PlaceTypePickActivity.class);
        i.putExtra(PlaceTypePickActivity.EXTRA_CURRENT_VALUE, mPlace.getPlaceType());
        startActivityForResult(i, REQUEST_PICK_PLACE_TYPE);
    }

    public void onPhotoPickerClicked(View v) {
        Intent i = new Intent(this, MediaMultiplePickActivity.class);
        // Asks for one photo, with no videos and no cloud source.
        i.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, false);
        i.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, false);
        i.putExtra(MediaMultiplePickActivity.EXTRA_SINGLE_MODE, true);
        startActivityForResult(i, REQUEST_PICK_MEDIAS);
    }

    @Override
    protected void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        super.onActivityResult(aRequestCode, aResultCode, aData);
        switch (aRequestCode) {
            case REQUEST_PICK_PLACE_TYPE:
                // A cancelled type pick changes nothing. Otherwise the new type updates the label,
                // the icon and the map marker, and marks the form dirty.
                if (aResultCode == RESULT_CANCELED)
                    return;
                mPlace.setPlaceType((PlaceTypeEnum) aData.getSerializableExtra(PlaceTypePickActivity.EXTRA_RESULT));
                mBinding.txtType.setText(PlaceUtil.getTypeName(getResources(), mPlace.getPlaceType()));
                mBinding.icoPlaceType.setIconResource(PlaceUtil.getIconSmall(mPlace.getPlaceType()));
                getGeocodedAddressPickFragment().setMarkerType(PlaceUtil.getIconSmall(mPlace.getPlaceType()));
                mSomethingHasBeenChanged = true;
                break;
            case REQUEST_PICK_MEDIAS:
                if (aResultCode == RESULT_OK) {
                    // Shows the first picked item's thumbnail as a circle, with padding removed so
                    // the image fills the icon view.
                    mPickedMediaList = aData.getParcelableArrayListExtra(MediaMultiplePickActivity.EXTRA_RESULTS);
                    mBinding.icoPickMedia.setPadding(0, 0, 0, 0);
                    GlideApp.with(thiz)
                            .load(mPickedMediaList.get(0).getThumbnailUri())
                            .circleCrop()
                            .into(mBinding.icoPickMedia);
                    mSomethingHasBeenChanged = true;
                }
                break;
            case REQUEST_PICK_ADDRESS:
                if (aResultCode == RESULT_OK) {
                    // Moves the map to the picked point. A suggested name is applied only for new
                    // places, so an existing name is not overwritten.
                    LatLng addressLatLng = aData.getParcelableExtra(PlaceAddressPickActivity.EXTRA_RESULT);
                    getGeocodedAddressPickFragment().setOriginManually(addressLatLng);
                    String suggestedName = aData.getStringExtra(PlaceAddressPickActivity.EXTRA_SUGGESTED_NAME);
                    if (suggestedName != null && mPlaceMetaId == null) {
                        mBinding.edtPlaceName.setText(suggestedName);
                    }
                    String formatted = aData.getStringExtra(PlaceAddressPickActivity.EXTRA_FORMATTED_ADDRESS);
                    mBinding.edtAddress.setText(formatted);
                    // Clearing this makes onSave store the typed formatted text rather than a
                    // map-geocoded address.
                    mAddressSetByMovingMap = false;
                    mSomethingHasBeenChanged = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddressPicked(GeocodedAddress aGeocodedAddress) {
        // For an existing place, addresses reported before any user drag are ignored, so the
        // stored address stays in place.
        if (mPlaceMetaId != null && !mMapMovedByUser) {
            return;
        }
        mPlace.setGeocodedAddress(aGeocodedAddress);
        mBinding.edtAddress.setText(LocationUtil.getFormattedAddress(aGeocodedAddress));
        mAddressSetByMovingMap = true;
        // For a new place, an automatic pick fills the field, but only a user drag marks the form
        // dirty.
        if (mMapMovedByUser) {
            mSomethingHasBeenChanged = true;
        }
    }

    @Override
    public void onMapMovedByUser() {
        // The first drag counts as having seen the hint, so the preference is stored and the
        // snackbar is not shown again.
        if (snackbar != null) {
            snackbar.dismiss();
            AppPrefs.get(thiz).putHasSeenMoveMapHint(true);
        }
        mMapMovedByUser = true;
        KeyboardUtil.hideKeyboard(this);
        getGeocodedAddressPickFragment().setColoredMarker();
    }

    /**
     * Resetting to the device location needs no extra handling here.
     */
    @Override
    public void onResetToMyLocation() {

    }

    @Override
    public void onBackPressed() {
        // Without changes, back behaves normally. With changes, a dialog asks first: Discard
        // finishes the activity, and Continue editing only closes the dialog.
        if (!mSomethingHasBeenChanged) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(R.string.common_discard);
            alertDialog.setMessage(R.string.common_detail_discard_changes_confirm);
            alertDialog.setPositiveButton(R.string.common_discard,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            alertDialog.setNegativeButton(R.string.common_detail_continue_editing,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            alertDialog.show();
        }
    }

    @Override
    protected void onSave() {
        // The image file of the first picked media, or null when no photo was picked.
        File tempFile = null;
        if (mPickedMediaList != null && !mPickedMediaList.isEmpty())
            tempFile = mPickedMediaList.get(0).getFileOrLoad();

        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // When the address was not taken from the map, it is rebuilt from the trimmed typed text.
        // In both cases it then goes through ensureCompleteAddress, and the returned value is
        // stored.
        if (!mAddressSetByMovingMap) {
            mPlace.setGeocodedAddress(new GeocodedAddress());
            mPlace.getGeocodedAddress().setFormattedAddress(mBinding.edtAddress.getText().toString().trim());
        }
        mPlace.setName(mBinding.edtPlaceName.getText().toString().trim());
        mPlace.setGeocodedAddress(LocationUtil.ensureCompleteAddress(this, mPlace.getGeocodedAddress()));
        final CacheResult<IPlace> createdPlace = dataAccess.placeCreateOrUpdate(request, mPlace, tempFile);

        // The account state refresh and the family-list invalidation share the save request, so
        // all three run under one dialog.
        dataAccess.getAccountState(request, CacheControl.NETWORK);
        dataAccess.getExtendedFamilyList(request, CacheControl.INVALIDATE);

        //if created then go to detail
        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean aResult) {
                // Only a newly created place opens its detail screen. An edit just ends through
                // finishOnSuccess.
                if (aResult && mPlaceMetaId == null) {
                    Intent detailIntent = new Intent(thiz, PlaceDetailActivity.class);
                    IntentUtil.setId(detailIntent, (IHasMetaId) createdPlace.getCurrent());
                    startActivity(detailIntent);
                }
            }

            @Override
            public void onException(Exception aException) {
            }
        });

        // The dialog shows "please wait" while running and default fail and success messages, and
        // it closes this activity on success.
        RequestWithDialog.Builder rwdbBuilder = RequestWithDialog.getBuilder().messageOngoing(R.string.common_pleaseWait).messageFail().messageSuccess();
        rwdbBuilder.finishOnSuccess(true);
        rwdbBuilder.build().doIt(this, request);
    }

    /**
     * Returns false; menu icons are instead tinted white in onPrepareOptionsMenu.
     */
    @Override
    public boolean shouldTintIcons() {
        return false;
    }
}
