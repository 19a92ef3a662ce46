/*
 * Callback through which a day picker reports the chosen day as an Int.
 */
package com.draladex.app.timetables.dialogs

interface TimetableChooseDayDialogCallbacks {
    fun onDaySelected(day: Int)
}
