package com.draladex.app.sprint.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.sprint.family.create.InviteeProfileCreateActivity;
import com.draladex.app.sprint.msisdn.MsisdnValidationActivity;
import com.draladex.applicationmanagement.FcmFirebaseInstanceIdService;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.event.ReminderManager;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.crashlytics.CrashlyticsHelper;
import com.draladex.customization.sprint.SprintManager;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.AccountHelper;
import com.draladex.util.BitmapUtil;
import com.draladex.util.EnvironmentUtil;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.StringUtil;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.dialog.AlertDialogListener;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.log.Log;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.FizAccountDoesNotExistException;
import com.dranero.fiz.api.account.AccessTokenBean;
import com.dranero.fiz.api.account.AccessTokenTypeEnum;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizCredentialInvalidException;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;

/**
 * This is a two-step login. The identifier is checked first, then a password is asked for if the
 * account exists. Unknown or invited identifiers go to a correction screen or to PIN validation.
 */
public class LoginActivity extends BaseActivity implements AlertDialogListener {

	private static final String PREFIX = LoginActivity.class.getName() + ".";

	public static final String EXTRA_ACCOUNT = PREFIX + "EXTRA_ACCOUNT";

	protected static final int DIALOG_EMAIL_INVITEE_INFO = 0;
	private static final int REQUEST_MSISDN_VALIDATION_EXISTING_ACCOUNT = 0;
	private static final int REQUEST_MSISDN_VALIDATION_NEW_ACCOUNT = 1;
	private static final int REQUEST_INVITEE_PROFILE_CREATE = 2;

	@BindView(R.id.conMain)
	protected View mConMain;
	@BindView(R.id.btnNext)
	protected Button mBtnNext;
	@BindView(R.id.btnLogin)
	protected Button mBtnLogin;
	@BindView(R.id.btnForgotPassword)
	protected TextView mBtnForgotPassword;
	@BindView(R.id.txtInviteeInfo)
	protected TextView mTxtInviteeInfo;
	@BindView(R.id.edtLogin1)
	protected EditText mEdtLogin1;
	@BindView(R.id.edtLogin2)
	protected EditText mEdtLogin2;
	@BindView(R.id.edtPassword)
	protected EditText mEdtPassword;
	protected EditText mEdtForgotPasswordEmail;

	@BindView(R.id.conUnknownIdentifer)
	protected View mConUnknownIdentifer;
	@BindView(R.id.txtUnknownIdentifer_identifier)
	protected TextView mTxtUnknownIdentifer_identifier;
	@BindView(R.id.txtUnknownIdentifer_info1)
	protected TextView mTxtUnknownIdentifer_info1;
	@BindView(R.id.txtUnknownIdentifer_info2)
	protected TextView mTxtUnknownIdentifer_info2;
	@BindView(R.id.edtUnknownIdentifer_identifier)
	protected EditText mEdtUnknownIdentifer_identifier;
	@BindView(R.id.btnUnknownIdentifer_next)
	protected Button mBtnUnknownIdentifer_next;
	
	/**
	 * This is true while the password step is shown. Back then returns to the identifier step
	 * instead of closing.
	 */
	private boolean mLoginExists;
	private Validators mValidators1;
	private Validators mValidators2;
	private Validators mValidators3;

	/* Invitee phone number */
	private String mMsisdnToCreateAccountAndValidate;

