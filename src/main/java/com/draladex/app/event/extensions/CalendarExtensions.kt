package com.draladex.app.event.extensions

import com.dranero.fiz.api.settings.ISettingsPerFamily
import java.util.Calendar

/**
 * A null settings object or a value outside 1..7 falls back to Monday.
 */
fun Calendar.setFirstDayOfWeekFromSettings(calendarSettings: ISettingsPerFamily?): Calendar {
    // DralaDex days run from Monday (1) to Sunday (7)
    firstDayOfWeek =
            when (calendarSettings?.calendarFirstDayOfWeek) {
                1 -> Calendar.MONDAY
                2 -> Calendar.TUESDAY
                3 -> Calendar.WEDNESDAY
                4 -> Calendar.THURSDAY
                5 -> Calendar.FRIDAY
                6 -> Calendar.SATURDAY
                7 -> Calendar.SUNDAY
                else -> Calendar.MONDAY
            }
    // The same instance is changed in place and returned, so calls can be chained.
    return this
}

/**
 * Moves a calendar forward to a given DralaDex weekday.
 */
fun Calendar.moveDownToDralaDexDay(dralaDexDayNumber: Int): Calendar {
    // NOTE: DralaDex days run from Monday (1) to Sunday (7), Calendar days from Sunday (1) to Saturday (7)
    val dayOfWeekInt = if (dralaDexDayNumber == 7) Calendar.SUNDAY else dralaDexDayNumber + 1

    // If the calendar is already on that weekday it stays unchanged. Otherwise it moves forward at
    // most six days. For example, DralaDex day 3 maps to Calendar value 4, which is Wednesday.
    while (get(Calendar.DAY_OF_WEEK) != dayOfWeekInt) {
        add(Calendar.DAY_OF_MONTH, 1)
    }
    return this
}
