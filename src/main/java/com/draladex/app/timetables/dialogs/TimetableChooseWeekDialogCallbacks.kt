/*
 * Receives the zero-based index of the week picked in the dialog.
 */
package com.draladex.app.timetables.dialogs

interface TimetableChooseWeekDialogCallbacks {
    fun onWeekSelected(week: Int)
}
