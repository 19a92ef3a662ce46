/*
 * Lists recurrence choices, marks the one matching the event's current recurrence, and reports the
 * user's pick to the host activity through onRecurrenceSelectedListener. Standard rows come from
 * recurrency_strings and recurrency_values. Rows past the label count open CustomRecurrenceDialog
 * instead, whose answer returns through onSelectedOption and is normalized before it is reported.
 * onCreate reads the arguments and counts the standard rows, onAttach captures the listener, and
 * onCreateView rebuilds the row list each time the view is created.
 */
package com.draladex.app.event.edit.recurrency;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import com.draladex.R;
import com.draladex.util.EventUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.task.RecurrencyEnum;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RecurrencyFragment extends ListFragment implements CustomRecurrenceDialog.OnDialogSelectorListener  {

    /**
     * This is the host activity, set in onAttach; both selection paths report through it.
     */
    private onRecurrenceSelectedListener mListener;
    private EventRecurrencyAdapter mAdapter;
    private CustomRecurrenceBean mSelectedRecurrence;
    private Date mStartDate;
    private List<CustomRecurrenceBean> mRecurrenceList;
    /**
     * Positions below this count are reported directly on click; positions at or above it open the
     * custom dialog.
     */
    private int mStandardListSize;
    /**
     * Set once a row is marked, so at most one row is marked; also decides whether the current
     * recurrence gets its own row.
     */
    private boolean isOneSelected;
    private String eventColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            eventColor = arguments.getString("EVENT_COLOR");
            if(arguments.getSerializable("EVENT_RECURRENCY") != null){
                mSelectedRecurrence = (CustomRecurrenceBean) arguments.getSerializable("EVENT_RECURRENCY");
                Log.i("Selected recurrence " + mSelectedRecurrence.getRecurrency() + mSelectedRecurrence.getInterval());
            }
            mStartDate = (Date)arguments.getSerializable("EVENT_START_DATE");
        }
        // Only the labels array is counted; extra entries in recurrency_values past this length
        // become custom rows.
        mStandardListSize = this.getResources().getTextArray(R.array.recurrency_strings).length;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement the listener; otherwise a ClassCastException naming the
            // context is thrown.
            mListener = (onRecurrenceSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onRecurrenceSelectedListener");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_parameters_selector,container,false);

        setAdapter();
        setListAdapter(mAdapter);

        return view;
    }

    private void setAdapter() {

        mRecurrenceList = new ArrayList<>();

        // Same date formatting as RecurrencyAdapter.getLabels; with no start date, today's date
        // fills the labels.
        Calendar calendar = Calendar.getInstance();
        if (mStartDate != null)
            calendar.setTime(mStartDate);

        int dayNum = calendar.get(Calendar.DAY_OF_MONTH);
        CharSequence day = DateFormat.format("EEEE", calendar.getTime());
        CharSequence month = DateFormat.format("MMMM", calendar.getTime());

        CharSequence[] labels = this.getResources().getTextArray(R.array.recurrency_strings);

        int[] values = this.getResources().getIntArray(R.array.recurrency_values);

        for (int i = 0; i < values.length; i++) {
            CustomRecurrenceBean rec = new CustomRecurrenceBean();

            // A standard row takes its enum from the stored ordinal and its label from the
            // matching format string.
            if (i < mStandardListSize){
                rec.setRecurrency(RecurrencyEnum.values()[(values[i])]);
                rec.setLabel(String.format(labels[i].toString(),dayNum,day,month));
                rec.repairRecurrency();
            }else{
                // When no standard row matched, the current recurrence (such as a custom rule) is
                // inserted as its own row just before the custom row. It is never null here,
                // because with no current recurrence row 0 is already marked.
                if(!isOneSelected)
                    mRecurrenceList.add(mSelectedRecurrence);
                rec.setLabel(this.getResources().getString(R.string.custom_recurrence_text));
                rec.setRecurrency(RecurrencyEnum.NONE);
            }

            // With no current recurrence, row 0 is marked. Otherwise a row is marked when the
            // current recurrence has no byDay, the same recurrency as the row, and an interval
            // that is null or equal to the row's; for example, a current WEEKLY with a null
            // interval marks the first WEEKLY row.
            if(!isOneSelected && ((mSelectedRecurrence == null && i ==0) || ((mSelectedRecurrence != null) && (mSelectedRecurrence.getByDay() == null) && mSelectedRecurrence.getRecurrency().equals(rec.getRecurrency())) && ( mSelectedRecurrence.getInterval() == null || (mSelectedRecurrence.getInterval() != null && mSelectedRecurrence.getInterval().equals(rec.getInterval()))))) {
                rec.setSelected(true);
                isOneSelected = true;
            }

            mRecurrenceList.add(rec);
        }

        mAdapter = new EventRecurrencyAdapter(getActivity(),mRecurrenceList);
    }

    @Override
    public void onListItemClick(@NonNull ListView l, @NonNull View v, int position, long id) {

        // An inserted current-recurrence row sits at mStandardListSize, so tapping it also opens
        // the dialog.
        if(position < mStandardListSize){
            mSelectedRecurrence = mRecurrenceList.get(position);
            mListener.onRecurrenceSelected(mSelectedRecurrence);

        }else{
            // The dialog starts from the current recurrence and start date, with the event color
            // parsed to an int; an unparseable color throws here.
            CustomRecurrenceDialog dialog = CustomRecurrenceDialog.newInstance(mSelectedRecurrence,mStartDate, Color.parseColor(EventUtil.getInstance().curateHexColor(getActivity(), eventColor)));
            dialog.setDialogSelectorListener(this);
            dialog.show(getActivity().getSupportFragmentManager(), CustomRecurrenceDialog.TAG);
        }
    }



    @Override
    public void onSelectedOption(@Nullable CustomRecurrenceBean selectedRecurrence) {
        // A null result reports nothing, so the activity stays open.
        if (selectedRecurrence != null){

            Log.i("selectedRec" + selectedRecurrence.toString());
            // "Weekly, every 2 weeks, no byDay" is rewritten as BIWEEKLY so it matches the
            // standard biweekly row.
            if(selectedRecurrence.getRecurrency().equals(RecurrencyEnum.WEEKLY) && selectedRecurrence.getInterval() != null && selectedRecurrence.getInterval() == 2 && selectedRecurrence.getByDay() == null ) {
                selectedRecurrence.setRecurrency(RecurrencyEnum.BIWEEKLY);
            }

            // Simple rules (no byDay, with interval 1 or BIWEEKLY) copy the label of a row with
            // the same recurrency, so the caller shows the list's wording; if several rows match,
            // the last one wins.
            if(selectedRecurrence.getInterval() != null && selectedRecurrence.getByDay() == null && (selectedRecurrence.getInterval() == 1 || selectedRecurrence.getRecurrency().equals(RecurrencyEnum.BIWEEKLY))){
                for (CustomRecurrenceBean customRecurrenceBean : mRecurrenceList) {

                    if(customRecurrenceBean.getRecurrency().equals(selectedRecurrence.getRecurrency())){
                        selectedRecurrence.setLabel(customRecurrenceBean.getLabel());
                    }
                }
            }
            mListener.onRecurrenceSelected(selectedRecurrence);
        }

    }

    /**
     * The host activity implements this, and every call passes a non-null bean.
     */
    public interface onRecurrenceSelectedListener {
        void onRecurrenceSelected(@NonNull CustomRecurrenceBean selectedRecurrence);
    }
}
