/*
 * Draws each reminder option as a row with a reminder icon and its label, showing the icon and a
 * shaded background only on the bean flagged as selected.
 */
package com.draladex.app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.widget.IconView;

import java.util.List;

public class EventReminderAdapter extends ArrayAdapter<CustomReminderBean> {

	private Context mContext;
	private List<CustomReminderBean> list;

	EventReminderAdapter(Context context, List<CustomReminderBean> objects) {
		super(context, 0, objects);
		mContext = context;
		list = objects;
	}

	@NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent) {
		CustomReminderBean reminderBean = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.event_param_list_item, parent, false);
		}

		// Rows are always inflated from event_param_list_item, so both views are looked up on
		// every call, new or recycled.
		IconView icon = convertView.findViewById(R.id.icoSelectedParam);
		TextView textView = convertView.findViewById(R.id.txtParam);

		icon.setIconResource(R.drawable.ic_reminder_24dp);

		if (reminderBean.getSelected()) {
			icon.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.black_5, null));
		} else {
			// INVISIBLE rather than GONE keeps the icon's space, so labels line up whether or not
			// a row is selected.
			icon.setVisibility(View.INVISIBLE);
			convertView.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.common_white, null));
		}

		textView.setText(reminderBean.getReminderLabel());
		return convertView;
	}
}
