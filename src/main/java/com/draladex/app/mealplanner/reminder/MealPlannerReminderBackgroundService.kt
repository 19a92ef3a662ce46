/*
 * Shows the meal planner reminder notification whenever its background job runs, then schedules
 * the job again for the next weekly occurrence. The reminder day, hour and minute are kept in app
 * preferences: registerBackgroundTaskForBackgroundService writes them, and setupNextAlarm reads
 * them back to work out the delay. A stored day of week of 0 means the reminder is off, so the job
 * is unregistered instead. Each job runs only once, so doWork must re-arm it on every run to keep
 * the reminder weekly.
 */
package com.draladex.app.mealplanner.reminder

import android.content.Context
import android.os.Bundle
import com.draladex.applicationmanagement.ApplicationBackgroundJobId
import com.draladex.applicationmanagement.ApplicationBackgroundManager
import com.draladex.applicationmanagement.NotificationManager
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.multifamily.MultiFamilyManager
import com.dranero.fiz.api.push.PushMessageBean
import com.dranero.fiz.api.push.PushTypeEnum
import com.dranero.fiz.core.FizRuntimeException
import java.util.Calendar

class MealPlannerReminderBackgroundService : ApplicationBackgroundManager.UnitOfWork {

    override fun doWork(context: Context, extras: Bundle?): ApplicationBackgroundManager.StatusOfWorkEnum {
        // Show the reminder notification
        val notificationManager = NotificationManager(context)
        // The notification payload carries the current family scope, with Event_Reminder as both
        // its message type and its shadow message type.
        val pushMessageBean = PushMessageBean()
        pushMessageBean.familyId = MultiFamilyManager.get().familyScopeAsMetaId
        pushMessageBean.messageType = PushTypeEnum.Event_Reminder
        pushMessageBean.shadowMessageType = PushTypeEnum.Event_Reminder
        notificationManager.showMealplannerReminderNotification(pushMessageBean)

        // The job is one-shot, so it must be re-armed here before returning STOP, or the reminder
        // would fire only once.
        setupNextAlarm(context)

        return ApplicationBackgroundManager.StatusOfWorkEnum.STOP
    }

    companion object {
        /**
         * Save app prefs
         *
         * @param dayOfWeek as [Calendar.DAY_OF_WEEK]
         * @param hour Reminder hour
         * @param minutes Reminder minutes
         */
        fun registerBackgroundTaskForBackgroundService(application: Context, dayOfWeek: Int, hour: Int, minutes: Int) {
            // The values must be saved before setupNextAlarm runs, because it reads them from
            // preferences rather than from these parameters; passing a day of 0 turns the reminder
            // off.
            val prefs = AppPrefsHelper.get(application)
            prefs.mealPlannerReminderDayOfWeek = dayOfWeek
            prefs.setMealPlannerReminderHour(hour)
            prefs.setMealPlannerReminderMinute(minutes)

            // Register timer for scheduler
            setupNextAlarm(application)
        }

        /**
         * Register next alarm
         */
        private fun setupNextAlarm(context: Context) {
            val prefs = AppPrefsHelper.get(context)
            val dayOfWeek = prefs.mealPlannerReminderDayOfWeek

            // Filtering if reminder is set
            if (dayOfWeek == 0) {
                ApplicationBackgroundManager.unregisterBackgroundTask(context, ApplicationBackgroundJobId.MealPlannerReminder)
                return
            }

            val hour = prefs.mealPlannerReminderHour
            val minutes = prefs.mealPlannerReminderMinute

            val cal = Calendar.getInstance()
            // Setting DAY_OF_WEEK moves the date within the current week. For example, on Thursday
            // at 12:00 with a Monday 10:00 reminder, this week's Monday is already past, so one
            // week is added below. Milliseconds keep the current value.
            cal[Calendar.DAY_OF_WEEK] = dayOfWeek
            cal[Calendar.HOUR_OF_DAY] = hour
            cal[Calendar.MINUTE] = minutes
            cal[Calendar.SECOND] = 0

            if (cal.timeInMillis < System.currentTimeMillis()) {
                cal.add(Calendar.WEEK_OF_YEAR, 1)
            }
            val nextOccurence = cal.timeInMillis

            // The delay is measured against a fresh clock reading taken after the date was
            // adjusted.
            val initialTimerMs = nextOccurence - System.currentTimeMillis()

            if (initialTimerMs < 0) {
                throw FizRuntimeException("There is a bug in the program, cal=$cal and nextOccurence=$nextOccurence whereas now=${System.currentTimeMillis()}")
            }

            // A single, persistent job that needs no network, charging or idle state, with this
            // class as its unit of work.
            val bj = ApplicationBackgroundManager.BackgroundJobInfoBuilder()
                    .setJobId(ApplicationBackgroundJobId.MealPlannerReminder)
                    .setIsPeriodic(false)
                    .setInitialTimerMs(initialTimerMs)
                    .setRequireIdle(false)
                    .setImmediate(false)
                    .setRequireCharging(false)
                    .setPersistent(true)
                    .setRequireNetwork(ApplicationBackgroundManager.NetworkReqEnum.NONE)
                    .setClassNameUnitOfWork(MealPlannerReminderBackgroundService::class.java)
                    .setCanKill(true)
                    .setRetryIfKilled(false)
                    .createBackgroundJobInfo()
            ApplicationBackgroundManager.registerBackgroundTask(context, bj)
        }
    }
}
