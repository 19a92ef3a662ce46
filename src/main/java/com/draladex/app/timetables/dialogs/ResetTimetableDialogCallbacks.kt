/*
 * Callback contract through which the reset dialog reports the option the user picked.
 */
package com.draladex.app.timetables.dialogs

interface ResetTimetableDialogCallbacks {
    fun onResetOptionSelected(option: Int)
}
