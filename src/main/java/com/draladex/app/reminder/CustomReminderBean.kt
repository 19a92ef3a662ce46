/*
 * Adds a display label and a selection flag to ReminderBean, building text from the inherited
 * type, unit and value. The secondary constructor copies those three values from a given reminder,
 * or sets a no-reminder default, and then computes the label. The label is stored only when it is
 * computed, so setReminderLabel must be called again after the values change. getShortLabel builds
 * a compact form on demand without storing it.
 */
package com.draladex.app.reminder

import android.content.Context
import com.draladex.R
import com.dranero.fiz.api.event.IReminder
import com.dranero.fiz.api.event.ReminderBean
import com.dranero.fiz.api.event.ReminderTypeEnum
import com.dranero.fiz.api.event.ReminderUnitEnum
import java.util.Locale

class CustomReminderBean : ReminderBean {
    var reminderLabel: String? = null
    var selected = false

    constructor() : super()
    /**
     * A null reminderBean gives type NONE, unit SOMETHING_ELSE and value -1, which
     * setReminderLabel then renders as no_reminder_text.
     */
    constructor(reminderBean: IReminder?, isSelected: Boolean, c: Context, isTask: Boolean, isAllDay: Boolean) : super() {
        if (reminderBean != null) {
            reminderType = reminderBean.reminderType
            reminderUnit = reminderBean.reminderUnit
            reminderValue = reminderBean.reminderValue
        } else {
            reminderType = ReminderTypeEnum.NONE
            reminderUnit = ReminderUnitEnum.SOMETHING_ELSE
            reminderValue = -1
        }
        this.selected = isSelected
        setReminderLabel(c, isTask, isAllDay)
    }

    fun setReminderLabel(c: Context, isTask: Boolean, isAllDay: Boolean) {
        // A null or NONE type gives no_reminder_text. A set type whose unit is not DAY, HOUR or
        // MINUTE gives the same text. reminderValue serves as both the plural quantity and the
        // format argument, so a value of 2 with unit DAY picks the days plural for 2 and inserts
        // it into the selected-value template.
        reminderLabel = if (reminderType != null && reminderType !== ReminderTypeEnum.NONE) if (reminderUnit === ReminderUnitEnum.DAY) {
            // XX days before the event
            String.format(Locale.ENGLISH, c.resources.getString(R.string.custom_reminder_selected_value), c.resources.getQuantityString(R.plurals.custom_reminder_days, reminderValue, reminderValue))
        } else if (reminderUnit === ReminderUnitEnum.HOUR) {
            // For all-day events, a value of 15 hours uses entry 2 of all_day_reminder_strings
            // instead of the formatted hours text. Any other hour value is formatted normally.
            if (isAllDay && reminderValue == 15) {
                // only for all day events: fixed label from the all day reminder list
                c.resources.getStringArray(R.array.all_day_reminder_strings)[2]
            } else {
                // XX hours before the event
                String.format(Locale.ENGLISH, c.resources.getString(R.string.custom_reminder_selected_value), c.resources.getQuantityString(R.plurals.custom_reminder_hours, reminderValue, reminderValue))
            }
        } else if (reminderUnit === ReminderUnitEnum.MINUTE) {
            // Zero minutes has three possible labels: tasks get custom_reminder_exact, all-day
            // events get entry 1 of all_day_reminder_strings, and other events get
            // custom_event_reminder_ontime.
            if (reminderValue != 0) {
                // XX minutes before the event
                String.format(Locale.ENGLISH, c.resources.getString(R.string.custom_reminder_selected_value), c.resources.getQuantityString(R.plurals.custom_reminder_minutes, reminderValue, reminderValue))
            } else {
                // on time the event
                if (isTask) {
                    c.resources.getString(R.string.custom_reminder_exact)
                } else {
                    if (isAllDay) c.resources.getStringArray(R.array.all_day_reminder_strings)[1] else c.resources.getString(R.string.custom_event_reminder_ontime)
                }
            }
        } else {
            c.resources.getString(R.string.no_reminder_text)
        } else {
            c.resources.getString(R.string.no_reminder_text)
        }
    }

    fun getShortLabel(c: Context): String {
        // Uses the same branching as setReminderLabel but with the default_reminder plurals. It
        // has no task or all-day special cases, so zero minutes always gives
        // custom_event_reminder_ontime and 15 hours is formatted like any other hour value.
        return if (reminderType != null && reminderType !== ReminderTypeEnum.NONE) if (reminderUnit === ReminderUnitEnum.DAY) {
            // XX d
            String.format(Locale.ENGLISH, c.resources.getString(R.string.custom_reminder_selected_value), c.resources.getQuantityString(R.plurals.default_reminder_days, reminderValue, reminderValue))
        } else if (reminderUnit === ReminderUnitEnum.HOUR) {
            // XX h
            String.format(Locale.ENGLISH, c.resources.getString(R.string.custom_reminder_selected_value), c.resources.getQuantityString(R.plurals.default_reminder_hours, reminderValue, reminderValue))
        } else if (reminderUnit === ReminderUnitEnum.MINUTE) {
            if (reminderValue != 0) {
                // XX min
                String.format(Locale.ENGLISH, c.resources.getString(R.string.custom_reminder_selected_value), c.resources.getQuantityString(R.plurals.default_reminder_minutes, reminderValue, reminderValue))
            } else {
                // on time the event
                c.resources.getString(R.string.custom_event_reminder_ontime)
            }
        } else {
            c.resources.getString(R.string.no_reminder_text)
        } else {
            c.resources.getString(R.string.no_reminder_text)
        }
    }

    /**
     * Also prints alarmId and localId, which are inherited from ReminderBean.
     */
    override fun toString(): String {
        return ("CustomReminderBean [reminderLabel=" + reminderLabel + ", reminderType=" + reminderType + ", reminderUnit=" + reminderUnit + ", reminderValue=" + reminderValue + ", alarmId="
                + alarmId + ", localId=" + localId + ", isSelected=" + selected + "]")
    }
}
