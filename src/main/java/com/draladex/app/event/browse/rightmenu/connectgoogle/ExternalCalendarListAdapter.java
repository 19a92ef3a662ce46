/*
 * Binds each LinkableCalendarBean to a row with a title, a coloured dot and a checkbox. Linked
 * calendars are drawn greyed out with a disabled checkbox and a visible subtitle. Unlinked ones
 * take the calendar's own colour, or the primary colour when none is set. The checked state comes
 * from the bean on every bind, so the activity can toggle beans and the rows follow.
 */
package com.draladex.app.event.browse.rightmenu.connectgoogle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.draladex.R;
import com.draladex.app.event.browse.rightmenu.LinkableCalendarBean;
import com.draladex.util.ViewHolder;

public class ExternalCalendarListAdapter extends ArrayAdapter<LinkableCalendarBean> {

    /**
     * Used for colour and drawable lookups.
     */
    private Context mContext;

    ExternalCalendarListAdapter(final Context context) {
        // Resource id 0 because getView inflates its own row layout.
        super(context, 0);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Backgrounds are applied only when a row is inflated, not when a view is reused.
        if (convertView == null) {

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.imported_calendar_item, parent, false);

            // The last row gets the bottom background; e.g. with 5 items that is position 4.
            if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.settings_background_bottom);
            } else if (ViewHolder.get(convertView, R.id.txtTitle) != null) {
                View conTitle = ViewHolder.get(convertView, R.id.conTitleSubtitle);
                conTitle.setBackgroundResource(R.drawable.settings_background_bottom);
                View imgCircle = ViewHolder.get(convertView, R.id.imgCalendarColor);
                imgCircle.setBackgroundResource(R.drawable.settings_background_bottom);
            }
        }

        LinkableCalendarBean item = getItem(position);
        if (item != null) {

            TextView txtTitle = (TextView) ViewHolder.get(convertView, R.id.txtTitle);
            // Keeps the title's original colours once per view, so a reused view that showed a
            // linked row can be restored when it binds an unlinked row.
            if (txtTitle.getTag(R.id.txtTitle) == null) {
                txtTitle.setTag(R.id.txtTitle, txtTitle.getTextColors());
            }
            txtTitle.setText(item.getName());
            TextView txtSubTitle = (TextView) ViewHolder.get(convertView, R.id.txtSubtitle);
            ImageView cImage = ((ImageView) ViewHolder.get(convertView, R.id.imgCalendarColor));
            final int colorInt;

            // Order of choice: grey for linked rows, then the calendar's colour string, then the
            // primary colour when that string is null or empty.
            if (item.isLinked()) {
                colorInt = ContextCompat.getColor(this.mContext, R.color.common_text_light);
            } else if (item.getColor() != null && item.getColor().length() > 0) {
                colorInt = Color.parseColor(item.getColor());
            } else {
                colorInt = ContextCompat.getColor(this.mContext, R.color.common_primary);
            }

            // The white filled circle is tinted to the chosen colour to form the dot.
            Drawable cDrawable = DrawableCompat.wrap(mContext.getResources().getDrawable(R.drawable.shape_circle_filled_white));
            DrawableCompat.setTint(cDrawable, colorInt);

            CheckBox chkBox = ((CheckBox) ViewHolder.get(convertView, R.id.chkCalendar));
            // Set from the bean on each bind, so a recycled checkbox shows this item's state.
            chkBox.setChecked(item.isChecked());

            if (item.isLinked()) {
                chkBox.setEnabled(false);
                txtTitle.setTextColor(colorInt);
                txtSubTitle.setVisibility(View.VISIBLE);
                // An alpha of 75 out of 255 fades the dot for linked calendars.
                cDrawable.setAlpha(75);
            } else {
                // Every state maps to the same colour, so the checkbox tint is the calendar colour
                // whether it is checked, unchecked, enabled or disabled.
                int[][] states = new int[][]{
                        new int[]{-android.R.attr.state_checked},
                        new int[]{android.R.attr.state_checked},
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_enabled},
                };

                int[] colors = new int[]{
                        colorInt,
                        colorInt,
                        colorInt,
                        colorInt
                };

                ColorStateList myList = new ColorStateList(states, colors);

                CompoundButtonCompat.setButtonTintList(chkBox, myList);
                chkBox.setEnabled(true);
                txtTitle.setTextColor((ColorStateList) txtTitle.getTag(R.id.txtTitle));
                txtSubTitle.setVisibility(View.GONE);
            }
           
            cImage.setImageDrawable(cDrawable);
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Every row uses the single imported_calendar_item layout.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
