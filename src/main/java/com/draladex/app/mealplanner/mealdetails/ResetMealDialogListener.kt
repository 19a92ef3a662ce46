/*
 * Acts only on the dialog's negative button, by deleting every dish of the current meal and then
 * closing the activity. Its other callbacks do nothing.
 */
package com.draladex.app.mealplanner.mealdetails

import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.view.extensions.fadeIn
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.core.future.IConsumer

class ResetMealDialogListener internal constructor(private val activity: MealDetailsActivity) : NewDialogUtil.DialogListener {
    override fun onPositiveButtonClick() {
    }

    override fun onPositiveButtonClick(selectedAvatarURL: String) {
    }

    override fun onPositiveButtonClick(input1: String, input2: String) {
    }

    override fun onDismiss() {
    }

    override fun onNegativeButtonClick() {
        val req = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dala = DataAccessFactory.getDataAccess()
        // Collects the metaId of each dish in fizDished, in list order.
        val metaIds = Array<MetaId>(activity.fizDished.size) { activity.fizDished[it].dish.metaId }
        activity.mBinding.layoutProgress.fadeIn(200)
        dala.dishDelete(req, metaIds)
        // The activity finishes on success and on failure alike, so the screen closes even if the
        // delete fails.
        req.addCallback(IConsumer<Boolean?> { activity.finish() }, IConsumer<Exception?> { activity.finish() })
        req.doIt()
    }
}
