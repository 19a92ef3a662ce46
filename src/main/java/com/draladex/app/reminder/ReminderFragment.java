/*
 * Shows the preset reminder choices for an event or task and reports the user's pick to the host
 * activity. onCreate reads the arguments (color, task flag, all-day flag, current reminder).
 * onCreateView builds the rows from paired value and label resource arrays. A list click then
 * reports a preset, reports null for no reminder, or opens CustomReminderDialog, whose result
 * comes back through onSelectedOption and is forwarded the same way. mRemindersList backs the
 * adapter and is read again on clicks, so row positions and list indices must stay in step.
 */
package com.draladex.app.reminder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.draladex.R;
import com.draladex.util.EventUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.ReminderTypeEnum;
import com.dranero.fiz.api.event.ReminderUnitEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReminderFragment extends ListFragment implements CustomReminderDialog.OnDialogSelectorListener {

    /**
     * Host activity, captured in onAttach; every selection, including null for no reminder, is
     * reported through it.
     */
    private onReminderSelectedListener mListener;
    private EventReminderAdapter mAdapter;
    /**
     * Reminder currently chosen: built from the EVENT_REMINDER argument in onCreate, replaced on a
     * preset click, and matched against the presets by unit and value in createAdapter.
     */
    private CustomReminderBean mSelectedReminder;
    /**
     * Event color string, passed through EventUtil.curateHexColor and then Color.parseColor when
     * the custom dialog opens.
     */
    private String eventColor;
    /**
     * Set once a row matches mSelectedReminder, or once row 0 is reached when there is none; while
     * it is false, the selected reminder is inserted ahead of the custom row.
     */
    private boolean isOneSelected;
    String[] mLabels;
    /**
     * Number of labels in the reminder strings array; list positions at or past this count open
     * the custom dialog instead of selecting a row.
     */
    private int mStandardListSize;
    private List<CustomReminderBean> mRemindersList;
    private boolean isAllDay;
    private boolean isTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            eventColor = args.getString("EVENT_COLOR");
            // The NO_COLORED_BAR flag is stored as isTask and is passed to every context-built
            // label.
            isTask = args.getBoolean("NO_COLORED_BAR", false);
            isAllDay = args.getBoolean("IS_ALL_DAY", false);

            if (args.getSerializable("EVENT_REMINDER") != null) {
                IReminder eventReminder = (IReminder) args.getSerializable("EVENT_REMINDER");
                // requireNonNull throws NullPointerException if the fragment has no activity at
                // this point.
                mSelectedReminder = new CustomReminderBean(eventReminder, true, (Context) Objects.requireNonNull(getActivity()), isTask, isAllDay);
            }
        }

        // This is the same array createAdapter reads for labels, so mStandardListSize matches the
        // label count for the current all-day mode.
        CharSequence[] reminderStrings = getContext().getResources().getTextArray(isAllDay ? R.array.all_day_reminder_strings : R.array.reminder_strings);
        mStandardListSize = reminderStrings.length;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement onReminderSelectedListener; a failed cast is rethrown with a
        // message naming the context.
        try {
            mListener = (onReminderSelectedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement onReminderSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_event_parameters_selector, container, false);
        // The adapter must exist before setListAdapter; it is rebuilt each time the view is
        // created.
        createAdapter();
        setListAdapter(mAdapter);
        return fragmentLayout;
    }

    /**
     * Method to copy all the data from the Arrays.
     *
     */
    private void createAdapter() {
        mRemindersList = new ArrayList<>();
        int[] values = getResources().getIntArray(isAllDay ? R.array.all_day_reminder_values : R.array.reminder_values);
        mLabels = getResources().getStringArray(isAllDay ? R.array.all_day_reminder_strings : R.array.reminder_strings);
        CustomReminderBean reminderObject;
        // The row kind depends on both index and isAllDay, through switch fall-through. For a
        // timed event: 0 none, 1 to 4 minutes, 5 and 6 hours, 7 and 8 days, 9 custom, above 9
        // default. For an all-day event: 0 none, 1 minutes, 2 hours, 3 and 4 days, 5 custom, 6
        // hours, 7 and 8 days, 9 custom.
        for (int index = 0; index < values.length; index++) {
            reminderObject = new CustomReminderBean();
            // The value comes from the array; setDefaultReminder later overrides it with 10.
            reminderObject.setReminderValue(values[index]);
            switch (index) {
                case 0:
                    setNoReminder(reminderObject);
                    break;
                case 1:
                    setMinutesReminder(reminderObject, index);
                    break;
                case 2:
                    if (isAllDay) {
                        setHoursReminder(reminderObject, index);
                        // The break sits inside the if, so a timed event falls through into the
                        // minutes branch below.
                        break;
                    }
                case 3:
                case 4:
                    if (isAllDay) {
                        setDaysReminder(reminderObject, index);
                    } else {
                        setMinutesReminder(reminderObject, index);
                    }
                    break;
                case 5:
                    if (isAllDay) {
                        // If no earlier row matched the passed reminder, that reminder is added as
                        // its own row just before the custom row. When no reminder was passed, row
                        // 0 is already selected by now, so nothing is inserted.
                        if (!isOneSelected) {
                            mRemindersList.add(mSelectedReminder);
                        }
                        setCustomReminder(reminderObject);
                        break;
                    }
                // Timed events also reach here from case 5, so both index 5 and index 6 become
                // hour rows.
                case 6:
                    setHoursReminder(reminderObject, index);
                    break;
                case 7:
                case 8:
                    setDaysReminder(reminderObject, index);
                    break;
                case 9:
                    // For timed events this is the only place where an unmatched selected reminder
                    // is inserted.
                    if (!isOneSelected) {
                        mRemindersList.add(mSelectedReminder);
                    }
                    setCustomReminder(reminderObject);
                    break;
                default:
                    setDefaultReminder(reminderObject);
                    break;
            }

            // Row 0 is selected when no reminder was passed. Otherwise every row whose unit and
            // value both equal the selected reminder's is marked; for example, a MINUTE selection
            // with value 15 marks any minutes row whose array value is 15.
            if ((mSelectedReminder == null && index == 0) ||
                    (mSelectedReminder != null
                            && mSelectedReminder.getReminderUnit().equals(reminderObject.getReminderUnit())
                            && mSelectedReminder.getReminderValue().equals(reminderObject.getReminderValue()))) {
                reminderObject.setSelected(true);
                isOneSelected = true;
            }
            mRemindersList.add(reminderObject);
        }
        // The adapter shares mRemindersList, so onListItemClick and openCustomReminderDialog read
        // rows at the same positions.
        mAdapter = new EventReminderAdapter(getActivity(), mRemindersList);
    }

    private void setDefaultReminder(CustomReminderBean data) {
        data.setReminderType(ReminderTypeEnum.SNOOZE);
        data.setReminderUnit(ReminderUnitEnum.SOMETHING_ELSE);
        // Overrides the array value that createAdapter set before the switch.
        data.setReminderValue(10);
        data.setReminderLabel((Context) Objects.requireNonNull(getActivity()), isTask, isAllDay);
    }

    private void setCustomReminder(CustomReminderBean data) {
        data.setReminderType(ReminderTypeEnum.SNOOZE);
        data.setReminderUnit(ReminderUnitEnum.SOMETHING_ELSE);
        // Only the label comes from resources; the value stays the one read from the array.
        data.setReminderLabel(getResources().getString(R.string.custom_reminder_text));
    }

    private void setDaysReminder(CustomReminderBean data, int index) {
        data.setReminderType(ReminderTypeEnum.SNOOZE);
        data.setReminderUnit(ReminderUnitEnum.DAY);
        data.setReminderLabel(mLabels[index]);
    }

    private void setHoursReminder(CustomReminderBean data, int index) {
        data.setReminderType(ReminderTypeEnum.SNOOZE);
        data.setReminderUnit(ReminderUnitEnum.HOUR);
        data.setReminderLabel(mLabels[index]);
    }

    private void setMinutesReminder(CustomReminderBean data, int index) {
        data.setReminderType(ReminderTypeEnum.SNOOZE);
        data.setReminderUnit(ReminderUnitEnum.MINUTE);

        // Only the first minutes row of a timed event builds its label from the context and flags.
        // Every other minutes row reads mLabels at the same index, so the label array must reach
        // that index.
        if (index == 1 && !isAllDay) {
            data.setReminderLabel((Context) Objects.requireNonNull(getActivity()), isTask, isAllDay);
        } else {
            data.setReminderLabel(mLabels[index]);
        }
    }

    private void setNoReminder(CustomReminderBean data) {
        // The NONE type marks the no-reminder row; onSelectedOption uses the same type to report
        // null.
        data.setReminderType(ReminderTypeEnum.NONE);
        data.setReminderUnit(ReminderUnitEnum.SOMETHING_ELSE);
        data.setReminderLabel((Context) Objects.requireNonNull(getActivity()), isTask, isAllDay);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Position 0 is the no-reminder row and is reported as null rather than as a bean.
        if (position == 0) {
            // CASE IF THE USER SELECTS NO REMINDER
            mListener.onReminderSelected(null);
        } else if (position >= mStandardListSize) {
            // Stays true (add mode) unless the list already holds more than mStandardListSize + 1
            // rows; it is passed on as isFirst to the dialog setup.
            boolean foundNoCostumReminderSet = true;

            // CUSTOMREMINDERS ARE LAST IN THE MENU. IF A CUSTOM REMINDER IS ADDED THEN IT IS THE LAST BUT ONE
            if (mAdapter.getCount() > mStandardListSize + 1) {
                Log.d(" Edit custom reminder  - there is already one added ");
                foundNoCostumReminderSet = false;
            } else {
                Log.d(" Add custom reminder ");
            }
            openCustomReminderDialog(foundNoCostumReminderSet);
        } else {
            // Positions index mRemindersList directly, and that list includes any inserted
            // selected-reminder row.
            mSelectedReminder = mRemindersList.get(position);
            mListener.onReminderSelected(mSelectedReminder);
        }
    }

    private void openCustomReminderDialog(boolean isFirst) {
        String[] reminders = getResources().getStringArray(R.array.custom_reminder_strings);
        ArrayList<CustomReminderBean> customReminder = new ArrayList<>();
        CustomReminderBean data;
        int initialValue = 0;
        int index = 0;
        for (String title : reminders) {
            data = new CustomReminderBean();
            data.setReminderLabel(title);
            data.setReminderType(ReminderTypeEnum.SNOOZE);
            // Units are assigned in reverse enum order: with three titles, index 0 gets
            // values()[2], index 1 gets values()[1] and index 2 gets values()[0]. If the strings
            // array had more entries than ReminderUnitEnum has constants, the index would go
            // negative.
            ReminderUnitEnum enumOfUnit = ReminderUnitEnum.values()[reminders.length - index - 1];
            data.setReminderUnit(enumOfUnit);
            // The row just before the last one is treated as the existing custom reminder, which
            // needs at least two rows in the list.
            CustomReminderBean previousCustomReminder = mRemindersList.get(mAdapter.getCount() - 2);
            // When editing, the unit that matches the existing custom reminder keeps its value,
            // and its index becomes the dialog's initial position. Every other unit starts at the
            // custom_reminder_default_value integer.
            if (!isFirst && enumOfUnit.equals(previousCustomReminder.getReminderUnit())) {
                data.setReminderValue(previousCustomReminder.getReminderValue());
                initialValue = index;
            } else {
                data.setReminderValue(getResources().getInteger(R.integer.custom_reminder_default_value));
            }
            customReminder.add(data);
            index++;
        }
        // Color.parseColor throws IllegalArgumentException if the curated string is not a parsable
        // color.
        CustomReminderDialog dialog = CustomReminderDialog.newInstance(customReminder, initialValue,
                Color.parseColor(EventUtil.getInstance().curateHexColor(getActivity(), eventColor)));
        dialog.setDialogSelectorListener(this);
        // The dialog is shown through the activity's framework FragmentManager, not the support
        // one, with this fragment already set as its callback.
        dialog.show(getActivity().getFragmentManager(), CustomReminderDialog.TAG);
    }

    @Override
    public void onSelectedOption(CustomReminderBean currentCustomReminder) {
        CustomReminderBean data = currentCustomReminder;
        // A NONE result maps to null, matching the no-reminder row; any other result has its label
        // rebuilt from the context before it is reported.
        if (currentCustomReminder.getReminderType().equals(ReminderTypeEnum.NONE)) {
            data = null;
        } else {
            currentCustomReminder.setReminderLabel((Context) Objects.requireNonNull(getActivity()), isTask, isAllDay);
        }
        mListener.onReminderSelected(data);
    }

    /**
     * Implemented by the host activity; a null item means no reminder.
     */
    public interface onReminderSelectedListener {
        public void onReminderSelected(CustomReminderBean item);
    }
}
