/*
 * Settings screen for the weekly meal planner reminder, with an on/off switch, a weekday picker
 * and a time picker. After startup, every change goes through manageReminder, which saves the
 * current selection through MealPlannerReminderBackgroundService and reschedules or cancels its
 * job. Initial values come from stored preferences, or a default day at 10:00, and are applied
 * with isInitializing set to true so that opening the screen schedules nothing. The activity
 * result becomes RESULT_OK once the reminder has been changed. Collapsing or expanding the app bar
 * recolors the up arrow.
 */
package com.draladex.app.mealplanner.reminder

import android.app.Activity
import android.app.TimePickerDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.reminder.CustomReminderDialog
import com.draladex.backend.event.Day
import com.draladex.backend.preferences.AppPrefs
import com.draladex.databinding.ActivityMealplannerReminderBinding
import com.draladex.util.StringUtil
import com.google.android.material.appbar.AppBarLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MealplannerReminderActivity : BaseActivity(), MealplannerReminderDayDialog.OnDialogSelectorListener {

    private lateinit var mBinding: ActivityMealplannerReminderBinding

    /**
     * selectedD holds a Calendar.DAY_OF_WEEK value from 1 to 7, and selectedH and selectedM hold
     * the time in 24-hour form.
     */
    private var selectedD: Int = 0
    internal var selectedH: Int = 0
    internal var selectedM: Int = 0

    /**
     * Tracks the app bar state so that the menu and icon are refreshed only when the state
     * actually changes, not on every scroll offset.
     */
    private var isExpanded = true

    override fun onSelectedOption(selectedDay: Day?) {
        // Throws if the dialog reports a null day.
        setDay(selectedDay!!)
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        // The result stays CANCELED unless manageReminder later sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mealplanner_reminder)

        // Clicking the row flips the switch, which triggers the checked-change listener registered
        // further down.
        mBinding.btnSwitchReminder.setOnClickListener { mBinding.switchActivateRemider.isChecked = !mBinding.switchActivateRemider.isChecked }

        setupHomeIcon()

        mBinding.conAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Collapse, Expanded, or somewhere in between
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                if (isExpanded) {
                    isExpanded = false
                    invalidateOptionsMenu()
                    setupHomeIcon()
                }
            } else {
                if (!isExpanded) {
                    isExpanded = true
                    invalidateOptionsMenu()
                    setupHomeIcon()
                }
            }
        })

        val prefs = AppPrefs.get(this@MealplannerReminderActivity)
        val dayOfWeek = prefs.mealPlannerReminderDayOfWeek
        // The checked state is restored before the listener is attached, so restoring it does not
        // save or reschedule anything.
        if (dayOfWeek != 0) {
            mBinding.switchActivateRemider.isChecked = true
            mBinding.activated = true
        }

        mBinding.switchActivateRemider.setOnCheckedChangeListener { switchReminder, isChecked ->
            mBinding.activated = isChecked
            manageReminder()
        }

        val prefs2 = AppPrefs.get(this@MealplannerReminderActivity)
        val dayOfWeek2 = prefs2.mealPlannerReminderDayOfWeek
        if (dayOfWeek2 != 0) {
            val cal = Calendar.getInstance()
            val prefs3 = AppPrefs.get(this@MealplannerReminderActivity)
            cal[Calendar.DAY_OF_WEEK] = prefs3.mealPlannerReminderDayOfWeek!!
            // Moves today's calendar to the stored weekday; isInitializing keeps this from writing
            // the preferences back.
            setDay(Day(cal), true)

            val prefs4 = AppPrefs.get(this@MealplannerReminderActivity)
            setHour(prefs4.mealPlannerReminderHour, prefs4.mealPlannerReminderMinute, true)
        } else {
            // With no stored reminder, the default starts from the locale's first day of the week,
            // moved through previousDay(), at 10:00.
            setDay(Day(getWeekFirstDay()).previousDay(), true)

            setHour(10, 0, true)
        }

        mBinding.btnSelectHour.setOnClickListener {
            // The picker opens at the current selection and follows the device's 12- or 24-hour
            // setting.
            TimePickerDialog(this@MealplannerReminderActivity, { view, hourOfDay, minute ->
                setHour(hourOfDay, minute)
            }, selectedH, selectedM, DateFormat.is24HourFormat(this@MealplannerReminderActivity)).show()
        }

        mBinding.btnSelectDay.setOnClickListener { openCustomReminderDialog() }
    }

    fun setDay(selectedDay: Day, isInitializing: Boolean = false) {
        // The "EEEE" pattern gives the full weekday name in the default locale, which is then
        // shown with its first letter capitalized.
        val inFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        mBinding.selectedDay = StringUtil.capitalizeFirstLetter(inFormat.format(selectedDay.toCalendar().time))
        val cal = selectedDay.toCalendar()
        cal.time

        // Only the weekday number is kept, because that is the form the background service
        // schedules with.
        val selectedDay = cal.get(Calendar.DAY_OF_WEEK)
        selectedD = selectedDay
        if (!isInitializing)
            manageReminder()
    }

    fun setHour(hour: Int, minutes: Int, isInitializing: Boolean = false) {
        var hour = hour
        var minutes = minutes
        // The calendar is used only to format the time for display, so its date part is simply
        // today.
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = minutes
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)

        selectedH = hour
        selectedM = minutes

        mBinding.selectedHour = DateUtils.formatDateTime(applicationContext, cal.time.time, DateUtils.FORMAT_SHOW_TIME)
        if (!isInitializing)
            manageReminder()
    }

    private fun manageReminder() {
        // tell the caller that the reminder has been set or removed
        setResult(Activity.RESULT_OK)

        // Turning the switch off passes a day of 0, which makes the service unregister the job.
        if (mBinding.switchActivateRemider.isChecked) {
            MealPlannerReminderBackgroundService.registerBackgroundTaskForBackgroundService(this@MealplannerReminderActivity, selectedD, selectedH, selectedM)
        } else {
            MealPlannerReminderBackgroundService.registerBackgroundTaskForBackgroundService(this@MealplannerReminderActivity, 0, 0, 0)
        }
    }

    /**
     * @return a [Calendar] object to the day of week of the first day of the week in current locale
     */
    fun getWeekFirstDay(): Calendar {
        val cals = ArrayList<Calendar>()

        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal.clear(Calendar.MINUTE)
        cal.clear(Calendar.SECOND)
        cal.clear(Calendar.MILLISECOND)
        // With the time cleared to midnight, setting DAY_OF_WEEK to firstDayOfWeek lands on the
        // start of the current week.
        cal[Calendar.DAY_OF_WEEK] = cal.firstDayOfWeek

        return cal
    }

    private fun openCustomReminderDialog() {
        val listDayFilter = ArrayList<Day>()
        // Start from the first day of the week in the current locale
        val cal = getWeekFirstDay()
        // Builds seven consecutive days from the week's first day, so the dialog lists the week in
        // locale order.
        for (i in 0..6) {
            cal.time
            listDayFilter.add(Day(cal))
            // Step to next day
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        val dialog = MealplannerReminderDayDialog.newInstance(listDayFilter, 0)
        dialog.setDialogSelectorListener(this)
        dialog.show(supportFragmentManager, CustomReminderDialog.TAG)
    }

    private fun setupHomeIcon() {
        // The arrow is tinted white while the app bar is expanded and uses the action bar icon
        // color once it is collapsed.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha)
        if (upArrow != null) {
            upArrow
                    .setColorFilter(ResourcesCompat.getColor(resources, if (isExpanded) R.color.common_white else R.color.actionBar_button_icon, null),
                            PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar!!.setHomeAsUpIndicator(upArrow)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId

        when (id) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Just closes the screen, because the result has already been set by manageReminder or in
        // onInitViews.
        finish()
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

}
