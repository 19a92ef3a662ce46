/*
 * Works out how a task should be displayed (date, completion and overdue state, occurrence
 * indices) from its due date, recurrence descriptor and completion date, measured against the
 * current time when the object is built. The init block picks one of three cases: no usable due
 * date, a recurring task handed to calculateRecurrenceInfo, or a one-off task compared directly
 * with today. The recurring path takes neighbouring occurrences and indices from
 * TaskManager.TaskWithAllOccNComputed, then sets the state from where completedDate falls among
 * them. Private setters are assigned only during construction, so the state never refreshes later.
 * getRecurrenceText builds a label on demand from displayDate and keeps it in recurrenceText for
 * toString.
 */
package com.draladex.backend.event

import android.content.Context

import com.draladex.app.event.edit.recurrency.CustomRecurrenceBean
import com.draladex.app.event.edit.recurrency.RecurrencyAdapter
import com.draladex.util.log.Log
import com.dranero.fiz.api.task.RecurrencyEnum
import com.dranero.fiz.api.task.TaskBean
import com.dranero.fiz.core.codec.impl.types.FizDate

import java.util.Calendar
import java.util.Date

class TaskBeanCalculated(val task: TaskBean) {
    /** The occurrence date to display, or null when the task has no due date */
    var displayDate: Date? = null
        private set
    /**
     * For a task without recurrence this mirrors task.complete; for a recurring task it describes
     * the occurrence shown in displayDate.
     */
    var isCompleted: Boolean = false
        private set
    /**
     * Left at its false default by any branch that does not assign it, so those cases are reported
     * as not overdue.
     */
    var isOverdue: Boolean = false
        private set
    /** The index of the last (or current) occurrence the task was completed */
    var lastCompletedOccurrenceIndex: Int = 0
        private set
    /** The index of the (or next) occurrence to complete, or -1 if there are no upcoming occurrence */
    var upcomingOccurrenceIndex: Int = -1
        private set

    /**
     * Null until getRecurrenceText has run with a non-null displayDate; only toString reads it.
     */
    private var recurrenceText: String? = null

    val isWithDueDate: Boolean
        get() = task.dueDate != null

    val isRecurrent: Boolean
        get() = task.recurrencyDescriptor.recurrency != RecurrencyEnum.NONE

    init {

        // Single reference instant for every comparison in this construction, so overdue state
        // reflects the moment of creation.
        val today = Date()
        // A due date that FizDate treats as empty is handled like a missing one: no display date,
        // index 0 and -1.
        if (task.dueDate == null || FizDate.isDateEmpty(task.dueDate)) {
            // No Occurrence
            displayDate = null
            isCompleted = task.complete
            isOverdue = false
            lastCompletedOccurrenceIndex = 0
            upcomingOccurrenceIndex = -1
        } else if (task.recurrencyDescriptor != null && task.recurrencyDescriptor.recurrency != RecurrencyEnum.NONE) {
            calculateRecurrenceInfo(task, today)
        } else {
            displayDate = task.dueDate
            isCompleted = task.complete
            // Strictly before now, so a task due yesterday and not complete is overdue, while a
            // completed task is never overdue here.
            isOverdue = !task.complete && task.dueDate.before(today)
            lastCompletedOccurrenceIndex = 0
            upcomingOccurrenceIndex = -1
        }
    }


    fun getRecurrenceText(ctx: Context): String? {
        val cal = Calendar.getInstance()
        if (displayDate == null) return null
        cal.time = displayDate!!
        val beanParts = CustomRecurrenceBean(task.recurrencyDescriptor, true, ctx, cal.time)

        recurrenceText =
                if (beanParts.byDay != null || (beanParts.interval != null && beanParts.interval != 1)) { // Complicated enough to worth a label ?
                    CustomRecurrenceBean.composeCustomLabel(
                            ctx, beanParts.recurrency,
                            beanParts.interval, beanParts.byDay, null, cal.get(Calendar.DAY_OF_MONTH)
                    )
                } else {
                    // Bridge to standard labels
                    val labelIndex = RecurrencyAdapter.indexFromRecurrency(ctx.resources, task.recurrencyDescriptor.recurrency)
                    // The recurrency maps to an index into the standard labels built for the
                    // display date; an index outside that list throws on lookup.
                    RecurrencyAdapter.getLabels(ctx, cal.time)[labelIndex].toString()
                }
        return recurrenceText
    }

