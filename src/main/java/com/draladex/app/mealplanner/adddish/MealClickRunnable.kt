/*
 * When run, this hands the selected recipe back to the calling activity in a RESULT_OK intent
 * holding its name, isRecipe flag and metaId, then finishes the activity.
 */
package com.draladex.app.mealplanner.adddish

import android.app.Activity
import android.content.Intent
import com.dranero.fiz.api.mealplanner.RecipeBean
import java.io.Serializable

internal class MealClickRunnable(private val handler: MealClickConsumer<*>) : Runnable {
    override fun run() {
        val intent = Intent()
        // The handler's result must be a non-null RecipeBean, or the !! or the cast throws before
        // any result is set.
        intent.putExtra("dish", (handler.recipeBeanOrOg!!.result as RecipeBean).name)
        intent.putExtra("isRecipe", (if (handler.recipeBeanOrOg!!.result is RecipeBean) (handler.recipeBeanOrOg!!.result as RecipeBean).isRecipe else null) as Serializable?)
        intent.putExtra("recipeId", (handler.recipeBeanOrOg!!.result as RecipeBean).metaId)
        handler.activity.setResult(Activity.RESULT_OK, intent)
        handler.activity.finish()
    }
}
