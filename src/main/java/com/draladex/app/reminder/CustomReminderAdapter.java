/*
 * Renders each reminder option of a custom-reminder list as one text row, marking the selected
 * bean with a formatted label, the accent colour and a shaded background. The selection flag lives
 * on the beans themselves, so whoever flips it must call notifyDataSetChanged for the rows to
 * redraw.
 */
package com.draladex.app.reminder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;

import java.util.List;
import java.util.Locale;

class CustomReminderAdapter extends ArrayAdapter<CustomReminderBean> {

    private Context mContext;
    private int layoutResId;
    private List<CustomReminderBean> list;

    /**
     * Accent colour supplied by the caller, applied to the selected row's text.
     */
    private int customColor;

    CustomReminderAdapter(Context context, int resource, List<CustomReminderBean> objects, int color) {
        super(context, resource, objects);
        mContext = context;
        list = objects;
        layoutResId = resource;
        customColor = color;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CustomReminderBean reminderBean = list.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            // The selection icon is hidden only when a row is first inflated; recycled rows come
            // from this same adapter and so stay hidden.
            convertView.findViewById(R.id.icoSelectedParam).setVisibility(View.GONE);
        }
        TextView textView = convertView.findViewById(R.id.txtParam);
        // Both branches set text, colour and background, since a recycled row may still show the
        // other state.
        if (reminderBean.getSelected()) {
            // The bean's label is substituted into the selected-value string resource, formatted
            // with the English locale.
            textView.setText(String.format(Locale.ENGLISH, mContext.getString(R.string.custom_reminder_selected_value), reminderBean.getReminderLabel()));
            textView.setTextColor(customColor);
            convertView.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.black_5, null));
        } else {
            textView.setText(reminderBean.getReminderLabel());
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_default_default));
            convertView.setBackgroundColor(ResourcesCompat.getColor(mContext.getResources(), R.color.common_white, null));
        }
        return convertView;
    }
}
