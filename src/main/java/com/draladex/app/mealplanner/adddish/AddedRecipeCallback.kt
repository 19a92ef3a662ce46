package com.draladex.app.mealplanner.adddish

import android.app.Activity
import android.content.Intent
import com.draladex.backend.cache.CacheResult
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.core.future.IFutureCallback
import java.io.Serializable

class AddedRecipeCallback(private val listener: AddedDialogListener, private val newRecipe: Any?, private val recipe: RecipeBean) : IFutureCallback<Boolean> {

    override fun onResult(data: Boolean?) {
        // This cast throws if newRecipe is not a CacheResult, and current must hold a RecipeBean.
        newRecipe as CacheResult<*>
        val result = newRecipe.current as RecipeBean
        val i = Intent()
        i.putExtra("dish", result.name)
        val ingredientsLength = result.ingredients?.length
        if (ingredientsLength != null) {
            // A length is never negative, so isRecipe is true whenever ingredients is non-null. It
            // is left unset when ingredients is null.
            i.putExtra("isRecipe", ingredientsLength >= 0)
        }
        i.putExtra("recipeId", result.metaId as Serializable)
        listener.activity.setResult(Activity.RESULT_OK, i)
        listener.activity.finish()
    }

    /**
     * The recipe is written on the device before the requests run, and sent to the server later;
     * when only the reloads failed (no network) it is saved, so the caller gets it as on success.
     * Otherwise the activity stays open.
     */
    override fun onException(exception: Exception) {
        if ((newRecipe as CacheResult<*>).current != null) onResult(null)
    }

}
