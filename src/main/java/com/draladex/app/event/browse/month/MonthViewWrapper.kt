package com.draladex.app.event.browse.month

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dranero.fiz.api.settings.ISettingsPerFamily

/**
 * Holder of the month grid on a month page: gives it the days to show and the action of a tap on
 * a day.
 */
class MonthViewWrapper @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val monthView = MonthView(context)

    /** The settings the days were computed with (first day of the week). */
    var calendarSettings: ISettingsPerFamily? = null
        private set

    init {
        addView(monthView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun updateDays(days: ArrayList<DayMonthly>, settings: ISettingsPerFamily?, onDayClick: (DayMonthly) -> Unit) {
        calendarSettings = settings
        monthView.onDayClick = onDayClick
        monthView.updateDays(days)
    }
}
