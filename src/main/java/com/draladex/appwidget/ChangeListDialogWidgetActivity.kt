/*
 * Shows a dialog that lets the user change which task list an existing tasks widget shows.
 * onInitViews reads the widget id from the launch intent and loads the widget's family id and
 * current list from AppWidgetUtils. onLoadData fetches that family's task lists through a cache
 * request and needs mFamMetaId to be set first. onDataLoaded sorts the lists and fills the list
 * view; a tap saves the new list id, redraws the widget via TasksWidgetProvider and closes the
 * dialog.
 */
package com.draladex.appwidget

import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.list.DataListActivity
import com.draladex.app.task.category.selector.CategorySelectorAdapter
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.DialogTasklistChooseCategBinding
import com.draladex.util.log.Log
import com.dranero.fiz.api.FizApiModelDoesNotExistException
import com.dranero.fiz.api.FizFamilyDoesNotExistException
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.core.future.IFutureCallback
import java.util.concurrent.ExecutionException

class ChangeListDialogWidgetActivity : DataListActivity() {
    lateinit var mBinding: DialogTasklistChooseCategBinding
    /**
     * Stays INVALID_APPWIDGET_ID when the intent has no extras; the family and list ids then stay
     * null.
     */
    var mAppWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    private var mFamMetaId: String? = null
    private var mCategoryMetaId: MetaId? = null
    private var mCategoryList: List<ITaskList> = ArrayList()

    override fun onInitViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.dialog_tasklist_choose_categ)

        val extras = intent.extras
        if (extras != null) {
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            mFamMetaId = AppWidgetUtils.loadPref(thiz, mAppWidgetId, false)
            mCategoryMetaId = AppWidgetUtils.loadListPref(thiz, mAppWidgetId)
        }
    }

    override fun onLoadData(cacheControl: CacheControl?) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        // categoryList is filled as the request runs; the callback reads its value through
        // getCurrent.
        val categoryList = DataAccessFactory.getDataAccess().getListOfTaskList(request, cacheControl, mFamMetaId)
        request.addCallback(
            object : IFutureCallback<Boolean> {
                override fun onResult(fromNetwork: Boolean?) {
                    // A null result carries no data and is ignored.
                    if (fromNetwork == null) {
                        return
                    }
                    // Only the first delivered result is kept; a second delivery does not replace
                    // the list.
                    if (isDataLoaded) {
                        return
                    }
                    mCategoryList = categoryList.getCurrent()
                    notifyDataLoaded()
                }

                override fun onException(t: Exception) {
                    // Errors are handled only while nothing has loaded, so an error after a result
                    // has arrived leaves the shown lists in place.
                    if (mCategoryList.isEmpty()) {
                        if (t is FizApiModelDoesNotExistException) {
                            // List has been deleted / doesn't exist anymore
                            AppWidgetUtils.saveListPref(thiz, mAppWidgetId, null)
                            // With the list key cleared, the widget is redrawn for the same
                            // family.
                            TasksWidgetProvider.Refresh.refreshWidget(thiz, mAppWidgetId, mFamMetaId)
                        } else if (t is FizFamilyDoesNotExistException) {
                            // We left the family/family deleted get rid of this widget
                            AppWidgetUtils.deletePref(thiz, mAppWidgetId)
                            // The family id passed is null because the widget's settings were just
                            // removed.
                            TasksWidgetProvider.Refresh.refreshWidget(thiz, mAppWidgetId, null)
                        } else {
                            // Any other error goes to the base class handler.
                            onLoadDataException(t)
                        }
                    }
                }
            }
        )
        try {
            // doIt reports errors to onException above and also throws ExecutionException, which
            // is caught here so it does not escape.
            request.doIt()
        } catch (e: ExecutionException) {
            // Do nothing it's already sent by IFutureCallback.onException()
            if (mCategoryList.isEmpty()) {
            }
        }
    }

    override fun onDataLoaded() {
        // Sort the categ list
        val sortedCategList = ArrayList<ITaskList>()
        for (categ in mCategoryList) {
            Log.d("categ debug=" + categ.name)

            when(categ.name) {
                "SYS-CAT-TODOS" -> sortedCategList.add(0, categ)
                "SYS-CAT-SHOPPINGLIST" -> if (sortedCategList.isEmpty()) sortedCategList.add(categ) else sortedCategList.add(1, categ)
                else -> {
                    sortedCategList.add(categ)
                }
            }
        }
        // mCategoryMetaId lets the adapter mark the list the widget shows now.
        var adapter = CategorySelectorAdapter(thiz, sortedCategList, mCategoryMetaId)
        mBinding.conList.adapter = adapter
        mBinding.conList.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Items come from the adapter, so position indexes sortedCategList, not
                // mCategoryList.
                val categorySelected = parent.adapter.getItem(position) as ITaskList
                onCategorySelected(categorySelected)
            }
        }
    }

    private fun onCategorySelected(categorySelected: ITaskList?) {

        // Save
        AppWidgetUtils.saveListPref(this, mAppWidgetId, categorySelected?.metaId.toString())

        // Refresh the widget
        TasksWidgetProvider.Refresh.refreshWidget(getApplicationContext(), mAppWidgetId, mFamMetaId)
        // No result is set; the new list reaches the widget through the saved preference and the
        // refresh above.
        finish()
    }
}
