/*
 * After a positive confirmation, sets RESULT_OK with the recipe's metaId under "delete". The
 * Boolean is ignored, and the activity is not finished here.
 */
package com.draladex.app.mealplanner.recipe

import android.app.Activity
import android.content.Intent
import com.dranero.fiz.core.future.IConsumer
import java.io.Serializable

internal class OnPositiveButtonConsumer(private val activity: RecipeActivity) : IConsumer<Boolean> {

    override fun accept(aBoolean: Boolean) {
        activity.runOnUiThread {
            val resultIntent = Intent()
            resultIntent.putExtra("delete", activity.recipe.metaId as Serializable)
            activity.setResult(Activity.RESULT_OK, resultIntent)
        }
    }
}
