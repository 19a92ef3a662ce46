/*
 * Renders Item rows for the member filter list, each showing an avatar, a first name and a check
 * icon, with a selected row getting the check plus a shaded background. Member and profile rows
 * fill the avatar from their data, while the whole-family row gets a tinted family icon on a
 * circle.
 */
package com.draladex.app.event.browse.memberfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;

public class MemberFilterAdapter extends ArrayAdapter<Item> {

    public MemberFilterAdapter(@NonNull Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        // The row at position 0 is always inflated anew instead of reusing convertView.
        if (convertView == null || position == 0) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_member_filter_item, parent, false);
        }

        AvatarView vieAvatar = (AvatarView) convertView.findViewById(R.id.vieAvatar);
        TextView txtFirstName = (TextView) convertView.findViewById(R.id.txtFirstName);
        IconView icoSelected = (IconView) convertView.findViewById(R.id.icoSelected);
        icoSelected.setIconResource(R.drawable.common_check_24dp);
        icoSelected.setIconColor(R.color.common_primary);
        icoSelected.setVisibility(View.INVISIBLE);

        if (item.getMember() != null) {
            vieAvatar.fill(item.getMember());
            // Text on the avatar is cleared only when a real picture exists, so members with the
            // default picture keep the text that fill set.
            if (!item.getMember().isPictureDefault()) {
                vieAvatar.setText("");
            }
        } else if (item.getProfile() != null) {
            vieAvatar.fill(item.getProfile());
            if (!item.getProfile().isPictureDefault()) {
                vieAvatar.setText("");
            }
        } else {
            vieAvatar.setImageDrawable(BitmapUtil.getTintedDrawable(getContext(), R.drawable.common_family_32dp, R.color.common_white));
            vieAvatar.setBackgroundResource(R.drawable.shape_circle_primary);
            vieAvatar.setText("");
        }
        txtFirstName.setText(item.getFirstName());
        icoSelected.setVisibility(item.getIsSelected() ? View.VISIBLE : View.INVISIBLE);
        // Both branches set a color, so a recycled view never keeps the shade from a previously
        // selected row.
        convertView.setBackgroundColor(item.getIsSelected()
                ? ResourcesCompat.getColor(getContext().getResources(), R.color.black_5, null)
                : ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null));
        return convertView;
    }
}
