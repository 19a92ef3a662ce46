/*
 * Adds the current recipe to the meal planner as a Runnable. It puts the Add button into a loading
 * state and sends a put for the recipe's metaId. In the same cache request it reloads the planner
 * dishes, external recipes, recipes and settings from the network. When that request reports back,
 * a returned recipe is shown as added, and an empty result is settled by looking the recipe up by
 * externalId in the reloaded list. Failures reset the button and go to the global exception
 * handler.
 */
package com.draladex.app.mealplanner.recipe

import android.widget.Toast
import com.draladex.R
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.view.extensions.fadeIn
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.core.future.IConsumer

internal class AddToMealBoxTask(
    private val activity: RecipeActivity,
    private val isSharing: Boolean,
    private val callback: (RecipeInputBean) -> Unit
) : Runnable {
    override fun run() {
        // The button collapses, its icon becomes transparent and the progress bar fades in over
        // 1000 ms. The error and failure paths undo this through clearAddToMealBoxButton.
        activity.mBinding.btnAddToMealBox.shrink()
        activity.mBinding.btnAddToMealBox.setIconResource(R.drawable.transparent)
        activity.mBinding.progressBar.fadeIn(1000L)

        val request = ApiClientRequestFactory.newRequest()
        val cacheRequest = DataAccessFactory.newCacheRequest(request)
        val dataAccess = DataAccessFactory.getDataAccess()

        val nativeStub = request.getStub(
            IMealPlannerApiFutured::class.java
        )
        // result is read only inside the success consumer, after cacheRequest reports back.
        val result = nativeStub.recipePutbyid(activity.recipe.metaId, null, null)

        // These loads use cacheRequest with CacheControl.NETWORK and the current family scope.
        // Only the recipe list is kept, for the externalId lookup below.
        dataAccess.getMealPlannerDishList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getMealPlannerRecipeExternalList(
            cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope
        )
        val mealPlannerRecipeList =
            dataAccess.getMealPlannerRecipeList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getMealPlannerSettings(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)

        cacheRequest.addCallback(object : IConsumer<Boolean> {
            override fun accept(aBoolean: Boolean) {
                if (result.result == null) {
                    // test if already in meal planner

                    // check with externalId
                    val existing = mealPlannerRecipeList.current.firstOrNull { r -> r.externalId == activity.recipe.metaId }

                    // Example: if metaId is "r1" and an entry has externalId "r1", that entry is
                    // shown as added. With no match, the error toast appears instead.
                    if (existing != null) {
                        // View changes go through runOnUiThread so they happen on the UI thread,
                        // whatever thread the consumer runs on.
                        activity.runOnUiThread {
                            activity.showAdded(
                                existing,
                                false,
                                callback
                            )
                        }
                    } else {
                        activity.runOnUiThread {
                            activity.clearAddToMealBoxButton(activity.mBinding.btnAddToMealBox, activity.mBinding.progressBar)
                            Toast.makeText(activity.thiz, R.string.common_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    activity.runOnUiThread {
                        // When sharing, the activity's recipe is replaced by the bean returned
                        // from the put, so later actions use it.
                        if (isSharing && result.result != null) {
                            activity.recipe = result.result as RecipeInputBean
                        }
                        activity.mBinding.btnAddToMealBox.isEnabled = true
                        activity.showAdded(
                            result.result as RecipeInputBean,
                            result.result == null,
                            callback
                        )
                    }
                }
            }
        }, object : IConsumer<Exception> {
            override fun accept(exception: Exception) {
                activity.runOnUiThread {
                    activity.clearAddToMealBoxButton(activity.mBinding.btnAddToMealBox, activity.mBinding.progressBar)
                    // The button is reset before the error is reported, so the user can try again.
                    GlobalExceptionHandler.get().handleException(activity.thiz, exception, true)
                }
            }
        })
        // Both consumers are registered before doIt() starts the request.
        cacheRequest.doIt()
    }

}
