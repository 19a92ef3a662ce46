/*
 * Collects a new account's profile through an embedded MemberInfoFragment, checks that the entered
 * email is free, then creates and sets up the account in one batched request. Control runs from
 * onMemberInfoPositiveClicked to checkEmailAvailable, and on success to confirmAccountAndLogin.
 * confirmAccountAndLogin validates the msisdn and PIN passed in the intent extras, sets the
 * profile and email, sends the welcome email, accepts the terms and changes the password. Every
 * method reaches the fragment through getMemberInfoFragment, which caches it in
 * mMemberInfoFragment. Activity results are forwarded to the fragment's media picker, and a result
 * with request code REQUEST_DIALOG_CHILDREN_UNDER_13 ends the app.
 */
package com.draladex.app.sprint.family.create;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.dialog.DialogActivity;
import com.draladex.app.family.common.memberinfo.MemberInfoCallbacks;
import com.draladex.app.family.common.memberinfo.MemberInfoFragment;
import com.draladex.app.logout.LogoutHelper;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.mediapicker.MediaPicker;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.AlertDialogFragment;
import com.draladex.util.handler.HandlerUtil;
import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FizApiEmailInvalidException;
import com.dranero.fiz.api.account.FizApiMsisdnInvalidException;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class InviteeProfileCreateActivity extends BaseActivity implements MemberInfoCallbacks
{
	
	/**
	 * Qualifies extra keys with the class name, e.g. EXTRA_PIN becomes the full class name
	 * followed by ".EXTRA_PIN", so they cannot clash with other activities' extras.
	 */
	private static final String PREFIX = InviteeProfileCreateActivity.class.getName() + '.';
	
	/**
	 * Read in confirmAccountAndLogin as the msisdn to validate, and also stored in the profile, so
	 * the caller must put it in the starting intent.
	 */
	public static final String EXTRA_MSISDN = PREFIX + "EXTRA_MSISDN";
	
	/**
	 * The code sent to the msisdn, checked together with EXTRA_MSISDN during account validation.
	 */
	public static final String EXTRA_PIN = PREFIX + "EXTRA_PIN";
	
	/**
	 * Result extra that carries the password the user entered back to the caller after RESULT_OK.
	 */
	public static final String EXTRA_PASSWORD = PREFIX + "EXTRA_PASSWORD";
	
	/**
	 * Used both for the under-13 DialogActivity and for the email-exists alert; onActivityResult
	 * ends the app for any result with this code, whatever the result code.
	 */
	private static final int REQUEST_DIALOG_CHILDREN_UNDER_13 = 0;
	
	private MemberInfoFragment mMemberInfoFragment;
	
	@Override
	protected void onInitViews(Bundle savedInstanceState)
	{
		setContentView(R.layout.sprint_invitee_profile_create);
		ButterKnife.bind(this);
		// Adds the fragment if it is absent; executePendingTransactions then runs that commit at
		// once instead of asynchronously.
		getMemberInfoFragment();
		getSupportFragmentManager().executePendingTransactions();
		// Focus is requested 100 ms later on the main handler, not immediately.
		HandlerUtil.getMainHandler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				getMemberInfoFragment().requestFocus();
			}
		}, 100);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// The picker lives in the fragment, so image-picking results must be passed on here or the
		// avatar would never be set; the picker may be null.
		MediaPicker mediaPicker = getMemberInfoFragment().getMediaPicker();
		if (mediaPicker != null) {
			mediaPicker.onActivityResult(requestCode, resultCode, data);
		}
		
		// Checked after the picker has been forwarded to, so the picker still sees every result
		// first.
		if (requestCode == REQUEST_DIALOG_CHILDREN_UNDER_13) {
			LogoutHelper.get().finishApp();
		}
	}
	
	/**
	 * Tries the cached field, then the fragment manager by container id (this covers a fragment
	 * restored after recreation), and only then creates and commits a new one.
	 */
	private MemberInfoFragment getMemberInfoFragment()
	{
		if (mMemberInfoFragment == null) {
			mMemberInfoFragment = (MemberInfoFragment) getSupportFragmentManager().findFragmentById(R.id.conMemberInfo);
			if (mMemberInfoFragment == null) {
				mMemberInfoFragment = MemberInfoFragment.newInstance(R.layout.sprint_family_create_member_info, true, false);
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.conMemberInfo, mMemberInfoFragment);
				transaction.commit();
			}
		}
		return mMemberInfoFragment;
	}
	
	/**
	 * Left empty: this screen offers no role choice.
	 */
	@Override
	public void showChooseRolePicker()
	{
	
	}
	
	@Override
	public void onMemberInfoPositiveClicked()
	{
		// The account is only created once the email check passes.
		checkEmailAvailable();
	}
	
	// ---------------------------------------------------------------------------------------------------------------------
	// Create account!
	// ---------------------------------------------------------------------------------------------------------------------
	
	private void checkEmailAvailable()
	{
		// The field's text is checked as an Email identifier with the device's country.
		final String email = getMemberInfoFragment().getEmailOrLoginOrMsisdn();
		IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		// The call is only queued here; its value is read from isAvailableResult once the request
		// completes.
		final FutureResult<Boolean> isAvailableResult = request.getStub(IAccountLoginApiNewFutured.class).check(AccountIdentifierTypeEnum.Email, email, Locale.getDefault().getCountry(),
				null);
		RequestWithDialog.getBuilder().messageOngoing().callback(new IFutureCallback<Boolean>()
		{
			@Override
			public void onResult(Boolean pResult)
			{
				// The availability flag is taken from the queued call's future, not from the
				// callback argument.
				Boolean isAvailable = isAvailableResult.getResult();
				// When the email is taken, a warning is shown and no account is created; otherwise
				// account creation starts.
				if (!isAvailable) {
					// show error
					AlertDialogFragment.newInstance(REQUEST_DIALOG_CHILDREN_UNDER_13).title(R.string.common_warning).message(R.string.family_create_emailAlreadyExists).positiveButton(R.string.common_ok)
							.show(InviteeProfileCreateActivity.this);
				}
				else {
					// no error, continue
					confirmAccountAndLogin();
				}
			}
			
			@Override
			public void onException(Exception pException)
			{
				try {
					// The exception is rethrown so that the catch clauses sort it by type. Both
					// invalid-identifier cases put a message on the email field, and anything else
					// shows a generic toast.
					throw pException;
				}
				catch (FizApiEmailInvalidException e) {
					String cause = getString(R.string.invitation_wizard_send_fail_invalidEmail, email);
					getMemberInfoFragment().setEmailOrLoginOrMsisdnError(cause);
				}
				catch (FizApiMsisdnInvalidException e) {
					String cause = getString(R.string.invitation_wizard_send_fail_invalidEmail, email);
					getMemberInfoFragment().setEmailOrLoginOrMsisdnError(cause);
				}
				catch (Exception e) {
					shortToast(R.string.common_exception_io);
				}
			}
		}, true).build().doIt(this, request);
	}
	
	/**
	 * Validates the msisdn with the received pin, sets up the profile and password, then returns the new password to the caller.
	 */
	@SuppressWarnings("ConstantConditions")
	protected void confirmAccountAndLogin()
	{
		// reset api client
		ApiClientRequestFactory.get().resetOauthToken();
		
		// prepare request
		IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		// Each call below is only queued on this request and is sent when doIt runs at the end.
		// The request is marked transactional before any call is added.
		request.setTransactional(true);
		
		// account confirmation
		final String msisdn = getIntent().getStringExtra(EXTRA_MSISDN);
		String pin = getIntent().getStringExtra(EXTRA_PIN);
		boolean optin = true;
		// The country code comes from the default locale, e.g. "US" for en_US, and is reused for
		// the email identifier below.
		String country = Locale.getDefault().getCountry();
		request.getStub(IAccountLoginApiNewFutured.class).validateAccountIdentifierWithCode(AccountIdentifierTypeEnum.Msisdn, msisdn, country, pin, optin);
		
		// set profile
		String firstname = getMemberInfoFragment().getFirstName();
		String email = getMemberInfoFragment().getEmailOrLoginOrMsisdn();
		Date birthday = getMemberInfoFragment().getBirthday();
		TimeZone timezone = TimeZone.getDefault();
		// The full locale string, e.g. "en_US", as opposed to the country code alone.
		String locale = Locale.getDefault().toString();
		FizFile avatar = null;
		// An avatar is only attached when a picker exists and a file was picked; otherwise null is
		// sent.
		if (getMemberInfoFragment().getMediaPicker() != null && getMemberInfoFragment().getMediaPicker().getPickedFile() != null) {
			File avatarFile = getMemberInfoFragment().getMediaPicker().getPickedFile();
			try {
				// The picked file is always uploaded with the image/jpeg type.
				avatar = new FizFile(avatarFile, "image/jpeg");
			}
			catch (IOException e) {
				throw new RuntimeException("impossible exception", e);
			}
		}
		// Most fields are passed as null; the profile uses the msisdn from the extras and the
		// email, first name and birthday from the fragment.
		request.getStub(IAccountApiFutured.class).setProfile(null, null, firstname, null, null, null,
				msisdn, email, birthday, timezone, locale, avatar, null, null,
				null, null, null, null);
		
		// send welcome mail
		request.getStub(IAccountApiFutured.class).addAccountIdentifier(AccountIdentifierTypeEnum.Email, email, country, false);
		// Queued after addAccountIdentifier, so the email is added before the welcome mail is
		// requested within the same request.
		request.getStub(IAccountApiFutured.class).sendWelcomeEmail();
		
		// accept terms of use
		request.getStub(IAccountApiFutured.class).setTerms(null, null, null, true, null);
		
		// Read now and captured by the callback so that the same value can be returned to the
		// caller.
		final String newPassword = getMemberInfoFragment().getPassword();
		// The new password is the one the user entered.
		request.getStub(IAccountApiFutured.class).changePassword("temp", newPassword);
		
		// actually do all of this
		RequestWithDialog.getBuilder().messageOngoing().callback(new IFutureCallback<Boolean>()
		{
			@Override
			public void onResult(Boolean pResult)
			{
				Intent intent = new Intent();
				intent.putExtra(EXTRA_PASSWORD, newPassword);
				// Returns the password to the caller under EXTRA_PASSWORD and closes the screen.
				setResult(RESULT_OK, intent);
				finish();
			}
			
			@Override
			public void onException(Exception pException)
			{
				// On failure only a toast is shown and the screen stays open. Pressing the
				// positive button again reruns the whole chain, starting with the email check.
				longToast(R.string.common_failToast);
			}
		}).build().doIt(this, request);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------
	
	
	// ---------------------------------------------------------------------------------------------------------------------
	// Dialog callback
	// ---------------------------------------------------------------------------------------------------------------------
	
	@Override
	public void onChildrenUnder13TriedToCreateAccount()
	{
		// Builds a warning dialog whose message, when tapped, fires an ACTION_VIEW intent for the
		// under-13 URL.
		Intent i = new Intent(this, DialogActivity.class);
		i.putExtra(DialogActivity.EXTRA_LAYOUT, R.layout.dialog);
		i.putExtra(DialogActivity.EXTRA_TITLE, getString(R.string.common_warning));
		i.putExtra(DialogActivity.EXTRA_MESSAGE1, getString(R.string.family_create_childrenUnder13Dialog));
		Intent viewIntent = new Intent(Intent.ACTION_VIEW);
		viewIntent.setData(Uri.parse(getString(R.string.url_family_create_childrenUnder13)));
		i.putExtra(DialogActivity.EXTRA_MESSAGE1_INTENT, viewIntent);
		i.putExtra(DialogActivity.EXTRA_BUTTON_POSITIVE, getString(R.string.common_ok));
		// Started for result with REQUEST_DIALOG_CHILDREN_UNDER_13, so closing this dialog ends
		// the app in onActivityResult.
		startActivityForResult(i, REQUEST_DIALOG_CHILDREN_UNDER_13);
	}
	
	// ---------------------------------------------------------------------------------------------------------------------
}
