/*
 * Returns the matched recipe to the activity's caller. Its name goes in as "dish", along with
 * isRecipe and its metaId as "recipeId", into a RESULT_OK Intent, and then the activity finishes.
 */
package com.draladex.app.mealplanner.adddish

import android.app.Activity
import android.content.Intent
import com.dranero.fiz.api.mealplanner.RecipeBean
import java.io.Serializable

internal class MealClickFoundRunnable(private val consumer: MealClickConsumer<*>, private val result: RecipeBean) : Runnable {
    override fun run() {
        val i = Intent()
        i.putExtra("dish", result.name)
        i.putExtra("isRecipe", result.isRecipe)
        // The cast to Serializable selects the Serializable overload of putExtra.
        i.putExtra("recipeId", result.metaId as Serializable)
        consumer.activity.setResult(Activity.RESULT_OK, i)
        consumer.activity.finish()
    }
}