    /**
     * The second parameter receives the reference date (today from init), and because it shadows
     * the property, results are written through this.displayDate.
     */
    private fun calculateRecurrenceInfo(task: TaskBean, displayDate: Date?) {
        // Supplies the occurrences compared below, plus occurrenceCIdx and occNIdx, relative to
        // the reference date.
        val occurrences = TaskManager.TaskWithAllOccNComputed(task, displayDate)

        if (occurrences.occN != null) {
            // This means there is an upcoming occurrence.
            if (task.completedDate == null) {
                // Never completed
                if (occurrences.occNminus1 != null) {
                    // There was at least one occurrence in the past which is not completed, so the task is overdue
                    this.displayDate = task.dueDate
                    isCompleted = false
                    isOverdue = true
                } else {
                    // There was no occurrence in the past
                    this.displayDate = occurrences.occN
                    // isOverdue keeps its false default, since nothing has fallen due yet.
                    isCompleted = false
                }
            } else {
                // A completion before occNminus2 makes the task overdue; the shown date is
                // occCPlus1 when present, otherwise occNminus1.
                if (occurrences.occNminus2 != null && task.completedDate.before(occurrences.occNminus2)) {
                    this.displayDate = if (occurrences.occCPlus1 != null) occurrences.occCPlus1 else occurrences.occNminus1
                    isCompleted = false
                    isOverdue = true
                } else if (occurrences.occNminus1 != null && task.completedDate.before(occurrences.occNminus1)) {
                    this.displayDate = occurrences.occN
                    isCompleted = false
                } else {
                    // Reached when completedDate is not before occNminus1 or occNminus1 is absent,
                    // so occN is shown as completed.
                    this.displayDate = occurrences.occN
                    isCompleted = true
                }
            }
        } else {
            // No upcoming occurrence
            if (task.completedDate == null) {
                // With no upcoming occurrence and no completion, the original due date is shown as
                // overdue.
                this.displayDate = task.dueDate
                isCompleted = false
                isOverdue = true
            } else if (occurrences.occNminus2 != null && task.completedDate.before(occurrences.occNminus2)) {
                this.displayDate = if (occurrences.occCPlus1 != null) occurrences.occCPlus1 else occurrences.occNminus1
                isCompleted = false
                isOverdue = true
            } else if (task.completedDate.before(occurrences.occNminus1)) {
                this.displayDate = occurrences.occNminus1
                isCompleted = true
            } else {
                // Strange: the completedDate is after the last occurrence
                this.displayDate = occurrences.occNminus1
                isCompleted = true
                Log.d("Strange occ computation because there is a completedDate after the last occurrence, but we default to make the last occurrence completed")
            }
        }
        // Copied in every recurring case, whichever branch chose the display date.
        this.lastCompletedOccurrenceIndex = occurrences.occurrenceCIdx
        this.upcomingOccurrenceIndex = occurrences.occNIdx
    }

    override fun toString(): String {
        return "TaskOccurrence{" +
                "\n" + "displayDate=" + displayDate +
                ", \n" + "completed=" + isCompleted +
                ", overdue=" + isOverdue +
                ", \n" + "completedDate=" + task.completedDate +
                ", " + "recurrenceText=" + recurrenceText +
                ", " + "lastCompletedOccurrenceIndex=" + lastCompletedOccurrenceIndex +
                ", " + "upcomingOccurrenceIndex=" + upcomingOccurrenceIndex +
                " \n" + "task=" + task +
                '}'
    }
}
