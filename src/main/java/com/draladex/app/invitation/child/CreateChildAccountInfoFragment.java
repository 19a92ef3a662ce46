/*
 * First screen of the child-account wizard, shown as the root step by InvitationChildActivity. It
 * takes no input. Tapping accept logs an analytics event and replaces this screen with the name
 * step.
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
import com.draladex.databinding.CreateChildAccountInfoBinding;

public class CreateChildAccountInfoFragment extends BaseFragment<CreateChildAccountCallbacks> {

	CreateChildAccountInfoBinding mBinding;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.create_child_account_info, viewGroup, false);

		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		mBinding.btnAccept.setOnClickListener(v -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_LETS_GO_CHILD_ACCOUNT));
			// Adding the name step to the back stack lets the activity's onBack pop back to this
			// intro screen.
			getCallbacks().onSwitchFragment(new CreateChildAccountNameFragment(), true);
		});
	}
}
