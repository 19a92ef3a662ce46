/*
 * Supplies one page per week, or one per day in DAY_VIEW, counting forward from firstDate. The
 * timetable overload of notifyDataSetChanged moves firstDate back to the current week's first day.
 * getCalendarForPosition offsets a midnight copy of that date by the page position, and
 * createFragment hands it to an agenda or week fragment.
 */
package com.draladex.app.timetables

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.draladex.app.common.base.BaseFragment
import com.dranero.fiz.api.event.TimetableBean
import java.util.Calendar

class TimeTablePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
   /**
    * total number of weeks
    */
   var numberOfWeeks = 0

   var firstDate = Calendar.getInstance()

   var viewMode = TimeTableActivity.Companion.ViewMode.AGENDA

   fun notifyDataSetChanged(timetable: TimetableBean) {
      firstDate = Calendar.getInstance()
      // Values below 7 shift into Calendar's 1-based weekdays, so 0 becomes SUNDAY (1); others
      // fall back to 1.
      var firstDayOfWeek: Int =
         if (timetable.calendarFirstDayOfWeek < 7) 1 + timetable.calendarFirstDayOfWeek.toInt()
         else 1
      // Week view without weekends starts on MONDAY (2).
      if (viewMode == TimeTableActivity.Companion.ViewMode.WEEK_VIEW && timetable?.showWeekends == false) {
         firstDayOfWeek = 2
      }
      firstDate.firstDayOfWeek = firstDayOfWeek
      // Steps back one day at a time until the weekday matches, so today stays if it already is
      // the week start.
      while (firstDate.get(Calendar.DAY_OF_WEEK) != firstDate.firstDayOfWeek) {
         firstDate.add(Calendar.DATE, -1)
      }
      super.notifyDataSetChanged()
   }

   override fun getItemCount() = if (viewMode == TimeTableActivity.Companion.ViewMode.DAY_VIEW) numberOfWeeks * 7 else numberOfWeeks

   fun getCalendarForPosition(position: Int): Calendar {
      val cal = Calendar.getInstance()
      cal.timeInMillis = firstDate.timeInMillis
      cal.firstDayOfWeek = firstDate.firstDayOfWeek
      cal[Calendar.HOUR_OF_DAY] = 0
      cal[Calendar.MINUTE] = 0
      cal[Calendar.SECOND] = 0
      cal[Calendar.MILLISECOND] = 0
      if (viewMode == TimeTableActivity.Companion.ViewMode.DAY_VIEW) {
         cal.add(Calendar.DAY_OF_MONTH, position)
      } else {
         cal.add(Calendar.WEEK_OF_YEAR, position)
      }
      return cal
   }

   override fun createFragment(position: Int): BaseFragment<TimeTableActions> {
      return if (viewMode == TimeTableActivity.Companion.ViewMode.AGENDA)
         TimeTableFragment.newInstance(getCalendarForPosition(position), position)
      else
         TimetableWeekFragment.newInstance(getCalendarForPosition(position), position, viewMode)
   }
}
