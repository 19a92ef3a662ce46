/*
 * Builds a month's 42 grid cells, then fills them with events. getEmptyDays counts the
 * previous-month days that lead the grid from the first day of the week and walks 42 positions
 * through the previous, shown and next month, giving each cell a date, day code, today flag and
 * empty list. markDaysWithEvents rewrites titles and colours of the occurrences in place, groups
 * them by day code and hands each group to the matching cell.
 */
package com.draladex.app.event.browse.month

import android.content.Context
import android.text.TextUtils
import com.draladex.R
import com.draladex.app.event.extensions.setFirstDayOfWeekFromSettings
import com.draladex.backend.event.Day
import com.draladex.backend.event.EventOccurrence
import com.draladex.util.DateTimeUtil
import com.draladex.util.EventUtil
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.addressbook.IContact
import com.dranero.fiz.api.event.CalendarBean
import com.dranero.fiz.api.event.EventTypeEnum
import com.dranero.fiz.api.event.IEvent
import com.dranero.fiz.api.server.ExtendedFamilyBean
import com.dranero.fiz.api.settings.ISettingsPerFamily
import com.dranero.fiz.api.task.RecurrencyEnum
import java.util.Calendar
import java.util.Date

class MonthlyCalendarDayComputer {

  companion object {

    fun getEmptyDays(targetDate: Day, calendarSettings: ISettingsPerFamily?): ArrayList<DayMonthly> {

      val ret = ArrayList<DayMonthly>(DAYS_CNT)

      val target = targetDate.toCalendar()

      if (calendarSettings != null) {
        target.setFirstDayOfWeekFromSettings(calendarSettings)
      }

      val daysInMonth = target.getActualMaximum(Calendar.DAY_OF_MONTH)

      // Steps back to the 1st of the month.
      while (!(target[Calendar.DAY_OF_MONTH] == target.getMinimum(Calendar.DAY_OF_MONTH))) {
        target.add(Calendar.DAY_OF_MONTH, -1)
      }

      // Moving back firstDayOfWeek days (Sunday is 1) leaves DAY_OF_WEEK equal to the count of
      // leading days, 1 to 7: a month starting on Wednesday gives 3 with Sunday first and 2 with
      // Monday first, and a month starting on the first weekday gets a full leading row of 7.
      if (target.firstDayOfWeek != 1) {
        target.add(Calendar.DAY_OF_MONTH, -target.firstDayOfWeek)
      } else {
        target.add(Calendar.DAY_OF_MONTH, -1)
      }

      var inCurrentMonth: Boolean
      var dayInMonth = 1

      val firstDayOfTheMonth = target[Calendar.DAY_OF_WEEK]
      // With a 30-day previous month and 3 leading days the row starts 28, 29, 30.
      dayInMonth = targetDate.previousMonth().toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH) - firstDayOfTheMonth + 1
      var curDay: Day = targetDate
      var day = targetDate

      inCurrentMonth = false

      for (i in 0..41) {

        // Months are Calendar constants; January wraps to December of the year before.
        if (i < firstDayOfTheMonth) {
          if (targetDate.month == Calendar.JANUARY) {
            curDay = Day(targetDate.year - 1, Calendar.DECEMBER, 1)
          } else {
            curDay = Day(targetDate.year, targetDate.month - 1, 1)
          }
          inCurrentMonth = false
        } else if (i == firstDayOfTheMonth) {
          dayInMonth = 1
          curDay = Day(day.year, day.month, 1)
          inCurrentMonth = true
        } else if (dayInMonth == daysInMonth + 1) {
          dayInMonth = 1
          if (targetDate.month == Calendar.DECEMBER) {
            curDay = Day(targetDate.year + 1, Calendar.JANUARY, 1)
          } else {
            curDay = Day(targetDate.year, targetDate.month + 1, 1)
          }
          inCurrentMonth = false
        }

        // curDay is the 1st of its month, so isToday moves it forward to day dayInMonth.
        val today = isToday(curDay, dayInMonth)
        val currentDay = Day(curDay.year, curDay.month, dayInMonth)
        // markDaysWithEvents matches cells by this code.
        val dayCode = DateTimeUtil.formatDayCode(currentDay.toDate())

        // prepare an array of events associated with this day
        val dayEvents = ArrayList<EventOccurrence>()

        // i becomes the cell position MonthView draws and hit-tests by.
        ret.add(DayMonthly(currentDay, inCurrentMonth, today, dayCode, dayEvents, i))
        dayInMonth++
      }
      return ret
    }

