/*
 * Runs the login screen: it checks that both fields are filled, then sends an OAuth password login
 * batched with account, account-state and location-device-flag lookups as one cache request, and
 * hands the outcome back to the caller through setResult and finish. A forgot-password dialog
 * sends a reset request, and a second dialog can take over location tracking for this device after
 * login. The views and validators are created in onInitViews, so every click handler depends on it
 * having run first. msisdnLogin is read there too and is reused at login time.
 */
package com.draladex.app.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.analytics.IAnalyticPage;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.Page;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.location.geofencing.GeofencingManager;
import com.draladex.app.location.geotracking.GeotrackingManager;
import com.draladex.applicationmanagement.FcmFirebaseInstanceIdService;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.databinding.LoginBinding;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.dialog.NewDialogUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.log.Log;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.FizFamilyDoesNotExistException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.ForgotPasswordResponseBean;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.auth.PremiumRightBean;
import com.dranero.fiz.api.place.LocationDeviceFlags;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

/**
 * Implements two dialog listener types: AlertDialogListener receives the other-device dialog's
 * buttons through onDialogClick*, and NewDialogUtil.DialogListener receives the forgot-password
 * dialog's buttons through onPositiveButtonClick and the related methods.
 */
public class LoginActivity extends BaseActivity implements AlertDialogListener, NewDialogUtil.DialogListener {

   /**
    * Result code set by onSignUpClicked so the caller opens account creation; 1 and 2 differ from
    * Activity.RESULT_OK (-1) and RESULT_CANCELED (0).
    */
   public static final int RESULT_START_ACCOUNT_CREATE_ACTIVITY = 1;
   /**
    * Result code set after a successful login whose account has no family; the login identifier is
    * sent back under "EXTRA_ACCOUNT_IDENTIFIER".
    */
   public static final int RESULT_START_FAMILY_CREATE_ACTIVITY = 2;

   /**
    * Extras are namespaced by class name, so the msisdn key is
    * "com.draladex.app.login.LoginActivity.EXTRA_MSISDN_LOGIN".
    */
   private static final String PREFIX = LoginActivity.class.getName() + ".";
   /** [In] Msisdn used to prefill the login field */
   public static final String EXTRA_MSISDN_LOGIN = PREFIX + "EXTRA_MSISDN_LOGIN";

   /**
    * Set from the intent in onInitViews; when non-null it prefills the login field and is also
    * added to the account as an identifier during login.
    */
   @Nullable private String msisdnLogin;

   /**
    * Built in onInitViews with not-empty checks on both fields; onLoginClicked dereferences it
    * without a null check.
    */
   @Nullable private Validators mValidators;
   @Nullable private LoginBinding mBinding;
   /**
    * Replaced each time the forgot-password dialog opens; sendForgotPasswordMail reads its text
    * field, so it must run only after that dialog has been shown.
    */
   private NewDialogUtil mNewDialogUtil;
   /**
    * Dialog id given to AlertDialogFragment and matched in onDialogClickPositive to recognise the
    * other-device dialog.
    */
   private static final int DIALOG_OTHER_DEVICE = 0;

   @Override
   @NonNull
   protected IAnalyticPage[] getAnalyticsPage() {
      // Only the login page is reported to analytics for this screen.
      return new IAnalyticPage[] { Page.LOGIN_SCREEN };
   }

   @Override
   protected void onInit(@Nullable final Bundle savedInstanceState) {
      super.onInit(savedInstanceState);
      // Replaces the action bar's up arrow with a close icon; SRC_ATOP keeps the icon's shape and
      // paints it with the actionBar_uparrow colour.
      Drawable upArrow = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
      upArrow.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
      getSupportActionBar().setHomeAsUpIndicator(upArrow);
   }

