/*
 * Drives a home-screen task-list widget. For each widget id it stores a family and a list, loads
 * that list through the cache-backed data access layer, and pushes the header, the collection
 * adapter and the click intents into RemoteViews. Broadcasts arrive through onReceive, which reads
 * the widget id, family and clicked item from the extras and then refreshes widgets, toggles a
 * task's completion or opens the list picker. updateAppWidget chooses between a setup prompt, a
 * default-list lookup and showTheContent. The callback of showTheContent posts fillInHeader and
 * fillInList to the main thread before handing the views to AppWidgetManager.
 */
package com.draladex.appwidget

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.UiThread
import androidx.core.content.ContextCompat

import com.draladex.R
import com.draladex.app.task.list.TaskListActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.handler.HandlerUtil
import com.draladex.util.log.Log
import com.draladex.widget.setBackgroundColor
import com.draladex.widget.setVisibleIf
import com.dranero.fiz.api.FizApiModelDoesNotExistException
import com.dranero.fiz.api.FizFamilyDoesNotExistException
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.core.future.IFutureCallback

import java.io.IOException
import java.util.Random
import java.util.concurrent.ExecutionException

/**
 * Receives widget broadcasts and builds the RemoteViews. The only state it holds is the
 * main-looper handler; each widget's family and list live in AppWidgetUtils preferences, keyed by
 * widget id.
 */
class TasksWidgetProvider : AppWidgetProvider() {

