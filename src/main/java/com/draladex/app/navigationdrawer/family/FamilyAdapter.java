/*
 * Renders the family section of the navigation drawer, turning each Item into one of three row
 * kinds: a family member, an invitation, or an add-member row. getView inflates or reuses a row
 * and looks up its child views through ViewHolder.get. It then fills them from whichever Item
 * field is set, checking member first, then invitation, then isAdd. Because rows are reused, a
 * branch resets state that another branch may have changed, such as the title drawable, padding
 * and role colour.
 */
package com.draladex.app.navigationdrawer.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.draladex.R;
import com.draladex.app.family.common.RoleUtil;
import com.draladex.util.BitmapUtil;
import com.draladex.util.ObjectUtil;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.InvitationStatusEnum;

public class FamilyAdapter extends ArrayAdapter<Item> {

    public FamilyAdapter(Context pContext) {
        // Resource id 0 is passed because getView inflates its own row layout and does not use
        // ArrayAdapter's default view.
        super(pContext, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.navigation_member_list_item, parent, false);
        }

        TextView txtTitle = ViewHolder.get(convertView, R.id.txtTitle);
        TextView txtRole = ViewHolder.get(convertView, R.id.txtRole);
        AvatarView vieAvatar = ViewHolder.get(convertView, R.id.vieAvatar);
        IconView icoPremium = ViewHolder.get(convertView, R.id.icoPremium);
        // An item with none of member, invitation or isAdd set leaves the reused row showing
        // whatever it held before.
        if (item != null) {
            if (item.member != null) {
                txtTitle.setText(item.member.getFirstName());
                // Resets the role colour, since an invitation row with a problem status may have
                // turned this reused view to the error colour.
                txtRole.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.navigation_list_item_text, null));
                // The role line is hidden for the Unknown role rather than showing a role name.
                if (!item.member.getFamilyRole().equals(FamilyRoleTypeEnum.Unknown)) {
                    txtRole.setVisibility(View.VISIBLE);
                    txtRole.setText(RoleUtil.getName(getContext(), item.member));
                } else {
                    txtRole.setVisibility(View.GONE);
                }

                vieAvatar.setVisibility(View.VISIBLE);
                vieAvatar.fill(item.member);
                vieAvatar.setOutline(AvatarView.Outline.NONE);

                // Clears the add icon and padding that an add row may have left on this reused
                // title view.
                txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                txtTitle.setPadding(0,0,0,0);
    
                if (ObjectUtil.notNull(item.member.isFWPremiumMemberSubscriber())) {
                    icoPremium.setVisibility(View.VISIBLE);
                } else {
                    icoPremium.setVisibility(View.GONE);
                }
            }
            else if (item.invitation != null) {
                txtTitle.setText(item.invitation.getFirstname());

                txtRole.setVisibility(View.VISIBLE);
                // Only PENDING and PENDING_EMAIL_DELIVERED count as pending; any other status
                // shows the problem text in the error colour.
                if (item.invitation.getInvitationStatus().equals(InvitationStatusEnum.PENDING) ||
                        item.invitation.getInvitationStatus().equals(InvitationStatusEnum.PENDING_EMAIL_DELIVERED)) {
                    txtRole.setText(getContext().getString(R.string.family_detail_details_invite_pending));
                } else {
                    txtRole.setText(getContext().getString(R.string.family_detail_details_invite_problem));
                    txtRole.setTextColor(getContext().getResources().getColor(R.color.avatar_border_error));
                }

                icoPremium.setVisibility(View.GONE);

                vieAvatar.setVisibility(View.VISIBLE);
                vieAvatar.fill(item.invitation);

                txtTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                txtTitle.setPadding(0,0,0,0);
            }
            else if (item.isAdd) {
                txtTitle.setText(R.string.navigation_member_add);

                vieAvatar.setVisibility(View.GONE);

                txtRole.setVisibility(View.GONE);

                Drawable drawable = getTintedDrawable(R.drawable.common_add_outlined_58dp,R.color.black_85);

                txtTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                icoPremium.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Wraps the drawable with DrawableCompat so the tint list also applies on older platform
     * versions; color is a colour resource id that becomes a ColorStateList.
     */
    private Drawable getTintedDrawable(int idDrawable, int color) {
        Drawable drawable = DrawableCompat.wrap(BitmapUtil.getDrawable(getContext().getResources(), idDrawable, null));
        DrawableCompat.setTintList(drawable, getContext().getResources().getColorStateList(color));
        return drawable;
    }
}
