/*
 * Drives phone-number verification in two steps, entering the number and then the PIN sent to it,
 * shown by toggling two fragment containers. Intent extras pick one of three flows: creating an
 * account for mMsisdn, changing an existing account's number from mOldMsisdn to mMsisdn, or
 * validating the typed number for the current account. The first two flows start on the PIN step.
 * Each server call is made on a stub from a fresh request and run through RequestWithDialog, whose
 * callback changes the step, shows a warning dialog or toast, or ends the activity with a result.
 * requestPin, onPinEntered and onPinNotReceived implement the two callback interfaces and start
 * these calls.
 */
package com.draladex.app.sprint.msisdn;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.Event;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.sprint.family.create.PinCallbacks;
import com.draladex.app.sprint.family.create.PinFragment;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.handler.HandlerUtil;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FizAccountAlreadyExistsException;
import com.dranero.fiz.api.account.FizAccountIdentifierNotValidatedException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Locale;

public class MsisdnValidationActivity extends BaseActivity implements MsisdnCallbacks, PinCallbacks {
	/**
	 * PREFIX namespaces the keys with the full class name, so EXTRA_MSISDN becomes
	 * "com.draladex.app.sprint.msisdn.MsisdnValidationActivity.EXTRA_MSISDN".
	 */
	private static final String PREFIX = MsisdnValidationActivity.class.getName() + '.';
	public static final String EXTRA_CREATE_ACCOUNT = PREFIX + "EXTRA_CREATE_ACCOUNT";
	public static final String EXTRA_MSISDN = PREFIX + "EXTRA_MSISDN";
	public static final String EXTRA_OLD_MSISDN = PREFIX + "EXTRA_OLD_MSISDN";
	public static final String EXTRA_PIN = PREFIX + "EXTRA_PIN";
	public static final String EXTRA_EXISTING_ACCOUNT_WITH_MSISDN = PREFIX + "EXTRA_EXISTING_ACCOUNT_WITH_MSISDN";
	private static final String STATE_CURRENT_STEP = PREFIX + "STATE_CURRENT_STEP";
	/**
	 * Password that createAccount sends for the new account.
	 */
	public static final String TEMPORARY_PASSWORD = "temp";

	/**
	 * MSISDN is the number-entry step and PIN the code-entry step; mCurrentStep holds the one
	 * shown.
	 */
	public static enum Step {MSISDN, PIN}

	@BindView(R.id.conMsisdn)
	protected View mConMsisdn;
	@BindView(R.id.conPin)
	protected View mConPin;

	private MsisdnFragment mMsisdnFragment;
	private PinFragment mPinFragment;

