/*
 * A wizard step for choosing the timetable's start and end dates and, when the repeat interval is
 * over one week, the lettered week of the first occurrence. The date pickers and the week dialog
 * write straight into the shared timetable input held by the callbacks. The display methods then
 * re-render the buttons from that input. They run on creation when calendarSettings exists and on
 * every resume. Moving to the next step is refused with an error dialog while the end date lies
 * before the start date.
 */
package com.draladex.app.timetables

import android.app.DatePickerDialog as AndroidDatePickerDialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.draladex.R
import com.draladex.app.common.base.BaseFragment
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableChooseWeekDialogFragment
import com.draladex.databinding.TimetableWizardStartEndBinding
import com.draladex.util.DateTimeUtil
import com.draladex.util.DatePickerDialog
import com.draladex.util.dialog.NewDialogUtil
import com.dranero.fiz.api.event.CalendarUtil
import java.util.Calendar

class FragmentWizardTimetableStartEnd : BaseFragment<TimetableWizardActions>() {
    private lateinit var mBinding: TimetableWizardStartEndBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.timetable_wizard_start_end, container, false)

        // show the values
        if (callbacks.calendarSettings != null) displayAllValues()

        // A missing date falls back to the current instant, so an unset start compared with a past
        // end still fails. Equal dates pass, because before() is strict.
        mBinding.btnNext.setOnClickListener {
            val dateStart = Calendar.getInstance(CalendarUtil.UTC)
            if (callbacks.timetableInput.startDate != null) dateStart.timeInMillis = callbacks.timetableInput.startDate!!.time
            val dateEnd = Calendar.getInstance(CalendarUtil.UTC)
            if (callbacks.timetableInput.finishDate != null) dateEnd.timeInMillis = callbacks.timetableInput.finishDate!!.time
            if (dateEnd.before(dateStart)) {
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC).title(R.string.oops).message(getString(R.string.timetable_invalidEndDate))
                    .positiveButton(getString(R.string.common_ok))
                    .show(activity)
            } else {
                callbacks.goNext()
            }
        }
        mBinding.btnBack.setOnClickListener { callbacks.goBack() }
        mBinding.btnWeeks.setOnClickListener {
            val fragmentTimetableChooseWeek = TimetableChooseWeekDialogFragment(object : TimetableChooseWeekDialogCallbacks {
                override fun onWeekSelected(week: Int) {
                    callbacks.timetableInput.firstOccurrenceOffset = week
                    displayWeekNb()
                }
            })
            // The dialog receives the interval, or 0 when unset, and the current offset, or 0 when
            // null. That lets it show the valid weeks with the present choice selected.
            fragmentTimetableChooseWeek.show(
                context as FragmentActivity,
                callbacks.timetableInput.recurrencyDescriptor?.interval ?: 0,
                (if (callbacks.timetableInput.firstOccurrenceOffset != null) callbacks.timetableInput.firstOccurrenceOffset else 0)!!
            )
        }
        // The picker opens on the stored start date, or on today when none is set. Its fields are
        // read in UTC, matching how the listener builds the stored date.
        mBinding.btnStartDate.setOnClickListener {
            val myCalendar = Calendar.getInstance(CalendarUtil.UTC)
            if (callbacks.timetableInput.startDate != null) myCalendar.timeInMillis = callbacks.timetableInput.startDate!!.time
            val mDateSetListener = AndroidDatePickerDialog.OnDateSetListener { _: DatePicker?, y: Int, m: Int, d: Int ->
                val date = Calendar.getInstance(CalendarUtil.UTC)
                // This sets year, 0-based month and day on a cleared UTC calendar, so the date is
                // at midnight UTC.
                date.clear()
                date[y, m] = d
                callbacks.timetableInput.startDate = date.time
                displayStartDate()
            }
            val dialog = DatePickerDialog(context, mDateSetListener, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH])
            dialog.setCancelable(true)
            dialog.show()
        }
        // Mirrors the start-date picker but reads and writes finishDate. Neither picker checks the
        // order of the dates; only the next button enforces it.
        mBinding.btnEndDate.setOnClickListener {
            val myCalendar = Calendar.getInstance(CalendarUtil.UTC)
            if (callbacks.timetableInput.finishDate != null) myCalendar.timeInMillis = callbacks.timetableInput.finishDate!!.time
            val mDateSetListener = AndroidDatePickerDialog.OnDateSetListener { _: DatePicker?, y: Int, m: Int, d: Int ->
                val date = Calendar.getInstance(CalendarUtil.UTC)
                date.clear()
                date[y, m] = d
                callbacks.timetableInput.finishDate = date.time
                displayEndDate()
            }
            val dialog = DatePickerDialog(context, mDateSetListener, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH])
            dialog.setCancelable(true)
            dialog.show()
        }
        return mBinding.root
    }

    /**
     * Re-reads everything on each resume, without the calendarSettings check used at creation.
     * This keeps the buttons in step with input changed while this step was not visible, such as
     * the interval set in an earlier step.
     */
    override fun onResume() {
        super.onResume()
        displayAllValues()
    }

    fun displayAllValues() {
        displayStartDate()
        displayEndDate()
        displayWeekNb()
    }

    /**
     * Passes the stored UTC date through DateTimeUtil before formatting it with the weekday, date
     * and year flags below.
     */
    fun displayStartDate() {
        mBinding.btnStartDate.text = getString(
            R.string.event_edit_startDate_short,
            DateUtils.formatDateTime(context, DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(callbacks.timetableInput.startDate), dateformatflags)
        )
    }

    fun displayEndDate() {
        mBinding.btnEndDate.text = getString(
            R.string.event_edit_endDate_short,
            DateUtils.formatDateTime(context, DateTimeUtil.getCalendarTranslatingTimeZoneFromGmt(callbacks.timetableInput.finishDate), dateformatflags)
        )
    }

    fun displayWeekNb() {
        val interval = callbacks.timetableInput.recurrencyDescriptor?.interval ?: 0
        // The week choice is hidden when the interval is 1 or unset, because with one week there
        // is only week A to start in.
        if (interval > 1) {
            mBinding.txtStartWeek.visibility = View.VISIBLE
            mBinding.btnWeeks.visibility = View.VISIBLE
        } else {
            mBinding.txtStartWeek.visibility = View.GONE
            mBinding.btnWeeks.visibility = View.GONE
        }
        val firstOccurrenceOffset = if (callbacks.timetableInput.firstOccurrenceOffset != null) callbacks.timetableInput.firstOccurrenceOffset else 0
        // The offset becomes a capital letter by adding it to the code of A. For example, offset 0
        // shows A and offset 2 shows C.
        mBinding.btnWeeks.text = getString(R.string.timetable_week_nb, "" + (firstOccurrenceOffset!! + 65).toChar()) // 65==A
    }

    companion object {
        /**
         * Shows an abbreviated weekday, date and year, with no time.
         */
        private const val dateformatflags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_ALL
    }
}
