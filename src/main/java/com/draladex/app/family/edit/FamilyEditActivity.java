/*
 * Edits the name and cover of one family, chosen by the intent id or else by the current family
 * scope. onLoadData fetches the extended family list and picks that family, and notifyDataLoaded
 * hands it to onDataLoaded, which fills the name field and cover. A dirty flag set by typing and
 * by picking a cover decides whether a back press asks before discarding. onSave queues the update
 * and a network reload of the family list on one cache request, then runs it under a progress
 * dialog that closes the screen on success.
 */
package com.draladex.app.family.edit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.edit.EditActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.FamilyEditBinding;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.FamilyUtil;
import com.draladex.util.IntentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.media.MediaType;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.util.List;

public class FamilyEditActivity extends EditActivity {

    /**
     * Request code matched in onRequestPermissionsResult to resume the cover pick after storage
     * permission is granted.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 456;

    private FamilyEditBinding mBinding;

    private Validators mValidators;

    /**
     * Selects which family is taken from the loaded list.
     */
    private String mFamilyId;

    /**
     * Set only once data is loaded; onDataLoaded and onSave dereference it.
     */
    private IFamily mFamily;

    /**
     * Created on the first cover tap or permission grant; while null, onSave passes no cover file.
     */
    protected MediaPicker mMediaPicker;

    /**
     * Set by typing and by picking a cover, cleared after prefilling; onBackPressed shows the
     * discard dialog while it is true.
     */
    private Boolean mSomethingHasBeenChanged = false;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        mFamilyId = IntentUtil.getId(getIntent());
        if (mFamilyId == null) {
            // Without an id in the intent, the family currently in scope is edited.
            mFamilyId = MultiFamilyManager.get().getFamilyScope();
        }
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {

        mBinding = DataBindingUtil.setContentView(thiz, R.layout.family_edit);

        mBinding.fabChangeImage.setOnClickListener(mMediaPickerOnClickListener);

        // If any edit is made, the discard window will be shown
        mBinding.edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when onDataLoaded appends the loaded name, which is why onDataLoaded
                // clears the flag at its end.
                mSomethingHasBeenChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // init validators
        mValidators = Validators.newValidators();
        mValidators.addNotEmptyValidator(mBinding.edtName);
        // Registers this activity as a listener on the name validator.
        mValidators.addListener(this);

    }

    @Override
    protected boolean showErrors() {
        // Delegates the error display required by EditActivity to the name validator.
        return mValidators.showErrors();
    }

    @Override
    public void onLoadData(CacheControl fromNetwork) {
        // The CacheControl passed in decides whether the list comes from cache or network.
        CacheRequest dataCacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        final CacheResult<List<IExtendedFamily>> result = DataAccessFactory.getDataAccess().getExtendedFamilyList(dataCacheRequest, fromNetwork);

        // The callback is added before doIt so the result of this request reaches it.
        dataCacheRequest.addCallback(new IFutureCallback<Boolean>() {
            @Override
            public void onException(Exception exception) {
                onLoadDataException(exception);
            }

            @Override
            public void onResult(Boolean contactResult) {
                // A null result is ignored, and once data is loaded later results are dropped, so
                // only the first usable result fills the views.
                if (null == contactResult) {
                    return;
                }
                if ((isDataLoaded())) {
                    return;
                }
                // Looks up the family whose id matches mFamilyId in the current list.
                mFamily = FamilyUtil.getExtendedFamily(result.getCurrent(), mFamilyId);
                notifyDataLoaded();
            }
        });
        dataCacheRequest.doIt();
    }

    @Override
    public void onDataLoaded() {
        setTitle(getString(R.string.family_edit_title));

        mBinding.edtName.append(mFamily.getName());

        // The cover URI string is wrapped in CustomImageSizeModel for Glide; a placeholder shows
        // while it loads.
        GlideApp.with(thiz).load(new CustomImageSizeModel(mFamily.getCoverUri().toString())).centerCrop().placeholder(R.drawable.common_placeholder_photo)
                .into(mBinding.imgPicture);

        // Cleared last, so the name appended just above does not count as a user edit.
        mSomethingHasBeenChanged = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mMediaPicker != null) {
            mMediaPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // mMediaPicker may be missing if the activity was recreated while the permission was requested.
        if (requestCode == REQUEST_PERMISSION_STORAGE && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            if (mMediaPicker == null) {
                mMediaPicker = new MediaPicker(thiz);
            }
            mMediaPicker.pick(new Options(mBinding.imgPicture), mBinding.imgPicture, 0, new MediaPickedListener() {
                @Override
                public void onReset() {

                }

                @Override
                public void onMediaPicked(MediaType type, Bitmap bitmap, File file) {
                    // A picked cover only marks the form as changed; the file is read from the
                    // picker in onSave.
                    mSomethingHasBeenChanged = true;
                }
            });
        }
    }

    private View.OnClickListener mMediaPickerOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mMediaPicker == null) {
                mMediaPicker = new MediaPicker(thiz);
            }

            // With permission the picker opens at once; otherwise the request goes out and the
            // pick resumes in onRequestPermissionsResult.
            if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                mMediaPicker.pick(new Options(mBinding.imgPicture), mBinding.imgPicture, 0, new MediaPickedListener() {
                    @Override
                    public void onReset() {

                    }

                    @Override
                    public void onMediaPicked(MediaType type, Bitmap bitmap, File file) {
                        mSomethingHasBeenChanged = true;
                    }
                });
            } else {
                PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_STORAGE);
            }

        }
    };

    @Override
    public void onBackPressed() {
        // With no changes, back leaves directly; otherwise the dialog offers discarding (finish)
        // or staying.
        if (!mSomethingHasBeenChanged) {
            super.onBackPressed();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.common_discard);
            builder.setMessage(R.string.common_detail_discard_changes_confirm);
            builder.setPositiveButton(R.string.common_discard, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(R.string.common_detail_continue_editing, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            });
            builder.show();
        }
    }

    @Override
    protected void onSave() {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        String name = mBinding.edtName.getText().toString().trim();

        // Sends the trimmed name and the picked file, which is null when no picker was ever
        // created.
        dataAccess.familyUpdate(request, mFamily.getMetaId(), name, null, (mMediaPicker == null) ? null : mMediaPicker.getPickedFile());

        // refresh the family list in cache
        dataAccess.getExtendedFamilyList(request, CacheControl.NETWORK);

        // finishOnSuccess closes the screen after the success message; on failure the failure
        // message is shown.
        RequestWithDialog
                .getBuilder()
                .messageOngoing(R.string.FamilyProfileEdition_toast_posting)
                .messageSuccess(R.string.FamilyProfileEdition_toast_postingSuccess)
                .messageFail(R.string.FamilyProfileEdition_toast_postingFailure)
                .finishOnSuccess(true).build()
                .doIt(this, request);

    }
}
