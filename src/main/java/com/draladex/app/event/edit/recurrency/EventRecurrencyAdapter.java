/*
 * Shows recurrence choices as list rows, each with a repeat icon, a label and a background that
 * marks the selected option. Rows reuse convertView when one is given. Each call reads the bean at
 * its position from the list passed to the constructor.
 */
package com.draladex.app.event.edit.recurrency;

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

public class EventRecurrencyAdapter extends ArrayAdapter<CustomRecurrenceBean> {

    private List<CustomRecurrenceBean> list;

    EventRecurrencyAdapter(Context context, List<CustomRecurrenceBean> recurrenceBeanList) {
        // Passing 0 as the layout works because getView inflates its own row layout and never uses
        // the superclass view.
        super(context, 0, recurrenceBeanList);
        this.list = recurrenceBeanList;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull final ViewGroup parent) {
        final CustomRecurrenceBean recurrence = list.get(position);
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.event_param_list_item, parent, false);
        }

        IconView icoSelectedParam = view.findViewById(R.id.icoSelectedParam);
        TextView txtParam = view.findViewById(R.id.txtParam);
        icoSelectedParam.setIconResource(R.drawable.ic_repeat_24dp);

        // if selected, icon is visible
        if (recurrence.getSelected()) {
            icoSelectedParam.setVisibility(View.VISIBLE);
            view.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.black_5, null));
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in unselected rows. Both branches
            // set the background because a reused convertView may still carry the other row's
            // state.
            icoSelectedParam.setVisibility(View.INVISIBLE);
            view.setBackgroundColor(ResourcesCompat.getColor(getContext().getResources(), R.color.common_white, null));
        }
        txtParam.setText(recurrence.getLabel());

        return view;
    }
}
