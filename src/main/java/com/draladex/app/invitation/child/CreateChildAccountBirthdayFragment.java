/*
 * Shows the birthday step of the child-account wizard: a date picker capped at the current time,
 * with Continue and Skip buttons. Both buttons log an analytics event and push
 * CreateChildAccountIdFragment onto the back stack. Only Continue copies the picked date into the
 * shared Invitation and hands it back through updateInvitation. The invitation is fetched from the
 * host in onViewCreated, before either button listener is set.
 */
package com.draladex.app.invitation.child;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.OrangeEvent;
import com.draladex.analytics.OrangeEvent.EventId;
import com.draladex.app.common.base.BaseFragment;
import com.draladex.app.invitation.wizard.Invitation;
import com.draladex.databinding.CreateChildAccountBirthdayBinding;

public class CreateChildAccountBirthdayFragment extends BaseFragment<CreateChildAccountCallbacks> {

	CreateChildAccountBirthdayBinding mBinding;

	private Invitation tmpInvitation;

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.create_child_account_birthday, viewGroup, false);

		// Force the soft keyboard on Samsung devices below Android O
		String manufacturer = Build.MANUFACTURER;
		// The manufacturer test matches the exact lowercase text "samsung". getActivity() is
		// checked first because the fragment may not be attached to an activity.
		if (getActivity() != null && "samsung".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
		return mBinding.getRoot();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tmpInvitation = getCallbacks().getCurrentInvitation();

		// Capping the picker at the current time keeps a future birthday from being chosen.
		mBinding.dateField.setMaxDate(System.currentTimeMillis());
		mBinding.btnContinue.setOnClickListener(v -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_CONTINUE_CHILD_BIRTHDAY));
			// getDate() on the calendar view returns milliseconds since the epoch;
			// InvitationChildActivity later wraps this number in a Date when it sends the invite.
			tmpInvitation.birthday = mBinding.dateField.getCalendarView().getDate();
			getCallbacks().updateInvitation(tmpInvitation);
			getCallbacks().onSwitchFragment(new CreateChildAccountIdFragment(), true);
		});

		mBinding.btnSkip.setOnClickListener(v -> {
			AnalyticsHelperFactory.get().trackEvent(new OrangeEvent(EventId.TAP_SKIP_CHILD_BIRTHDAY));
			// Skipping leaves birthday with whatever value it already had; when that is null,
			// inviteToFamily sends no date.
			getCallbacks().onSwitchFragment(new CreateChildAccountIdFragment(), true);
		});
	}
}