	@Override
	protected void onInit(final Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		// Set the toolbar icon : like x
		final Drawable closeDrawable = BitmapUtil.getDrawable(getResources(), R.drawable.common_close_24dp, null);
		closeDrawable.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.actionBar_uparrow, null), PorterDuff.Mode.SRC_ATOP);
		getSupportActionBar().setHomeAsUpIndicator(closeDrawable);
	}

	@Override
	protected void onInitViews(final Bundle savedInstanceState) {
		setContentView(R.layout.sprint_login);

		ButterKnife.bind(this);

		mEdtLogin1.setOnEditorActionListener(mLogin1OnEditorActionListener);
		// The default typeface is set before the password transformation so the field keeps the
		// same font as the other inputs.
		mEdtPassword.setTypeface(Typeface.DEFAULT);
		mEdtPassword.setTransformationMethod(new PasswordTransformationMethod());
		mEdtPassword.setOnEditorActionListener(mPasswordOnEditorActionListener);

		// There is one validator set per step: identifier entry, password entry and
		// unknown-identifier correction.
		mValidators1 = Validators.newValidators();
		mValidators1.addNotEmptyValidator(mEdtLogin1);

		mValidators2 = Validators.newValidators();
		mValidators2.addNotEmptyValidator(mEdtLogin2);
		mValidators2.addNotEmptyValidator(mEdtPassword);

		mValidators3 = Validators.newValidators();
		mValidators3.addEmailOrPhoneNumberValidator(mEdtUnknownIdentifer_identifier, R.string.validation_email_phoneNumber);
	}

	@Override
	public void onBackPressed() {
		// Go back to the first login screen
		if (mLoginExists) {
			mLoginExists = false;
			mEdtLogin1.setVisibility(View.VISIBLE);
			mEdtLogin2.setVisibility(View.GONE);
			mTxtInviteeInfo.setVisibility(View.VISIBLE);
			mEdtPassword.setVisibility(View.GONE);
			mBtnNext.setVisibility(View.VISIBLE);
			mBtnLogin.setVisibility(View.GONE);
			mBtnForgotPassword.setVisibility(View.GONE);
		}
		// Or go back to the first login screen
		else if (mConUnknownIdentifer.getVisibility() == View.VISIBLE) {
			mConUnknownIdentifer.setVisibility(View.GONE);
			mConMain.setVisibility(View.VISIBLE);
		}
		// Or do the default behavior (close activity)
		else {
			super.onBackPressed();
		}
	}

	@OnClick(R.id.btnNext)
	protected void onNextClicked() {
		// Next button onClickListener
		// Validate fields
		if (mValidators1.showErrors()) {
			checkIdentifier();
		}
	}
	
	@OnClick(R.id.btnUnknownIdentifer_next)
	protected void onUnknownIdentifierNextClicked() {
		// Next button onClickListener
		// Validate fields
		if (mValidators3.showErrors()) {
			// The corrected identifier is copied into both login fields, because checkIdentifier
			// reads edtLogin1 and the password step shows edtLogin2.
			mEdtLogin1.getText().clear();
			mEdtLogin1.append(mEdtUnknownIdentifer_identifier.getText());
			mEdtLogin2.getText().clear();
			mEdtLogin2.append(mEdtUnknownIdentifer_identifier.getText());
			checkIdentifier();
		}
	}

	@OnClick(R.id.btnLogin)
	protected void onLoginClicked() {
		// Login button onClickListener
		// Validate fields
		if (mValidators2.showErrors()) {
			checkValidatedMsisdn();
		}
	}

	/**
	 * Check if the msisdn identifier exists in the system
	 */
	private void checkIdentifier() {
		// Track
		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.CHECK_IDENTIFIER, Event.Label.CHECK_IDENTIFIER));

		// Start the connection request with a FizOAuthToken.
		ApiClientRequestFactory.get().resetOauthToken();

		// Both check calls go into this one request, so both results are present when the callback
		// runs.
		final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		// Get identifier
		final String identifier = mEdtLogin1.getText().toString().replaceAll("\\s", "");
		// Get if the identifier exists
		final FutureResult<Boolean> isAvailableResult = request.getStub(IAccountLoginApiNewFutured.class).check(
			null, identifier, Locale.getDefault().getCountry(), null);
		final FutureResult<Boolean> isAvailableAndInvitedResult = request.getStub(IAccountLoginApiNewFutured.class).checkinvitation(null,
			identifier, Locale.getDefault().getCountry());

		// Callback
		final IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(final Boolean success) {
				// check() returning true is treated as "identifier is not an existing account".
				// checkinvitation() then separates invitees from identifiers that are wholly
				// unknown.
				if (isAvailableResult.getResult().booleanValue()) {
					// identifier does not exist
					// Check if it is valid as msisdn or email address
					if (isAvailableAndInvitedResult.getResult().booleanValue()) {
						// Part of contact => MSISDN = INVITEE
						if (StringUtil.isValidPhoneNumber(identifier)) {
							// SMS Pin => Invitee
							mMsisdnToCreateAccountAndValidate = identifier;
							createAccountAndValidateMsisdnWithPin();
						} else {
							// Email => Invitee
							AlertDialogFragment.newInstance(DIALOG_EMAIL_INVITEE_INFO).title(R.string.sprint_login_emailInviteeInfo_title)
								.message(R.string.sprint_login_emailInviteeInfo_message).positiveButton(R.string.common_ok).show(LoginActivity.this);
						}
					} else {
						// Analytics
						AnalyticsHelperFactory.get().trackEvent(
							new Event(Event.Category.LOGIN, Event.Action.UNKNOWN_IDENTIFIER, Event.Label.UNKNOWN_VALID_IDENTIFIER));
						// Not part of contact
						onUnknownIdentifer(identifier);
					}
				} else {
					// The main container is shown again because the check may have started from
					// the unknown-identifier screen.
					mConUnknownIdentifer.setVisibility(View.GONE);
					mConMain.setVisibility(View.VISIBLE);

					// identifier exists : show the password field
					mLoginExists = true;
					mEdtLogin1.setVisibility(View.GONE);
					mEdtLogin2.setVisibility(View.VISIBLE);
					mTxtInviteeInfo.setVisibility(View.GONE);
					mEdtPassword.setVisibility(View.VISIBLE);
					mBtnNext.setVisibility(View.GONE);
					mBtnLogin.setVisibility(View.VISIBLE);
					mBtnForgotPassword.setVisibility(View.VISIBLE);
					// Set identifier at the same value
					mEdtLogin2.getText().clear();
					mEdtLogin2.append(identifier);
					mEdtPassword.requestFocus();
				}
			}

			@Override
			public void onException(final Exception e) {
				// Only connectivity failures get their own toast. Any other exception is handled
				// as an unknown identifier.
				if (ExceptionUtil.hasCause(e, IOException.class)) {
					// Connectivity problem
					longToast(R.string.login_login_fail_connectivity);
				} else {
					// Analytics
					AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.UNKNOWN_IDENTIFIER, e.getClass().getName()));
					// other exception handling
					LoginActivity.this.onUnknownIdentifer(identifier);
				}
			}
		};

		// Callback connection
		RequestWithDialog.getBuilder().messageOngoing(R.string.sprint_login_checkingIdentifier).callback(callback, true).build()
			.doIt(LoginActivity.this, request);
	}

	/**
	 * Call the creation/authentication screen
	 */
	private void createAccountAndValidateMsisdnWithPin() {
		final Intent intent = new Intent(this, MsisdnValidationActivity.class);
		intent.putExtra(MsisdnValidationActivity.EXTRA_CREATE_ACCOUNT, true);
		intent.putExtra(MsisdnValidationActivity.EXTRA_MSISDN, mMsisdnToCreateAccountAndValidate);
		startActivityForResult(intent, REQUEST_MSISDN_VALIDATION_NEW_ACCOUNT);
	}

	/**
	 * Called when the identifier is not part of contact nor draladex
	 */
	private void onUnknownIdentifer(String identifier) {
		// This is reached a second time only from the unknown-identifier screen, after a corrected
		// identifier also fails. It then resets to the identifier step with empty fields.
		if (mConUnknownIdentifer.getVisibility() == View.VISIBLE) {
			// Second failed try
			longToast(R.string.common_exception_credentialInvalid);

			// Go back to the first login screen with empty fields
			mConUnknownIdentifer.setVisibility(View.GONE);
			mConMain.setVisibility(View.VISIBLE);
			mEdtLogin1.setText(null);
			mEdtLogin2.setText(null);
			KeyboardUtil.hideKeyboard(this);
		} else {
			// First failed try : show second screen
			final boolean isEmail = identifier.contains("@");

			// Hide or Show screens
			mConUnknownIdentifer.setVisibility(View.VISIBLE);
			mConMain.setVisibility(View.GONE);

			// Get identifier and set it
			mTxtUnknownIdentifer_identifier.setText(identifier);

			// Set the right text depending on the identifier type (email/phone number)
			if (isEmail) {
				mTxtUnknownIdentifer_info1.setText(R.string.sprint_login_unknownIdentifer_info1_email);
				mTxtUnknownIdentifer_info2.setText(R.string.sprint_login_unknownIdentifer_info2_email);
				mEdtUnknownIdentifer_identifier.setHint(R.string.sprint_login_unknownIdentifer_identifier_hint_email);
			} else {
				mTxtUnknownIdentifer_info1.setText(R.string.sprint_login_unknownIdentifer_info1_phone);
				mTxtUnknownIdentifer_info2.setText(R.string.sprint_login_unknownIdentifer_info2_phone);
				mEdtUnknownIdentifer_identifier.setHint(R.string.sprint_login_unknownIdentifer_identifier_hint_phone);
			}
			mEdtUnknownIdentifer_identifier.requestFocus();
		}
	}

	/**
	 * Check if the msisdn and the password correspond to a valid account.
	 */
	private void checkValidatedMsisdn() {
		// Track
		AnalyticsHelperFactory.get().trackEvent(
			new Event(Event.Category.LOGIN, Event.Action.CHECK_VALIDATED_MSISDN, Event.Label.CHECK_VALIDATED_MSISDN));

		// Start the connection request with a FizOAuthToken.
		ApiClientRequestFactory.get().resetOauthToken();
		final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		request.setTransactional(true);
		// Get the parameters
		final String identifier = mEdtLogin2.getText().toString().trim();
		final String password = mEdtPassword.getText().toString().trim();
		final String country = Locale.getDefault().getCountry();
		// Generate access token with the username and the password entered by the user.
		final FutureResult<AccessTokenBean> accessTokenBean = request.getStub(IAccountLoginApiNewFutured.class)
			.generateAccessTokenByPassword(null, identifier, country, password, AccessTokenTypeEnum.Bearer,
				EnvironmentUtil.getUniqueDeviceId(this));

		// Callback async
		final IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(final Boolean accessTokenReceived) {
				// onResult can run while the token future holds an error, so the error is checked
				// here and routed to onException. Reading getResult first would skip that path.
				if (accessTokenBean.isError()) {
					onException(accessTokenBean.getException());
				} else {
					// Retrieve the token
					String accessToken = accessTokenBean.getResult().getAccessToken();

					// Remember the FizOAuthToken for next request attempts
					AppPrefsHelper.get(LoginActivity.this).putOauthAccessToken(accessToken);
					// Start the connection request with the FizOAuthToken.
					ApiClientRequestFactory.get().resetOauthToken();

					// The password was just checked by generating a token. login() sends the same
					// credentials again in one batch with getLoggedAccount, so the account is
					// available on success. No progress dialog is passed because the one from this
					// request was already shown.
					login(identifier, password, false);
				}
			}

			@Override
			public void onException(Exception e) {
				// Every failure here gives the same generic toast, and the request's own error
				// display is turned off below.
				longToast(R.string.login_login_fail_generic);
			}
		};

		// Callback connection
		RequestWithDialog.getBuilder().messageOngoing(R.string.login_loggingIn)
		// No fail error message
			.showErrorOnFail(false).callback(callback).build().doIt(LoginActivity.this, request);
	}

	private void login(final String identifier, final String password, final boolean displayDialog) {
		// Track
		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.LOGIN, Event.Action.LOGIN, Event.Label.STARTING_SESSION));

		// Start the connection request with a FizOAuthToken.
		ApiClientRequestFactory.get().resetOauthToken();
		final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		// Get the parameters
		final String country = Locale.getDefault().getCountry();
		// Generate access token with the username and the password entered by the user.
		final FutureResult<AccessTokenBean> accessTokenBean = request.getStub(IAccountLoginApiNewFutured.class)
			.generateAccessTokenByPassword(null, identifier, country, password, AccessTokenTypeEnum.Bearer,
				EnvironmentUtil.getUniqueDeviceId(this));
		// get profile associated to token to know where to redirect
		final FutureResult<?> accountResult = request.getStub(IAccountApiFutured.class).getLoggedAccount();

		// Callback async
		final IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(final Boolean loginSuccessful) {
				// Store the profile Id
				final AccessTokenBean accessTokenBeanTmp = accessTokenBean.getResult();
				final String accessToken = accessTokenBeanTmp.getAccessToken();
				// Remember the FizOAuthToken for next request attempts
				AppPrefsHelper.get(LoginActivity.this).putOauthAccessToken(accessToken);
				AppPrefsHelper.get(LoginActivity.this).putLoggedAccountId(Long.valueOf(accessTokenBeanTmp.getAccountId()));
				// Start the connection request with the FizOAuthToken.
				ApiClientRequestFactory.get().resetOauthToken();

				// Register the push token for this account.
				FcmFirebaseInstanceIdService.registerForPushToken(getApplicationContext(), false);

				// Create the Android system sync account after a delay
				new Thread() {
					@Override
					public void run() {
						// The account is created 25 seconds later on a separate thread, even after
						// this activity has finished. It uses only the captured identifier, so it
						// must not touch views or the activity.
						SystemClock.sleep(25 * 1000);
						// Create Android system account
						AccountHelper accountHelper = AccountHelper.get();
						accountHelper.createSyncAccount(identifier);
					}
				}.start();

				// Add debugging informations
				CrashlyticsHelper.get().setUserIdentifier(accessTokenBeanTmp.getAccountId() + "/" + identifier);
				AnalyticsHelperFactory.get().setUserId(accessTokenBeanTmp.getAccountId());
				SprintManager.get().asyncCallMsisdnAutoProvisioning(LoginActivity.this);
				ReminderManager.get().fireReminderChanged(true);

				final Intent intent = new Intent();
				// If account have no family, then pass it to the next step
				if (!accessTokenBeanTmp.getLoginInfos().getHasFamily()) {
					// Follow the suite of family creation
					intent.putExtra("EXTRA_ACCOUNT_IDENTIFIER", identifier);
					setResult(REQUEST_INVITEE_PROFILE_CREATE, intent);
					finish();
				} else {
					// Initialize family scope
					try {
						// A failed family-scope setup is logged only, and the login still
						// completes with RESULT_OK.
						MultiFamilyManager.get().initializeFamilyScope();
					} catch (final Exception e) {
						Log.e(e, "Could not initialize family scope");
					}
					// Give the new futured account in result
					intent.putExtra(EXTRA_ACCOUNT, (Serializable) accountResult.getResult());
					setResult(RESULT_OK, intent);
					finish();
				}
			}

			@Override
			public void onException(final Exception exception) {
				// Toasts and button state are posted to the UI thread whatever thread delivers the
				// exception.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Enable back access to screen
						mBtnNext.setEnabled(true);

						// Analytics
						if (ExceptionUtil.hasCause(exception, IOException.class)) {
							longToast(R.string.login_login_fail_connectivity);
							AnalyticsHelperFactory.get().trackEvent(
								new Event(Event.Category.LOGIN, Event.Action.JOIN, Event.Label.FAILED_NO_NETWORK));
						} else if (ExceptionUtil.hasCause(exception, FizAccountNotFoundException.class,
							FizAccountDoesNotExistException.class, FizCredentialInvalidException.class)) {
							longToast(R.string.common_exception_credentialInvalid);
							AnalyticsHelperFactory.get().trackEvent(
								new Event(Event.Category.LOGIN, Event.Action.JOIN, Event.Label.FAILED_BAD_CREDENTIALS));
						} else {
							longToast(R.string.login_login_fail_generic);
						}
					}
				});
			}
		};
		// Callback connection

		final RequestWithDialog.Builder rwd = RequestWithDialog.getBuilder();
		// The progress dialog is shown only when asked for. The invitee path asks for it, and the
		// password path already showed one.
		if (displayDialog) {
			rwd.messageOngoing(R.string.login_loggingIn);
		}
		rwd.callback(callback, false)
		// No fail error message
			.showErrorOnFail(false).build().doIt(LoginActivity.this, request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each case returns early on a result other than RESULT_OK, which skips
		// super.onActivityResult. Only successful results and unhandled request codes reach it.
		switch (requestCode) {
			case REQUEST_MSISDN_VALIDATION_EXISTING_ACCOUNT: {
				if (resultCode != RESULT_OK)
					return;

				login(mEdtLogin2.getText().toString().trim(), mEdtPassword.getText().toString().trim(), false);
			}
				break;

			// This is the invitee chain: PIN validation, then profile creation with the same
			// msisdn and PIN, then login with the password that creation returns.
			case REQUEST_MSISDN_VALIDATION_NEW_ACCOUNT: {
				if (resultCode != RESULT_OK)
					return;
				final String msisdn = data.getStringExtra(MsisdnValidationActivity.EXTRA_MSISDN);
				final String pin = data.getStringExtra(MsisdnValidationActivity.EXTRA_PIN);

				Intent intent = new Intent(this, InviteeProfileCreateActivity.class);
				intent.putExtra(InviteeProfileCreateActivity.EXTRA_MSISDN, msisdn);
				intent.putExtra(InviteeProfileCreateActivity.EXTRA_PIN, pin);
				startActivityForResult(intent, REQUEST_INVITEE_PROFILE_CREATE);
			}
				break;
			case REQUEST_INVITEE_PROFILE_CREATE: {
				if (resultCode != RESULT_OK)
					return;
				// The identifier is read from edtLogin1 whitespace-stripped, as in checkIdentifier. The
				// password comes from the profile-creation result, not from the field.
				final String identifier = mEdtLogin1.getText().toString().replaceAll("\\s", "");
				final String password = data.getStringExtra(InviteeProfileCreateActivity.EXTRA_PASSWORD);
				login(identifier, password, true);
			}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick(R.id.btnForgotPassword)
	protected void onForgotPasswordClicked() {
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Set title
		alertDialogBuilder.setTitle(R.string.signin_forgotPasswordDialog_title);

		// Inflate the layout
		final View forgotPasswordDialogLayout = LayoutInflater.from(this).inflate(R.layout.signin_forgot_password_dialog, null, false);
		// Reference the edited widget
		mEdtForgotPasswordEmail = (EditText) forgotPasswordDialogLayout.findViewById(R.id.edtEmail);

		// Prefill comes from the field visible in the current step, lowercased, and only when it
		// looks like an email.
		final String email = (mLoginExists ? mEdtLogin2 : mEdtLogin1).getText().toString().toLowerCase();
		// Prefill the mail address if possible
		if (email.contains("@")) {
			mEdtForgotPasswordEmail.append(email);
		}

		// Set view
		alertDialogBuilder.setView(forgotPasswordDialogLayout);

		// Set buttons actions
		// Ok button action
		alertDialogBuilder.setPositiveButton(R.string.signin_forgotPasswordDialog_positive, null);
		// Cancel button action
		alertDialogBuilder.setNegativeButton(R.string.common_cancel, null);

		// Create alert dialog
		final AlertDialog dialog = alertDialogBuilder.show();

		// Override the Click action of the button
		final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

		final Validators validators = Validators.newValidators();
		validators.addEmailValidator(mEdtForgotPasswordEmail, false, R.string.validation_email);

		// The listener is replaced after show(), because getButton only returns the button once
		// the dialog exists. Replacing the default handler keeps the dialog open while the email
		// is invalid.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (validators.showErrors()) {
					sendForgotPasswordMail();
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * mEdtForgotPasswordEmail is assigned in onForgotPasswordClicked, so this must run after that
	 * dialog was built.
	 */
	protected void sendForgotPasswordMail() {
		// Create an anonymous request (no FizOauth token in header) (we are not connected)
		final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		final String email = mEdtForgotPasswordEmail.getText().toString().trim();
		// Call the request to reinitialize the password
		request.getStub(IAccountLoginApiNewFutured.class).forgotPassword(email);

		// Create the callback
		final IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			// The success text is shown by the request dialog through messageSuccess.
			@Override
			public void onResult(final Boolean result) {
				// Nothing to do : message in RequestDialog
			}

			@Override
			public void onException(final Exception exception) {
				// This is an exact type check on the exception itself, not a search of its causes
				// as elsewhere in this class.
				if (exception instanceof FizAccountNotFoundException) {
					longToast(R.string.signin_forgotPasswordDialog_unknownEmail_message);
				} else {
					longToast(R.string.common_failToast);
				}
			}
		};

		// Start the ongoing dialog
		RequestWithDialog.getBuilder().messageOngoing(R.string.common_pleaseWait).messageSuccess(R.string.signin_forgotPasswordDialog_success_message)
			.callback(callback).build().doIt(this, request);
	}

	/**
	 * Sign-up finishes with result code REQUEST_MSISDN_VALIDATION_NEW_ACCOUNT (1) and no data.
	 */
	public void onSignUpClicked(final View view) {
		setResult(REQUEST_MSISDN_VALIDATION_NEW_ACCOUNT);
		finish();
	}

	@OnClick(R.id.btnAlreadyMemberGoToCreation)
	protected void onGoToCreationClicked() {
		finish();
	}

	// Editor action listeners
	/** When password is entered */
	private final TextView.OnEditorActionListener mPasswordOnEditorActionListener = new TextView.OnEditorActionListener() {
		// Any editor action, including a hardware Enter key event, triggers login. Returning true
		// consumes it.
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			onLoginClicked();
			return true;
		}
	};
	/** When login 1 is entered */
	private final TextView.OnEditorActionListener mLogin1OnEditorActionListener = new TextView.OnEditorActionListener() {
		// Any editor action on the identifier field acts as the Next button, and the event is
		// consumed.
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			onNextClicked();
			return true;
		}
	};

	// Dialogs : info & error
	@Override
	public void onDialogClickPositive(int dialogId, Object data) {
	}

	@Override
	public void onDialogClickNegative(int dialogId, Object data) {
	}

	@Override
	public void onDialogClickListItem(int dialogId, int which, Object data) {
	}
}