	/**
	 * When set, the new-account branch is taken before mExistingAccountWithMsisdn in onPinEntered.
	 */
	private boolean mCreateAccount;
	private boolean mExistingAccountWithMsisdn;
	/**
	 * Number supplied by the caller; when it is null, the new-account check falls back to the
	 * typed number.
	 */
	private String mMsisdn;
	private String mOldMsisdn;
	private Step mCurrentStep = Step.MSISDN;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Both flags default to false, which selects the flow that starts at number entry.
		mCreateAccount = intent.getBooleanExtra(EXTRA_CREATE_ACCOUNT, false);
		mExistingAccountWithMsisdn = intent.getBooleanExtra(EXTRA_EXISTING_ACCOUNT_WITH_MSISDN, false);
		mMsisdn = intent.getStringExtra(EXTRA_MSISDN);
		mOldMsisdn = intent.getStringExtra(EXTRA_OLD_MSISDN);
	}

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		if (mExistingAccountWithMsisdn) {
			setTitle(R.string.changeNumber_title);
		}

		// The layout must exist before the fragments are added to conMsisdn and conPin, and before
		// binding fills mConMsisdn and mConPin.
		setContentView(R.layout.sprint_msisdn_validation);
		ButterKnife.bind(thiz);

		getMsisdnFragment();
		getPinFragment();
		// Commits are asynchronous; running them now attaches both fragments before onStepChanged
		// or a delayed requestFocus uses them.
		getSupportFragmentManager().executePendingTransactions();

		if (mCreateAccount || mExistingAccountWithMsisdn) {
			// Flows that are given a number start at PIN and ignore any saved step.
			mCurrentStep = Step.PIN;
		} else {
			// Restores the step saved by onSaveInstanceState after recreation; a fresh start or a
			// missing value falls back to MSISDN.
			Step savedStep = savedInstanceState == null ? null
					: (Step) savedInstanceState.getSerializable(STATE_CURRENT_STEP);
			mCurrentStep = savedStep != null ? savedStep : Step.MSISDN;
		}

		// In the creation flow, the PIN step is shown only once createAccount succeeds. On failure
		// only a toast appears and no step is displayed. A recreated activity does not send it again.
		if (mCreateAccount && savedInstanceState == null) {
			createAccount(mMsisdn);
		} else {
			onStepChanged();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Step is an enum and therefore serializable, which lets onInitViews restore it.
		outState.putSerializable(STATE_CURRENT_STEP, mCurrentStep);
	}

	/**
	 * Moves to the next step and refreshes the displayed step
	 */
	public void goToNextStep() {
		// From MSISDN this moves to PIN; from PIN the step stays the same and the view is only
		// refreshed, which is how a resent code and createAccount's success reach the PIN screen.
		switch (mCurrentStep) {
			case MSISDN:
				mCurrentStep = Step.PIN;
				break;
			case PIN:
		}
		onStepChanged();
	}

	/**
	 * Force going to previous step: if in first step, returns for failure
	 */
	public void goToPreviousStep() {
		// Flows that started on PIN have no number step to return to, so leaving PIN ends the
		// activity there.
		switch (mCurrentStep) {
			case MSISDN:
				finish();
				return;
			case PIN:
				if (mCreateAccount || mExistingAccountWithMsisdn) {
					finish();
					return;
				}
				mCurrentStep = Step.MSISDN;
				break;
		}
		onStepChanged();
	}

	@Override
	public void onBackPressed() {
		// Back navigation goes one step back instead of finishing the activity directly.
		goToPreviousStep();
	}

	private void onStepChanged() {
		// Exactly one container is visible for each step, and focus moves to that step's fragment
		// 100 ms later through the main handler.
		switch (mCurrentStep) {
			case MSISDN:
				mConMsisdn.setVisibility(View.VISIBLE);
				mConPin.setVisibility(View.GONE);
				// TODO il faudrait trouver un moyen de request le focus dans la fragment
				HandlerUtil.getMainHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getMsisdnFragment().requestFocus();
					}
				}, 100);
				break;
			case PIN:
				mConMsisdn.setVisibility(View.GONE);
				mConPin.setVisibility(View.VISIBLE);
				// TODO il faudrait trouver un moyen de request le focus dans la fragment
				HandlerUtil.getMainHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						getPinFragment().requestFocus();
					}
				}, 100);
				break;
		}
	}

	/**
	 * Retrieves the fragment, create it if necessary
	 *
	 * @return the fragment
	 */
	private MsisdnFragment getMsisdnFragment() {
		if (mMsisdnFragment == null) {
			// Looking up by container id first reuses a fragment restored after recreation instead
			// of adding a second one to the same container.
			mMsisdnFragment = (MsisdnFragment) getSupportFragmentManager().findFragmentById(R.id.conMsisdn);
			if (mMsisdnFragment == null) {
				mMsisdnFragment = MsisdnFragment.newInstance();
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.conMsisdn, mMsisdnFragment);
				// The commit is not immediate; onInitViews forces it with
				// executePendingTransactions.
				ft.commit();
			}
		}
		return mMsisdnFragment;
	}

	/**
	 * Retrieves the fragment, create it if necessary
	 *
	 * @return the fragment
	 */
	private PinFragment getPinFragment() {
		if (mPinFragment == null) {
			// Same reuse of a restored fragment as for the number fragment.
			mPinFragment = (PinFragment) getSupportFragmentManager().findFragmentById(R.id.conPin);
			if (mPinFragment == null) {
				mPinFragment = PinFragment.newInstance();
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				ft.add(R.id.conPin, mPinFragment);
				ft.commit();
			}
		}
		return mPinFragment;
	}

	/**
	 * This method is called when receiving the click event
	 */
	@Override
	public void requestPin() {
		AnalyticsHelperFactory.get().trackEvent(
				new Event(Event.Category.PIN_VALIDATION, Event.Action.REQUEST_PIN,
						Event.Label.REQUEST_PIN));

		// The number comes from the typed field, trimmed by getMsisdn.
		String msisdn = getMsisdnFragment().getMsisdn();
		IApiClientRequest futureRequest = ApiClientRequestFactory.newRequest(null);
		IAccountApiFutured accApi = futureRequest.getStub(IAccountApiFutured.class);
		// The country is the device's default, e.g. "FR" for a fr_FR locale; the call is made on a
		// stub of futureRequest, which doIt runs below.
		accApi.addAccountIdentifier(AccountIdentifierTypeEnum.Msisdn, msisdn, Locale.getDefault().getCountry(), true);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// The step is already PIN only when this is a resend, so the resent toast appears
				// then; on the first request goToNextStep moves from MSISDN to PIN.
				if (mCurrentStep == Step.PIN) {
					shortToast(R.string.sprint_msisdn_validation_resent);
				}
				goToNextStep();
			}

			@Override
			public void onException(Exception exc) {
				// An invalid number and a number already in use get warning dialogs, and the step
				// does not change, so the number can be corrected.
				if (exc instanceof FizApiMsisdnInvalidException) {
					//If throw that means there was an error one the MSISDN
					AlertDialogFragment.newInstance(0)
							.title(R.string.common_warning)
							.message(R.string.firstUse_createFamily_invalidMsisdn)
							.positiveButton(R.string.common_ok)
							.show(thiz);
				} else if (exc instanceof FizAccountAlreadyExistsException) {
					AlertDialogFragment.newInstance(0)
							.title(R.string.common_warning)
							.message(R.string.sprint_msisdn_validation_alreadyTaken)
							.positiveButton(R.string.common_ok)
							.show(thiz);
				} else {
					//TODO afficher un message d'erreur adapté
					shortToast(R.string.common_exception_io);
				}
			}

		};

		RequestWithDialog.getBuilder()
				.messageOngoing()
				.callback(callback, true)
				.build()
				.doIt(thiz, futureRequest);

	}

	/**
	 * Create an account with the fake password "temp"
	 */
	private void createAccount(String msisdn) {
		IApiClientRequest futureRequest = ApiClientRequestFactory.newRequest(null);
		futureRequest.setTransactional(true);
		IAccountLoginApiNewFutured loginApi = futureRequest.getStub(IAccountLoginApiNewFutured.class);
		// The country and the full locale come from the device default, e.g. "FR" and "fr_FR" for
		// French in France.
		loginApi.createAccount(AccountIdentifierTypeEnum.Msisdn, msisdn, Locale.getDefault().getCountry(),
				TEMPORARY_PASSWORD,
				null,
				true, Locale.getDefault().toString());

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// mCurrentStep is already PIN here, so goToNextStep only shows the PIN container.
				goToNextStep();
			}

			@Override
			public void onException(Exception exc) {
				longToast(R.string.common_failToast);
			}
		};

		RequestWithDialog rwd = RequestWithDialog.getBuilder()
				.messageOngoing()
				.callback(callback)
				.build();
		rwd.doIt(thiz, futureRequest);
	}

	/**
	 * Called when one is clicking on the next button of the pin fragment
	 *
	 * @param pinCode
	 */
	@Override
	public void onPinEntered(String pinCode) {
		AnalyticsHelperFactory.get().trackEvent(
				new Event(Event.Category.PIN_VALIDATION, Event.Action.VALIDATE_PIN, Event.Label.VALIDATE_PIN));
		// The new-account flag is checked first, so it decides the flow if both flags are set.
		if (mCreateAccount) {
			validateIdentiferForNewAccount(pinCode);
		} else if (mExistingAccountWithMsisdn) {
			validateIdentiferForExistingAccountWithMsisdn(pinCode);
		} else {
			validateIdentiferForExistingAccount(pinCode);
		}
	}

	private void validateIdentiferForNewAccount(final String pinCode) {
		ApiClientRequestFactory.get().resetOauthToken();
		// Uses the caller's number when one was given, otherwise the typed number.
		final String identifier = mMsisdn == null ? getMsisdnFragment().getMsisdn() : mMsisdn;
		AccountIdentifierTypeEnum type = AccountIdentifierTypeEnum.Msisdn;
		String countryCode = Locale.getDefault().getCountry();

		IApiClientRequest futureRequest = ApiClientRequestFactory.newRequest(null);
		futureRequest.setTransactional(true);
		IAccountLoginApiNewFutured loginApi = futureRequest.getStub(IAccountLoginApiNewFutured.class);
		// isPinValid carries the server's answer to the check; the Boolean passed to onResult is
		// not used.
		final FutureResult<Boolean> isPinValid = loginApi.checkValidationCode(type, identifier, countryCode, pinCode);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// A false answer keeps the PIN step open for another attempt.
				if (!isPinValid.getResult()) {
					AlertDialogFragment.newInstance(0)
							.title(R.string.common_warning)
							.message(R.string.family_create_invalidPin)
							.positiveButton(R.string.common_ok)
							.show(thiz);
				} else {
					Intent resultIntent = new Intent();
					// The caller receives the verified number and the PIN through the result
					// intent.
					resultIntent.putExtra(EXTRA_MSISDN, identifier);
					resultIntent.putExtra(EXTRA_PIN, pinCode);
					setResult(RESULT_OK, resultIntent);
					finish();
				}
			}

			@Override
			public void onException(Exception exc) {
				// These two exceptions are reported as a wrong PIN; any other failure gets the
				// generic IO toast.
				if (exc instanceof FizApiAccIdentifierInvalidException
						|| exc instanceof FizAccountNotFoundException) {
					AlertDialogFragment.newInstance(0)
							.title(R.string.common_warning)
							.message(R.string.family_create_invalidPin)
							.positiveButton(R.string.common_ok)
							.show(thiz);
				} else {
					//TODO gestion des erreurs
					shortToast(R.string.common_exception_io);
				}
			}
		};

		RequestWithDialog.getBuilder()
				.messageOngoing(R.string.sprint_family_create_title_pin)
				.callback(callback, true)
				.build()
				.doIt(thiz, futureRequest);
	}

	private void validateIdentiferForExistingAccountWithMsisdn(final String pinCode) {
		IApiClientRequest futureRequest = ApiClientRequestFactory.newRequest(null);
		Long token = null; // Auth token is sent as we are adding a new identifier to our existing account
		AccountIdentifierTypeEnum type = AccountIdentifierTypeEnum.Msisdn;
		String msisdn = mMsisdn;
		String countryCode = Locale.getDefault().getCountry();
		IAccountApiFutured loginApi = futureRequest.getStub(IAccountApiFutured.class);
		// Passes the old and new numbers with the code; this call takes the country code before
		// the numbers, while validateAccountIdentifierWithCode below takes the number first.
		loginApi.validateChangeAccountIdentifier(token, type, countryCode, mOldMsisdn, msisdn, pinCode);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				// Success returns RESULT_OK without any data.
				setResult(MsisdnValidationActivity.RESULT_OK);
				finish();
			}

			@Override
			public void onException(Exception exc) {
				// This exception is shown with the invalid-PIN message; other failures get the IO
				// toast.
				if (exc instanceof FizAccountIdentifierNotValidatedException) {
					AlertDialogFragment.newInstance(0)
							.title(R.string.common_warning)
							.message(R.string.family_create_invalidPin)
							.positiveButton(R.string.common_ok)
							.show(thiz);
				} else {
					shortToast(R.string.common_exception_io);
				}
			}
		};

		RequestWithDialog.getBuilder()
				.messageOngoing(R.string.sprint_family_create_title_pin)
				.callback(callback, true)
				.build()
				.doIt(thiz, futureRequest);
	}

	private void validateIdentiferForExistingAccount(final String pinCode) {
		IApiClientRequest futureRequest = ApiClientRequestFactory.newRequest(null);
		Long token = null; // Auth token is send as we are adding a new identifier to our existing account
		AccountIdentifierTypeEnum type = AccountIdentifierTypeEnum.Msisdn;
		// The number typed in the first step, since this flow goes through MSISDN.
		String msisdn = getMsisdnFragment().getMsisdn();
		String countryCode = Locale.getDefault().getCountry();
		IAccountApiFutured loginApi = futureRequest.getStub(IAccountApiFutured.class);
		loginApi.validateAccountIdentifierWithCode(token, type, msisdn, countryCode, pinCode, true);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				setResult(MsisdnValidationActivity.RESULT_OK);
				finish();
			}

			@Override
			public void onException(Exception exc) {
				if (exc instanceof FizAccountIdentifierNotValidatedException) {
					AlertDialogFragment.newInstance(0)
							.title(R.string.common_warning)
							.message(R.string.family_create_invalidPin)
							.positiveButton(R.string.common_ok)
							.show(thiz);
				} else {
					shortToast(R.string.common_exception_io);
				}
			}
		};

		RequestWithDialog.getBuilder()
				.messageOngoing(R.string.sprint_family_create_title_pin)
				.callback(callback, true)
				.build()
				.doIt(thiz, futureRequest);
	}

	@Override
	public void onPinNotReceived() {
		AnalyticsHelperFactory.get().trackEvent(new Event(Event.Category.PIN_VALIDATION, Event.Action.REQUEST_PIN_NOT_RECEIVED, Event.Label.REQUEST_PIN_NOT_RECEIVED));
		// Flows that started at PIN resend to mMsisdn. Otherwise requestPin re-sends to the typed
		// number, and its success then reports the resend and refreshes the PIN step.
		if (mCreateAccount || mExistingAccountWithMsisdn) {
			resendPin(mMsisdn);
		} else {
			requestPin();
		}
	}

	/**
	 * Asks the server to send a new validation code to msisdn; unlike requestPin, it only shows a
	 * toast and never changes the step.
	 */
	private void resendPin(String msisdn) {
		IApiClientRequest futureRequest = ApiClientRequestFactory.newRequest(null);
		String countryCode = Locale.getDefault().getCountry();
		IAccountLoginApiNewFutured loginApi = futureRequest.getStub(IAccountLoginApiNewFutured.class);
		loginApi.sendAccountIdentifierValidationCode(AccountIdentifierTypeEnum.Msisdn, msisdn, countryCode);
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {
			@Override
			public void onResult(Boolean result) {
				shortToast(R.string.sprint_msisdn_validation_resent);
			}

			@Override
			public void onException(Exception exc) {
				shortToast(R.string.common_exception_io);
			}
		};

		RequestWithDialog.getBuilder()
				.messageOngoing(R.string.sprint_family_create_title_pin)
				.callback(callback, true)
				.build()
				.doIt(thiz, futureRequest);

	}

}
