/*
 * A list adapter for choosing a profile colour: every swatch is ringed in its colour, and only the
 * selected one is filled with it. isSmall switches to a compact layout with a thinner ring.
 */
package com.draladex.app.member.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.app.event.edit.colorselector.ColorItem;

/**
 * Array adapter for profile color selection
 */
public class ProfileColorListAdapter extends ArrayAdapter<ColorItem> {

    /**
     * Read only when a new view is inflated, so set it before the list first draws.
     */
    private boolean mIsSmall = false;

    ProfileColorListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            if (mIsSmall) {
                view = inflater.inflate(R.layout.dialog_color_selector_item_small, parent, false);
            } else {
                view = inflater.inflate(R.layout.dialog_color_selector_item, parent, false);
            }
        }
        final ColorItem item = getItem(position);

        // A null item returns the view unstyled.
        if (item == null) return view;

        ImageView colorButton = (ImageView) view.findViewById(R.id.imgEventColor);
        int color = Color.parseColor(item.getProfileColor());

        // mutate() keeps each swatch's changes on its own drawable.
        GradientDrawable shape = ((GradientDrawable) colorButton.getBackground().mutate());
        // Ring width is 8 px when small and 14 px otherwise.
        shape.setStroke(mIsSmall ? 8 : 14, color);

        if (item.isSelectedColor) {
            shape.setColor(color);
        } else {
            shape.setColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null));
        }

        return view;
    }

    /**
     * Recycled views keep the layout they were inflated with, so changing this later mixes sizes.
     */
    void isSmall(boolean small) {
        mIsSmall = small;
    }
}
