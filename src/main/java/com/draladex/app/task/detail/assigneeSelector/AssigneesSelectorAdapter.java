/*
 * Draws the selector rows in the fixed order the fragment builds them: position 0 is the
 * deselect-everyone row, position 1 is the whole-family row, and members follow. Each getView call
 * inflates a new layout instead of reusing convertView, and row 0 uses its own layout. Member and
 * family rows show an avatar, a name and a check icon that is visible only for selected items.
 */
package com.draladex.app.task.detail.assigneeSelector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.widget.AvatarView;
import com.draladex.widget.IconView;

public class AssigneesSelectorAdapter extends ArrayAdapter<Item>{

    public long getItemId(int position) {
        Item item = getItem(position);
        // Gives 0 to the row with neither member nor family flag (the deselect row), 1 to the
        // family row, and 2 to every member row, so member ids are not unique.
        return !item.getIsFamily() && item.getMember() == null ? 0L : (item.getIsFamily() ? 1L : 2L);
    }

    public AssigneesSelectorAdapter(Context context){
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = getItem(position);
        // A null item returns whatever view was passed in, which may be null.
        if (item == null) return convertView;

        // Row 0 is always drawn as the deselect row, whatever its item holds.
        if (position == 0) return this.getDeselectEveryoneView(convertView, parent, item);

        LayoutInflater mInflater = LayoutInflater.from(this.getContext());
        convertView = mInflater.inflate(R.layout.assignees_selection_item, parent, false);
        AvatarView avatar = convertView.findViewById(R.id.vieAvatar);
        View separator = convertView.findViewById(R.id.vieSeparator);
        TextView firstName = convertView.findViewById(R.id.txtFirstName);
        IconView selected = convertView.findViewById(R.id.icoSelected);
        View layContainer = convertView.findViewById(R.id.layContainer);
        // The family row and position 2, the first member row, get the full background; later
        // member rows get the bottom-only one.
        if(item.getIsFamily() || position == 2){
            layContainer.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.settings_background_full, null));
        } else {
            layContainer.setBackground(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.settings_background_bottom, null));
        }

        selected.setIconResource(R.drawable.common_check_24dp);
        selected.setIconColor(R.color.common_primary);
        // Hidden by default; the visibility is set again from the item's selection below.
        selected.setVisibility(View.INVISIBLE);

        //all family screen
        if(item.getIsFamily()){
            Drawable family;
            family = BitmapUtil.getTintedDrawable(getContext(), R.drawable.common_family_32dp, R.color.common_white);
            avatar.setImageDrawable(family);
            avatar.setBackgroundResource(R.drawable.shape_circle_primary);
            // Clears the text so only the tinted family icon shows in the circle.
            avatar.setText("");
            // member view
        } else if(item.getMember() != null){
            avatar.fill(item.getMember());

            // After fill, the avatar text is cleared unless the member still uses the default
            // picture.
            if (!item.getMember().isPictureDefault()) {
                avatar.setText("");
            }
        }

        firstName.setText(item.getFirstName(this.getContext()));
        selected.setVisibility(item.getIsSelected() ? View.VISIBLE : View.INVISIBLE);

        // Only the family row shows a separator below it.
        separator.setVisibility(!item.getIsFamily() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private View getDeselectEveryoneView(View convertView, ViewGroup parent, Item item){
        LayoutInflater mInflater = LayoutInflater.from(this.getContext());
        convertView = mInflater.inflate( R.layout.deselect_all_assignees_item, parent, false);
        TextView first_name = convertView.findViewById(R.id.txtFirstName);
        first_name.setText(R.string.common_assignee_not_assigned);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
}
