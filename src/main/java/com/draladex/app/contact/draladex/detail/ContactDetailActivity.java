/*
 * Shows one contact's details: name, function, avatar, the family cover as header, and a row for
 * each way to reach the contact. onInit reads the contact id from the launching intent. onLoadData
 * reads the contact, its birthday event and the extended family list through one cache request,
 * and on success stores them in fields and calls notifyDataLoaded. onDataLoaded reads those fields
 * to fill the header and build the rows, so it relies on a finished load. Edit and delete first
 * check for a read-only user, and for one show an alert instead.
 */
package com.draladex.app.contact.draladex.detail;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.detail.DetailActivity;
import com.draladex.app.contact.draladex.edit.ContactEditActivity;
import com.draladex.app.location.LocationMapActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.databinding.ContactDetailBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.BitmapUtil;
import com.draladex.util.ContactUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.place.GeocodedAddress;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Date;
import java.util.List;

public class ContactDetailActivity extends DetailActivity {

    private ContactDetailBinding mBinding;
    /**
     * Taken from the launching intent in onInit and used for every load, edit and delete.
     */
    private MetaId mContactId;
    /**
     * These three are set only in the load callback and are null until a load succeeds.
     */
    private IContact mContact;
    private IEvent mBirthdayEvent;
    private IExtendedFamily mExtendedFamily;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mContactId = IntentUtil.getMetaId(getIntent());
        // A missing id is logged to Crashlytics together with the whole intent, and the screen
        // closes.
        if (mContactId == null) {
            CrashlyticsHelper.get().log("intent=" + StringUtil.toString(getIntent()));
            CrashlyticsHelper.get().logException(new Exception("Missing id"));
            finish();
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.contact_detail);
        // Delete, edit and the edit button stay hidden until onDataLoaded knows whether the
        // contact is editable.
        setDeleteVisible(false);
        setEditVisible(false);
        mBinding.btnEdit.setVisibility(View.GONE);
        mBinding.btnEdit.setOnClickListener( view -> onEdit() );

        // The layout's toolbar becomes the action bar, so the getSupportActionBar calls below
        // return it.
        setSupportActionBar(mBinding.toolbar);

