/*
 * Copies a set of already loaded cache results into the activity's meal planner state, then
 * prepares a calendar events request whose result arrives later. Settings, admin right, the
 * recipe-section flag and meals are written on the calling thread while holding the meal list
 * lock. Recipes and dishes are written afterwards on the UI thread, which then tells the activity
 * the data has loaded. The returned request carries the events load, and its result handler copies
 * the events onto the activity on the UI thread.
 */
package com.draladex.app.mealplanner

import com.draladex.app.mealplanner.MealPlannerUtils.Companion.MealCompleteEnum
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.CacheResult
import com.draladex.backend.cache.CacheResultList
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.event.EventManager
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.handler.HandlerUtil
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.event.CalendarGroupBean
import com.dranero.fiz.api.launchpad.LaunchpadBean
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.MealInputBean
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.MealSettingsColumnBean
import com.dranero.fiz.core.future.IConsumer
import com.dranero.fiz.core.future.IFunction
import java.util.Collections

/**
 * Each cache result must already hold a current value of the type apply casts it to, or the cast
 * throws.
 */
internal class LoadDataRequestFunction(private val activity: MealPlannerActivity,
                                       private val mealPlannerSettingsFuture: CacheResult<*>,
                                       private val loggedAdminRight: CacheResult<*>,
                                       private val lauchpad: CacheResult<*>,
                                       private val mealPlannerMealListFuture: CacheResultList<*, *>,
                                       private val mealPlannerRecipeListFuture: CacheResultList<*, *>,
                                       private val mealPlannerDishListFuture: CacheResultList<*, *>,
                                       private val calList: CacheResult<*>) : IFunction<CacheControl?, CacheRequest> {

    @Throws(Exception::class)
    override fun apply(control: CacheControl?): CacheRequest {
        // Locking on mealList keeps other code that synchronizes on the same list from seeing it
        // between clear and addAll.
        synchronized(activity.mealList) {
            val mealPlannerSettings = mealPlannerSettingsFuture.current as MealSettingsBean
            activity.mLoggedAdminRight = loggedAdminRight.current as FamilyAdminRightEnum
            val lColumns: MutableList<MealSettingsColumnBean> = mealPlannerSettings.columns
            // columns are ordered by their position in MealCompleteEnum
            if (lColumns.size > 1) {
                // This sorts the settings bean's own column list in place, so the new order is
                // also visible through activity.settings. For example, a column whose type maps to
                // ordinal 0 comes before one that maps to ordinal 2. valueOf throws if a type name
                // has no matching MealCompleteEnum constant.
                Collections.sort(lColumns, Comparator<MealSettingsColumnBean> { o1, o2 ->
                    MealCompleteEnum.valueOf(o1.type.name).ordinal.compareTo(
                        MealCompleteEnum.valueOf(o2.type.name).ordinal)
                })
            }
            activity.recipeNew = (lauchpad.current as LaunchpadBean).isRecipeSectionNew
            activity.settings = mealPlannerSettings
            // Only the list's contents are replaced, not the list itself, so anything holding
            // mealList sees the new meals.
            activity.mealList.clear()
            activity.mealList.addAll(mealPlannerMealListFuture.current as Collection<MealInputBean>)
        }
        // This block is posted after the locked section has finished, so by the time
        // notifyDataLoaded runs, the new settings and meals are already in place.
        HandlerUtil.runOnUiThread({ //recipes
            activity.allRecipes.clear()
            activity.allRecipes.addAll(mealPlannerRecipeListFuture.current as Collection<RecipeBean>)
            activity.syncedDishes = mealPlannerDishListFuture.current as List<DishBean>
            activity.notifyDataLoaded()
        })
        // apply only attaches the events load and a result handler to this new request and returns
        // it; nothing here runs it.
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val eventManager = EventManager.get()
        val familyScope = MultiFamilyManager.get().familyScope
        val allEventsForCalendars = eventManager.getAllEventsForCalendars(request, control,
            familyScope, calList.getCurrent() as CalendarGroupBean?)
        request.onResult(IConsumer<Boolean?> { aVoid ->
            if (aVoid == null) {
                return@IConsumer
            }
            // The events are read only once the request reports a result, then assigned on the UI
            // thread.
            HandlerUtil.runOnUiThread({
                activity.syncedEvents = allEventsForCalendars.getCurrent()
            })
        })
        return request
    }
}
