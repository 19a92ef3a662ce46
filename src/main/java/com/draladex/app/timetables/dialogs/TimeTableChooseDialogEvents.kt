/*
 * Callbacks the timetable chooser sheet uses to report a picked timetable or a request to create
 * one.
 */
package com.draladex.app.timetables.dialogs

import com.dranero.fiz.api.event.TimetableBean

interface TimeTableChooseDialogEvents {
    fun onItemSelected(timeTable: TimetableBean)
    fun onCreateNewClicked()
}