    /**
     * Holds the action and extra keys shared by the intents built below, plus a helper that other
     * code can call to ask for a redraw.
     */
    companion object Refresh {
        /**
         * Title clicks send this action, and onReceive turns it into a launch of
         * ChangeListDialogWidgetActivity.
         */
        private const val CHANGE_LIST_ACTION = "com.draladex.appwidget.CHANGE_LIST_ACTION"
        /**
         * The action set on the list's pending intent template. A tapped row arrives with this
         * action plus the row's EXTRA_ITEM and EXTRA_ITEM_STATE.
         */
        private const val TASK_CLICKED_ACTION = "com.draladex.appwidget.TASK_CLICKED_ACTION"
        /**
         * onReceive passes this string to MetaId.parse to identify the clicked task.
         */
        const val EXTRA_ITEM = "com.draladex.appwidget.EXTRA_ITEM"
        /**
         * onReceive reads this flag with a default of true and inverts it to get the completion
         * value it sends.
         */
        const val EXTRA_ITEM_STATE = "com.draladex.appwidget.EXTRA_ITEM_STATE"
        /**
         * When present, this extra overrides the family that onReceive would otherwise take from
         * the widget's stored preference.
         */
        const val FAMILY_ID = "FAMILY_ID"

        /**
         * Sends an explicit ACTION_APPWIDGET_UPDATE broadcast to this provider. Passing -1 leaves
         * out the widget id, and passing null leaves out the family, so onReceive falls back to
         * its defaults for whichever is missing.
         */
        fun refreshWidget(context: Context, appWidgetId: Int, famId: String?) {
            val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, TasksWidgetProvider::class.java)
            if (appWidgetId != -1)
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            if (famId != null)
                updateIntent.putExtra(FAMILY_ID, famId)
            context.sendBroadcast(updateIntent)
        }
    }

    /**
     * Main-looper handler. Request callbacks use it to post their RemoteViews work, and that work
     * is then handed on to HandlerUtil.runOnUiThread.
     */
    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Rebuilds each id the framework passes in, one widget at a time, through the same
     * updateAppWidget path that refreshWidgets uses.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * Clears the stored family and list for each removed widget, so an id that is reused later
     * starts from the setup prompt.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            AppWidgetUtils.deletePref(context, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {}

    override fun onDisabled(context: Context) {}

    /**
     * Works out the widget id, family, item and item state first, then acts on the action. Intents
     * with no action are ignored entirely, including the call to super.
     */
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && intent.action != null) {

            var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
            // Starts from the app's current family scope. Any extras present replace it with
            // FAMILY_ID or, failing that, with the family stored for the widget id, even when that
            // lookup returns null.
            var familyId: String? = MultiFamilyManager.get().familyScope
            var itemValue: String? = null
            var itemState = true
            if (intent.extras != null) {
                // If an extra has an unexpected type, the ClassCastException stops the reads at
                // that point, and every value not yet read keeps its default.
                try {
                    appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    if (intent.extras!!.getString(FAMILY_ID) != null) {
                        familyId = intent.extras!!.getString(FAMILY_ID)
                    } else {
                        familyId = AppWidgetUtils.loadPref(context, appWidgetId, false)
                    }
                    itemValue = intent.extras!!.getString(EXTRA_ITEM)
                    itemState = intent.extras!!.getBoolean(EXTRA_ITEM_STATE, true)
                } catch (ex: ClassCastException) {
                }

            }

            val actionType = intent.action
            when (actionType) {
                // Both update and options-changed broadcasts redraw every widget whose stored
                // family matches familyId, not only the id carried in the intent.
                AppWidgetManager.ACTION_APPWIDGET_UPDATE -> refreshWidgets(context, familyId)
                AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> refreshWidgets(context, familyId)
                // Runs only when both the item and the family are known. Example: a row sent with
                // EXTRA_ITEM_STATE = true is marked with complete = false.
                TASK_CLICKED_ACTION -> if (itemValue != null && familyId != null) {
                    val id = MetaId.parse(itemValue, false)
                    internalSetComplete(context, id, !itemState, familyId)
                }
                CHANGE_LIST_ACTION -> {
                    val intentActivity = Intent(context, ChangeListDialogWidgetActivity::class.java)
                    intentActivity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    intentActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The action becomes a random number from 0 to 99 followed by "_action", for
                    // example "42_action".
                    intentActivity.action = Random().nextInt(100).toString() + "_action"
                    context.startActivity(intentActivity)
                }
            }
            // AppWidgetProvider's own dispatch still runs afterwards, so framework broadcasts that
            // carry widget id arrays also reach onUpdate and onDeleted.
            super.onReceive(context, intent)
        }
    }

    /**
     * Registers the completion change on a fresh cache request and runs it with doIt, then redraws
     * the widgets of that family. The data access call has to come before doIt so that the request
     * carries it.
     */
    fun internalSetComplete(context: Context, taskId: MetaId, complete: Boolean, famId: String) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        DataAccessFactory.getDataAccess().taskMarkComplete(request, taskId, complete, famId)
        request.doIt()
        refreshWidgets(context, famId)
    }

    /**
     * A null family redraws every widget of this provider. Otherwise only widgets whose stored
     * family matches are redrawn, ignoring case, so "Abc" matches "ABC".
     */
    private fun refreshWidgets(context: Context, pFamilyId: String?) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TasksWidgetProvider::class.java))

        // No installed widgets, whether null or an empty array, means there is nothing to redraw.
        if (!(appWidgetIds == null || appWidgetIds.isEmpty())) {
            // update all widgets of the family only (based on familyId)
            for (appWidgetId in appWidgetIds) {
                val appWidgetFamilyId = AppWidgetUtils.loadPref(context, appWidgetId, false)
                if (pFamilyId == null || pFamilyId.equals(appWidgetFamilyId, ignoreCase = true)) {
                    updateAppWidget(context, appWidgetManager, appWidgetId)
                }
            }
        }
    }

    /**
     * Picks one of three states from the stored preferences: no family, family without a list, or
     * both present. Only the last two reach showTheContent.
     */
    private fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

        val remoteViewsLayout = RemoteViews(context.packageName, R.layout.tasks_widget)

        val mFamilyId = AppWidgetUtils.loadPref(context, appWidgetId, false)
        var mListId = AppWidgetUtils.loadListPref(context, appWidgetId)

        // With no stored family, the widget hides the title, the list and the add button, and
        // shows a reset message that opens the configure activity when tapped.
        if (mFamilyId == null) {
            // Configure pending intents
            remoteViewsLayout.setViewVisibility(R.id.appwidget_title, View.GONE)
            remoteViewsLayout.setViewVisibility(R.id.btn_add_task, View.GONE)

            remoteViewsLayout.setTextViewText(R.id.empty_view, context.getString(R.string.appwidget_reset))
            remoteViewsLayout.setOnClickPendingIntent(R.id.empty_view, getNewCircleIntent(context, appWidgetId))

            remoteViewsLayout.setViewVisibility(R.id.empty_view, View.VISIBLE)
            remoteViewsLayout.setViewVisibility(R.id.list_tasks, View.GONE)
            appWidgetManager.updateAppWidget(appWidgetId, remoteViewsLayout)
            // Notifies list_tasks even though the list is hidden, so the collection drops any rows
            // it had been showing.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_tasks)

        } else if (mListId == null) {
            //loading default tasklist
            val r = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            // Requests the family's task lists, served from cache and from the network when stale.
            // The result is read from categoryList once the callback runs.
            val categoryList = DataAccessFactory.getDataAccess().getListOfTaskList(r, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId)
            r.addCallback(object : IFutureCallback<Boolean> {

                // A null result is ignored. Otherwise the first list becomes the widget's default,
                // is stored as its string form so later updates skip this lookup, and is then
                // shown.
                override fun onResult(cacheResultCat: Boolean?) {
                    if (cacheResultCat == null) {
                        return
                    }
                    mListId = categoryList.current[0].metaId
                    AppWidgetUtils.saveListPref(context, appWidgetId, mListId.toString())
                    showTheContent(remoteViewsLayout, context, appWidgetId, mListId, mFamilyId)
                }

                override fun onException(ex: Exception) {
                }
            })
            // Starts the request. The callback above fires when it produces a result.
            r.doIt()

        } else {
            // Family and list are both stored, so the list loads directly.
            showTheContent(remoteViewsLayout, context, appWidgetId, mListId, mFamilyId)
        }
    }

    /**
     * Loads one task list and fills the widget from it. A result posts the header and list fill to
     * the main thread. An error with no cached data either shows a tap-to-retry "no connection"
     * state for IOException or adjusts the stored preferences.
     */
    private fun showTheContent(remoteViewsLayout: RemoteViews, context: Context, appWidgetId: Int, mListId: MetaId?, mFamilyId: String?) {

        // TaskList data
        var mainViewLoaded = false
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val taskList = DataAccessFactory.getDataAccess().getTaskList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, mListId, mFamilyId)
        request.addCallback(object : IFutureCallback<Boolean> {

            // A null result means nothing to show yet. The ITaskList is captured here, off the
            // main thread, and then passed to both fill methods.
            override fun onResult(cacheResult: Boolean?) {
                if (cacheResult == null) {
                    return
                }
                val taskListBean = taskList.getCurrent()
                mainViewLoaded = true
                // The fills and the AppWidgetManager push run as one posted block, so the header,
                // the adapter and the update go out together.
                handler.post {
                    HandlerUtil.runOnUiThread {
                        fillInHeader(remoteViewsLayout, context, appWidgetId, mListId, taskListBean)
                        fillInList(remoteViewsLayout, context, appWidgetId, mListId, taskListBean)
                        // Tell the AppWidgetManager to perform an update on the current app widget
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        // A RuntimeException from AppWidgetManager is logged instead of
                        // propagating out of the callback.
                        try {
                            appWidgetManager.updateAppWidget(appWidgetId, remoteViewsLayout)
                            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_tasks)
                        } catch (e: RuntimeException) {
                            Log.e(e.toString())
                        }
                    }
                }
            }

            override fun onException(ex: Exception) {
                // Any error is ignored when cached data already exists, so a stale list stays on
                // screen rather than being replaced by an error.
                if (taskList.getCurrent() != null) {
                    // there is data
                    return
                }
                // The network failure view: an I/O message in place of the list, a "no connection"
                // title, and both views wired to an ACTION_APPWIDGET_UPDATE broadcast so that a
                // tap retries.
                if (ex is IOException) {
                    handler.post {
                        HandlerUtil.runOnUiThread {
                            remoteViewsLayout.setTextViewText(R.id.empty_view, context.getString(R.string.common_exception_io))
                            remoteViewsLayout.setViewVisibility(R.id.empty_view, View.VISIBLE)
                            // Configure pending intents
                            remoteViewsLayout.setViewVisibility(R.id.list_tasks, View.GONE)
                            remoteViewsLayout.setTextViewText(R.id.appwidget_title, context.getString(R.string.no_connection))
                            val refreshIntent = Intent(context, TasksWidgetProvider::class.java)
                            refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                            // Uses the widget id as the request code, so each widget keeps its own
                            // retry intent, and FLAG_UPDATE_CURRENT refreshes its extras.
                            val pIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                            remoteViewsLayout.setOnClickPendingIntent(R.id.appwidget_title, pIntent)
                            remoteViewsLayout.setOnClickPendingIntent(R.id.empty_view, pIntent)
                            // Tell the AppWidgetManager to perform an update on the current app widget
                            val appWidgetManager = AppWidgetManager.getInstance(context)
                            try {
                                appWidgetManager.updateAppWidget(appWidgetId, remoteViewsLayout)
                                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_tasks)
                            } catch (e: RuntimeException) {
                                Log.e(e.toString())
                            }
                        }
                    }
                } else if (ex is FizApiModelDoesNotExistException) {
                    // The list no longer exists, so its preference is cleared. The next update
                    // then takes the default-list path in updateAppWidget.
                    AppWidgetUtils.saveListPref(context, appWidgetId, null)
                } else if (ex is FizFamilyDoesNotExistException) {
                    // The family no longer exists, so all of this widget's stored state is
                    // dropped. The next update then shows the setup prompt.
                    AppWidgetUtils.deletePref(context, appWidgetId)
                }
            }
        })

        // doIt can also throw ExecutionException. In that case an IOException cause leads to the
        // same retry view as onException, unless onResult already filled the widget.
        try {
            request.doIt()
        } catch (e: ExecutionException) {
            if (mainViewLoaded) {
                return
            }
            if (e.cause is IOException) {
                handler.post {
                    HandlerUtil.runOnUiThread {
                        remoteViewsLayout.setTextViewText(R.id.empty_view, context.getString(R.string.common_exception_io))
                        remoteViewsLayout.setViewVisibility(R.id.empty_view, View.VISIBLE)
                        // Configure pending intents
                        remoteViewsLayout.setViewVisibility(R.id.list_tasks, View.GONE)
                        remoteViewsLayout.setTextViewText(R.id.appwidget_title, context.getString(R.string.no_connection))
                        val refreshIntent = Intent(context, TasksWidgetProvider::class.java)
                        refreshIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        val pIntent = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                        remoteViewsLayout.setOnClickPendingIntent(R.id.appwidget_title, pIntent)
                        remoteViewsLayout.setOnClickPendingIntent(R.id.empty_view, pIntent)
                        // Tell the AppWidgetManager to perform an update on the current app widget
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        try {
                            appWidgetManager.updateAppWidget(appWidgetId, remoteViewsLayout)
                            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.list_tasks)
                        } catch (exception: RuntimeException) {
                            Log.e(exception.toString())
                        }
                    }
                }
            }
        }
    }

    // TaskList
    @UiThread
    internal fun fillInHeader(remoteViewsLayout: RemoteViews, context: Context, appWidgetId: Int,
                              listId: MetaId?, taskListBean: ITaskList) {
        // Two reserved list names map to localized titles and fixed tile colors. Any other list
        // keeps its own name, with its color string parsed by Color.parseColor (for example
        // "#FF0000") or a default background when it has none.
        var catTileColor = 0
        var catTitle = taskListBean.name
        if (catTitle == "SYS-CAT-SHOPPINGLIST") {
            catTitle = context.getString(R.string.task_category_shoppingList)
            catTileColor = ContextCompat.getColor(context, R.color.list_groceries_tile)
        } else if (catTitle == "SYS-CAT-TODOS") {
            catTitle = context.getString(R.string.task_category_todo)
            catTileColor = ContextCompat.getColor(context, R.color.list_todo_tile)
        } else {
            if (taskListBean.color != null) {
                catTileColor = Color.parseColor(taskListBean.color)
            } else {
                catTileColor = ContextCompat.getColor(context, R.color.tasklist_cover_background)
            }
        }

        remoteViewsLayout.setTextViewText(R.id.appwidget_title, catTitle)

        remoteViewsLayout.setBackgroundColor(R.id.conHeader, catTileColor)

        // change list on click
        val intentUser = Intent(context, TasksWidgetProvider::class.java)
        intentUser.action = CHANGE_LIST_ACTION
        intentUser.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

        remoteViewsLayout.setOnClickPendingIntent(R.id.appwidget_title,
                PendingIntent.getBroadcast(context, appWidgetId, intentUser, PendingIntent.FLAG_UPDATE_CURRENT))
        remoteViewsLayout.setViewVisibility(R.id.appwidget_title, View.VISIBLE)

        // Lollipop and later set the vector drawable directly. Older platforms get a bitmap
        // rendered from it by AppWidgetUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            remoteViewsLayout.setImageViewResource(R.id.btn_add_task, R.drawable.common_add_24dp)
        } else {
            remoteViewsLayout.setImageViewBitmap(R.id.btn_add_task,
                    AppWidgetUtils.getBitmapFromVector(context, R.drawable.common_add_24dp))
        }

        // The add button opens TaskListActivity for this list, using the pending intent from
        // launchTaskListActivityIntent.
        remoteViewsLayout.setOnClickPendingIntent(R.id.btn_add_task,
                launchTaskListActivityIntent(context, appWidgetId, listId, taskListBean))
        remoteViewsLayout.setViewVisibility(R.id.btn_add_task, View.VISIBLE)
    }

    /**
     * Connects list_tasks to TasksWidgetService through a remote adapter, sets the empty view and
     * its click, and installs the pending intent template that individual rows fill in.
     */
    @UiThread
    internal fun fillInList(remoteViewsLayout: RemoteViews, context: Context, appWidgetId: Int,
                            listId: MetaId?, taskListBean: ITaskList) {

        // Set up the intent that starts the TasksWidgetService, which will provide the views for this collection
        val intent = Intent(context, TasksWidgetService::class.java)
        // Add the app widget ID to the intent extras
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Extras are ignored when intents are compared, so encoding the intent as its own data URI
        // makes each widget id produce a distinct adapter intent.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // Set up the RemoteViews object to use a RemoteViews adapter. This adapter connects to a RemoteViewsService through the specified intent.
        // This is how you populate the data.
        remoteViewsLayout.setRemoteAdapter(R.id.list_tasks, intent)

        // The empty view is displayed when the collection has no items. It should be a sibling of the collection view.
        remoteViewsLayout.setEmptyView(R.id.list_tasks, R.id.empty_view)
        remoteViewsLayout.setOnClickPendingIntent(R.id.empty_view,
                launchTaskListActivityIntent(context, appWidgetId, listId, taskListBean))

        remoteViewsLayout.setTextViewText(R.id.empty_view, context.resources.getString(R.string.task_list_empty_title))
        // With no list id the empty view shows and the list hides. Otherwise the list shows, and
        // setEmptyView still swaps in the empty view when the adapter has no rows.
        remoteViewsLayout.setVisibleIf(R.id.empty_view, listId == null)
        remoteViewsLayout.setVisibleIf(R.id.list_tasks, listId != null)

        // click on an item of the list
        // Here we setup the a pending intent template. Individuals items of a collection cannot setup their own pending intents,
        // instead, the collection as a whole can setup a pending intent template, and the individual items can set a fillInIntent
        // to create unique behavior on an item to item basis.
        val mItemIntent = Intent(context, TasksWidgetProvider::class.java)
        mItemIntent.action = TASK_CLICKED_ACTION
        mItemIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Same data-URI step as the adapter intent, so that templates for different widgets are
        // not treated as equal.
        mItemIntent.data = Uri.parse(mItemIntent.toUri(Intent.URI_INTENT_SCHEME))

        // Rows fill in EXTRA_ITEM and EXTRA_ITEM_STATE on top of this template, and the result
        // arrives in onReceive as TASK_CLICKED_ACTION.
        val clickPIntent = PendingIntent.getBroadcast(context, appWidgetId,
                mItemIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        remoteViewsLayout.setPendingIntentTemplate(R.id.list_tasks, clickPIntent)
    }

    /**
     * Builds an activity intent that opens TasksWidgetConfigureActivity with
     * ACTION_APPWIDGET_CONFIGURE for this widget. The data URI and the widget-id request code keep
     * it separate per widget.
     */
    private fun getNewCircleIntent(context: Context, appWidgetId: Int): PendingIntent {
        val intent = Intent(context, TasksWidgetConfigureActivity::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Opens TaskListActivity with the list object, its id, an editable flag and a sharing status.
     * The flag is true only when the list has no systemId.
     */
    private fun launchTaskListActivityIntent(context: Context, appWidgetId: Int,
                                             mListId: MetaId?, taskListBean: ITaskList): PendingIntent {
        val intent = Intent(context, TaskListActivity::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra(TaskListActivity.CATEGORY_EXTRA, taskListBean)
        intent.putExtra(TaskListActivity.CATEGORY_IS_EDITABLE, taskListBean.systemId == null)
        var sharingStatus = TaskListActivity.SharingStatus.PRIVATE
        // Sharing status: shared to all gives TO_ALL. Otherwise more than one member id gives
        // SPECIFIED_MEMBERS; for example, 1 member stays PRIVATE and 2 members give
        // SPECIFIED_MEMBERS.
        if (taskListBean.isSharedToAll) {
            sharingStatus = TaskListActivity.SharingStatus.TO_ALL
        } else if (taskListBean.sharedMemberIds.size > 1) { // except myself
            sharingStatus = TaskListActivity.SharingStatus.SPECIFIED_MEMBERS
        }
        intent.putExtra(TaskListActivity.CATEGORY_SHARED_STATUS_EXTRA, sharingStatus)
        intent.putExtra(TaskListActivity.CATEGORY_METAID_EXTRA, mListId)

        // addNextIntentWithParentStack adds the activity's declared parent activities, so Back
        // from the opened list leads through them.
        val stack = TaskStackBuilder.create(context)
        stack.addNextIntentWithParentStack(intent)

        // The widget id is the request code, so each widget has its own pending intent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        return stack.getPendingIntent(appWidgetId, PendingIntent.FLAG_UPDATE_CURRENT)
    }
}
