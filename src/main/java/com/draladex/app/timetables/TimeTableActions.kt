/*
 * Declares what a timetable screen's host provides to its week and day views. It maps week indexes
 * and dates to timetable weeks and supplies the events to show for a given day. It also handles
 * date and event taps and the expanding or collapsing of the bar. The current timetable, its
 * calendar and the family are exposed as nullable values.
 */
package com.draladex.app.timetables

import com.draladex.backend.event.EventOccurrence
import com.draladex.backend.event.TimetableWithEvents
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.event.CalendarTimetableBean
import com.dranero.fiz.api.event.TimetableBean
import java.util.ArrayList
import java.util.Calendar

interface TimeTableActions {

    fun setWeekTitle(label: String, weekindex: Int, )
    /**
     * isWithTime defaults to false, so callers may pass only the date and week.
     */
    fun onDateClick(date: Calendar,timetableWeek: TimetableWithEvents.TimetableWeek?, isWithTime :Boolean = false)
    fun getDragFlags(): Int
    fun getEventsForPosition(currentDay: Int): ArrayList<Any>
    fun getNormalEventsForPosition(currentDay: Int) : ArrayList<EventOccurrence>
    fun getTimetableWeekForWeekIndex(viewHolderDayNumber: Int): TimetableWithEvents.TimetableWeek?
    fun resetWeek(curDayIndex: Int)
    fun getCurrentTimetable(): TimetableBean?
    fun getWeekindexForDate(startDate: String): Int
    fun getCurrentFamily(): IExtendedFamily?
    fun getCurrentTimetableCalendar(): CalendarTimetableBean?
    fun onEventClick(timetableEvent: EventOccurrence?, weekTimetable: TimetableWithEvents.TimetableWeek?)
    fun expandCollapseBar(run: Boolean, forceCollapse: Boolean)
}
