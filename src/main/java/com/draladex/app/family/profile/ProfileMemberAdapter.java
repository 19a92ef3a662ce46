/*
 * Shows one list that joins family members, pending invitations and an optional final "invite
 * members" row. Positions are laid out in that order, and getItemViewType and getItemForPosition
 * both map a position to its source list by subtracting the earlier list sizes. The trailing row
 * exists only when the family's premium invite right is not KO_HIDE. Member rows open member
 * details, invitation rows open the invitation editor, and the invite row calls
 * FamilyProfileActivity.launchInvite.
 */
package com.draladex.app.family.profile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.analytics.AnalyticsHelperFactory;
import com.draladex.analytics.DralaDexEvent;
import com.draladex.app.family.manage.members.FamilyListInviteItem;
import com.draladex.app.invitation.edit.InvitationEditActivity;
import com.draladex.app.member.detail.MemberDetailActivity;
import com.draladex.backend.preferences.AppPrefsHelper;
import com.draladex.databinding.FamilyProfileMembersItemBinding;
import com.draladex.util.IntentUtil;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.auth.PremiumRightFlagEnum;
import com.dranero.fiz.api.server.ExtendedFamilyBean;

import java.util.ArrayList;
import java.util.List;

public class ProfileMemberAdapter extends RecyclerView.Adapter<ProfileMemberAdapter.MyViewHolder> {

	/**
	 * All three row types share the same item layout; the type only decides which binding variable
	 * is set and which click action is attached.
	 */
	private static final int TYPE_MEMBER = 0;
	private static final int TYPE_INVITATION = 1;
	private static final int TYPE_NEW_INVITATION = 2;
	/**
	 * The constructor and setAll store the callers' lists by reference, so changes to them show up
	 * only after notifyDataSetChanged.
	 */
	private List<IExtendedFamilyMember> members = new ArrayList<>();
	private List<IInvitation> invitations = new ArrayList<>();
	private IExtendedFamily mFamily;
	private boolean canInviteFromCircles;

	public ProfileMemberAdapter(List<IExtendedFamilyMember> members, List<IInvitation> invitations, IExtendedFamily family, boolean canInviteFromCircles) {
		this.members = members;
		this.invitations = invitations;
		this.mFamily = family;
		this.canInviteFromCircles = canInviteFromCircles;
	}

