/*
 * Orders meal settings columns by ascending time slot, and compareValues places null slots first.
 */
package com.draladex.app.mealplanner

import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean

class TimeSlotComparator : Comparator<MealSettingsColumnBean> {
    override fun compare(o1: MealSettingsColumnBean, o2: MealSettingsColumnBean): Int {
        return compareValues(o1.timeSlot, o2.timeSlot)
    }
}
