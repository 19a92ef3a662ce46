/*
 * Receives the number of weeks in the repeat cycle picked in the dialog.
 */
package com.draladex.app.timetables.dialogs

interface TimetableRepeatCycleDialogCallbacks {
    fun onRepeatCycleSelected(numberOfWeeks: Int)
}
