/*
 * Login step of the child-account wizard: it checks the typed login locally, asks the account API
 * whether it is available, and only on a positive answer stores it in the shared Invitation and
 * moves to the password step. The keyboard action and the Continue button both go through
 * continueNext(), which strips all whitespace before the length check and the server call. The
 * check runs through RequestWithDialog, which delivers the outcome to onResult or onException.
 */
package com.draladex.app.invitation.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.OrangeEvent.EventId;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.databinding.CreateChildAccountIdBinding;
import com.draladex.util.RequestWithDialog;
import com.draladex.util.validation.Validators;
import com.dranero.fiz.api.account.IAccountLoginApiNewFutured;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.Locale;

public class CreateChildAccountIdFragment extends BaseFragment<CreateChildAccountCallbacks> {

	CreateChildAccountIdBinding mBinding;

	private Invitation tmpInvitation;

	Validators mValidators;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.create_child_account_id, viewGroup, false);

		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mValidators = Validators.newValidators();
		mValidators.addNotEmptyValidator(mBinding.edtLogin);
		// Both rules check the raw field text before whitespace is stripped. For example, "ab c d"
		// passes with 6 characters, so continueNext() also checks the stripped login's length.
		mValidators.addMinLengthValidator(mBinding.edtLogin, 5, R.string.invitation_child_id_error_caracters);

		tmpInvitation = getCallbacks().getCurrentInvitation();

		mBinding.txtNotice.setText(getString(R.string.invitation_child_id_notice, tmpInvitation.firstName));

		mBinding.edtLogin.setOnEditorActionListener((v, actionId, event) -> {
			continueNext();
			// Returning true consumes every editor action, so any keyboard action key starts the
			// availability check.
			return true;
		});
		mBinding.btnContinue.setOnClickListener(v -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_CONTINUE_LOGIN_CHILD));
			continueNext();
		});
	}

	private void continueNext() {
		// When showErrors() reports a failed rule, nothing is sent and the user stays on this
		// step.
		if (!mValidators.showErrors()) {
			return;
		}

		final IApiClientRequest request = ApiClientRequestFactory.newRequest(null);
		// Whitespace anywhere in the text is removed; for example "ab c d" becomes "abcd", 4
		// characters, so the check below rejects it.
		final String login = mBinding.edtLogin.getText().toString().replaceAll("\\s", "");
		if (login.length() < 5) {
			mBinding.edtLogin.setError(getString(R.string.invitation_child_id_error_caracters));
			return;
		}
		// The request passes the device's country code. The returned FutureResult is only read
		// inside onResult, once the request has completed.
		FutureResult<Boolean> isAvailableResult = request.getStub(IAccountLoginApiNewFutured.class).check(null, login, Locale.getDefault().getCountry(), null);

		IFutureCallback<Boolean> callback = new IFutureCallback<Boolean>() {

			@Override
			public void onResult(Boolean ignore) {
				// The callback argument is ignored; availability is read from isAvailableResult. A
				// false answer keeps the user here with a toast and leaves the Invitation
				// unchanged.
				if (isAvailableResult.getResult()) {
					tmpInvitation.login = login;
					getCallbacks().updateInvitation(tmpInvitation);
					getCallbacks().onSwitchFragment(new CreateChildAccountPasswordFragment(), true);
				} else {
					longToast(getString(R.string.invitation_child_id_error));
				}
			}

			@Override
			public void onException(Exception ex) {
				// do nothing
			}
		};
		RequestWithDialog requestWithDialog = RequestWithDialog.getBuilder().callback(callback, true).build();
		// The cast requires the host activity to be a BaseActivity; InvitationChildActivity
		// extends it.
		requestWithDialog.doIt((BaseActivity) getActivity(), request);
	}

}
