/*
 * Binds a mixed list of section headers and setting items to two row layouts. getView decides
 * which to use from each item's runtime type, and the view type methods keep recycled rows with
 * matching kinds. A header row shows a title. An item row shows an icon, a title and a subtitle,
 * with its backgrounds and footer spacing set again on every bind.
 */
package com.draladex.app.family.manage.dispatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.family.list.FamilyListSectionHeader;
import com.draladex.app.settings.SettingItem;
import com.draladex.util.ViewHolder;
import com.draladex.widget.IconView;

public class FamilyManageDispatchAdapter extends ArrayAdapter<Object> {

	public FamilyManageDispatchAdapter(Context pContext) {
		// Resource 0 is passed because getView inflates its own layouts.
		super(pContext, 0);
	}

	@Override
	public View getView(int pPosition, View pConvertView, ViewGroup pParent) {
		View content = pConvertView;

		Object object = getItem(pPosition);

		if (object instanceof FamilyListSectionHeader) {
			if (content == null) {
				content = LayoutInflater.from(getContext()).inflate(R.layout.family_list_header, pParent, false);
			}
			// A clickable header consumes its own taps, so the list does not handle it as a
			// selectable row.
			content.setClickable(true);

			FamilyListSectionHeader section = (FamilyListSectionHeader) object;
			((TextView) ViewHolder.get(content, R.id.txtManageCircleHeader)).setText(section.getTitle());
		} else {

			// Every object that is not a header is cast to SettingItem.
			SettingItem settingItem = (SettingItem) object;
			if (settingItem != null) {
				if (content == null) {
					content = LayoutInflater.from(getContext()).inflate(R.layout.family_manage_dispatch_item, pParent, false);
				}
				// The background is applied on every bind so a recycled view matches its row. Items with
				// showSeparator get it on the subtitle, all others on the whole row.
				if (settingItem.showSeparator) {
					ViewHolder.get(content, R.id.conSettingsFamilyManageItem).setBackgroundResource(R.color.common_white);
					View root = ViewHolder.get(content, R.id.txtSubtitle);
					root.setBackgroundResource(R.drawable.settings_background_bottom);
				} else {
					ViewHolder.get(content, R.id.txtSubtitle).setBackgroundResource(0);
					View root = ViewHolder.get(content, R.id.conSettingsFamilyManageItem);
					root.setBackgroundResource(R.drawable.settings_background_bottom);
				}

				IconView icon = (IconView) ViewHolder.get(content, R.id.imgIcon);
				icon.setIconResource(settingItem.drawableRes);
				icon.setIconColor(settingItem.colorResId);

				((TextView) ViewHolder.get(content, R.id.txtTitle)).setText(settingItem.title);

				((TextView) ViewHolder.get(content, R.id.txtSubtitle)).setText(settingItem.subtitle.intValue());

				// Only the final row shows the footer padding. Every other row hides it
				// explicitly, because a recycled view may still have it visible.
				if (pPosition == (getCount()-1)) {
					View root = ViewHolder.get(content, R.id.vieFooterPadding);
					root.setVisibility(View.VISIBLE);
				} else {
					View root = ViewHolder.get(content, R.id.vieFooterPadding);
					root.setVisibility(View.GONE);
				}
			}
		}

		return content;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public int getItemViewType(int pPosition) {
		// Headers use type 0 and everything else type 1, which matches the count of 2 below.
		return (getItem(pPosition) instanceof FamilyListSectionHeader) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

}