   @Override
   protected void onInitViews(@Nullable final Bundle savedInstanceState) {
      // All later view access goes through mBinding, so it must be set before any click or editor
      // callback fires.
      mBinding = DataBindingUtil.setContentView(thiz, R.layout.login);

      // Fill login with msisdn
      msisdnLogin = getIntent().getStringExtra(EXTRA_MSISDN_LOGIN);
      if (msisdnLogin != null) {
         // append places the number with the cursor after it; focus then moves to the password
         // field, because the login is already filled.
         mBinding.edtLogin.append(msisdnLogin);
         mBinding.edtPassword.requestFocus();
      }

      // Any editor action on the password field, such as the keyboard's done key, starts a login.
      mBinding.edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            return onPasswordSend();
         }
      });

      mValidators = Validators.newValidators();
      mValidators.addNotEmptyValidator(mBinding.edtLogin);
      mValidators.addNotEmptyValidator(mBinding.edtPassword);
   }

   public void onForgotPasswordClicked(View v) {
      // Lowercased text is only shown as a preview in the dialog; the address actually sent is
      // read back from the dialog's field in sendForgotPasswordMail.
      String email = mBinding.edtLogin.getText().toString().toLowerCase();

      AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.EventId.TAP_FORGET_PASSWORD));

      mNewDialogUtil = NewDialogUtil.newInstance(NewDialogUtil.DialogType.SINGLE_TEXTFIELD);
      mNewDialogUtil.title(R.string.signin_forgotPasswordDialog_title).positiveButton(R.string.signin_forgotPasswordDialog_positive).
                          negativeButton(R.string.common_cancel). emailPreview(email).show(thiz);
   }

   /**
    * Only the no-argument positive click does anything; the overloads that take a username or
    * password belong to other dialog types.
    */
   @Override
   public void onPositiveButtonClick(String username, String password) {
      // Nothing to do
   }

   @Override
   public void onPositiveButtonClick() {
      sendForgotPasswordMail();
   }

   @Override
   public void onPositiveButtonClick(String username) {
      // Nothing to do
   }

   @Override
   public void onNegativeButtonClick() {
      // Nothing to do
   }

   @Override
   public void onDismiss() {
      // Nothing to do
   }


   protected void sendForgotPasswordMail() {
      // Trimmed but not lowercased, so the user's edits in the dialog field are sent as typed,
      // minus surrounding spaces.
      final String email = mNewDialogUtil.getEditInput1().trim();

      final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
      // The callback is attached before the request is sent at the end of this method, so the
      // result is never missed.
      request.getStub(IAccountLoginApiNewFutured.class).forgotPassword2(email).addCallback(new IFutureCallback<ForgotPasswordResponseBean>() {
         @Override
         public void onResult(final ForgotPasswordResponseBean pResult) {
            String message;
            // When the response names a recipient, the success message includes that person's
            // first name; otherwise the generic success text is used.
            if (pResult.getInfoSentTo()!=null) {
               message = getString(R.string.signin_forgotPasswordDialog_kid_success_message, pResult.getInfoSentTo().getFirstName());
            } else {
               message = getString(R.string.signin_forgotPasswordDialog_success_message);
            }
            // The result dialog only informs the user, so all its listener methods are empty.
            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(R.string.signin_forgotPasswordDialog_title).message(message).
                               positiveButton(R.string.common_got_it).setDialogListener(new NewDialogUtil.DialogListener() {
               @Override
               public void onPositiveButtonClick(final String username, final String password) {

               }

               @Override
               public void onPositiveButtonClick(final String username) {

               }

               @Override
               public void onPositiveButtonClick() {

               }

               @Override
               public void onNegativeButtonClick() {

               }

               @Override
               public void onDismiss() {

               }
            }).show(thiz);
         }

         @Override
         public void onException(final Exception pException) {
            int messageRes;
            // An unknown account or an invalid identifier maps to the unknown-email message; every
            // other exception shows the generic failure text, still under the unknown-email title.
            if (pException instanceof FizAccountNotFoundException || pException instanceof FizApiAccIdentifierInvalidException) {
               messageRes = R.string.signin_forgotPasswordDialog_unknownEmail_message;
            } else {
               messageRes = R.string.common_failToast;
            }
            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(R.string.signin_forgotPasswordDialog_unknownEmail_title).
                               message(messageRes).positiveButton(R.string.signin_forgotPasswordDialog_unknownEmail_positive)
                               .setDialogListener(new NewDialogUtil.DialogListener() {
               @Override
               public void onPositiveButtonClick(final String username, final String password) {

               }

               @Override
               public void onPositiveButtonClick(final String username) {

               }

               @Override
               public void onPositiveButtonClick() {

               }

               @Override
               public void onNegativeButtonClick() {

               }

               @Override
               public void onDismiss() {

               }
            }).show(thiz);
         }
      });
      // Sends the request while a progress dialog is shown; the dialogs above appear from its
      // callbacks.
      RequestWithDialog.getBuilder().messageOngoing().build().doIt(thiz, request);
   }

   /**
    * Always returns true, so the editor action is consumed even when validation stops the login.
    */
   protected boolean onPasswordSend() {
      onLoginClicked(null);
      return true;
   }

   public void onLoginClicked(View v) {
      // showErrors marks the empty fields and returns false, which ends the login before any
      // request or analytics event.
      if (!mValidators.showErrors()) return;

      AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.LOGIN, Event.Label.LOGIN));

      // remove access token if exists
      ApiClientRequestFactory.get().resetOauthToken();

      // Every stub call below is queued on this one request and sent together when cacheRequest
      // runs at the end of the method.
      final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
      final String identifier = mBinding.edtLogin.getText().toString().trim();
      // Both fields are trimmed, so leading or trailing spaces in a password are dropped before
      // sending.
      String password = mBinding.edtPassword.getText().toString().trim();

      final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(request);
      DataAccess dataAccess = DataAccessFactory.getDataAccess();
      // Region code of the device locale, for example "US" for en_US, sent with the identifier in
      // the token request.
      String isoCountry = Locale.getDefault().getCountry();
      // Oauth login
      final FutureResult<AccessTokenBean> accessTokenBean =
               request.getStub(IAccountLoginApiNewFutured.class).generateAccessTokenByPassword(null, identifier, isoCountry, password,
                        AccessTokenTypeEnum.Bearer, EnvironmentUtil.getUniqueDeviceId(thiz));

      // Cache request
      final FutureResult<?> account = request.getStub(IAccountApiFutured.class).getLoggedAccount();

      // The account state and the location flags share cacheRequest, so their getCurrent values
      // are read in the callback after the batch completes.
      final CacheResult<AccountStateBean> accountState = dataAccess.getAccountState(cacheRequest, CacheControl.NETWORK);
      final CacheResult<LocationDeviceFlags> locationDeviceFlags = dataAccess.getLocationDeviceFlag(cacheRequest, CacheControl.NETWORK);

      if (msisdnLogin != null) { // add the given number as login identifier
         // The msisdn is added with a fixed country code "BR" in the same batch as the login.
         request.getStub(IAccountApiFutured.class).addAccountIdentifier2(AccountIdentifierTypeEnum.Msisdn, msisdnLogin, "BR", true);
      }

      // Runs once the whole batch finishes; the token result is checked separately because it can
      // fail on its own.
      final IFutureCallback<Boolean> loginCallback = new IFutureCallback<Boolean>() {
         @Override
         public void onResult(Boolean result) {
            // A failed token call is routed to onException, where the finished future takes the
            // credential branch.
            if (accessTokenBean.isError()) {
               onException(accessTokenBean.getException());
            } else {
               final AccessTokenBean accessToken = accessTokenBean.getResult();
               // The token and account id are stored before the factory token is reset again and
               // push registration starts.
               AppPrefsHelper.get(thiz).putOauthAccessToken(accessToken.getAccessToken());
               AppPrefsHelper.get(thiz).putLoggedAccountId(Long.valueOf(accessToken.getAccountId()));
               ApiClientRequestFactory.get().resetOauthToken();
               FcmFirebaseInstanceIdService.registerForPushToken(getApplicationContext(), false);

               // Waits 25000 ms (25 seconds) on a plain thread, then creates the sync account; the
               // thread is not tied to the activity and still runs after finish.
               new Thread(){
                  @Override
                  public void run(){
                     SystemClock.sleep(25000);
                     AccountHelper.get().createSyncAccount(identifier);
                  }
               }.start();

               // Crash reports are tagged as account id and login joined by a slash, e.g. "42/"
               // followed by the identifier.
               CrashlyticsHelper.get().setUserIdentifier(accessToken.getAccountId() + "/" + identifier);
               AnalyticsHelperFactory.get().setUserId(accessToken.getAccountId());

               // Without a family the caller gets code 2 and the identifier, and the other cached
               // results are not read.
               if (!accessToken.getLoginInfos().getHasFamily()) {
                  Intent returnIntent = new Intent();
                  returnIntent.putExtra("EXTRA_ACCOUNT_IDENTIFIER", identifier);
                  setResult(RESULT_START_FAMILY_CREATE_ACTIVITY, returnIntent);
                  finish();
               } else {
                  // A family-scope failure shows an error but does not stop the flow; RESULT_OK is
                  // still set below.
                  try {
                     MultiFamilyManager.get().initializeFamilyScope();
                  } catch (Exception e) {
                     Log.e(e, "Could not initialize family scope");
                     errorMessage(e);
                  }

                  ReminderManager.get().fireReminderChanged(true);
                  Intent returnIntent = new Intent();
                  // The logged account is cast to Serializable and stored under the extra key
                  // defined in the sprint login activity.
                  returnIntent.putExtra(com.draladex.app.sprint.login.LoginActivity.EXTRA_ACCOUNT, (Serializable) account.getResult());
                  // The result is set before the location check, so the other-device dialog's
                  // buttons finish with RESULT_OK already in place.
                  setResult(Activity.RESULT_OK, returnIntent);

                  AccountStateBean stateBean = accountState.getCurrent();
                  PremiumRightBean premiumRight = stateBean.getPremium();

                  // When either location feature is on and a location device id is already
                  // recorded, the screen stays open and asks about moving tracking to this device;
                  // otherwise it finishes.
                  if (premiumRight.isGeoLocAutotrackActivated() || premiumRight.getGeoFencingActivated() ) {
                     final LocationDeviceFlags current = locationDeviceFlags.getCurrent();
                     if (current.getLocationDeviceId()!=null) {
                        showOtherDeviceDialog();
                     } else {
                        finish();
                     }
                  } else {
                     finish();
                  }
               }
            }
         }

         @Override
         public void onException(Exception ex) {
            // Only logged; handling continues with the checks below.
            if (ex instanceof FizAccountAlreadyExistsException) {
               Log.e("FizAccountAlreadyExistsException " + ex);
            }
            // A token future that is not done means another call in the batch failed first, so ex
            // is the only exception available.
            if (!accessTokenBean.isDone()) {
               CrashlyticsHelper.get().logException(new FizRuntimeException("accessTokenBean while login not done but already an exception in cacheRequest", ex));
               if (ExceptionUtil.hasCause(ex, IOException.class)) {  //accessTokenBean.getException() is null because it is not yet done so we have to use ex
                  AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.JOIN, Event.Label.FAILED_NO_NETWORK));
                  errorMessage(ex);
               } else {
                  // A missing family resets the stored family scope before the error is shown.
                  if (ExceptionUtil.hasCause(ex, FizFamilyDoesNotExistException.class)) {
                     MultiFamilyManager.get().resetFamilyScope();
                  }
                  errorMessage(ex);
               }

            } else if(accessTokenBean.getException()!=null){
               // Credential failures of the token call are tracked before their message is shown.
               // Other token errors show their message too, because errors are not shown by the
               // request dialog.
               if (ExceptionUtil.hasCause(accessTokenBean.getException(), FizAccountNotFoundException.class, FizAccountDoesNotExistException.class,
                                          FizCredentialInvalidException.class)) {
                  AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.JOIN, Event.Label.FAILED_BAD_CREDENTIALS));
                  errorMessage(accessTokenBean.getException());
               } else {
                  errorMessage(accessTokenBean.getException());
               }
            }
         }
      };

      // showErrorOnFail(false) leaves error display to the errorMessage calls in loginCallback.
      RequestWithDialog.getBuilder().messageOngoing(R.string.login_loggingIn).callback(loginCallback, true).showErrorOnFail(false).build()
               .doIt(thiz, cacheRequest);
   }

   /**
    * Toggles between a visible and a masked password; the typeface is set in both branches so the
    * font stays the same after the input type changes.
    */
   public void onShowPasswordClicked(View v) {
      boolean checked = mBinding.chkShowPassword.isChecked();

      if (checked) {
         mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
         mBinding.edtPassword.setTypeface(Typeface.SANS_SERIF);
      } else {
         mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
         mBinding.edtPassword.setTypeface(Typeface.SANS_SERIF);
      }
      /** Restart cursor pos */
      mBinding.edtPassword.setSelection(mBinding.edtPassword.getText().length());
   }

   /**
    * No data is returned; the caller reacts to the code alone.
    */
   public void onSignUpClicked(View v) {
      setResult(RESULT_START_ACCOUNT_CREATE_ACTIVITY);
      finish();
   }

   /**
    * The positive button is handled in onDialogClickPositive, and the negative button finishes the
    * screen.
    */
   private void showOtherDeviceDialog() {
      AlertDialogFragment frag = AlertDialogFragment.newInstance(DIALOG_OTHER_DEVICE);
      frag.title(R.string.location_map_otherDeviceDialog_title).
              message(R.string.location_map_otherDeviceDialog_message).
              positiveButton(R.string.location_map_otherDeviceDialog_positive).
              negativeButton(R.string.common_cancel).
              show(thiz);
   }

   @Override
   public void onDialogClickPositive(int dialogId, Object data) {
      switch (dialogId) {
         case DIALOG_OTHER_DEVICE: {
            // Records this device's id as the location device, then stops the geotracking and
            // geofencing services once the update succeeds; finishOnSuccess closes the screen
            // after that request.
            final CacheRequest cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
            DataAccess dataAccess = DataAccessFactory.getDataAccess();
            LocationDeviceFlags locationDeviceFlags = new LocationDeviceFlags();
            locationDeviceFlags.setLocationDeviceId(EnvironmentUtil.getUniqueDeviceId(thiz));
            dataAccess.locationDeviceFlagUpdate(cacheRequest, locationDeviceFlags);

            final IFutureCallback<Boolean> stopCallback = new IFutureCallback<Boolean>() {
               @Override
               public void onResult(Boolean result) {
                  GeotrackingManager.startStopService(thiz, false, false, null, 0);
                  GeofencingManager.startStopService(thiz, false, true, 0);
               }

               @Override
               public void onException(Exception ex) {

               }
            };
            RequestWithDialog.getBuilder().messageFail().callback(stopCallback).messageOngoing().finishOnSuccess(true).build().doIt(thiz, cacheRequest);

            break;
         }
      }
   }

   /**
    * Any negative click finishes the screen, keeping the RESULT_OK set during login.
    */
   @Override
   public void onDialogClickNegative(int dialogId, Object data) {
      finish();
   }

   /**
    * No list dialogs are shown here, so list clicks are ignored.
    */
   @Override
   public void onDialogClickListItem(int position, int dialogId, Object data) {

   }
}
