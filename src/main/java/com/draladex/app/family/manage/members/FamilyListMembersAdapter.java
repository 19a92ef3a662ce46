/*
 * Backs the members list with one ArrayAdapter of mixed objects: family members, pending
 * invitations and a closing invite entry, each drawn with its own row layout. getView dispatches
 * on the item's runtime type, while getItemViewType and getViewTypeCount keep recycled rows tied
 * to the matching layout. Row buttons report back through FamilyListMembersCallbacks. mReadOnly,
 * set by the fragment, turns the buttons that act on other people into greyed ones that only show
 * the non-admin message.
 */
package com.draladex.app.family.manage.members;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.util.StringUtil;
import com.draladex.util.ViewHolder;
import com.draladex.util.ui.OnSingleClickListener;
import com.draladex.widget.AvatarView;
import com.draladex.widget.Button;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.account.IInvitation;

public class FamilyListMembersAdapter extends ArrayAdapter<Object> {

    /**
     * Receives the button clicks; the rows perform no actions themselves.
     */
    private final FamilyListMembersCallbacks mCallbacks;
    /**
     * When true, buttons that act on others look disabled and call displayNonAdminErrorMessage
     * instead; the logged member's own leave button stays active.
     */
    private boolean mReadOnly = false;

    public FamilyListMembersAdapter(Context pContext, FamilyListMembersCallbacks pCallbacks) {
        // Resource id 0 is passed because getView inflates every layout itself.
        super(pContext, 0);
        mCallbacks = pCallbacks;
    }

