/*
 * Shows the final screen of the wizard after the invite request succeeds. It greets the child by
 * the first name stored in the shared Invitation. When the accept button is tapped, it logs an
 * analytics event and finishes the hosting activity with RESULT_OK, so whoever started the wizard
 * can tell that it completed.
 */
package com.draladex.app.invitation.child;

import android.app.Activity;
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
import com.draladex.databinding.CreateChildAccountEndBinding;

public class CreateChildAccountEndFragment extends BaseFragment<CreateChildAccountCallbacks> {

	CreateChildAccountEndBinding mBinding;

	Invitation tmpInvitation;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.create_child_account_end, viewGroup, false);

		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tmpInvitation = getCallbacks().getCurrentInvitation();

		// The string resource takes the first name as its format argument.
		mBinding.txtNotice.setText(getString(R.string.invitation_child_end_message, tmpInvitation.firstName));

		mBinding.btnAccept.setOnClickListener(v -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_I_UNDERTAND));
			// The guard skips setResult and finish when the fragment is detached or the activity
			// is already finishing, for example on a second tap.
			if (getActivity() != null && !getActivity().isFinishing()) {
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
			}
		});
	}
}
