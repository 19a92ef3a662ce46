/*
 * Renders NavigationItem rows for the drawer menu: a title with a tinted leading icon, an optional
 * new badge and an optional separator. It reuses convertView when one is given.
 */
package com.draladex.app.navigationdrawer.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.util.ViewHolder;

public class NavigationAdapter extends ArrayAdapter<NavigationItem> {

    public NavigationAdapter(Context pContext) {
        super(pContext, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavigationItem item = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.navigation_list_item, parent, false);
        }

        TextView txtTitle = ViewHolder.get(convertView, R.id.txtTitle);
        // item is used without a null check, so every position must hold a NavigationItem.
        txtTitle.setText(item.titleResId);
        // Premium rows tint the icon with the premium colour and leave the title's text colour
        // untouched; other rows use the regular icon tint and set the title colour state list.
        if (item.isPremium) {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                                                             BitmapUtil.getTintedDrawable(getContext(), item.iconResId, R.color.navigation_list_item_icon_premium),
                                                             null, null, null);
        } else {
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                                                             BitmapUtil.getTintedDrawable(getContext(), item.iconResId, R.color.navigation_list_item_icon),
                                                             null, null, null);
            txtTitle.setTextColor(getContext().getResources().getColorStateList(R.color.navigation_list_item_text));
        }

        View icoNew = ViewHolder.get(convertView, R.id.icoNew);
        View txtNew = ViewHolder.get(convertView, R.id.txtNew);

        // The badge icon and its label follow isNew together, and both are hidden explicitly
        // otherwise so a reused row does not keep a badge.
        if (item.isNew) {
            icoNew.setVisibility(View.VISIBLE);
            txtNew.setVisibility(View.VISIBLE);
        }
        else {
            icoNew.setVisibility(View.GONE);
            txtNew.setVisibility(View.GONE);
        }

        View vieSeparator = ViewHolder.get(convertView, R.id.vieSeparator);
        vieSeparator.setVisibility(item.showSeparator ? View.VISIBLE : View.GONE);

        return convertView;
    }

}
