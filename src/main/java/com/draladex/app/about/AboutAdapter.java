/*
 * Renders each AboutItem as a settings_list_item row, reusing the recycled view when one is passed
 * in. The title comes from the item's string resource, parsed as HTML, and the icon from its icon
 * resource.
 */
package com.draladex.app.about;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.util.ViewHolder;
import com.draladex.widget.IconView;

public class AboutAdapter extends ArrayAdapter<AboutItem> {

    public AboutAdapter(Context context) {
        super(context, 0);
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        AboutItem item = getItem(pos);

        if (convertView == null) {
            // Inflated with attachToRoot false, because the list view attaches the returned row
            // itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.settings_list_item, parent, false);
        }
        TextView txtTitle = ViewHolder.get(convertView, R.id.txtTitle);
        txtTitle.setText(Html.fromHtml(getContext().getString(item.title)));
        IconView ico = ViewHolder.get(convertView, R.id.icoSettingItemIcon);
        ico.setIconResource(item.iconResource);
        return convertView;
    }
}
