/*
 * Renders the invitation grid's tiles from Item objects, using one layout for the add button and
 * another for people. A person tile is bound from whichever of the item's user profile, invitation
 * or member profile is set, checked in that order. The fragment fills this adapter and reads the
 * items back when a tile is clicked.
 */
package com.draladex.app.invitation.wizard.list.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.ViewHolder;
import com.draladex.widget.AvatarView;

public class InvitationListAdapter extends ArrayAdapter<Item> {

    public InvitationListAdapter(Context context) {
        super(context, 0);
    }

    /**
     * Must match the two values getItemViewType returns, so the grid only hands back a recycled
     * view inflated from the same layout; getView relies on this when it reuses convertView
     * without checking which layout it holds.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // ------------------------------------------------------------------------
    // Override Methods
    // ------------------------------------------------------------------------
    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        if (item.isAddButton) return 0;
        else return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);

        // The add-button tile carries no data, so its view is only inflated and never bound.
        if (item.isAddButton) {
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.invitation_list_grid_item_add, parent, false);
            }
        } else {
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.invitation_list_grid_item, parent, false);
            }
            AvatarView vieAvatar = ViewHolder.get(convertView, R.id.vieAvatar);
            TextView txtFirstName = ViewHolder.get(convertView, R.id.txtFirstName);

            // Branch order decides the tile: an item with a user profile is always drawn as the
            // current user, whatever else is set.
            if (item.userProfile != null) {
                vieAvatar.fill(item.userProfile);
                // Every branch sets the text color because a recycled tile may still carry the
                // warning color from an invitation shown earlier.
                txtFirstName.setTextColor(getContext().getResources().getColor(R.color.common_text_default));
                txtFirstName.setText(R.string.common_you);
            } else if (item.invitation != null) {
                vieAvatar.fill(item.invitation);

                // Pending invitations use the default color, any other status is shown as a warning
                switch (item.invitation.getInvitationStatus())
                {
                    case PENDING_EMAIL_DELIVERED:
                    case PENDING:
                        txtFirstName.setTextColor(getContext().getResources().getColor(R.color.common_text_default));
                        break;
                    default:
                        txtFirstName.setTextColor(getContext().getResources().getColor(R.color.common_warning));
                        break;
                }
                txtFirstName.setText(item.invitation.getFirstname());
            } else if (item.memberProfile != null) {
                vieAvatar.fill(item.memberProfile);
                txtFirstName.setTextColor(getContext().getResources().getColor(R.color.common_text_default));
                txtFirstName.setText(item.memberProfile.getFirstName());
            }
        }

        return convertView;
    }
}
