/*
 * Name step of the wizard: it pre-fills the first-name field from the shared Invitation and
 * requires the field to be non-empty. It then writes the typed name back and moves to the birthday
 * step. The keyboard action and the Continue button both run continueNext(). Only the button logs
 * analytics, and it logs even when validation fails, because tracking runs after continueNext()
 * returns.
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
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.databinding.CreateChildAccountNameBinding;
import com.draladex.util.validation.Validators;

public class CreateChildAccountNameFragment extends BaseFragment<CreateChildAccountCallbacks> {

	CreateChildAccountNameBinding mBinding;

	private Invitation tmpInvitation;
	Validators mValidators;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.create_child_account_name, viewGroup, false);

		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mValidators = Validators.newValidators();
		mValidators.addNotEmptyValidator(mBinding.edtFirstName, R.string.family_create_memberInfo_edtFirstName_validation);

		tmpInvitation = getCallbacks().getCurrentInvitation();

		// The name may already be set, either from the activity's EXTRA_FIRST_NAME or from an
		// earlier visit to this step, for example after going Back from the birthday step.
		if (tmpInvitation.firstName != null && !tmpInvitation.firstName.isEmpty()) {
			mBinding.edtFirstName.setText(tmpInvitation.firstName);
		}
		mBinding.edtFirstName.setOnEditorActionListener((v, actionId, event) -> {
			continueNext();
			return true;
		});
		mBinding.btnContinue.setOnClickListener(v -> {
			continueNext();
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_CONTINUE_CHILD_NAME));
		});
	}

	private void continueNext() {
		if (!mValidators.showErrors()) {
			return;
		}
		// The text is stored exactly as typed, with no trimming.
		tmpInvitation.firstName = mBinding.edtFirstName.getText().toString();
		getCallbacks().updateInvitation(tmpInvitation);
		getCallbacks().onSwitchFragment(new CreateChildAccountBirthdayFragment(), true);
	}

}
