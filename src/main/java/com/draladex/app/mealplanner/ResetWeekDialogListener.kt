/*
 * Handles the dialog's negative button by clearing dishes over a seven-day span that starts at the
 * activity's first calendar day. The same request also fetches the meal list from the network, and
 * on success the screen reloads from cache. Errors go to the global exception handler. The other
 * button and dismiss callbacks do nothing.
 */
package com.draladex.app.mealplanner

import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import java.util.Calendar

class ResetWeekDialogListener(private val activity: MealPlannerActivity) : NewDialogUtil.DialogListener {
    override fun onNeutralButtonClick() {}
    override fun onNegativeButtonClick() {
        val calFrom = Calendar.getInstance()
        // The date is copied into a new Calendar so that adding seven days below does not move
        // activity.calendarFirstDay.
        calFrom.setTime(activity.calendarFirstDay.time)
        val from = activity.formatter.format(calFrom.getTime())
        // to is seven days after from; for example, a first day on the 3rd gives the 10th.
        calFrom.add(Calendar.DATE, 7)
        val to = activity.formatter.format(calFrom.getTime())
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val access: DataAccess = DataAccessFactory.getDataAccess()
        access.mealPlannerClearDishRange(from, to, MultiFamilyManager.get().familyScope, request)
        // Both operations go on one request, so the callback below covers them together.
        access.getMealPlannerMealList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        request.addCallback({
            // The reload reads from CACHE, which assumes the NETWORK meal list fetch above has
            // already refreshed the cache.
            activity.runOnUiThread { activity.requestLoadData(CacheControl.CACHE) }
        }, { result: Exception? ->
            GlobalExceptionHandler.get()
                .handleException(activity.thiz, result, true)
        })
        // Nothing is sent until doIt is called.
        request.doIt()
    }

    override fun onPositiveButtonClick() {}
    override fun onPositiveButtonClick(selectedAvatarURL: String) {}
    override fun onPositiveButtonClick(input1: String, input2: String) {}
    override fun onDismiss() {}
}
