/*
 * Lets the user build a custom repeat rule for an event: a frequency from a spinner, an interval
 * typed in a text field, and either a set of weekdays (weekly) or a day-of-month, nth-weekday or
 * last-weekday choice (monthly). onCreate derives the start date's weekday and its position in the
 * month. onCreateDialog builds the views and seeds them from any existing bean. Every edit runs
 * updatePreview, which rewrites the shared mDaysServer and mDaysLabels fields and the preview
 * text. On OK, onClick turns that state into a new CustomRecurrenceBean, moves the start date onto
 * a selected weekday when needed, and hands the bean to the registered listener.
 */
package com.draladex.app.event.edit.recurrency;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draladex.R;
import com.draladex.databinding.EventCustomRecurrenceBinding;
import com.draladex.util.KeyboardUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.task.RecurrencyEnum;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomRecurrenceDialog extends DialogFragment implements DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener {

    public static final String TAG = CustomRecurrenceDialog.class.getSimpleName();

    /**
     * Start date of the rule. It comes from the passed bean when there is one, otherwise from the
     * "startDate" argument, and recalculateStartDate replaces it when OK moves it.
     */
    Date mStartDate;

    /**
     * Existing rule being edited, or null for a new one; its byDay and interval seed the views.
     */
    CustomRecurrenceBean mSelectedBean;

    /**
     * The seven weekday cells in grid order, shared by reference with DayWeekAdapter so toggles
     * write straight into these items.
     */
    List<DayWeekItem> mDays;

    private EventCustomRecurrenceBinding mBinding;

    /**
     * Receives the built bean on OK. onClick calls it without a null check, so it must be set
     * before the user can confirm.
     */
    OnDialogSelectorListener mDialogSelectorCallback;

    /**
     * Colour applied to both dialog buttons and to the interval field's underline.
     */
    int customColor;

    // Day of Week (Sunday / Saturday)
    int mStartDateIndex;

    // day of month specifically for init monthly layout
    int dayIndex;
    /**
     * Day of month of the start date, shown in the "same day each month" option.
     */
    int dayOfMonth;
    /**
     * Holds how many times the start weekday occurs in its month, so dayIndex equals it only when
     * the start date is the last such weekday.
     */
    int lastDayInMonth;
    /**
     * Full weekday name of the start date, used in the nth-weekday and last-weekday labels.
     */
    CharSequence dayOfWeekForMonth;

    /**
     * Day selection in wire form, e.g. "MO,WE" for weekly or "2TU" and "-1TU" for monthly; null
     * means no day restriction. initWeekDays and initMonthOptions read it, and updatePreview
     * rewrites it.
     */
    private String mDaysServer;
    /**
     * Readable counterpart of mDaysServer that updatePreview builds and that the label composition
     * receives.
     */
    private String mDaysLabels;

    public void setDialogSelectorListener(OnDialogSelectorListener listener) {
        mDialogSelectorCallback = listener;
    }

    // Default constructor
    public CustomRecurrenceDialog() {
    }

    /**
     * Packs the arguments into a Bundle so the fragment can be recreated by the system; onCreate
     * reads them back under the same keys.
     */
    public static CustomRecurrenceDialog newInstance(CustomRecurrenceBean selectedBean, Date startDate, int color) {
        CustomRecurrenceDialog dialog = new CustomRecurrenceDialog();
        Bundle args = new Bundle();
        args.putInt("customColor", color);
        args.putSerializable("selectedBean", selectedBean);
        args.putSerializable("startDate", startDate);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments().getSerializable("selectedBean") != null) {
            mSelectedBean = (CustomRecurrenceBean) getArguments().getSerializable("selectedBean");
        }
        // An edited rule keeps its own start date; only a new rule uses the startDate argument.
        if (mSelectedBean != null) {
            mStartDate = mSelectedBean.getStartDate();
        } else {
            mStartDate = (Date) getArguments().getSerializable("startDate");
        }
        customColor = getArguments().getInt("customColor");
        // The Calendar stays at the current time when no start date exists, so all derived fields
        // then describe today.
        Calendar c = Calendar.getInstance();
        if (mStartDate != null) {
            c.setTime(mStartDate);
        }
        // Calendar numbering runs from 1 for Sunday to 7 for Saturday, the same scale DayWeekItem
        // and the grid use.
        mStartDateIndex = c.get(Calendar.DAY_OF_WEEK);

        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        // The ceiling of dayOfMonth/7 is this weekday's occurrence count so far, and the whole
        // weeks left in the month add the later ones. For the 24th of a 31-day month that is 4 + 1
        // = 5.
        lastDayInMonth = (dayOfMonth + 6) / 7 + (c.getActualMaximum(Calendar.DAY_OF_MONTH) - dayOfMonth) / 7;
        // Ceiling of dayOfMonth/7, the occurrence number of the start weekday in its month: the
        // 24th gives 3 + 1 = 4, and the 28th gives exactly 4.
        dayIndex = dayOfMonth % 7 > 0 ? dayOfMonth / 7 + 1 : dayOfMonth / 7;
        dayOfWeekForMonth = DateFormat.format("EEEE", c.getTime());
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = ((AlertDialog) getDialog());
        // The buttons exist only once the dialog is shown, so the tint is applied here rather than
        // in onCreateDialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(customColor);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(customColor);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        KeyboardUtil.hideKeyboard(getActivity());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Both buttons call back into onClick, which tells them apart by the button code.
        builder.setPositiveButton(R.string.common_ok, this);
        builder.setNegativeButton(R.string.common_cancel, this);
        builder.setCancelable(true);

        mBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.event_custom_recurrence, null, false);
        builder.setView(mBinding.getRoot());
        // Spinner positions 0 to 3 stand for daily, weekly, monthly and yearly, as
        // getRecurrenceEnumForSpinnerIndex and getSpinnerIndexForRecurrence translate them.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(), R.array.custom_recurrence_strings, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        mBinding.spinner.setAdapter(adapter);
        mBinding.spinner.setOnItemSelectedListener(this);

        // Both this default and the bean's interval are set before the TextWatcher is added, so
        // neither triggers afterTextChanged.
        mBinding.edtCounter.setText(R.string.custom_recurrence_default_value); // Default value

        if (mSelectedBean != null) {
            // Must be assigned before initWeekDays and initMonthOptions below, which read it to
            // preselect days and the monthly option.
            mDaysServer = mSelectedBean.getByDay();
            // The chosen position decides, through onItemSelected, which day panel is shown.
            mBinding.spinner.setSelection(getSpinnerIndexForRecurrence(mSelectedBean.getRecurrency()));
            if (mSelectedBean.getInterval() != null) {
                mBinding.edtCounter.setText(mSelectedBean.getInterval().toString());
            }
        } else {
            mBinding.spinner.setSelection(1);   // WEEKLY by default
        }

        if (mBinding.edtCounter.getText() != null) {
            // Places the cursor after the seeded text.
            mBinding.edtCounter.setSelection(mBinding.edtCounter.getText().length());
        }
        mBinding.edtCounter.getBackground().setColorFilter(this.customColor, PorterDuff.Mode.SRC_IN);
        mBinding.edtCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field disables OK, then the preview is refreshed for the new interval.
                disableOkButton(TextUtils.isEmpty(s));
                updatePreview();
            }
        });

        mBinding.edtCounter.setOnClickListener(
                view -> {
                    // For requesting the keyboard
                    view.clearFocus();
                    view.requestFocus();
                    KeyboardUtil.showKeyboard(mBinding.edtCounter);
                });
        mBinding.edtCounter.setSelectAllOnFocus(true);
        mBinding.edtCounter.requestFocus();

        // Builds mDays, which the adapter two lines below takes by reference, so it has to run
        // first.
        initWeekDays();
        mBinding.conDays.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.event_custom_days_grid_size)));
        mBinding.conDays.setAdapter(new DayWeekAdapter(mDays));
        initMonthOptions();

        return builder.create();
    }

    /**
     * Returns early while getDialog() is still null, as during onCreateDialog. Otherwise it
     * toggles the positive button and dims it to 48% opacity while disabled.
     */
    private void disableOkButton(boolean disable) {
        if (getDialog() == null) {
            return;
        }
        if (disable) {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(.48f);
        } else {
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setAlpha(1f);
        }
    }

    /**
     * Builds the seven cells in the locale's week order, labelled with short weekday names and
     * preselected from mDaysServer or, for a new rule, from the start weekday alone.
     */
    private void initWeekDays() {
        mDays = new ArrayList<>(7);
        // getShortWeekdays is indexed by the Calendar day constants with index 0 unused, hence the
        // loop from 1.
        String shortDays[] = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1, daysCount = shortDays.length; i < daysCount; i++) {
            // Remove the dot some locales put at the end of the abbreviation
            if (shortDays[i].endsWith(".")) {
                shortDays[i] = shortDays[i].replace(".", "");
            }
            // Title-cases each name: first character upper case, the rest lower case.
            shortDays[i] = shortDays[i].substring(0, 1).toUpperCase() + shortDays[i].substring(1, (shortDays[i].length())).toLowerCase();

        }

        Calendar calendar = Calendar.getInstance();
        // Steps forward to the locale's first day of week so the grid starts on the day the locale
        // uses, e.g. Monday or Sunday.
        while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 7; i++) {
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // shortDays and the item share the same Calendar day number as index.
            DayWeekItem item = new DayWeekItem(shortDays[day], day);
            if (mDaysServer != null) {
                // This is a substring match on the code, so a monthly value such as "2TU" also
                // marks Tuesday here.
                item.setIsSelected(mDaysServer.contains(item.getDayForServer()));
            } else if (mStartDateIndex == day) {
                // Without stored days, only the start weekday is preselected.
                item.setIsSelected(true);
            }
            mDays.add(item);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Labels the three monthly options from the start date and checks the one matching
     * mDaysServer, falling back to the day-of-month option.
     */
    private void initMonthOptions() {
        // ordinals[dayIndex - 1] names the nth occurrence, and ordinals[4] is the wording for the
        // last one.
        CharSequence[] ordinals = getResources().getTextArray(R.array.custom_recurrence_ordinal_strings);
        ((RadioButton) mBinding.rdMonthDay).setText(getString(R.string.custom_recurrence_month_day, dayOfMonth));
        ((RadioButton) mBinding.rdMonthWeek).setText(getString(R.string.custom_recurrence_month_dayweek, ordinals[dayIndex - 1], dayOfWeekForMonth));
        ((RadioButton) mBinding.rdMonthLast).setText(getString(R.string.custom_recurrence_month_dayweek, ordinals[4], dayOfWeekForMonth));

        if (mDaysServer != null) {
            // A stored "4TU" matches the nth-weekday option for a start on the fourth Tuesday, and
            // "-1TU" matches the last-weekday option. The fixed locale keeps the digits identical
            // to those updatePreview writes.
            if (mDaysServer.contains(String.format(Locale.FRANCE, "%d%s", dayIndex, CustomRecurrenceBean.getDayOfWeekFromIndex(mStartDateIndex)))) {
                ((RadioButton) mBinding.rdMonthWeek).setChecked(true);
            } else if (mDaysServer.contains(String.format(Locale.FRANCE, "%d%s", -1, CustomRecurrenceBean.getDayOfWeekFromIndex(mStartDateIndex)))) {
                ((RadioButton) mBinding.rdMonthLast).setChecked(true);
            } else {
                ((RadioButton) mBinding.rdMonthDay).setChecked(true);
            }
        } else {
            // Default
            ((RadioButton) mBinding.rdMonthDay).setChecked(true);
        }

        // A fifth occurrence (days 29 to 31) has only the last-weekday form, so the nth option is
        // hidden. The last option shows only when no later same weekday exists, e.g. the 28th of a
        // 31-day month (dayIndex 4, count 4).
        mBinding.rdMonthWeek.setVisibility(dayIndex <= 4 ? View.VISIBLE : View.GONE);
        mBinding.rdMonthLast.setVisibility(dayIndex == lastDayInMonth ? View.VISIBLE : View.GONE);
        mBinding.rdMonthDay.setOnClickListener(
                v -> updatePreview()
        );
        mBinding.rdMonthWeek.setOnClickListener(
                v -> updatePreview()
        );
        mBinding.rdMonthLast.setOnClickListener(
                v -> updatePreview()
        );
    }

    /**
     * Reverse of getRecurrenceEnumForSpinnerIndex. BIWEEKLY has no position of its own and shows
     * as weekly; any other value falls to daily.
     */
    private int getSpinnerIndexForRecurrence(RecurrencyEnum recurrency) {
        switch (recurrency) {
            case WEEKLY:
                return 1;
            case BIWEEKLY:
                return 1;
            case MONTHLY:
                return 2;
            case YEARLY:
                return 3;
            case DAILY:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Unknown positions fall back to daily.
     */
    private RecurrencyEnum getRecurrenceEnumForSpinnerIndex(int pIndex) {
        switch (pIndex) {
            case 1:
                return RecurrencyEnum.WEEKLY;
            case 2:
                return RecurrencyEnum.MONTHLY;
            case 3:
                return RecurrencyEnum.YEARLY;
            case 0:
                return RecurrencyEnum.DAILY;
            default:
                return RecurrencyEnum.DAILY;
        }
    }

    /**
     * Recomputes mDaysServer and mDaysLabels from whichever day panel is visible, then writes the
     * preview sentence. An empty or unparsable interval blanks the preview and returns before the
     * day fields are touched.
     */
    public void updatePreview() {
        if (mBinding.edtCounter.getText().toString().isEmpty()) {
            mBinding.txtLabel.setText("");
            return;
        }
        int nbrOfInterval;
        try {
            nbrOfInterval = Integer.parseInt(mBinding.edtCounter.getText().toString());
        } catch (NumberFormatException ignored) {
            mBinding.txtLabel.setText("");
            return;
        }

        if (mBinding.conDays.getVisibility() == View.VISIBLE) {
            // Collects the selected cells in grid order; Monday and Wednesday give "MO,WE" and
            // "Mon, Wed".
            List<String> byDays = new ArrayList<>();
            List<String> labels = new ArrayList<>();
            for (DayWeekItem item : mDays) {
                if (item.getIsSelected()) {
                    byDays.add(item.getDayForServer());
                    labels.add(item.getDayLabel());
                }
            }
            mDaysServer = TextUtils.join(",", byDays);
            mDaysLabels = TextUtils.join(", ", labels);
            // OK is disabled when no weekday is chosen, and the empty strings then become null so
            // callers see no restriction.
            disableOkButton(mDaysServer.isEmpty());
            if (mDaysServer.isEmpty()) {
                mDaysServer = null;
            }
            if (mDaysLabels.isEmpty()) {
                mDaysLabels = null;
            }
        } else if (mBinding.conMonthDays.getVisibility() == View.VISIBLE) {
            int selectedId = mBinding.conMonthDays.getCheckedRadioButtonId();
            RadioButton selectedOption = mBinding.conMonthDays.findViewById(selectedId);
            // The option's own text becomes the label. Nth-weekday yields e.g. "4TU", last-weekday
            // yields "-1TU", and the plain day-of-month choice clears mDaysServer.
            mDaysLabels = selectedOption.getText().toString();
            if (selectedOption.getId() == mBinding.rdMonthWeek.getId()) {
                mDaysServer = String.format(Locale.FRANCE, "%d%s", dayIndex, CustomRecurrenceBean.getDayOfWeekFromIndex(mStartDateIndex));
            } else if (selectedOption.getId() == mBinding.rdMonthLast.getId()) {
                mDaysServer = String.format(Locale.FRANCE, "%d%s", -1, CustomRecurrenceBean.getDayOfWeekFromIndex(mStartDateIndex));
            } else {
                mDaysServer = null;
            }
        }
        // For daily and yearly neither branch above runs, so the day fields keep their earlier
        // values; onClick stores them only while a day panel is visible.
        String label = CustomRecurrenceBean.composeCustomLabel(getActivity(), getRecurrenceEnumForSpinnerIndex(mBinding.spinner.getSelectedItemPosition()), nbrOfInterval, mDaysServer, mDaysLabels, dayOfMonth);
        // Lowercases the first character so the label reads inside the surrounding sentence.
        label = label.substring(0, 1).toLowerCase() + label.substring(1);
        mBinding.txtLabel.setText(getString(R.string.event_detail_txtRecurrency, label));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, final int position, final long id) {
        // Position 1 (weekly) shows the weekday grid and position 2 (monthly) the option group;
        // daily and yearly hide both.
        mBinding.conDays.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        mBinding.conMonthDays.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // Re-enables OK on a frequency change unless the interval is empty; updatePreview may
        // disable it again for a weekly rule with no days.
        disableOkButton(TextUtils.isEmpty(mBinding.edtCounter.getText()));
        updatePreview();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
        Log.i("selected position none");
    }

    /**
     * Both buttons hide the keyboard and dismiss; only the positive one builds and delivers a
     * bean.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        KeyboardUtil.hideKeyboard(getActivity());
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            CustomRecurrenceBean recurrence = new CustomRecurrenceBean();
            recurrence.setRecurrency(getRecurrenceEnumForSpinnerIndex(mBinding.spinner.getSelectedItemPosition()));
            // Stays -1 when the field is empty or not a number, which the next check treats like
            // zero.
            int nbrOfInterval = -1;
            if (!mBinding.edtCounter.getText().toString().isEmpty()) {
                try {
                    nbrOfInterval = Integer.parseInt(mBinding.edtCounter.getText().toString());
                } catch (NumberFormatException ignored) {
                }
            }
            // A zero, negative or missing interval turns the rule into NONE with no interval or
            // end date; the label below is still composed with that value.
            if (nbrOfInterval <= 0) {
                recurrence.setRecurrency(RecurrencyEnum.NONE);
                recurrence.setEndDate(null);
                recurrence.setInterval(null);
            } else {
                recurrence.setInterval(nbrOfInterval);
            }

            if (mDaysServer != null) {
                // byDay is saved only while the weekly or monthly panel is visible, since
                // mDaysServer may hold a value left from another frequency.
                if (mBinding.conDays.getVisibility() == View.VISIBLE || mBinding.conMonthDays.getVisibility() == View.VISIBLE) {
                    // Monthly values are built from the start weekday and so always contain its
                    // code. Only a weekly selection that leaves out the start weekday moves the
                    // start date.
                    if (!mDaysServer.contains(CustomRecurrenceBean.getDayOfWeekFromIndex(mStartDateIndex))) {
                        recurrence.setStartDate(recalculateStartDate());
                    }
                    recurrence.setByDay(mDaysServer);
                }
            }
            recurrence.setLabel(CustomRecurrenceBean.composeCustomLabel(getActivity(), getRecurrenceEnumForSpinnerIndex(mBinding.spinner.getSelectedItemPosition()), nbrOfInterval, mDaysServer, mDaysLabels, dayOfMonth));
            recurrence.setSelected(true);
            mDialogSelectorCallback.onSelectedOption(recurrence);
        }
    }

    // When the start date is not included in days' selection (for weekly) we reset it
    private Date recalculateStartDate() {
        // Starts from the stored start date, or from now when none exists.
        Calendar calendar = Calendar.getInstance();
        if (mStartDate != null) {
            calendar.setTime(mStartDate);
        }
        int prevDayNumber = 0;
        int nextDayNumber = 0;
        // Scans in grid order, keeping the first selected weekday before the start weekday and the
        // first after it; 0 means none was found.
        for (DayWeekItem day : mDays) {
            if (day.getIsSelected()) {
                if (prevDayNumber == 0 && day.getIdxDayOfWeek() < mStartDateIndex) {
                    prevDayNumber = day.getIdxDayOfWeek();
                } else if (nextDayNumber == 0 && mStartDateIndex < day.getIdxDayOfWeek()) {
                    nextDayNumber = day.getIdxDayOfWeek();
                }
            }
        }
        // Start on Wednesday with Friday selected gives Friday of the same week. With only Monday
        // selected, it gives the following Monday.
        if (mStartDateIndex < nextDayNumber) {
            calendar.add(Calendar.DAY_OF_MONTH, nextDayNumber - mStartDateIndex);
        } else {
            // A Wednesday (4) start with only Monday (2) selected moves by 2 - 4 = -2 days and
            // then one week, landing five days later.
            calendar.add(Calendar.DAY_OF_MONTH, prevDayNumber - mStartDateIndex);
            calendar.add(Calendar.WEEK_OF_YEAR, 1);  // skip week
        }
        // Also overwrites mStartDate, so the dialog's own state follows the moved date.
        mStartDate = calendar.getTime();
        return mStartDate;
    }

    /**
     * Callback that onClick uses to hand over the finished rule.
     */
    public interface OnDialogSelectorListener {
        void onSelectedOption(CustomRecurrenceBean recurrence);
    }

    /**
     * Binds mDays to toggle buttons. Each toggle writes its state into the shared item and
     * refreshes the preview, which may disable OK.
     */
    private class DayWeekAdapter extends RecyclerView.Adapter<DayWeekAdapter.ViewHolder> {

        private List<DayWeekItem> mItems;

        DayWeekAdapter(List<DayWeekItem> items) {
            this.mItems = items;
        }

        @Override
        public DayWeekAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.event_custom_recurrence_week_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(DayWeekAdapter.ViewHolder viewHolder, int position) {
            DayWeekItem item = mItems.get(position);
            // The same text is used for both states, so the button shows the day name whether
            // checked or not.
            viewHolder.day.setTextOn(item.getDayLabel());
            viewHolder.day.setTextOff(item.getDayLabel());
            viewHolder.day.setChecked(item.getIsSelected());
            viewHolder.day.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> {
                        item.setIsSelected(isChecked);
                        updatePreview();
                    }
            );
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mItems == null ? 0 : mItems.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            ToggleButton day;

            ViewHolder(View itemView) {
                super(itemView);
                day = itemView.findViewById(R.id.btnDay);
            }
        }

    }

}