    @Override
    public int getItemViewType(int pPosition) {
        // These values must agree with getView's branches: 0 for a member, 1 for an invitation,
        // and 2 for anything else, which covers FamilyListInviteItem.
        if (getItem(pPosition) instanceof IExtendedFamilyMember) {
            return 0;
        } else if (getItem(pPosition) instanceof IInvitation) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, or ListView recycling
        // can hand a row of one layout to an item of another type.
        return 3;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int pPosition, View pConvertView, ViewGroup pParent) {

        Object item = getItem(pPosition);

        if (item instanceof FamilyListInviteItem) {
            return getInviteItemView((FamilyListInviteItem) item, pConvertView, pParent);
        } else if (item instanceof IExtendedFamilyMember) {
            // pConvertView is reused as is, because getItemViewType ensures it came from a member
            // row.
            View view = pConvertView;
            if (view == null) {
                view = LayoutInflater.from(getContext())
                        .inflate(R.layout.family_list_members_item, pParent, false);
            }

            TextView tvName = (TextView) ViewHolder.get(view, R.id.txtName);
            TextView tvRole = (TextView) ViewHolder.get(view, R.id.txtRole);
            AvatarView vieAvatar = (AvatarView) ViewHolder.get(view, R.id.vieAvatar);
            final Button btnLeaveOrRemove = (Button) ViewHolder.get(view, R.id.btnLeaveOrRemove);

            final IExtendedFamilyMember member = (IExtendedFamilyMember) item;

            vieAvatar.fill(member);

            // The logged account gets a capitalized "you" label and a leave button; others get
            // their first name and a remove button.
            final boolean isSelf = member.isLoggedAccount();
            if (isSelf) {
                tvName.setText(StringUtil.capitalizeFirstLetter(getContext().getString(R.string.common_you)));
                btnLeaveOrRemove.setText(R.string.family_manage_members_leave);
            } else {
                tvName.setText(member.getFirstName());
                btnLeaveOrRemove.setText(R.string.family_manage_members_remove);
            }

            if (mReadOnly && !isSelf) {
                // has no admin rights, can only see members name and role
                btnLeaveOrRemove.setBackground(BitmapUtil.getDrawable(getContext().getResources(), R.drawable.disabled_leave_or_remove_button_background, null));
                btnLeaveOrRemove.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.black_15, null));

                // The click listener is set again on every bind, because recycled rows keep the
                // previous one.
                btnLeaveOrRemove.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View pV) {
                        mCallbacks.displayNonAdminErrorMessage();
                    }
                });
            } else {
                btnLeaveOrRemove.setBackground(BitmapUtil.getDrawable(getContext().getResources(), R.drawable.enabled_leave_or_remove_button_background, null));
                btnLeaveOrRemove.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.dialog_negative, null));

                btnLeaveOrRemove.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View pV) {
                        // member and isSelf are captured at each bind, so a recycled row reports
                        // the member it now shows.
                        mCallbacks.onLeaveOrRemoveClick(member, isSelf);
                    }
                });
            }

            // The role is hidden for Unknown; SOMETHING_ELSE and Custom show the free-text custom
            // role, and any other value shows the enum constant's name as is.
            if (!member.getFamilyRole().equals(FamilyRoleTypeEnum.Unknown)) {
                tvRole.setVisibility(View.VISIBLE);

                if (member.getFamilyRole().equals(FamilyRoleTypeEnum.SOMETHING_ELSE) || member.getFamilyRole().equals(FamilyRoleTypeEnum.Custom)) {
                    tvRole.setText(member.getCustomFamilyRole());
                } else {
                    tvRole.setText(member.getFamilyRole().name());
                }
            } else {
                tvRole.setVisibility(View.GONE);
            }

            return view;
        } else {
            return getInvitationView((IInvitation) item, pConvertView, pParent);
        }
    }

    private View getInvitationView(final IInvitation pInvitation, View pConvertView, ViewGroup pParent) {
        View view = pConvertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.family_list_invitations_item, pParent, false);
        }

        TextView tvName = (TextView) ViewHolder.get(view, R.id.txtName);
        TextView tvRole = (TextView) ViewHolder.get(view, R.id.txtRole);
        AvatarView vieAvatar = (AvatarView) ViewHolder.get(view, R.id.vieAvatar);
        final Button btnLeaveOrRemove = (Button) ViewHolder.get(view, R.id.btnLeaveOrRemove);

        // Invitation rows show the invitee's first name and use the same role rules, except that
        // only SOMETHING_ELSE switches to the custom role text.
        vieAvatar.fill(pInvitation);

        tvName.setText(pInvitation.getFirstname());

        if (!pInvitation.getFamilyRole().equals(FamilyRoleTypeEnum.Unknown)) {
            tvRole.setVisibility(View.VISIBLE);
            if (pInvitation.getFamilyRole().equals(FamilyRoleTypeEnum.SOMETHING_ELSE)) {
                tvRole.setText(pInvitation.getCustomFamilyRole());
            } else {
                tvRole.setText(pInvitation.getFamilyRole().name());
            }
        } else {
            tvRole.setVisibility(View.GONE);
        }

        // The button always reads "remove"; in read-only mode it only triggers the non-admin
        // message.
        btnLeaveOrRemove.setText(R.string.family_manage_members_remove);
        if (!mReadOnly) {
            btnLeaveOrRemove.setBackground(BitmapUtil.getDrawable(getContext().getResources(), R.drawable.enabled_leave_or_remove_button_background, null));
            btnLeaveOrRemove.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.dialog_negative, null));

            btnLeaveOrRemove.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View pV) {
                    mCallbacks.onPendingInvitationClick(pInvitation);
                }
            });
        } else {

            btnLeaveOrRemove.setBackground(BitmapUtil.getDrawable(getContext().getResources(), R.drawable.disabled_leave_or_remove_button_background, null));
            btnLeaveOrRemove.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.black_15, null));
            btnLeaveOrRemove.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View pV) {
                    mCallbacks.displayNonAdminErrorMessage();
                }
            });
        }

        return view;
    }

    private View getInviteItemView(FamilyListInviteItem pInvitation, View pConvertView, ViewGroup pParent) {
        View view = pConvertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.family_list_invite_item, pParent, false);
        }

        // The invite entry reuses the name and role text views for its title and message.
        TextView tvName = (TextView) ViewHolder.get(view, R.id.txtName);
        TextView tvRole = (TextView) ViewHolder.get(view, R.id.txtRole);
        tvName.setText(pInvitation.title);
        tvRole.setText(pInvitation.message);
        return view;
    }

    /**
     * Only rows bound after the call are affected, since this does not refresh the list; the
     * fragment therefore sets it before adding items.
     */
    public void setReadOnly(boolean pVal) {
        mReadOnly = pVal;
    }
}
