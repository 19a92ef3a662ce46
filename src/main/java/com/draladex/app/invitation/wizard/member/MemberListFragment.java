/*
 * Lists people from the user's extended families as clickable avatars, so they can be added to an
 * invitation. onLoadData fetches the logged account, the families and, when filtering, the
 * invitations; a Runnable then stores the results in fields. onDataLoaded rebuilds the views from
 * those fields. Each person appears once. The logged user is never listed. In filter mode, members
 * of the current family and accounts that already have an invitation token are left out too. A
 * click reports the account id through the callbacks and removes that avatar.
 */
package com.draladex.app.invitation.wizard.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.data.SimpleDataFragment;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.CacheResult;
import com.draladex.backend.cache.DataAccess;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.IToken;
import com.dranero.fiz.api.profile.IProfile;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MemberListFragment extends SimpleDataFragment<MemberListFragmentCallbacks> {

	private static final String ARG_FILTER_OUT_CURRENT_FAMILY = "filterOutCurrentFamily";

	private ViewGroup mConMembers;

	private List<IExtendedFamily> mFamilyList;

	private List<IInvitation> mInvitationList;

	private IAccount mLoggedAccount;

	private boolean mFilterOutCurrentFamily;

	/**
	 * @param filterOutCurrentFamily If false, list the members of all families | Else list only the members of other families that are not already in current family and not already having an invitation
	 */
	public static MemberListFragment newInstance(boolean filterOutCurrentFamily) {
		MemberListFragment fragment = new MemberListFragment();
		Bundle args = new Bundle();
		args.putBoolean(ARG_FILTER_OUT_CURRENT_FAMILY, filterOutCurrentFamily);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read in onCreate so the flag is set before onLoadData chooses whether to fetch
		// invitations.
		mFilterOutCurrentFamily = getArguments().getBoolean(ARG_FILTER_OUT_CURRENT_FAMILY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.invitation_member_list, container, false);
		mConMembers = (ViewGroup) view.findViewById(R.id.conMembers);
		return view;
	}

	@Override
	protected Runnable onLoadData(DataAccess dataAccess, CacheRequest cacheRequest, CacheControl cacheControl) {
		final CacheResult<IAccount> accountResult = dataAccess.getLoggedAccount(cacheRequest, cacheControl);
		final CacheResult<List<IExtendedFamily>> familyListResult = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl);
		// Invitations are only requested in filter mode; the captured result stays null otherwise,
		// and the Runnable reads it only in that same mode.
		CacheResult<List<IInvitation>> invitationListResult = null;
		if (mFilterOutCurrentFamily) {
			invitationListResult = dataAccess.getInvitationList(cacheRequest, cacheControl);
		}
		final CacheResult<List<IInvitation>> result = invitationListResult;
		return new Runnable() {
			@Override
			public void run() {
				mLoggedAccount = accountResult.getCurrent();
				mFamilyList = familyListResult.getCurrent();
				if (mFilterOutCurrentFamily) {
					mInvitationList = result.getCurrent();
				}
			}
		};
	}

	@Override
	public void onDataLoaded() {
		// Views are cleared first, so reloading rebuilds the list and does not append duplicates.
		mConMembers.removeAllViews();

		// Set<Long> is used to avoid the same profiles
		Set<Long> accountIdSet = new HashSet<Long>(10);

		String currentFamilyId = MultiFamilyManager.get().getFamilyScope();
		if (mFilterOutCurrentFamily) {
			for (IExtendedFamily family : mFamilyList) {
				// The current family is found by comparing its meta id as a string with the family
				// scope held by MultiFamilyManager.
				if (!family.getMetaId().toString().equals(currentFamilyId)) {
					continue; // not the current family, do not filter out this one
				}
				for (IExtendedFamilyMember member : family.getExtendedFamilyMembers()) {
					accountIdSet.add(member.getAccountId());
				}
				// Only the first family whose meta id matches has its members excluded.
				break;// in any case break after treatment of the right family
			}
			for (IInvitation invitation : mInvitationList) {
				IToken token = invitation.getToken();
				// Invitations without a token or without an account id have nothing to exclude and
				// are skipped.
				Long accountId = token == null ? null : token.getAccountId();
				if (accountId != null) {
					accountIdSet.add(accountId);
				}
			}
		}

		// Example: current family A has members 1 and 2, family B has 2 and 3, and the logged user
		// is 3. In filter mode the set starts as {1,2}, so in B member 2 is skipped as already
		// present and 3 as the logged user, and no avatar is shown.
		for (IExtendedFamily family : mFamilyList) {
			if (mFilterOutCurrentFamily && family.getMetaId().toString().equals(currentFamilyId)) {
				continue; // the current family, filter this one
			}
			for (final IExtendedFamilyMember member : family.getExtendedFamilyMembers()) {
				final Long accountId = member.getAccountId();
				if (accountIdSet.contains(accountId)) {
					continue; // avoid to have the same person twice
				}
				if (mLoggedAccount.getAccountId().equals(accountId)) {
					continue; // skip the current logged user
				}
				// The id is added once shown, so the same person in another family is skipped
				// later.
				accountIdSet.add(accountId);
				View memberView = computeMemberView(member);
				memberView.setOnClickListener(new OnSingleClickListener() {

					@Override
					public void onSingleClick(View v) {
						// The callback runs before the avatar is removed; the hint view stays even
						// after the last avatar is clicked.
						getCallbacks().onMemberAdded(accountId);
						mConMembers.removeView(v);
					}
				});
				mConMembers.addView(memberView);

			}
		}
		// The count is taken before the hint is added, so it only counts avatars. With none, the
		// host is asked to hide the list instead.
		if (mConMembers.getChildCount() > 0) {
			View hintView = LayoutInflater.from(getActivity()).inflate(R.layout.invitation_wizard_member_list_hint, mConMembers, false);
			mConMembers.addView(hintView, 0);
		} else {
			getCallbacks().setMemberListVisible(false);
		}

	}

	private View computeMemberView(IProfile profile) {
		View layout = LayoutInflater.from(getActivity()).inflate(R.layout.common_assignee, mConMembers, false);
		AvatarView imgAvatar = (AvatarView) layout.findViewById(R.id.avatar);
		imgAvatar.fill(profile);
		TextView txtName = (TextView) layout.findViewById(R.id.txtName);
		txtName.setVisibility(View.VISIBLE);
		txtName.setText(profile.getFirstName());
		return layout;
	}
}
