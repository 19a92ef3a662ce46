/*
 * Shows a short common_error toast when no recipe matched; no result is set and the activity stays
 * open.
 */
package com.draladex.app.mealplanner.adddish

import android.widget.Toast
import com.draladex.R

internal class MealClickNotFoundRunnable(private val consumer: MealClickConsumer<*>) : Runnable {
    override fun run() {
        Toast.makeText(consumer.activity.thiz, R.string.common_error, Toast.LENGTH_SHORT).show()
    }
}
