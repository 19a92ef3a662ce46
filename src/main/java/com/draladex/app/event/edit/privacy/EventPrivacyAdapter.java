/*
 * Renders the two visibility options as list rows and marks the one that matches the event's
 * privacy. Row 0 stands for not private and row 1 for private. The matching row shows the icon on
 * a shaded background, while the other hides the icon and stays white. Row text comes from the
 * same string array the fragment adds as items.
 */
package com.draladex.app.event.edit.privacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.widget.IconView;

public class EventPrivacyAdapter extends ArrayAdapter<CharSequence> {

    private int mSelectedBkg, mDefaultBkg;
    private boolean mIsPrivate;

    /**
     * Resource id 0 is passed because getView inflates its own row layout. Both background colors
     * are resolved once here rather than on every row.
     */
    EventPrivacyAdapter(Context context, boolean isPrivate) {
        super(context, 0);
        mIsPrivate = isPrivate;
        mDefaultBkg = ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null);
        mSelectedBkg = ResourcesCompat.getColor(getContext().getResources(), R.color.black_5, null);
    }
   
    @Override
    public View getView(int position, final View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            rowView = inflater.inflate(R.layout.event_param_list_item, parent, false);
        }
        
        IconView iconViewSelected = rowView.findViewById(R.id.icoSelectedParam);
        iconViewSelected.setIconResource(R.drawable.ic_event_visible_by);
        
        TextView txtParameter =  rowView.findViewById(R.id.txtParam);
        // Text is taken from the resource array by position rather than from getItem, so the array
        // and the added items must stay in the same order.
        txtParameter.setText(getContext().getResources().getStringArray(R.array.event_edit_visibleBy)[position]);

        // With mIsPrivate false only row 0 is highlighted; with it true only row 1.
        if ((position == 0 && !mIsPrivate) || (position == 1 && mIsPrivate)) {
            iconViewSelected.setVisibility(View.VISIBLE);
            rowView.setBackgroundColor(mSelectedBkg);
         } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text stays aligned across
            // rows.
            iconViewSelected.setVisibility(View.INVISIBLE);
            rowView.setBackgroundColor(mDefaultBkg);
        }

        return rowView;
    }
}
