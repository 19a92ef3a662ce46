/*
 * Last input step of the wizard: it requires a password of at least 8 characters, stores it in the
 * shared Invitation, logs a completed-invitation event and asks the host to send the invite
 * through inviteToFamily(). A checkbox switches the field between hidden and visible input types.
 * The keyboard action logs a tap event before continuing; the Continue button does not.
 */
package com.draladex.app.invitation.child;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.OrangeEvent.EventId;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.databinding.CreateChildAccountPasswordBinding;
import com.draladex.util.validation.Validators;

public class CreateChildAccountPasswordFragment extends BaseFragment<CreateChildAccountCallbacks> {

	private CreateChildAccountPasswordBinding mBinding;

	private Validators mValidators;

	private Invitation tmpInvitation;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.create_child_account_password, viewGroup, false);

		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mValidators = Validators.newValidators();
		// A password shorter than 8 characters shows the size error and stops continueNext().
		mValidators.addMinLengthValidator(mBinding.edtPassword, 8, R.string.EditPassword_invalid_size);

		tmpInvitation = getCallbacks().getCurrentInvitation();

		mBinding.chkShowPassword.setOnClickListener(this::onShowPasswordClicked);

		mBinding.edtPassword.requestFocus();
		mBinding.edtPassword.setOnEditorActionListener((v, actionId, event) -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_CONTINUE_PWD_CHILD));
			continueNext();
			return true;
		});
		mBinding.btnContinue.setOnClickListener(v -> continueNext());
	}

	private void continueNext() {
		if (!mValidators.showErrors()) {
			return;
		}
		tmpInvitation.password = mBinding.edtPassword.getText().toString();
		// The completion event is logged before the request is sent, so it is recorded whether or
		// not the server accepts the invite.
		AnalyticsHelperFactory.get().trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.B_INVITATION_COMPLETED, DralaDexEvent.Label.MANUAL_INVITATION, 1));
		getCallbacks().updateInvitation(tmpInvitation);
		// The host sends the request and, on success, shows the end step; this fragment does no
		// further navigation.
		getCallbacks().inviteToFamily();
	}

	public void onShowPasswordClicked(View view) {
		if (mBinding.chkShowPassword.isChecked()) {
			mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // Show
			// password
			mBinding.edtPassword.setTypeface(Typeface.SANS_SERIF);
		} else {
			mBinding.edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // Hide
			// password
			mBinding.edtPassword.setTypeface(Typeface.SANS_SERIF);
		}
		// Moves the cursor after the last character once the input type has changed, for example
		// to position 8 for an 8-character password.
		mBinding.edtPassword.setSelection(mBinding.edtPassword.getText().length());
	}

}