        // Custom back button (to be able to apply white filter on it)
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        if (ab != null) {
            Drawable backIcon;
            // Below API 23 (M) AppCompat's older back-arrow resource is used; either one is tinted
            // white with SRC_ATOP.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                backIcon = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_mtrl_am_alpha, null);
            } else {
                backIcon = BitmapUtil.getDrawable(getResources(), R.drawable.abc_ic_ab_back_material, null);
            }
            backIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.common_white, null), PorterDuff.Mode.SRC_ATOP);
            ab.setHomeAsUpIndicator(backIcon);
        }
        // The title is hidden because the contact's name is shown in the header.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void onLoadData(CacheControl cacheControl) {
        // The three reads share one CacheRequest. The one callback added to it reads all three
        // results, and doIt at the end starts the request after the callback is in place.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccessRequests = DataAccessFactory.getDataAccess();
        CacheResult contactResult = dataAccessRequests.getContact(request, cacheControl, mContactId);
        CacheResult birthdayResult = dataAccessRequests.getBirthdayEvent(request, cacheControl, mContactId);
        CacheResult extendedFamilyResult = dataAccessRequests.getExtendedFamilyList(request, cacheControl);

        // Get DralaDex data
        request.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                // A null result ends the callback without notifying, so the screen keeps whatever
                // it showed before.
                if(result == null) {
                    return;
                }
                mContact = (IContact) contactResult.getCurrent();
                mBirthdayEvent = (IEvent) birthdayResult.getCurrent();
                // The family matching the current MultiFamilyManager scope is chosen from the
                // list; if none matches, the load is reported as a FizFamilyDoesNotExistException
                // through the same error path as request failures.
                mExtendedFamily = FamilyUtil.getExtendedFamily((List) extendedFamilyResult.getCurrent(), MultiFamilyManager.get().getFamilyScope());
                if(mExtendedFamily == null) {
                    onException(new FizFamilyDoesNotExistException());
                    return;
                }
                notifyDataLoaded();
            }

            @Override
            public void onException(Exception e) {
                onLoadDataException(e);
            }
        });
        request.doIt();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // Each menu item that has an icon is tinted white, matching the back arrow.
        for(int i = 0; i < menu.size(); i++) {
            MenuItem currentItem = menu.getItem(i);
            if (currentItem.getIcon() != null) {
                currentItem.setIcon(BitmapUtil.getTintedDrawableWithColor(currentItem.getIcon(), ContextCompat.getColor(thiz, R.color.common_white)));
            }
        }
        return result;
    }

    @Override
    public void onDataLoaded() {
        // The contact's editable flag alone decides whether delete and the edit button are shown.
        boolean editable = mContact.getEditable();

        setDeleteVisible(editable);
        mBinding.btnEdit.setVisibility(editable ? View.VISIBLE : View.GONE);

        mBinding.txtName.setText(ContactUtil.getDisplayName(mContact));
        if(TextUtils.isEmpty(mContact.getFunction())) {
            mBinding.txtFunction.setVisibility(View.GONE);
        } else {
            mBinding.txtFunction.setVisibility(View.VISIBLE);
            mBinding.txtFunction.setText(mContact.getFunction());
        }
        mBinding.imgAvatarView.fill(mContact);

        // header background
        GlideApp.with(thiz).load(new CustomImageSizeModel(mExtendedFamily.getCoverUri().toString())).centerCrop().dontAnimate().into(mBinding.imgFamilyCover);

        mBinding.vieHeaderOverlay.setVisibility(View.VISIBLE);

        // A contact with no devices, addresses or birth date gets a placeholder text instead of
        // rows, and tapping the details area opens editing.
        if(mContact.getDevices().isEmpty() && mContact.getAddresses().isEmpty() && mContact.getAddresses().isEmpty() && mContact.getBirthDate() == null) {
            mBinding.txtNoInformation.setVisibility(View.VISIBLE);
            mBinding.conActions.removeAllViews();
            mBinding.conOtherFields.removeAllViews();
            mBinding.conContactDetails.setOnClickListener(view1 -> onEdit());
        } else {
            mBinding.txtNoInformation.setVisibility(View.GONE);

            // Each container is cleared before rebuilding, so a repeated onDataLoaded does not
            // stack duplicate rows.
            mBinding.conActions.removeAllViews();
            for(IDevice device : mContact.getDevices()) {
                Intent intent;
                int type;
                View target;
                // Only phone, mobile and email device types produce rows; any other type adds
                // nothing.
                switch (device.getDeviceType()) {
                    case PHONE:
                    case PHONE_HOME:
                    case PHONE_WORK:
                        // The raw device value becomes the URI body, e.g. value 0612345678 gives
                        // tel:0612345678, wrapped in a chooser with no title.
                        intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:" + device.getValue())), null);
                        // The inner switch picks the row label by phone kind; its default cannot
                        // be reached from this outer case.
                        switch (device.getDeviceType()) {
                            case PHONE:
                                type = R.string.contact_detail_callPhone;
                                break;
                            case PHONE_HOME:
                                type = R.string.contact_detail_callHome;
                                break;
                            case PHONE_WORK:
                                type = R.string.contact_detail_callWork;
                                break;
                            default:
                                type = 0;
                                break;
                        }
                        target = createFieldItem(device.getValue(), BitmapUtil.getTintedDrawable(thiz, R.drawable.common_phone_24dp, R.color.common_primary), type, intent);
                        mBinding.conActions.addView(target);
                        break;
                    case MOBILE:
                        // A mobile number gets both a call and a message action
                        intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("tel:" + device.getValue())), null);
                        target = createFieldItem(device.getValue(), BitmapUtil.getTintedDrawable(thiz, R.drawable.common_phone_24dp, R.color.common_primary), R.string.contact_detail_callMobile, intent);
                        mBinding.conActions.addView(target);
                        intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("sms:" + device.getValue())), null);
                        target = createFieldItem(device.getValue(), BitmapUtil.getTintedDrawable(thiz, R.drawable.common_message_24dp, R.color.common_primary), R.string.contact_detail_sendMessage, intent);
                        mBinding.conActions.addView(target);
                        break;
                    case EMAIL:
                        // Email uses a mailto: URI with the address as stored.
                        intent = Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("mailto:" + device.getValue())), null);
                        target = createFieldItem(device.getValue(), BitmapUtil.getTintedDrawable(thiz, R.drawable.common_email_24dp, R.color.common_primary), R.string.contact_detail_sendMail, intent);
                        mBinding.conActions.addView(target);
                        break;
                }
            }

            mBinding.conOtherFields.removeAllViews();
            View target;
            int type;

            for(IAddress address : mContact.getAddresses()) {
                GeocodedAddress geocodedAddress = address.getGeocodedAddress();
                type = R.string.contact_detail_address;
                // Address rows open LocationMapActivity with the geocoded coordinates as extras;
                // each address must have a geocoded address, and the row shows its formatted text.
                Intent intent = new Intent(thiz, LocationMapActivity.class)
                        .putExtra(LocationMapActivity.EXTRA_LATITUDE_E6, geocodedAddress.getLatitudeE6())
                        .putExtra(LocationMapActivity.EXTRA_LONGITUDE_E6, geocodedAddress.getLongitudeE6())
                        ;
                target = createFieldItem(geocodedAddress.getFormattedAddress(), BitmapUtil.getTintedDrawable(thiz, R.drawable.common_locate_24dp, R.color.common_primary), type, intent);
                mBinding.conOtherFields.addView(target);
            }
            if (mContact.getBirthDate() != null) {
                // The stored birth date goes through DateTimeUtil's GMT-to-local conversion, then
                // is formatted with date and year only; the row has no intent, so it is not
                // clickable.
                Date birthdayDate = new Date(DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(mContact.getBirthDate()));
                String birthDay = DateUtils.formatDateTime(thiz, birthdayDate.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
                target = createFieldItem(birthDay, BitmapUtil.getTintedDrawable(thiz, R.drawable.common_birthday_24dp, R.color.common_primary), R.string.contact_detail_birthday, null);
                mBinding.conOtherFields.addView(target);
            }
        }
    }

    /**
     * Both overloads inflate with conActions as the parent only for layout params (attachToRoot
     * false); the caller adds the row to whichever container it belongs in.
     */
    private View createFieldItem(String value, int imageRessourceId, int type, Intent actionIntent) {
        View target = getLayoutInflater().inflate(R.layout.contact_detail_field, mBinding.conActions, false);
        final IconView imgIcon = (IconView) target.findViewById(R.id.imgIcon);
        // This overload sets the icon from a resource id through IconView; every row built in
        // onDataLoaded uses the Drawable overload below instead.
        imgIcon.setIconResource(imageRessourceId);
        final TextView txtType = (TextView) target.findViewById(R.id.txtType);
        txtType.setText(type);
        final TextView txtValue = (TextView) target.findViewById(R.id.txtValue);
        txtValue.setText(value);

        final View conAction = target.findViewById(R.id.conAction);
        // A null intent leaves the row without a click listener.
        if (actionIntent != null) {
            conAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(actionIntent);
                }
            });
        }

        return target;
    }

    private View createFieldItem(String value, Drawable drawable, int type, Intent actionIntent) {
        View target = getLayoutInflater().inflate(R.layout.contact_detail_field, mBinding.conActions, false);
        final ImageView imgIcon = (ImageView) target.findViewById(R.id.imgIcon);
        imgIcon.setImageDrawable(drawable);
        final TextView txtType = (TextView) target.findViewById(R.id.txtType);
        txtType.setText(type);
        final TextView txtValue = (TextView) target.findViewById(R.id.txtValue);
        txtValue.setText(value);

        final View conAction = target.findViewById(R.id.conAction);
        if (actionIntent != null) {
            conAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(actionIntent);
                }
            });
        }

        return target;
    }

    //
    // Click
    //

    @Override
    protected void onEdit() {
        // A read-only user gets an alert with dialog id 0 instead of the edit screen.
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
        } else {
            Intent contactEditActivityIntent = new Intent(thiz, ContactEditActivity.class);
            // The id is stored with IntentUtil, the same way onInit reads it back, so the edit
            // screen opens the same contact.
            IntentUtil.setId(contactEditActivityIntent, mContactId);
            startActivity(contactEditActivityIntent);
        }
    }

    @Override
    public boolean shouldTintIcons() {
        // Menu icons get their white tint in onPrepareOptionsMenu.
        return false;
    }

    @Override
    protected CharSequence getDeleteConfirmDialogMessage() {
        // Shown as the message of the confirmation before deleting.
        return getString(R.string.contact_detail_delete_confirm);
    }

    @Override
    protected void onDelete() {

        // Same read-only guard as onEdit, so nothing is deleted for a read-only user.
        if (EnvironmentUtil.isUserReadOnly(thiz)) {
            AlertDialogFragment.newInstance(0)
                    .message(R.string.feature_unauthorized_message)
                    .positiveButton(R.string.common_ok)
                    .show(thiz);
        } else {
            // The delete is queued on a new request, and RequestWithDialog runs it while showing
            // its ongoing, success and failure messages.
            CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            DataAccess lowerDataAccess = DataAccessFactory.getDataAccess();
            lowerDataAccess.contactDelete(request, mContactId);
            RequestWithDialog.getBuilder()
                    .messageOngoing(R.string.Contact_deleting)
                    .messageSuccess(R.string.Contact_toast_deletionSuccessfull)
                    .messageFail(R.string.Contact_toast_deletionFailure)
                    .callback(new IFutureCallback<Boolean>() {

                        @Override
                        public void onResult(Boolean r) {
                            // On success the screen closes with RESULT_OK, so the caller can tell
                            // the contact was removed.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onException(Exception t) {
                            // A failed delete goes through the same handler as a failed load.
                            onLoadDataException(t);
                        }
                    })
                    .build()
                    .doIt(thiz, request);
        }
    }
}
