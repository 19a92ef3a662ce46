/*
 * Hosts the child-account wizard and owns the one Invitation its steps share through
 * CreateChildAccountCallbacks. It starts at the info step, optionally seeded with a first name
 * from the intent, and swaps each step into R.id.conList. When the password step calls
 * inviteToFamily(), it sends the collected fields to the account API under a progress dialog. On
 * success it shows the end step as a new root, so Back cannot return to the filled-in forms.
 */
package com.draladex.app.invitation.child;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.dialog.TaskDialog;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class InvitationChildActivity extends BaseActivity implements CreateChildAccountCallbacks {

	/**
	 * Prefixing the extra key with the class name keeps it from colliding with extra keys used by
	 * other components.
	 */
	private static final String PREFIX = InvitationChildActivity.class.getName() + ".";
	public static final String EXTRA_FIRST_NAME = PREFIX + "EXTRA_FIRST_NAME";

	private Invitation mInvitation;

	@Override
	protected void onInitViews(Bundle savedInstanceState) {
		super.onInitViews(savedInstanceState);

		setContentView(R.layout.contact_data);

		AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(OrangeEvent.PageViewId.CREATE_CHILD_ACCOUNT));

		mInvitation = new Invitation();
		// Without the extra, the name step starts with an empty field.
		if (getIntent().hasExtra(EXTRA_FIRST_NAME)) {
			mInvitation.firstName = getIntent().getStringExtra(EXTRA_FIRST_NAME);
		}

		onSwitchFragment(new CreateChildAccountInfoFragment(), false);
	}

	public void onClose(View view) {
		finish();
	}

	public void onBack(View view) {
		// Popping while the root info step is showing does nothing, because that step is never
		// added to the back stack.
		getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onSwitchFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.conList, fragment);

		if (addToBackStack) {
			transaction.addToBackStack(null);
		} else {
			// Clear back stack so the new fragment becomes the root.
			getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		transaction.commit();

	}

	@Override
	public void updateInvitation(Invitation mInvitation) {
		// Every caller in the wizard passes back the object it got from getCurrentInvitation(), so
		// all steps work on one instance.
		this.mInvitation = mInvitation;
	}

	@Override
	public Invitation getCurrentInvitation() {
		// The null check covers a call made before onInitViews has created the invitation.
		if (mInvitation == null) {
			mInvitation = new Invitation();
		}
		return mInvitation;
	}

	@Override
	public void inviteToFamily() {
		final IApiClientRequest request = ApiClientRequestFactory.newRequest();
		// try to get current timezone and locale
		final TimeZone tz = TimeZone.getDefault();
		final String locale = Locale.getDefault().toString();

		// The role is sent as FamilyRoleTypeEnum.Unknown together with userDefinedRole, which no
		// wizard step sets. A birthday in milliseconds is wrapped in a Date; a skipped birthday is
		// sent as null.
		request.getStub(IAccountApiFutured.class).inviteToFamily(//
				mInvitation.login, //
				mInvitation.password, //
				FamilyRoleTypeEnum.Unknown, //
				mInvitation.userDefinedRole, //
				mInvitation.firstName, //
				null, //
				mInvitation.birthday != null ? new Date(mInvitation.birthday) : null, //
				tz, //
				locale, //
				null, //
				null, //
				null //
		);

		makeRequest(request);
	}

	private void makeRequest(final IApiClientRequest request) {
		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean ignore) {
				// Passing false makes the end step the new root and clears the wizard's back
				// stack.
				onSwitchFragment(new CreateChildAccountEndFragment(), false);
			}

			@Override
			public void onException(Exception ex) {
				// do nothing
			}
		};
		// finishOnSuccess(false) keeps the activity open after the sent message so the end step
		// can appear. onException does nothing, so a failed send leaves the user on the password
		// step.
		RequestWithDialog.Builder builder = RequestWithDialog.getBuilder().messageOngoing(R.string.invitation_child_sending).callback(callback);
		builder.messageSuccess(R.string.invitation_child_send_success).successType(TaskDialog.Type.SENT);
		builder.finishOnSuccess(false);
		RequestWithDialog requestWithDialog = builder.build();
		requestWithDialog.doIt(thiz, request);
	}

}
