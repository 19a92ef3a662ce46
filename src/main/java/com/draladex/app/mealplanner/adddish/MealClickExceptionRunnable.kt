/*
 * On the UI thread, passes the exception to GlobalExceptionHandler with the activity as context
 * and the flag set to true.
 */
package com.draladex.app.mealplanner.adddish

import com.draladex.util.exception.GlobalExceptionHandler

internal class MealClickExceptionRunnable(private val consumer: MealClickExceptionConsumer, private val exception: Exception?) : Runnable {
    override fun run() {
        GlobalExceptionHandler.get().handleException(consumer.activity.thiz, exception, true)
    }
}
