/*
 * Reacts to a family being selected for a recipe, on the UI thread. The Boolean it receives is
 * ignored. A shared recipe that was not yet saved is shown as added using the copied recipe, with
 * a saved-to-circle snackbar. Any other case only shows the shared snackbar.
 */
package com.draladex.app.mealplanner.recipe

import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.core.future.IConsumer

internal class FamilySelectedConsumer(private val activity: RecipeActivity, private val copiedRecipe: RecipeInputBean) : IConsumer<Boolean> {

    override fun accept(t: Boolean) {
        activity.runOnUiThread {
            if (activity.isSharedUnsavedRecipe) {
                // The flag is cleared first, so a later accept takes the shared-text branch.
                activity.isSharedUnsavedRecipe = false
                activity.mBinding.btnAddToMealBox.isEnabled = true
                activity.showAdded(copiedRecipe, false, RecipeShowAddedCallback, true)
                BaseActivity.broadCastSnackBarText(
                    activity.getString(R.string.recipe_saved_to_circle),
                    activity.thiz,
                    R.color.black_15
                )
            } else {
                BaseActivity.broadCastSnackBarText(
                    activity.getString(R.string.recipe_shared_text),
                    activity.thiz,
                    R.color.black_15
                )
            }
        }
    }
}
