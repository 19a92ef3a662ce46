/*
 * Collects a family name and an optional cover image, then asks the account API to create a family
 * and closes with RESULT_OK once it succeeds. Intent extras read in onInit decide three things:
 * the title and up-arrow behaviour, the prefilled name, and which success path runs. A cover tap
 * checks the storage permission and opens the lazily built MediaPicker, and the picked file later
 * becomes the cover sent by onSendClicked. On success the new family becomes the current scope. A
 * first family then registers for push tokens and creates the sync account, while any other family
 * reloads the family list from the network and returns whether existing members can be invited.
 */
package com.draladex.app.family.create;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.Page;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.applicationmanagement.FcmFirebaseInstanceIdService;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResultList;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.FamilyCreateBinding;
import com.draladex.mediapicker.MediaPickedListener;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.FamilyUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.log.Log;
import com.draladex.util.media.MediaType;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class FamilyCreateActivity extends BaseActivity {

    /**
     * Request code passed to askPermissionAndroid; onRequestPermissionsResult reopens the picker
     * only when this code comes back.
     */
    private static final int REQUEST_PERMISSION_FOR_PHOTODIALOG = 599;

    /**
     * Both values are in milliseconds, so the cover icon is fully visible about 1600 ms (800 +
     * 800) after startAnimation runs.
     */
    private static final int ANIMATION_DELAY_MS = 800;
    private static final int ANIMATION_DURATION_MS = 800;
    /**
     * Prefixing keys with the class name keeps extras unique, e.g.
     * "com.draladex.app.family.create.FamilyCreateActivity.EXTRA_LASTNAME".
     */
    private static final String PREFIX = FamilyCreateActivity.class.getName() + ".";

    /**
     * Optional; when present, its text is appended to the empty name field as a starting value.
     */
    public static final String EXTRA_LASTNAME = PREFIX + "EXTRA_LASTNAME";

    /**
     * Used only on the first-family success path, as the argument to createSyncAccount.
     */
    public static final String EXTRA_EMAIL_FOR_SYNC_ACCOUNT = PREFIX + "EXTRA_EMAIL_FOR_SYNC_ACCOUNT";

    /**
     * Read with a default of false, so when absent the screen behaves as an additional family: up
     * arrow kept, list reloaded after creation.
     */
    public static final String EXTRA_IS_FIRST_FAMILY = PREFIX + "EXTRA_IS_FIRST_FAMILY";

    private FamilyCreateBinding mBinding;

    /**
     * Null until the first cover tap or permission grant; while null, onSendClicked sends the
     * default cover.
     */
    private MediaPicker mMediaPicker;

    /**
     * Holds the not-empty check on the name; onSendClicked sends nothing while it fails.
     */
    private Validators mValidators;

    private String mEmailForSyncAccount;

    private String mLastname;

    private boolean mIsFirstFamily;

    @Override
    protected IAnalyticPage[] getAnalyticsPage() {
        return new IAnalyticPage[] { Page.SETUP_CIRCLE_SCREEN };
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        Drawable closeIcon = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        int closeIconColor = ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null);
        // SRC_ATOP keeps the icon's shape but paints it in the action bar's up-arrow colour before
        // it replaces the up indicator.
        closeIcon.setColorFilter(closeIconColor, PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
        // Missing extras leave the two strings null and the flag false.
        mEmailForSyncAccount = getIntent().getStringExtra(EXTRA_EMAIL_FOR_SYNC_ACCOUNT);
        mLastname = getIntent().getStringExtra(EXTRA_LASTNAME);
        mIsFirstFamily = getIntent().getBooleanExtra(EXTRA_IS_FIRST_FAMILY, false);
    }

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.family_create);

        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.CREATION_FAMILY));

        if (mIsFirstFamily) {
            setTitle(R.string.family_create_title_first);
            // disable upper arrow
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        // The validator is bound before the name is prefilled, so an appended last name already
        // counts as non-empty.
        mValidators = Validators.newValidators();
        mValidators.addNotEmptyValidator(mBinding.edtName);
        if (mLastname != null) {
            mBinding.edtName.append(mLastname);
        }

        startAnimation();
    }

    private void startAnimation() {
        // The animator below is given only an end value, so it starts from the current alpha;
        // setting 0 first makes the fade run 0 to 1.
        mBinding.imgCoverIcon.setAlpha(0f);
        ObjectAnimator coverIconAnimation = ObjectAnimator.ofFloat(mBinding.imgCoverIcon, "alpha", 1f).setDuration(
                ANIMATION_DURATION_MS);
        AnimatorSet animationSet = new AnimatorSet();
        // after(long) delays the fade by ANIMATION_DELAY_MS instead of chaining it to another
        // animator.
        animationSet.play(coverIconAnimation).after(ANIMATION_DELAY_MS);
        animationSet.start();
    }

    /**
     * The picker is created once and kept, because onSendClicked reads its picked file later;
     * without permission the pick is resumed from onRequestPermissionsResult.
     */
    public void onCoverClicked(View view) {
        if (mMediaPicker == null) {
            mMediaPicker = new MediaPicker(thiz);
        }
        if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            mMediaPicker.pick(new Options(mBinding.imgCover), mBinding.imgCover, 0, mMediaPickedListener);
        } else {
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_FOR_PHOTODIALOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // mMediaPicker may be null if the activity was recreated while the dialog was shown.
        if (requestCode == REQUEST_PERMISSION_FOR_PHOTODIALOG && PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            if (mMediaPicker == null) {
                mMediaPicker = new MediaPicker(thiz);
            }
            mMediaPicker.pick(new Options(mBinding.imgCover), mBinding.imgCover, 0, mMediaPickedListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded only when a picker exists; with none, nothing can have been
        // picked.
        if (mMediaPicker != null) {
            mMediaPicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onSendClicked(View v) {
        // showErrors returns false when a validator fails, leaving the errors shown and sending
        // nothing.
        if (!mValidators.showErrors()) {
            return;
        }
        ApiClientRequestFactory.get().resetOauthToken();
        IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
        // Kept final so the nested success callback can reload the family list through it.
        final DataAccess dataAccess = DataAccessFactory.getDataAccess();

        // Trimmed; the validator, which trims too, has already refused a name of only spaces.
        String name = mBinding.edtName.getText().toString().trim();
        FizFile photoFile = null;
        if (mMediaPicker != null && mMediaPicker.getPickedFile() != null) {
            // If the picked file cannot be read, the user is informed and no family is created.
            try {
                photoFile = new FizFile(mMediaPicker.getPickedFile(), "image/jpeg");
                // Read by the success callback to choose the WITH_COVER or WITHOUT_COVER analytics
                // label.
                mHasCustomCover = true;
            } catch (IOException e1) {
                Log.e(e1, "Cannot read picked cover");
                errorMessage(e1);
                return;
            }
        } else {
            // no picked cover: use the default one
            try {
                URL url = new URL("https://media.example/media/mediadefault/cover");
                photoFile = new FizFile(url, "image/jpeg");
            } catch (IOException e1) {
            }
        }
        // createFamily only queues the call on request; it runs when doIt is called at the end of
        // this method, and the new id is read from familyId in onResult.
        final FutureResult<Long> familyId = request.getStub(IAccountApiFutured.class).createFamily(name, null, null, photoFile);

        // The Boolean passed to onResult is not used; the family id comes from the familyId future
        // instead.
        IFutureCallback<Boolean> futureCallback = new IFutureCallback<Boolean>() {
            @Override
            public void onException(final Exception exception) {
                Log.e(exception, "Cannot create family");
                errorMessage(exception);
            }

            @Override
            public void onResult(final Boolean result) {
                AnalyticsHelperFactory.get().trackEvent(
                        new DralaDexEvent(DralaDexEvent.Category.ACCOUNT_CREATION, DralaDexEvent.Action.C_CIRCLE_CREATED, mHasCustomCover ? DralaDexEvent.Label.WITH_COVER
                                : DralaDexEvent.Label.WITHOUT_COVER, 1));

                MetaId familyMetaId = null;
                try {
                    // get() throws when the creation call failed; the error is shown and the
                    // screen stays open.
                    familyMetaId = new MetaId(MetaIdTypeEnum.family, familyId.get());
                } catch (InterruptedException | ExecutionException e) {
                    Log.e(e, "cannot create family");
                    errorMessage(e);
                    return;
                }
                // Makes the new family the current scope before either path finishes the screen.
                MultiFamilyManager.get().setFamilyScope(familyMetaId.toString(), false);

                // Registering for push tokens.
                if (mIsFirstFamily) {
                    // First family: push registration and sync account creation happen before
                    // RESULT_OK is set with no extras.
                    FcmFirebaseInstanceIdService.registerForPushToken(getApplicationContext(), false);
                    // Account creation.
                    AccountHelper.get().createSyncAccount(mEmailForSyncAccount);
                    setResult(RESULT_OK);
                    finish();

                } else {
                    // Copied into a final local so the inner callback can use it.
                    final MetaId idForCallback = familyMetaId;
                    // Reload families in cache.
                    CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest(null));

                    final CacheResultList<IExtendedFamily, List<IExtendedFamily>> extendedFamilyList = dataAccess.getExtendedFamilyList(cacheRequest, CacheControl.NETWORK);

                    IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
                        @Override
                        public void onException(Exception exception) {
                            Log.e(exception, "Cannot list family");
                            errorMessage(exception);
                        }

                        @Override
                        public void onResult(Boolean result) {
                            Intent intent = new Intent();
                            // Computed from the refreshed list and the new family's id, then
                            // returned to the caller as a boolean extra.
                            intent.putExtra("CAN_INVITE_EXISTING_MEMBERS", FamilyUtil.canInviteOtherMembers(extendedFamilyList.getCurrent(), idForCallback.toString()));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    };
                    // A second waiting dialog covers the list reload; the screen finishes only
                    // when this reload succeeds.
                    RequestWithDialog.getBuilder().messageOngoing(R.string.common_pleaseWait).callback(callback, false).build().doIt(thiz, cacheRequest);
                }
            }
        };
        // Starts the queued createFamily call; the creating message stays shown until
        // futureCallback runs.
        RequestWithDialog.getBuilder().messageOngoing(R.string.family_create_creating).callback(futureCallback, false).build().doIt(thiz, request);
    }

    /**
     * Set to true only when a picked file was wrapped successfully in onSendClicked.
     */
    private Boolean mHasCustomCover = false;

    private final MediaPickedListener mMediaPickedListener = new MediaPickedListener() {

        @Override
        public void onReset() {

        }

        @Override
        public void onMediaPicked(MediaType type, Bitmap b, File f) {
            // Glide shows the picked file as the cover and falls back to the default cover
            // drawable if loading fails.
            GlideApp.with(thiz).asBitmap().load(f).error(R.drawable.family_create_cover_default).into(mBinding.imgCover);

            // The icon and dark overlay are hidden once a picture is shown.
            mBinding.imgCoverIcon.setVisibility(View.GONE);
            mBinding.conDarkOverlay.setVisibility(View.GONE);

        }
    };

}
