/*
 * Gathers the activated calendars of a calendar group, including activated calendars inside
 * activated folders, into one collection. Sources are read in a fixed order, but the TreeSet
 * result sorts and deduplicates through CalendarBean's comparison, not by insertion order.
 */
package com.draladex.util

import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.CalendarGroupBean

import java.util.ArrayList
import java.util.TreeSet

fun CalendarGroupBean.getActivatedCalendarsAndSubCalendars(): Collection<CalendarBean> {
    val calendarList = TreeSet<CalendarBean>()
    //own (handle folder)

    mine.forEach {
        // An activated folder adds its activated children instead of itself; an inactive folder
        // adds nothing because the else branch also requires activation.
        if (it.metaId.type === MetaIdTypeEnum.calendarFolder  &&  it.isActivated) {
            calendarList.addAll(it.calendars.filter { it.isActivated })
        } else if (it.isActivated){
            calendarList.add(it)
        }
    }
    families.filter { it.isActivated }.forEach { calendarList.add(it) }
    suggested.filter { it.isActivated }.forEach { calendarList.add(it) }
    //linked google
    googles.forEach { googleCalendar ->
        googleCalendar.linked?.forEach {
            if (it.isActivated) {
                calendarList.add(it)
            }
        }
    }
    outlooks.forEach { outlookCalendar ->
        outlookCalendar.linked?.forEach {
            if (it.isActivated) {
                calendarList.add(it)
            }
        }
    }
    timetables.filter { it.isActivated }.forEach { calendarList.add(it) }
    return calendarList
}

fun getCalendarFolders(calendarList: Collection<CalendarBean>): List<CalendarBean> {
    return calendarList.filter {
        it.metaId.type == MetaIdTypeEnum.calendarFolder
    }
}

fun CalendarBean.getActivatedSubCalendars(): Collection<CalendarBean> {
    // A null calendars list yields a new empty list, never null.
    return this.calendars?.filter {
        it.isActivated
    } ?: ArrayList()
}
