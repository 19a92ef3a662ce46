/*
 * Runs the sign-up form. It builds a terms disclaimer with tappable links, attaches field
 * validators, and collects name, email, password, birth date and an optional avatar. On send it
 * checks, in order, the terms checkbox, the validators and a minimum age of 13. It then queues
 * account creation, terms acceptance, a profile update, token generation and a welcome email on
 * one request, which runs behind a progress dialog. The result callback stores the new token and
 * account id, starts the family creation screen and closes this one. The date picker and the
 * avatar picker fill mBirthDateCalendar and mMediaPicker, and sending reads them back.
 */
package com.draladex.app.account.create;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.DatePicker;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.Page;
import com.draladex.app.common.ToastHelper;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.family.create.FamilyCreateActivity;
import com.draladex.app.permissions.FWPermission;
import com.draladex.app.permissions.PermissionManager;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.customization.sprint.SprintManager;
import com.draladex.databinding.AccountCreateBinding;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.mediapicker.Options;
import com.draladex.util.BitmapUtil;
import com.draladex.util.DateTimeUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.UiUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.log.Log;
import com.draladex.util.validation.TextViewValidator;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AccountCreateActivity extends BaseActivity {

    /**
     * Request code for the under-13 warning; onActivityResult finishes this screen whenever a
     * result arrives with this code, whatever its result code.
     */
    private static final int REQUEST_DIALOG_CHILDREN_UNDER_13 = 0;
    /**
     * Id given to the terms alert fragment; nothing in this class reads it back.
     */
    private static final int REQUEST_DIALOG_CHECK_TERMS = 1;
    /**
     * Permission request code that onRequestPermissionsResult matches to resume avatar picking
     * once storage access is granted.
     */
    private static final int REQUEST_PERMISSION_FOR_PHOTODIALOG = 599;

    /**
     * Result set when the user switches to login, so the caller can open the login screen;
     * starting at RESULT_FIRST_USER keeps it apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_START_LOGIN_ACTIVITY = RESULT_FIRST_USER;

    //DATA
    private       Validators mValidators; //Class that manage field validation

    /**
     * Set in onInitViews; every click handler reads views through it, so none may run before the
     * layout is inflated.
     */
    private AccountCreateBinding mBinding;
    /**
     * Null until the user picks a date. The birth date validator treats null as invalid, so once
     * showErrors passes in onSendClicked this is non-null for the age check.
     */
    private Calendar  mBirthDateCalendar;
    /**
     * Created lazily on the first avatar tap or permission grant; null means no picture can have
     * been picked, which onActivityResult and onSendClicked check before using it.
     */
    private MediaPicker mMediaPicker;
    /**
     * Set in onSendClicked when a picked file can be read, and read by the server callback to choose
     * the analytics label.
     */
    private Boolean mHasCustomAvatar = false;


    @Override
    protected IAnalyticPage[] getAnalyticsPage() {
        return new IAnalyticPage[]{Page.SIGN_UP_PROFILE_SCREEN};
    }


    @Override
    protected void onInit(Bundle savedState) {
        super.onInit(savedState);

        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.SIGN_UP_PROFILE_SCREEN));

        Drawable disassembleDrawable = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
        // SRC_ATOP keeps the close icon's shape and recolours only its opaque pixels with the
        // up-arrow colour, so it matches the usual up indicator.
        disassembleDrawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(disassembleDrawable);


    }



    @Override
    protected void onInitViews(Bundle savedState) { // TODO extract methods

        // Instantiate and layout view
        mBinding = DataBindingUtil.setContentView(this, R.layout.account_create);

        String termsBegin = getString(R.string.account_create_terms_begin);
        String termsLink = getString(R.string.account_create_terms_link_terms);
        String termsMiddle = getString(R.string.account_create_terms_middle);
        String privacyLink = getString(R.string.account_create_terms_link_privacy);
        // When url_privacy is empty the middle text and the privacy link text are left out, so the
        // privacy Link added below has no text in the disclaimer to attach to.
        String disclaimer = (!TextUtils.isEmpty(getString(R.string.url_privacy)) ?
                termsBegin + termsLink + " " + termsMiddle + " " + privacyLink :
                termsBegin + termsLink);

        mBinding.txtDisclaimer.setText(disclaimer);

        // Each Link matches its own text inside txtDisclaimer and, on tap, opens WebViewActivity
        // with a URL from resources and the terms title.
        Link termsLinkLink = new Link(termsLink)
                .setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_secondary, null))
                .setUnderlined(false)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        Intent intent = new Intent(thiz, WebViewActivity.class);
                        intent.setData(Uri.parse(getString(R.string.url_termsAndConditions)));
                        intent.putExtra(WebViewActivity.EXTRA_TITLE, AccountCreateActivity.this.getString(R.string.terms_title));
                        startActivity(intent);
                    }
                });

        Link privacyLinkLink = new Link(privacyLink)
                .setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_secondary, null))
                .setUnderlined(false)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        Intent intent = new Intent(thiz, WebViewActivity.class);
                        intent.setData(Uri.parse(getString(R.string.url_privacy)));
                        intent.putExtra(WebViewActivity.EXTRA_TITLE, AccountCreateActivity.this.getString(R.string.terms_title));
                        startActivity(intent);
                    }
                });

        // Styles and links another word, taken from a login string, if it appears in the
        // disclaimer; its tap opens the same privacy URL as the link above.
        Link userIdWord = new Link((getString(R.string.cloud_login_verizon_txtForgotPasswordOrUserId_userId)))
                .setTextColor(ResourcesCompat.getColor(getResources(), R.color.common_secondary, null))
                .setUnderlined(false)
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        Intent intent = new Intent(thiz, WebViewActivity.class);
                        intent.setData(Uri.parse(getString(R.string.url_privacy)));
                        intent.putExtra(WebViewActivity.EXTRA_TITLE, AccountCreateActivity.this.getString(R.string.terms_title));
                        startActivity(intent);
                    }
                });
        // The links attach to the text already on the view, so setText has to run before this
        // builder.
        LinkBuilder.on(mBinding.txtDisclaimer)
                .addLink(termsLinkLink)
                .addLink(privacyLinkLink)
                .addLink(userIdWord)
                .build();


        // Add validation to fields
        mValidators = Validators.newValidators();
        mValidators.addNotEmptyValidator(mBinding.edtFirstName);
        mValidators.addNotEmptyValidator(mBinding.edtLastName);
        mValidators.addEmailValidator(mBinding.edtEmail);
        // The password must have at least 8 characters; the show-password checkbox is passed in so
        // the validator can act on it when it shows the error.
        mValidators.addMinLengthAndHideValidator(mBinding.edtPassword, 8, R.string.validation_minLength_password, mBinding.chkShowPassword);

        try {
            // Prefills the email with the first Google account on the device whose name is a valid
            // email address. Any failure, such as a SecurityException, is caught and logged, so
            // the form still opens with an empty email field.
            Account[] accounts = AccountManager.get(thiz).getAccountsByType("com.google");
            for (Account account : accounts) {
                //pre fill a text field with the valid email only
                if (StringUtil.isValidEmail(account.name)) {
                    // append adds to whatever text is already there, and break stops after the
                    // first valid match.
                    mBinding.edtEmail.append(account.name);
                    break;
                }
            }
        } catch (Throwable e) {
            Log.w("Could not retrieve account info");
        }

        // When the keyboard opens, the form scrolls to the avatar's bottom edge, which is its
        // offset inside conScrollRoot plus its height. For example, an avatar at y=40 that is 120
        // px tall scrolls the form to 160.
        KeyboardUtil.setKeyboardVisibilityListener(thiz, new KeyboardUtil.KeyboardVisibilityListener() {
            @Override
            public void onKeyboardVisibilityChanged(boolean keyboardVisible) {
                if (keyboardVisible) {
                    // scroll to avatar in order to full view all form data
                    Point locationOfAvatar = UiUtil.getLocationInParent(mBinding.imgAvatar, mBinding.conScrollRoot);
                    mBinding.conScrollRoot.scrollTo(0, locationOfAvatar.y + mBinding.imgAvatar.getHeight());
                }
            }
        });


        // birth date field
        mBinding.txtBirthDate.setVisibility(View.VISIBLE);
        // The birth date is a plain TextView with no typed text, so this validator checks whether
        // a date was picked instead of checking text.
        TextViewValidator textViewValidator = new TextViewValidator(mBinding.txtBirthDate, getString(R.string.account_create_txtBirthDate_validation)) {
            @Override
            public boolean isValid() {
                return mBirthDateCalendar != null;
            }
        };
        mValidators.addValidator(textViewValidator);


        mBinding.edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke but acts only while the checkbox is invisible: it clears
                // the password error and brings the checkbox back, once per hidden state.
                if (mBinding.chkShowPassword.getVisibility() == View.INVISIBLE) {
                    mBinding.edtPassword.setError(null);
                    mBinding.chkShowPassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Switches between visible and masked password input. The typeface is reset after each switch
     * because password input types can change the font. setSelection puts the cursor back at the
     * end of the text.
     */
    public void onShowPasswordClicked(View v) {

        if (mBinding.chkShowPassword.isChecked()) {
            mBinding.edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.edtPassword.setTypeface(Typeface.SANS_SERIF);
        } else {
            mBinding.edtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mBinding.edtPassword.setTypeface(Typeface.SANS_SERIF);
        }
        mBinding.edtPassword.setSelection(mBinding.edtPassword.getText().length());
    }

    /**
     * Changes only the send button's look; the button stays clickable, and onSendClicked performs
     * the real terms check.
     */
    public void onCheckedTerms(View v) {
        if (mBinding.chkTerms.isChecked()) {
            mBinding.btnSend.setBackgroundResource(R.drawable.shape_button_first_use);
        } else {
            mBinding.btnSend.setBackgroundResource(R.drawable.shape_button_first_use_disabled);
        }
    }

    /**
     * Tracks the tap, then lets the user pick a round-cropped image into imgAvatar if storage
     * permission is held; otherwise it asks for the permission and onRequestPermissionsResult
     * resumes the pick.
     */
    public void onAvatarClicked(View view) {
        AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.CUSTOMIZE_PROFILE, Event.Action.CHANGE_PHOTO, Event.Label.CHANGE_PHOTO));
        if (mMediaPicker == null) {
            mMediaPicker = new MediaPicker(thiz);
        }

        if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
            mMediaPicker.pick(new Options(mBinding.imgAvatar).round(true), mBinding.imgAvatar);
        } else {
            PermissionManager.askPermissionAndroid(thiz, FWPermission.STORAGE, REQUEST_PERMISSION_FOR_PHOTODIALOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again instead of reading grantResults; if it is still denied
        // nothing happens and the avatar stays as it was.
        if (requestCode == REQUEST_PERMISSION_FOR_PHOTODIALOG) {
            if (PermissionManager.checkPermission(thiz, FWPermission.STORAGE)) {
                if (mMediaPicker == null) {
                    mMediaPicker = new MediaPicker(thiz);
                }
                mMediaPicker.pick(new Options(mBinding.imgAvatar).round(true), mBinding.imgAvatar);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker sees every result first and returns true only when it handled the result as a
        // picked picture.
        if (mMediaPicker != null && mMediaPicker.onActivityResult(requestCode, resultCode, data)) {
            // a picture has been picked
            AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.CUSTOMIZE_PROFILE,
                    Event.Action.CHANGE_PHOTO, Event.Label.PHOTO_CHANGED));
        }
        // Any return from the under-13 dialog, whichever button closed it, ends the sign-up
        // screen.
        if (requestCode == REQUEST_DIALOG_CHILDREN_UNDER_13) { // user can just close this activity
            finish();
        }
    }

    public void onAlreadyHaveAccountClicked(View v) {
        //Track only the event of switching to login
        AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.ACCOUNT_CREATION, DralaDexEvent.Action.SWITCH_TO_LOGIN, DralaDexEvent.Label.SWITCH_TO_LOGIN, 1));

        // The caller receives RESULT_START_LOGIN_ACTIVITY with no data and decides to open login.
        setResult(RESULT_START_LOGIN_ACTIVITY);
        finish();
    }

    /**
     * Checks run in a fixed order: terms, then field validators (showErrors displays every error
     * and returns false if any field is invalid), then age. Example: a birth date 12 years ago
     * gives getAge 12, below 13, so the warning opens and nothing is sent.
     */
    public void onSendClicked(View v) {
        if (!mBinding.chkTerms.isChecked()) {
            // notifies user to read and accept terms
            AlertDialogFragment.newInstance(REQUEST_DIALOG_CHECK_TERMS)
                    .title(getString(R.string.account_create_terms_link_terms))
                    .message(getString(R.string.account_create_terms_error))
                    .positiveButton(getString(R.string.common_got_it))
                    .show(thiz);
            return;
        }
        if (!mValidators.showErrors()) {
            return;
        }
        if (DateTimeUtil.getAge(mBirthDateCalendar) < 13) {
            onChildrenUnder13TriedToCreateAccount();
            return;
        }
        AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_SIGN_UP_FINAL));

        // Clears the cached OAuth token before building the request. The stub calls below are all
        // set up before the request runs, and the token's FutureResult is read only inside the
        // callback.
        ApiClientRequestFactory.get().resetOauthToken();
        IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
        request.setTransactional(true);

        final String loginEmail = mBinding.edtEmail.getText().toString().trim();
        String pwd = mBinding.edtPassword.getText().toString().trim();
        AccountIdentifierTypeEnum identifierType = AccountIdentifierTypeEnum.Email;
        // Both values come from the default locale; for en_US the country is "US" and the language
        // string is "en_US".
        final String countryIso = Locale.getDefault().getCountry();
        String lang = Locale.getDefault().toString();


        // Create account
        request.getStub(IAccountLoginApiNewFutured.class).createAccount(identifierType, loginEmail, countryIso, pwd, null, false, lang);
        request.getStub(IAccountApiFutured.class).setTerms(null, null, null, true, null);

        // Set profile
        final String firstName = mBinding.edtFirstName.getText().toString().trim();
        final String lastName = mBinding.edtLastName.getText().toString().trim();
        final Date birthDate = (mBirthDateCalendar == null ? null : mBirthDateCalendar.getTime());
        final TimeZone timeZone = TimeZone.getDefault();
        FizFile photoFile = null;
        // A photo is sent only if one was picked and a FizFile could be built from it. On
        // IOException the profile is saved without a photo and mHasCustomAvatar keeps its earlier
        // value.
        if (mMediaPicker != null && mMediaPicker.getPickedFile() != null) {
            try {
                photoFile = new FizFile(mMediaPicker.getPickedFile(), "image/jpeg");
                mHasCustomAvatar = true;
            } catch (IOException ignored) {
                //photoFile already set to null
            }
        }
        request.getStub(IAccountApiFutured.class).setProfile(null, null,
                firstName, null, null, null, null,
                loginEmail, birthDate, timeZone,
                lang,
                photoFile, null, null, null, null, null, null);

        // Generate access token
        final FutureResult<AccessTokenBean> tokenFuture = request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(identifierType, loginEmail, countryIso, pwd, AccessTokenTypeEnum.Bearer, EnvironmentUtil.getUniqueDeviceId(thiz));

        // Send welcome email
        request.getStub(IAccountApiFutured.class).sendWelcomeEmail();

        // Manage server result + next activity
        final IFutureCallback callback = new IFutureCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                // The creation event is labelled with or without avatar, using the flag set while
                // building the request.
                AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.ACCOUNT_CREATION, DralaDexEvent.Action.B_ACCOUNT_CREATED, mHasCustomAvatar ? DralaDexEvent.Label.WITH_AVATAR : DralaDexEvent.Label.WITHOUT_AVATAR, 1));

                final AccessTokenBean tokenBean = tokenFuture.getResult();
                // A missing token is treated as an account that already exists: a toast is shown
                // and the screen stays open for another try.
                if (tokenBean == null) { // TODO send these exceptions to Crashlytics

                    ToastHelper.get().longToast(R.string.common_exception_accountAlreadyExists);
                    return;
                }

                String accessToken = tokenBean.getAccessToken();
                // Saving the token and account id makes the user count as logged in; the factory's
                // cached token is cleared again after the new one is stored.
                AppPrefsHelper.get(thiz).putOauthAccessToken(accessToken);
                ApiClientRequestFactory.get().resetOauthToken();
                AppPrefsHelper.get(thiz).putLoggedAccountId(Long.valueOf(tokenBean.getAccountId()));

                CrashlyticsHelper crashlyticsHelper = CrashlyticsHelper.get();
                crashlyticsHelper.setUserIdentifier(tokenBean.getAccountId() + "/" + loginEmail);
                AnalyticsHelperFactory.get().setUserId(tokenBean.getAccountId());

                SprintManager.get().asyncCallMsisdnAutoProvisioning(thiz);

                // The wall-seen counter starts at 0 for the new account.
                AppPrefsHelper.get(thiz).putWallSeenCounter(0);

                final Intent intent = new Intent(thiz, FamilyCreateActivity.class);
                intent.putExtra(FamilyCreateActivity.EXTRA_EMAIL_FOR_SYNC_ACCOUNT, loginEmail);
                intent.putExtra(FamilyCreateActivity.EXTRA_IS_FIRST_FAMILY, true);
                intent.putExtra(FamilyCreateActivity.EXTRA_LASTNAME, lastName);
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT); // result goes to this activity's caller
                startActivity(intent);

                // finish removes sign-up from the back stack, so going back from family creation
                // returns to this activity's caller.
                finish();
            }

            @Override
            public void onException(Exception exception) {
            }
        };
        // Runs the queued request while showing the account_create_creating message, then passes
        // the outcome to the callback above.
        RequestWithDialog.getBuilder().messageOngoing(R.string.account_create_creating).callback(callback, false).build().doIt(thiz, request);
    }

    /**
     * The picker opens on the saved date or, on first use, on today's date 14 years back, which
     * already passes the 13-year check. A clone is used so that cancelling the dialog leaves
     * mBirthDateCalendar untouched.
     */
    public void onBirthDateClicked(View v) {
        Calendar localCalendar;
        if (mBirthDateCalendar == null) {
            localCalendar = Calendar.getInstance();
            localCalendar.set(Calendar.YEAR, localCalendar.get(Calendar.YEAR) - 14); // default to 14 years ago
        } else {
            localCalendar = (Calendar) mBirthDateCalendar.clone();
        }
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The first pick creates a calendar at the current time. set(year, month, day)
                // then keeps that time of day, and monthOfYear is 0-based as Calendar expects.
                if (mBirthDateCalendar == null) {
                    mBirthDateCalendar = Calendar.getInstance();
                }
                mBirthDateCalendar.set(year, monthOfYear, dayOfMonth);
                mBinding.txtBirthDate.setText(DateUtils.formatDateTime(thiz, mBirthDateCalendar.getTime().getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
                // Clears the validator's error once a date is chosen, and the displayed text is
                // the formatted date with its year.
                mBinding.txtBirthDate.setError(null);
            }
        };
        // Uses the app's own DatePickerDialog subclass with the standard listener, starting on the
        // day, month and year from localCalendar.
        com.draladex.util.DatePickerDialog dialog = new com.draladex.util.DatePickerDialog(thiz, listener, localCalendar.get(Calendar.YEAR), localCalendar.get(Calendar.MONTH), localCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows the warning in DialogActivity with a tappable message that opens a help URL from
     * resources. It is started for result so that onActivityResult finishes sign-up when the
     * dialog closes.
     */
    private void onChildrenUnder13TriedToCreateAccount() {
        Intent intent = new Intent(thiz, DialogActivity.class);
        intent.putExtra(DialogActivity.EXTRA_LAYOUT, R.layout.dialog_warning);
        intent.putExtra(DialogActivity.EXTRA_TITLE, getString(R.string.common_warning));
        intent.putExtra(DialogActivity.EXTRA_MESSAGE1, getString(R.string.family_create_childrenUnder13Dialog));
        intent.putExtra(DialogActivity.EXTRA_MESSAGE1_INTENT, new Intent(Intent.ACTION_VIEW).setData(Uri.parse(getString(R.string.url_family_create_childrenUnder13))));
        intent.putExtra(DialogActivity.EXTRA_BUTTON_NEGATIVE, getString(R.string.common_ok));
        startActivityForResult(intent, REQUEST_DIALOG_CHILDREN_UNDER_13);
    }
}
