/*
 * Maps a week chosen in the week dialog to a list index and asks the activity to copy from it.
 */
package com.draladex.app.timetables

import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogCallbacks

internal class CopyWeekCallbacks(private val offset: Int, private val weeklistSize: Int, private val count: Int, private val activity: TimeTableActivity) : TimetableChooseWeekDialogCallbacks {
    override fun onWeekSelected(week: Int) {
        // Example with offset 3 and size 10: week 5 gives 2 and week 1 gives 8; negative values
        // wrap only once.
        val index = if (week - offset >= 0) (week - offset) % weeklistSize else week - offset + weeklistSize
        activity.doCopyWeek(index, count)
    }
}