	@Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return new MyViewHolder(FamilyProfileMembersItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override public void onBindViewHolder(MyViewHolder holder, int position) {
		if (getItemViewType(position) == TYPE_MEMBER) {
			IExtendedFamilyMember m = (IExtendedFamilyMember) getItemForPosition(position);
			holder.bind(m);
			// A member is flagged online only when it is the account that is logged in.
			holder.binding.setIsOnline(AppPrefsHelper.get(holder.binding.txtName.getContext()).getLoggedAccountId().equals(m.getAccountId()));
			holder.binding.vieAvatar.fill(m);
			// The item is looked up at click time; getItemForPosition returns null for a negative
			// position, so a click on a row being removed does nothing.
			final View.OnClickListener goToDetail = v -> {
				IExtendedFamilyMember iExtendedFamilyMember = (IExtendedFamilyMember) getItemForPosition(holder.getAdapterPosition());

				Intent intent = new Intent(holder.binding.getRoot().getContext(), MemberDetailActivity.class);
				if (iExtendedFamilyMember != null) {
					IntentUtil.setId(intent, iExtendedFamilyMember.getAccountId());
					IntentUtil.setProfile(intent, iExtendedFamilyMember);
					IntentUtil.setFamily(intent, mFamily);
					holder.binding.getRoot().getContext().startActivity(intent);
				}
			};
			holder.binding.conMemberInfo.setOnClickListener(goToDetail);
			holder.binding.vieAvatar.setOnClickListener(goToDetail);
		} else if (getItemViewType(position) == TYPE_INVITATION) {
			IInvitation In = (IInvitation) getItemForPosition(position);
			holder.bind(In);
			if (In != null) {
				holder.binding.vieAvatar.fill(In);
			}
			final View.OnClickListener goToDetail = v -> {
				IInvitation iExtendedFamilyMember = (IInvitation) getItemForPosition(holder.getAdapterPosition());
				// An invitation opens the editor only if its token carries an email or an SMS
				// target.
				if (iExtendedFamilyMember != null && (iExtendedFamilyMember.getToken().getEmail() != null || iExtendedFamilyMember.getToken().getSms() != null)) {
					Intent intent = new Intent(holder.binding.getRoot().getContext(), InvitationEditActivity.class);
					IntentUtil.setId(intent, iExtendedFamilyMember.getMetaId());
					holder.binding.getRoot().getContext().startActivity(intent);
				}
			};
			holder.binding.getRoot().setOnClickListener(goToDetail);
		} else if (getItemViewType(position) == TYPE_NEW_INVITATION) {
			FamilyListInviteItem item = new FamilyListInviteItem(holder.binding.getRoot().getContext().getString(R.string.circle_management_invite_members_title),
					holder.binding.getRoot().getContext().getString(R.string.circle_management_invite_members_message));
			holder.binding.setNewInvitation(item);
			holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					AnalyticsHelperFactory.get()
							.trackEvent(new DralaDexEvent(DralaDexEvent.Category.INVITE_MEMBER, DralaDexEvent.Action.A_ADD_MEMBER,
									DralaDexEvent.Label.FROM_FAMILY_PAGE_TEXT, 1));
					// The row's context is cast to FragmentActivity, so this adapter must be
					// hosted in one.
					FamilyProfileActivity.launchInvite((FragmentActivity) holder.binding.getRoot().getContext(), FamilyProfileActivity.REQUEST_PHONEBOOK_INVITE,
							canInviteFromCircles);
				}
			});
		}
	}

	/**
	 * With 3 members and 2 invitations, positions 0 to 2 return members, 3 and 4 return
	 * invitations 0 and 1, and position 5, the invite row, returns null.
	 */
	private Object getItemForPosition(int position) {
		if (position < 0) {
			return null;
		}
		if (getItemViewType(position) == TYPE_MEMBER) {
			return members.get(position);
		} else if (getItemViewType(position) == TYPE_INVITATION) {
			return invitations.get(position - members.size());
		}
		return null;
	}

	@Override public int getItemViewType(int position) {
		if (position < members.size()) {
			return TYPE_MEMBER;
		} else if (position < members.size() + invitations.size()) {
			return TYPE_INVITATION;
		} else {
			return TYPE_NEW_INVITATION;
		}
	}

	@Override public int getItemCount() {
		// mFamily must be non-null whenever the list asks for its count; KO_HIDE removes the
		// trailing invite row, so the example above gives 6 items or 5.
		if (mFamily.getState().getPremium().getCanInvite() != PremiumRightFlagEnum.KO_HIDE) {
			return members.size() + invitations.size() + 1;
		} else {
			return members.size() + invitations.size();
		}
	}

	/**
	 * Replaces every source at once and rebinds every row, since positions shift between the three
	 * segments.
	 */
	public void setAll(final List<IExtendedFamilyMember> pMembers, final List<IInvitation> pInvitations, final ExtendedFamilyBean pFamily, boolean canInviteFromCircles) {
		this.members = pMembers;
		this.invitations = pInvitations;
		this.mFamily = pFamily;
		this.canInviteFromCircles = canInviteFromCircles;
		notifyDataSetChanged();
	}

	public static class MyViewHolder extends RecyclerView.ViewHolder {

		public final FamilyProfileMembersItemBinding binding;

		MyViewHolder(FamilyProfileMembersItemBinding pBinding) {
			super(pBinding.getRoot());
			binding = pBinding;
		}

		/**
		 * executePendingBindings applies the item right away, so the avatar fill and listeners set
		 * after bind work on up-to-date views.
		 */
		public void bind(IExtendedFamilyMember item) {
			binding.setMember(item);
			binding.executePendingBindings();
		}

		public void bind(IInvitation item) {
			binding.setInvitation(item);
			binding.executePendingBindings();
		}
	}

}
