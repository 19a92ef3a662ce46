/*
 * Supplies the rows of a home-screen task list widget through Android's RemoteViewsFactory
 * contract. The host calls onDataSetChanged first, where blocking work is allowed. That method
 * rereads the widget's chosen list, runs one batched cache-or-network request for the list, the
 * family's tasks, profiles, recipes and dishes, then filters and sorts the tasks into mTaskList
 * and indexes dishes and recipes by id. getCount and getViewAt then read only that state to build
 * each row, with computeAssigneeView waiting on Glide for avatar bitmaps. Some failures of the
 * request rewrite or delete the widget's stored preferences and ask TasksWidgetProvider to
 * refresh.
 */
package com.draladex.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.res.ResourcesCompat

import com.draladex.GlideApp
import com.draladex.R
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.TaskBeanCalculated
import com.draladex.util.BitmapUtil
import com.draladex.util.DateTimeUtil
import com.draladex.util.PictureUtil
import com.draladex.util.TaskUtil
import com.draladex.util.glide.CustomImageSizeModel
import com.draladex.util.log.Log
import com.draladex.util.sortTaskListByCreationDate
import com.draladex.util.sortTaskListByDueDate
import com.draladex.util.sortTaskListByName
import com.draladex.util.sortTaskListByRecipeName
import com.draladex.util.taskDefaultSorting
import com.dranero.fiz.api.FizApiModelDoesNotExistException
import com.dranero.fiz.api.FizFamilyDoesNotExistException
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.common.MetaIdTypeEnum
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.profile.IProfile
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.api.task.TaskBean
import com.dranero.fiz.api.task.TaskSortingEnum

import java.io.IOException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.ExecutionException

/**
 * Created once per widget list; the intent must not be null because init dereferences it with !!,
 * and its widget id extra decides which stored preferences are read.
 */
class TasksViewsFactory(val mContext: Context, intent: Intent?) : RemoteViewsService.RemoteViewsFactory {
    /**
     * This is the list that contains the tasks that has to be shown.
     */
    private var mTaskList = emptyList<TaskBeanCalculated>()

    /**
     * This Map contains the profiles, by their id
     */
    private var mProfileMap: Map<MetaId, IProfile>? = null

    /**
     * This Map contains the recipes, by their id
     */
    private var mRecipesMap: Map<MetaId, RecipeBean>? = null

    /**
     * This Map contains the dishes, by their id
     */
    private var mDishesMap: Map<MetaId, DishBean>? = null
    /**
     * Falls back to AppWidgetManager.INVALID_APPWIDGET_ID when the intent has no widget id extra,
     * and never changes after init.
     */
    val mAppWidgetId: Int
    /**
     * Read once in init and never reloaded, so while it is null every onDataSetChanged call ends
     * with an empty list.
     */
    val mFamilyId: String?
    var mListId: MetaId?

    /**
     * Contains the category of the tasks
     */
    private var mCategory: ITaskList? = null

    /**
     * Fields are filled in init and loading waits for onDataSetChanged, so there is no work left
     * for this step.
     */
    override fun onCreate() {
        // nothing to do
    }

