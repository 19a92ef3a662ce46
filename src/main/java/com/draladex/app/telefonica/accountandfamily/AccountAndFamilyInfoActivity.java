/*
 * Collects a first name, a last name and an optional avatar, then creates the account profile and
 * a family in a single request. onInit reads the optional email passed in the intent, and
 * onInitViews binds the views and sets up the validators; onSendClicked depends on both having
 * run. On send, the profile, an optional email identifier and the family creation are all queued
 * on one transactional request, and RequestWithDialog executes it. On success it sets the new
 * family as the current scope, resets the wall counter, opens the home screen with the tutorial
 * flag, and schedules creation of the sync account. Pressing back returns to FirstUseActivity.
 */
package com.draladex.app.telefonica.accountandfamily;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.Config;
import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.Page;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.firstuse.FirstUseActivity;
import com.draladex.app.telefonica.auth.AuthWebviewActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.UiUtil;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.MetaIdTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.movistar.IMovistarApiFutured;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;

public class AccountAndFamilyInfoActivity  extends BaseActivity {
    @OnClick(R.id.imgAvatar)
    protected void onAvatarClicked() {
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.CUSTOMIZE_PROFILE, Event.Action.CHANGE_PHOTO, Event.Label.CHANGE_PHOTO));
        // The picker is created on the first avatar tap, so mMediaPicker stays null if the user
        // never taps; onSendClicked checks for that before reading a picked file.
        if (mMediaPicker == null) {
            mMediaPicker = new MediaPicker(this);
        }
        mMediaPicker.pick(new Options(mImgAvatar).round(true), mImgAvatar);
    }


    @BindView(R.id.imgAvatar)
    protected ImageView mImgAvatar;


    @BindView(R.id.edtFirstName)
    protected EditText mEdtFirstName;

    @BindView(R.id.txtIntro)
    protected TextView mTxtIntro;

    @BindView(R.id.edtLastName)
    protected EditText mEdtLastName;

    @BindView(R.id.conScrollRoot)
    protected ScrollView mConScrollRoot;

    private MediaPicker mMediaPicker;

    private Validators mValidators;

    /**
     * Becomes true only when onSendClicked wraps a picked file into a FizFile; the success
     * callback reads it to choose the analytics label.
     */
    private Boolean mHasCustomAvatar = false;

    /**
     * Holds null whenever no usable email was passed in; onInit turns an empty extra into null so
     * that later checks treat a missing extra and "" the same way.
     */
    private String mExistingEmail;

    @Override
    protected IAnalyticPage[] getAnalyticsPage() {
        return new IAnalyticPage[] { Page.SIGN_UP_PROFILE_SCREEN };
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        // The close icon is tinted with the action bar arrow color and used as the up indicator.
        Drawable closeIcon = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        closeIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(closeIcon);
        mExistingEmail = getIntent().getStringExtra(AuthWebviewActivity.EXTRA_EXISTING_EMAIL);
        if (TextUtils.isEmpty(mExistingEmail)) {
            mExistingEmail = null;
        }
    }

    @Override
    protected void onInitViews(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.account_and_family_info);
        ButterKnife.bind(this);
        // Both name fields must be non-empty; onSendClicked continues only when showErrors()
        // returns true.
        mValidators = Validators.newValidators();
        mValidators.addNotEmptyValidator(mEdtFirstName);
        mValidators.addNotEmptyValidator(mEdtLastName);
        KeyboardUtil.setKeyboardVisibilityListener(this, new KeyboardUtil.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                // Scrolls to just below the intro text: with the intro at y=120 inside the scroll
                // root and a height of 80, this calls scrollTo(0, 200).
                if (keyboardVisible) {
                    // Scroll to TXT-INTRO
                    Point location = UiUtil.getLocationInParent(mTxtIntro, mConScrollRoot);
                    mConScrollRoot.scrollTo(0, location.y + mTxtIntro.getHeight());
                }
            }
        });
    }

    @OnClick(R.id.btnSend)
    protected void onSendClicked() {
        if (!mValidators.showErrors()) {
            return;
        }
        ApiClientRequestFactory.get().resetOauthToken();
        IApiClientRequest req = ApiClientRequestFactory.newRequest();
        // The profile, the optional identifier and the family calls below are all queued on this
        // one request and sent together by doIt at the end.
        req.setTransactional(true);

        final String firstName = mEdtFirstName.getText().toString().trim();
        final String email = mExistingEmail; // could be null if the user hasn't an email
        final TimeZone tz = TimeZone.getDefault();
        final String language = Locale.getDefault().toString();
        FizFile avatar = null;
        // An avatar is attached only if the picker exists and has a file; if building the FizFile
        // throws IOException, the request still goes out, but without an avatar and with the flag
        // set to false.
        if (mMediaPicker != null && mMediaPicker.getPickedFile() != null) {
            File pickedFile = mMediaPicker.getPickedFile();
            try {
                avatar = new FizFile(pickedFile, "image/jpeg");
                mHasCustomAvatar = true;
            } catch (IOException e) {
                avatar = null;
                mHasCustomAvatar = false;
            }
        }

        // The positional arguments carry firstName, the possibly null email, time zone, language
        // and avatar; every other profile field is passed as null.
        req.getStub(IAccountApiFutured.class).setProfile(null, null, firstName, null, null, null, null, email, null,
                tz, language, avatar, null, null, null, null, null, null);
        // Add email if not null (user has an email)
        if (!TextUtils.isEmpty(email)) {
            String countryCode = Locale.getDefault().getCountry();
            req.getStub(IAccountApiFutured.class).addAccountIdentifier2(AccountIdentifierTypeEnum.Email, email, countryCode, false);
        }
        final String name = mEdtLastName.getText().toString().trim();
        // The family is named after the trimmed last name; its id is only read from this
        // FutureResult inside onResult, after the request has completed.
        FutureResult<Long> createFamilyResult = req.getStub(IMovistarApiFutured.class).createFamily(name, null, null, null, null, true);

        // Execute request
        IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
            @Override
            public void onResult(Boolean infoIgnored) {
                // The label depends on whether an avatar was actually attached, and the event
                // value is 1.
                AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.ACCOUNT_CREATION,
                        DralaDexEvent.Action.B_ACCOUNT_CREATED, mHasCustomAvatar ? DralaDexEvent.Label.WITH_AVATAR : DralaDexEvent.Label.WITHOUT_AVATAR, 1));

                // Set the familyscope
                MetaId metaIdFamily = new MetaId(MetaIdTypeEnum.family, createFamilyResult.getResult());
                // The family id returned by createFamily is wrapped as a family MetaId, and its
                // string form becomes the active family scope.
                MultiFamilyManager.get().setFamilyScope(metaIdFamily.toString(), false);

                // never seen
                AppPrefsHelper.get(AccountAndFamilyInfoActivity.this).putWallSeenCounter(0);
                // create the sync account after a delay
                new Thread() {

                    @Override
                    public void run() {
                        SystemClock.sleep(25000);
                        AccountHelper.get().createSyncAccount(email == null ? firstName : email);
                    }
                }.start();

                // The home screen is asked to show its tutorial; finishOnSuccess(true) below then
                // closes this activity.
                Intent intent = Config.getHomeActivityIntent(AccountAndFamilyInfoActivity.this).putExtra("DASHBOARD_EXTRA_DISPLAY_TUTORIAL", true);
                startActivity(intent);
            }

            @Override
            public void onException(Exception e) {
            }
        };
        // The builder shows a progress message while the request runs and a success message when
        // it completes; doIt executes req with this activity as context.
        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.account_create_creating)
                .callback(callback, false)
                .messageSuccess(R.string.account_create_create_success)
                .finishOnSuccess(true)
                .build()
                .doIt(this, req);

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the flow returns to FirstUseActivity and this screen is
        // finished.
        super.onBackPressed();
        startActivity(new Intent(this, FirstUseActivity.class));
        finish();
    }

}
