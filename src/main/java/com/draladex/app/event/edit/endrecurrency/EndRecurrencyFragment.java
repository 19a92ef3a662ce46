/*
 * Lists the ways a recurrence can end and acts on the tapped row. Row 0 clears the end, row 1
 * opens a date picker, and row 2 opens EndRecurrenceChooseCountDialog to pick a count. The
 * arguments from EndRecurrencyActivity supply the current end date, start date and count, and the
 * adapter uses them to mark the active row. Each finished choice goes to the host's onDateSelected
 * either as a date with count 0 or as a null date with a count, so this fragment never reports
 * both at once.
 */
package com.draladex.app.event.edit.endrecurrency;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.draladex.R;
import com.draladex.app.event.edit.recurrency.CustomRecurrenceDialog;
import com.draladex.util.DatePickerDialog;
import com.draladex.util.log.Log;

import java.util.Calendar;
import java.util.Date;

public class EndRecurrencyFragment extends ListFragment implements EndRecurrenceChooseCountDialog.OnDialogSelectorListener {

    private EventEndRecurrencyAdapter mAdapter;

    private onDateSelectedListener mListener;

    private Calendar mRecurrencyEndDate;

    private int mCountOccurrences;

    private Date mStartDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are required here, since all three values are read from them with no fallback
        // for a missing bundle.
        Bundle args = getArguments();
        mRecurrencyEndDate = (Calendar) args.getSerializable(EndRecurrencyActivity.EXTRA_END_RECURRENCY_SELECTED);
        mStartDate = (Date) args.getSerializable("EVENT_START_DATE");
        mCountOccurrences = args.getInt(EndRecurrencyActivity.EXTRA_END_RECURRENCE_OCCURRENCE, 0);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            mListener = (onDateSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onRecurrenceSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_event_parameters_selector, container, false);
        // A fresh adapter is built from the current fields each time the view is created.
        setAdapter();
        setListAdapter(mAdapter);
        return v;
    }

    private void setAdapter() {
        mAdapter = new EventEndRecurrencyAdapter(getActivity(), mRecurrencyEndDate, mCountOccurrences);
        // Row labels come from the event_edit_recurrencyEndDate array, whose order must match the
        // positions handled in onListItemClick and in the adapter.
        mAdapter.addAll(getContext().getResources().getTextArray(R.array.event_edit_recurrencyEndDate));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        switch (position) {
        case 0:
            // Clears both end conditions: a null date and a count of 0.
            mListener.onDateSelected(null,0);
            break;
        case 1:
            showCalendar();
            break;
        case 2:
            showCountAlert();
            break;
        default:
            break;
        }

    }


    private void showCalendar() {
        try {
            // With no end date yet, the picker proposes one month after the start date. Calendar
            // clamps the day, so day 31 followed by a 30-day month lands on day 30.
            Calendar dateEndTmp = mRecurrencyEndDate;
            if (dateEndTmp == null) {
                dateEndTmp = Calendar.getInstance();
                dateEndTmp.setTime(mStartDate);
                dateEndTmp.add(Calendar.MONTH, 1);
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new android.app.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                    // A new Calendar is created only when none was passed in; otherwise the
                    // Calendar from the arguments is changed in place.
                    if (mRecurrencyEndDate==null) {
                        mRecurrencyEndDate = Calendar.getInstance();
                    }
                    // The end is pinned to 23:59:59 so it covers the whole chosen day. The
                    // milliseconds keep whatever value the Calendar already held.
                    mRecurrencyEndDate.set(year, monthOfYear, dayOfMonth, 23, 59, 59);
                    mListener.onDateSelected(mRecurrencyEndDate, 0);

                }
            }, dateEndTmp.get(Calendar.YEAR), dateEndTmp.get(Calendar.MONTH), dateEndTmp.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();

        } catch (IllegalArgumentException e) {
            Log.w(e, "onPickRecurrencyEndDate");
        }
    }

    private void showCountAlert() {
        int currentlySelected;
        // A stored 0 means no count, so the dialog opens at 3 instead.
        currentlySelected = mCountOccurrences == 0 ? 3 : mCountOccurrences;

        EndRecurrenceChooseCountDialog cd = EndRecurrenceChooseCountDialog.newInstance(currentlySelected);
        cd.setDialogSelectorListener(this);
        // The dialog is an android.app.DialogFragment, so it is shown through the activity's
        // framework FragmentManager and not this fragment's support manager.
        cd.show(this.getActivity().getFragmentManager(), CustomRecurrenceDialog.TAG);
    }

    @Override
    public void onSelectedOption(Integer selectedOption) {
        // Stored here as well, so a later showCountAlert in this fragment opens at the new count.
        mCountOccurrences = selectedOption.intValue();
        mListener.onDateSelected(null, mCountOccurrences);
    }

    /**
     * Callback interface used by parent Activity
     */
    public interface onDateSelectedListener {
        /**
         * on end date or occurrence count selected
         */
        public void onDateSelected(Calendar date, int countOccurrence);


    }

}
