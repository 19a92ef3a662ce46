/*
 * Draws the end-of-recurrence choices as list rows and highlights the ones that match the current
 * state. Each label is read again from the event_edit_recurrencyEndDate array by position. Row 0
 * is marked when there is neither an end date nor a count, row 1 when an end date exists, and row
 * 2 when the count is non-zero. Rows 1 and 2 also replace their label with text showing the date
 * or the count.
 */
package com.draladex.app.event.edit.endrecurrency;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.draladex.R;
import com.draladex.widget.IconView;

import java.util.Calendar;

public class EventEndRecurrencyAdapter extends ArrayAdapter<CharSequence> {

    private int mCountOccurrences;
    private Calendar mEndRecurrenceDate;

    public EventEndRecurrencyAdapter(Context context, Calendar endRecurrenceDate, int countOccurrence) {
        // Resource id 0 is passed because getView inflates its own row layout; the items
        // themselves arrive through addAll.
        super(context, 0);
        mEndRecurrenceDate = endRecurrenceDate;
        mCountOccurrences = countOccurrence;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.event_param_list_item, parent, false);
        }

        IconView icon = (IconView) convertView.findViewById(R.id.icoSelectedParam);
        TextView text = (TextView) convertView.findViewById(R.id.txtParam);
        // Each row is first reset to a hidden icon and a white background, because convertView may
        // be a recycled row that was highlighted before.
        icon.setVisibility(View.INVISIBLE);
        icon.setIconResource(R.drawable.ic_end_repeat_24dp);
        int whiteColor = ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null);
        int backColor = ResourcesCompat.getColor(getContext().getResources(), R.color.black_5, null);

        convertView.setBackgroundColor(whiteColor);
        // The label is taken from the resource array by position rather than from getItem.
        text.setText(getContext().getResources().getStringArray(R.array.event_edit_recurrencyEndDate)[position]);

        switch (position) {
        case 0:
            if(mEndRecurrenceDate == null && mCountOccurrences == 0) {
                icon.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(backColor);
            }
            break;
        case 1:
            if (mEndRecurrenceDate != null) {
                icon.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(backColor);
                // The date is formatted with year, day and abbreviated month, then placed into the
                // event_detail_recurrencyEndDate string.
                String dateStr = DateUtils.formatDateTime(getContext(), mEndRecurrenceDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
                text.setText(getContext().getString(R.string.event_detail_recurrencyEndDate, dateStr));
            }
            break;
        case 2:
            if (mCountOccurrences != 0) {
                icon.setVisibility(View.VISIBLE);
                convertView.setBackgroundColor(backColor);
                // The count fills event_detail_recurrencyEndTimes; a count of 5 shows that string
                // with 5.
                text.setText(getContext().getString(R.string.event_detail_recurrencyEndTimes, mCountOccurrences));
            }
            break;
        default:
            break;
        }
        return convertView;
    }
}
