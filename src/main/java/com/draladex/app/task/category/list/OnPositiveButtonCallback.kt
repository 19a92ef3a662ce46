package com.draladex.app.task.category.list

import com.draladex.app.common.data.DataActivity
import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.CacheResultList
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.core.future.IFutureCallback

/**
 * The suggested list was created: the lists and the next suggestion are shown.
 */
internal class OnPositiveButtonCallback(
    private val taskCategoryListCR: CacheResultList<ITaskList, List<ITaskList>>,
    private val suggestedCategoryCR: CacheResult<ITaskList>,
    private val fragment: CategoryListFragment
) : IFutureCallback<Boolean> {

    override fun onResult(result: Boolean?) {
        val activity = fragment.activity
        // The screen may be gone by now: nothing is redrawn. The lists are set on the UI thread.
        if (activity == null || activity.isFinishing) return
        activity.runOnUiThread {
            fragment.mCategoryList = taskCategoryListCR.current ?: emptyList()
            fragment.mSuggestedCategory = suggestedCategoryCR.current
            fragment.onDataLoaded()
        }
    }

    override fun onException(exception: Exception) {
        (fragment.activity as? DataActivity)?.onLoadDataException(exception)
    }
}