    fun markDaysWithEvents(days: ArrayList<DayMonthly>, events: Collection<EventOccurrence>, context: Context, calendars: Map<String, CalendarBean>, family: ExtendedFamilyBean?, contactMap: List<IContact>) {
      val map = HashMap<String, ArrayList<EventOccurrence>>()
      for (e in events) {
        if (e.eventType == EventTypeEnum.BIRTHDAY || e.eventType == EventTypeEnum.BIRTHDAY_ACCOUNT) {
          // Titles and colours are overwritten on the occurrence objects themselves.
          fixTitleForBirthday(e, context, family, contactMap)
        }
        e.text = if (e.text == null) context.getString(R.string.event_no_title) else e.text
        updateEvtColor(calendars, e, context, family)

        val start = EventUtil.getStartDateWithLocalTZForAllDayEvents(e)
        val end = EventUtil.getEndDateWithLocalTZForAllDayEvents(e)
        val finalEndDate: Date?
        if (end.before(start)) {
          finalEndDate = Date(DateTimeUtil.getCalendarTranslatingTimeZoneToGmt(start, false))
        } else {
          finalEndDate = end
        }

        val endDate = DateTimeUtil.formatDayCode(finalEndDate)
        var currentDay = Day(start)
        var dateCode = DateTimeUtil.formatDayCode(start)

        // The start day always gets the occurrence.
        var events: ArrayList<EventOccurrence> = (map[dateCode] ?: ArrayList<EventOccurrence>())
        events.add(e)
        map.put(dateCode, events)

        // Later days up to the end day get it only if it is non-recurring: Monday 10:00 to
        // Wednesday 09:00 lists Monday to Wednesday, or only Monday if recurring.
        while (dateCode != endDate) {
          currentDay = currentDay.addDays(1)

          dateCode = DateTimeUtil.formatDayCode(currentDay.toDate())
          events = if (map[dateCode] == null) ArrayList<EventOccurrence>() else map[dateCode]!!
          if (!events!!.contains(e)) {
            if (e.recurrencyDescriptor.recurrency === RecurrencyEnum.NONE) {
              // FIXME add recurency events here
              events.add(e)
            }
          }
          map.put(dateCode, events)
        }
      }

      val daysToUpdate = ArrayList<DayMonthly>()

      // Cells without events keep their old list; each list keeps the input order, which MonthView
      // draws in.
      for (d in days) {
        if (map.keys.contains(d.code)) {
          daysToUpdate.add(d)
        }
      }
      for (d in daysToUpdate) {
        d.dayEvents = map[d.code]!!
      }
    }

    private fun fixTitleForBirthday(e: EventOccurrence, context: Context, mFamily: ExtendedFamilyBean?, mContactMap: List<IContact>) {

      val contactId = e.refPersonId
      var member: IExtendedFamilyMember? = null
      var contact: IContact? = null
      // An all-digit id names a family member; otherwise contacts are searched by metaId and the
      // last match wins. With no match the title stays as it was.
      if (TextUtils.isDigitsOnly(contactId)) {
        val metaId = java.lang.Long.parseLong(contactId)
        member = mFamily?.getMember(metaId)
      } else {
        for (c in mContactMap) {
          if (contactId == c.metaId.toString()) {
            contact = c
          }
        }
      }
      if (member != null) {
        // member came from mFamily, so mFamily is non-null here.
        if (mFamily!!.isSelf(context, member)) {
          e.text = context.getString(R.string.event_eventDay_birthday_title_self, member.firstName)
        } else {
          e.text = context.getString(R.string.event_eventDay_birthday_title, member.firstName)
        }
      } else if (contact != null) {
        e.text = context.getString(R.string.event_eventDay_birthday_title, contact.firstName)
      }
    }

    private fun isToday(targetDate: Day, curDayInMonth: Int): Boolean {
      // Day curDayInMonth of the month, capped at its last day: in a 30-day month, 31 gives the
      // 30th.
      val daysInMonth = targetDate.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)
      var curDay: Day
      if (curDayInMonth < daysInMonth) {
        curDay = targetDate.addDays(curDayInMonth - 1)
      } else {
        curDay = targetDate.addDays(daysInMonth - 1)
      }

      val todayCode = DateTimeUtil.formatDayCode(System.currentTimeMillis())
      val currentCode = DateTimeUtil.formatDayCode(curDay.toDate())
      return currentCode == todayCode
    }

    private fun updateEvtColor(mCalendars: Map<String, CalendarBean>, event: IEvent, context: Context, mFamily: ExtendedFamilyBean?) {
      // An unknown calendarId gives a null calendar, which is passed on as is.
      val calendar = mCalendars[event.calendarId.toString()]
      event.color = EventUtil.getInstance().calculateEventColor(context, event, ArrayList(event.attendeeIds), mFamily, calendar)
    }

    fun getMonthName(mTargetDate: Day): String {
      // Indexed by the 0-based Calendar month; other years get the year appended.
      var monthName = MONTHS[mTargetDate.month]
      val year = mTargetDate.year.toString()
      if (!mTargetDate.isThisYear) {
        monthName += " " + year
      }
      return monthName
    }
  }


}