    /**
     * Rebuilds mTaskList, mCategory and the lookup maps that getViewAt reads; any early return
     * leaves the maps as they were before the call.
     */
    override fun onDataSetChanged() {
        // When widget is updated, check if user choices changed
        if (mListId != AppWidgetUtils.loadListPref(mContext, mAppWidgetId)) {
            // The old tasks belong to the previous list, so they are dropped here and an early
            // return below cannot show them under the new list.
            mListId = AppWidgetUtils.loadListPref(mContext, mAppWidgetId)
            mTaskList = emptyList()
        }
        // Without both ids there is nothing to request, and an empty list makes getCount return 0.
        if (mFamilyId == null || mListId == null) {
            mTaskList = emptyList()
            return
        }
        // All five reads below are registered on this one request, and their current values are
        // only read after doItAndGet has run or thrown.
        val cacheRequest = DataAccessFactory.newCacheRequest(
            ApiClientRequestFactory.newRequest()
        )
        val dataAccess = DataAccessFactory.getDataAccess()
        // Fetches the list itself, whose completed-hidden flag and sorting settings steer
        // filtering and ordering below.
        val cachedTaskList = dataAccess.getTaskList(
            cacheRequest,
            CacheControl.CACHE_AND_NETWORK_IF_STALE,
            mListId,
            mFamilyId
        )
        // Fetches every task of the family; TaskUtil narrows them to the chosen list later by
        // using mCategory.
        val cachedTaskResult =
            dataAccess.getTaskList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId)
        val cachedProfileResult =
            dataAccess.getProfileMap(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE)
        val cachedRecipesResult =
            dataAccess.getMealPlannerRecipeList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId)
        val cachedDishesResult = dataAccess.getMealPlannerDishList(cacheRequest, CacheControl.CACHE_AND_NETWORK_IF_STALE, mFamilyId)
        try {
            // Stale entries may be refreshed from the network here, and errors surface as
            // exceptions examined just below.
            cacheRequest.doItAndGet()
        } catch (e: Exception) {
            // On a network failure the cached values are still used, and the widget only gives up
            // and asks for a refresh when tasks or the list have nothing cached at all.
            if (e.cause is IOException || e.cause is UnknownHostException) {
                // Exceptions during API call
                if (cachedTaskResult.current == null) {
                    TasksWidgetProvider.Refresh.refreshWidget(mContext, mAppWidgetId, mFamilyId)
                    return
                } else if (cachedTaskList.current == null) {
                    TasksWidgetProvider.Refresh.refreshWidget(mContext, mAppWidgetId, mFamilyId)
                    return
                }
            } else if (e is FizApiModelDoesNotExistException) {
                // The list no longer exists, so the stored list choice is cleared and the refresh
                // redraws the widget without a list.
                AppWidgetUtils.saveListPref(mContext, mAppWidgetId, null)
                TasksWidgetProvider.Refresh.refreshWidget(mContext, mAppWidgetId, mFamilyId)
                return
            } else if (e is FizFamilyDoesNotExistException) {
                // The family no longer exists, so every preference of this widget is deleted and
                // the refresh is given a null family.
                AppWidgetUtils.deletePref(mContext, mAppWidgetId)
                TasksWidgetProvider.Refresh.refreshWidget(mContext, mAppWidgetId, null)
                return
            }
        }
        // Dish list
        run {
            val dishes = cachedDishesResult.current
            // A fresh map is set even when the read has no value, so the byrecipe sort and the row
            // lookups get an empty map rather than null; duplicate ids keep the last dish.
            mDishesMap = HashMap()
            if (dishes != null) {
                for (dish in dishes) {
                    (mDishesMap as HashMap<MetaId, DishBean>)[dish!!.metaId] = dish
                }
            }
        }
        // Recipe list
        run {
            val recipes = cachedRecipesResult.current
            // Same indexing as the dishes: keyed by metaId, empty when nothing was read, later
            // entries win on duplicate ids.
            mRecipesMap = HashMap()
            if (recipes != null) {
                for (recipe in recipes) {
                    (mRecipesMap as HashMap<MetaId, RecipeBean>)[recipe!!.metaId] = recipe
                }
            }
        }
        // May stay null; getViewAt checks for null before looking up assignees.
        mProfileMap = cachedProfileResult.current
        mCategory = cachedTaskList.current
        // Completed tasks are hidden only when the list is known and sets isCompletedHidden; with
        // no list data everything is shown.
        val displayAllTask =
            mCategory == null || !mCategory!!.isCompletedHidden
        // Even after the request, no task data means an empty list rather than an error row.
        if (cachedTaskResult.current == null) {
            mTaskList = ArrayList()
            return
        }
        // Each task is wrapped in TaskBeanCalculated, then the list has its first letters
        // capitalized before filtering.
        var tasks: List<TaskBeanCalculated>? = cachedTaskResult.current.map { TaskBeanCalculated(it) }
        tasks = TaskUtil.capitalizedFirstLetterTaskList(tasks)
        tasks?.let {
            mTaskList = if (displayAllTask) {
                TaskUtil.getFilteredAllTask(it, mCategory, null)
            } else {
                TaskUtil.getFiltered(it, mCategory, false, null)
            }
            // Sort it
            mTaskList = if (mCategory != null && mCategory!!.taskSorting != null) {
                // Uses the list's main sorting with its isReverse flag, so duedate with isReverse
                // true calls sortTaskListByDueDate(mTaskList, true); custom, unknown or null main
                // sorting falls back to taskDefaultSorting.
                when (mCategory!!.taskSorting?.mainSorting) {
                    TaskSortingEnum.alphabetical -> sortTaskListByName(
                        mTaskList,
                        mCategory?.taskSorting?.isReverse
                    )
                    TaskSortingEnum.duedate -> sortTaskListByDueDate(
                        mTaskList,
                        mCategory?.taskSorting?.isReverse
                    )
                    TaskSortingEnum.creationdate -> sortTaskListByCreationDate(
                        mTaskList,
                        mCategory?.taskSorting?.isReverse
                    )
                    // The casts hold because both maps were assigned HashMap instances a few lines
                    // above in this same call.
                    TaskSortingEnum.byrecipe -> sortTaskListByRecipeName(
                        mTaskList,
                        mRecipesMap as MutableMap<MetaId, RecipeBean>,
                        mDishesMap as MutableMap<MetaId, DishBean>,
                        mCategory?.taskSorting?.isReverse
                    )
                    TaskSortingEnum.custom -> taskDefaultSorting(mTaskList)
                    else -> taskDefaultSorting(mTaskList)
                }
            } else {
                taskDefaultSorting(mTaskList)
            }
        }
    }

    /**
     * Drops the tasks so a later getCount reports 0; the lookup maps are left as they are.
     */
    override fun onDestroy() {
        mTaskList = emptyList()
    }

    /**
     * The host asks for this many rows and then calls getViewAt for positions 0 up to this value
     * minus 1.
     */
    override fun getCount(): Int {
        return mTaskList.size
    }

    /**
     * Builds one row from mTaskList and the lookup maps filled in onDataSetChanged, setting
     * completion, click data, date, recurrence, media, description, recipe and assignees in that
     * order.
     */
    override fun getViewAt(position: Int): RemoteViews {
        // We need to return a RemoteViews
        val rv = RemoteViews(mContext.packageName, R.layout.tasks_widget_item)
        // A position past the end, such as 5 when the list holds 5 tasks, gets the bare layout
        // instead of an IndexOutOfBoundsException.
        if (position >= count) {
            return rv
        }
        val item = mTaskList[position]
        val task = item.task
        val resources = mContext.resources

        // Complete button
        if (item.isCompleted) {
            // Completed tasks show a checked box and have their text struck through and lightened,
            // with both spans covering the full text from 0 to its length.
            rv.setImageViewResource(R.id.btnComplete, R.drawable.ic_common_checkbox_24dp)
            val spanned = SpannableStringBuilder()
            spanned.append(task.text)
            val spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            spanned.setSpan(StrikethroughSpan(), 0, spanned.length, spanFlags)
            spanned.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.common_text_light,
                        null
                    )
                ), 0, spanned.length, spanFlags
            )
            rv.setInt(R.id.conItem, "setBackgroundResource", R.color.black_5)
            rv.setTextViewText(R.id.txtText, spanned)
        } else {
            // Open tasks get the outline box, the bottom-border background and the default text
            // color, with the text set as plain characters without spans.
            rv.setImageViewResource(R.id.btnComplete, R.drawable.ic_common_checkbox_outline_24dp)
            rv.setInt(
                R.id.conItem,
                "setBackgroundResource",
                R.drawable.background_bottom_black5
            )
            rv.setInt(
                R.id.txtText,
                "setTextColor",
                ResourcesCompat.getColor(resources, R.color.common_text_default, null)
            )
            rv.setTextViewText(R.id.txtText, task.text)
        }

        // Fillin the onClick
        val fillInIntent = Intent()
        // These extras are merged into the click template of the list when conItem is tapped: the
        // widget id, the task's metaId as a string and its completion state at the time this row
        // was built.
        val extras = Bundle()
        extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId)
        extras.putString(
            "com.draladex.appwidget.EXTRA_ITEM",
            task.metaId.toString()
        )
        extras.putBoolean("com.draladex.appwidget.EXTRA_ITEM_STATE", item.isCompleted)
        fillInIntent.putExtras(extras)
        rv.setOnClickFillInIntent(R.id.conItem, fillInIntent)


        // Change due date visibility
        if (item.isCompleted) {
            // For completed tasks the date row shows when the task was last acted on, in light
            // text, in place of its due date.
            rv.setViewVisibility(
                R.id.txtDueDate, View.VISIBLE
            )
            val text =
                DateTimeUtil.formatRelativeDateForThreadList(mContext, task.lastActionDate.time)
            rv.setTextViewText(R.id.txtDueDate, text)
            rv.setInt(
                R.id.txtDueDate,
                "setTextColor",
                ResourcesCompat.getColor(resources, R.color.common_text_light, null)
            )
            rv.setImageViewBitmap(
                R.id.imgDueDateIcon,
                BitmapUtil.getTintedBitmap(
                    mContext,
                    R.drawable.common_event_16dp,
                    R.color.common_text_light
                )
            )
            rv.setViewVisibility(R.id.imgDueDateIcon, View.VISIBLE)
        } else {
            val dueDate = task.dueDate
            // Open tasks show the date row only when they have a due date; otherwise both date
            // views are removed from the layout.
            if (item.isWithDueDate) {
                rv.setViewVisibility(
                    R.id.txtDueDate,
                    View.VISIBLE
                )
                rv.setViewVisibility(
                    R.id.imgDueDateIcon,
                    View.VISIBLE
                )
                rv.setTextViewText(
                    R.id.txtDueDate,
                    DateTimeUtil.formatRelativeDateTime(
                        mContext,
                        dueDate.time
                    )
                )
                val color: Int
                // A due time earlier than now, such as 09:00 checked at 10:00, picks
                // task_overdue_date; a later one picks black_30, and the same color tints the
                // calendar icon.
                color = if (dueDate.time < System.currentTimeMillis()) {
                    // Red color :(
                    R.color.task_overdue_date
                } else {
                    R.color.black_30
                }
                rv.setInt(
                    R.id.txtDueDate,
                    "setTextColor",
                    ResourcesCompat.getColor(resources, color, null)
                )
                rv.setImageViewBitmap(
                    R.id.imgDueDateIcon,
                    BitmapUtil.getTintedBitmap(mContext, R.drawable.common_event_16dp, color)
                )
            } else {
                rv.setViewVisibility(
                    R.id.txtDueDate,
                    View.GONE
                )
                rv.setViewVisibility(
                    R.id.imgDueDateIcon,
                    View.GONE
                )
            }
        }

        // Change recurrence visibility
        if (item.isRecurrent) {
            // The recurrence text comes from the wrapper, which takes the context to read its
            // strings.
            rv.setViewVisibility(
                R.id.imgRecurrenceIcon,
                View.VISIBLE
            )
            rv.setViewVisibility(R.id.txtRecurrence, View.VISIBLE)
            rv.setTextViewText(R.id.txtRecurrence, item.getRecurrenceText(mContext))
        } else {
            rv.setViewVisibility(
                R.id.imgRecurrenceIcon,
                View.GONE
            )
            rv.setViewVisibility(R.id.txtRecurrence, View.GONE)
        }

        // Change media visibility
        if (showsMedias(task)) {
            // The separator before the photo icon shows only if the date row is visible, as
            // decided by getSeparatorVisibility.
            rv.setViewVisibility(
                R.id.imgPhotoIcon,
                View.VISIBLE
            )
            rv.setViewVisibility(
                R.id.separatorPhotoIcon,
                getSeparatorVisibility(item, "photo")
            )
        } else {
            rv.setViewVisibility(
                R.id.imgPhotoIcon,
                View.GONE
            )
            rv.setViewVisibility(
                R.id.separatorPhotoIcon,
                View.GONE
            )
        }

        // Change description visibility
        if (showsDescription(task)) {
            // The description separator shows when the date row or the media icon is visible.
            rv.setViewVisibility(
                R.id.imgDescriptionIcon,
                View.VISIBLE
            )
            rv.setViewVisibility(
                R.id.separatorDescriptionIcon,
                getSeparatorVisibility(
                    item,
                    "description"
                )
            )
        } else {
            rv.setViewVisibility(
                R.id.imgDescriptionIcon,
                View.GONE
            )
            rv.setViewVisibility(
                R.id.separatorDescriptionIcon,
                View.GONE
            )
        }

        // Change recipe visibility
        rv.setViewVisibility(R.id.separatorRecipe, View.GONE)
        // All recipe views start hidden and are shown only when a recipe is found through the
        // task's reference.
        rv.setViewVisibility(R.id.imgRecipeIcon, View.GONE)
        rv.setViewVisibility(R.id.txtRecipe, View.GONE)
        if (task.refId != null) {
            val refId = task.refId
            // A dish reference reaches its recipe through the dish's recipeId, while a recipe
            // reference looks the recipe up directly; other reference types show nothing.
            if (refId?.type == MetaIdTypeEnum.dish) {
                val dish = if (mDishesMap != null) mDishesMap!![task.refId] else null
                if (dish != null) {
                    val recipe = if (mRecipesMap != null) mRecipesMap!![dish.recipeId] else null
                    if (recipe != null) {
                        rv.setViewVisibility(
                            R.id.imgRecipeIcon,
                            View.VISIBLE
                        )
                        rv.setTextViewText(R.id.txtRecipe, recipe.name)
                        rv.setViewVisibility(
                            R.id.txtRecipe,
                            View.VISIBLE
                        )
                    }
                }
            } else if (task.refId?.type == MetaIdTypeEnum.recipe) {
                val recipe = if (mRecipesMap != null) mRecipesMap!![task.refId] else null
                if (recipe != null) {
                    rv.setViewVisibility(
                        R.id.imgRecipeIcon,
                        View.VISIBLE
                    )
                    rv.setTextViewText(R.id.txtRecipe, recipe.name)
                    rv.setViewVisibility(
                        R.id.txtRecipe,
                        View.VISIBLE
                    )
                }
            }
            // Tint, text color and separator are set for any non-null reference, even when neither
            // lookup found a recipe and the icon stays hidden.
            val color =
                if (item.isCompleted) R.color.common_text_light else R.color.black_30
            rv.setImageViewBitmap(
                R.id.imgRecipeIcon,
                BitmapUtil.getTintedBitmap(
                    mContext,
                    com.draladex.R.drawable.ic_list_item_recipe_tiny,
                    color
                )
            )
            rv.setInt(
                R.id.txtRecipe,
                "setTextColor",
                ResourcesCompat.getColor(resources, color, null)
            )
            rv.setViewVisibility(
                R.id.separatorRecipe,
                getSeparatorVisibility(item, "recipe")
            )
        }

        // Change the assignee visibility
        if (task.toAll || task.assignee.size == 0) {
            // Tasks for everyone or with no assignees hide the whole avatar row.
            rv.setViewVisibility(
                R.id.layAssignees,
                View.GONE
            )
        } else {
            rv.setViewVisibility(
                R.id.layAssignees,
                View.VISIBLE
            )
            // Clears the avatar container before adding avatars, so each assignee appears once per
            // build.
            rv.removeAllViews(R.id.layAssignees)

            // Add the assignees
            for (assignee in task.assignee) {
                // Profiles are keyed by an account MetaId, so an assignee whose profile is absent
                // from the map gets no avatar.
                val id =
                    MetaId(MetaIdTypeEnum.account, assignee!!.accountId)
                var profil: IProfile? = null
                if (mProfileMap != null) {
                    profil = mProfileMap!![id]
                }
                if (profil != null) {
                    rv.addView(R.id.layAssignees, computeAssigneeView(profil))
                }
            }
        }
        return rv
    }

    /**
     * Waits on the calling thread until Glide delivers a circle-cropped bitmap, rounds its corners
     * with radius 180, and always clears the Glide target in finally; on interruption or a load
     * failure the avatar view is returned without an image.
     */
    private fun computeAssigneeView(profil: IProfile): RemoteViews {
        val assigneeRv = RemoteViews(
            mContext.packageName,
            R.layout.task_widget_avatar
        )
        val uri = PictureUtil.getPictureUrlStr(profil)
        val target = GlideApp.with(mContext.applicationContext).asBitmap()
            .circleCrop()
            .load(CustomImageSizeModel(uri))
            .submit()
        try {
            val bmp = target.get()
            val roundedbmp = BitmapUtil.getRoundedCorners(bmp, true, true, true, true, 180)
            assigneeRv.setImageViewBitmap(R.id.imgAvatar, roundedbmp)
        } catch (e: InterruptedException) {
            Log.e(e, "interrupted")
        } catch (e: ExecutionException) {
            Log.w("api execution error", e)
        } finally {
            GlideApp.with(mContext.applicationContext).clear(target)
        }
        return assigneeRv
    }

    /**
     * Shown by the host while rows are not yet built: a primary-colored label with an
     * indeterminate progress bar.
     */
    override fun getLoadingView(): RemoteViews {
        val rv = RemoteViews(mContext.packageName, R.layout.loading_pane)
        rv.setTextColor(
            R.id.emptyText,
            ResourcesCompat.getColor(mContext.resources, R.color.common_primary, null)
        )
        // the last argument makes the progress bar indeterminate
        rv.setProgressBar(R.id.pgbProgress, 0, 0, true)
        return rv
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Ids are just positions and hasStableIds returns false, so the host cannot match a row to the
     * same task after the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Matches the branches in getViewAt that make the date row visible: a completed task or one
     * with a due date.
     */
    private fun showsDate(item: TaskBeanCalculated): Boolean {
        return item.isWithDueDate || item.isCompleted
    }

    private fun showsMedias(item: TaskBean): Boolean {
        return item.medias != null && item.medias!!.size > 0
    }

    private fun showsDescription(item: TaskBean): Boolean {
        // Counts a description only if something remains after trimming characters up to and
        // including space; null gives false.
        return item.description?.trim { it <= ' ' }?.isNotEmpty() ?: false
    }

    /**
     * Separators follow the order date, photo, description, recipe, and each shows only if some
     * indicator before it is shown; with no date but media, "photo" gives GONE and "description"
     * gives VISIBLE, and an unknown type always gives GONE.
     */
    private fun getSeparatorVisibility(item: TaskBeanCalculated, type: String): Int {
        when (type) {
            "photo" -> if (!showsDate(item)) {
                return View.GONE
            }
            "description" -> if (!showsDate(item) && !showsMedias(item.task)) {
                return View.GONE
            }
            "recipe" -> if (!showsDate(item)
                && !showsMedias(item.task)
                && !showsDescription(item.task)
            ) {
                return View.GONE
            }
            else -> return View.GONE
        }
        return View.VISIBLE
    }

    init {
        // Throws if the intent is null; a missing extra gives INVALID_APPWIDGET_ID, which is then
        // used as the key for the stored preferences below.
        mAppWidgetId = intent!!.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // The family id stored for this widget id, possibly null, which onDataSetChanged treats as
        // nothing to load.
        mFamilyId =
            AppWidgetUtils.loadPref(mContext, mAppWidgetId, false)
        mListId = AppWidgetUtils.loadListPref(mContext, mAppWidgetId)
    }
}
