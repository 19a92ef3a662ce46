/*
 * Handles a tap on the plan-inspiration button. It logs the tap for analytics, then either
 * suggests premium, hands a recipe back to the caller, or opens the meal planner dialog.
 */
package com.draladex.app.mealplanner.recipe

import android.app.Activity
import android.content.Intent
import android.view.View
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.mealplanner.MealPlannerDialogActivity
import com.draladex.app.premium.Features
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean

internal class InspirationClickListener(private val activity: RecipeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_PLAN_INSPIRATION))
        // Users whose flag is KO_PREMIUM only get the premium suggestion for the recipe box
        // feature.
        if (activity.recipePlanInMealPlannerPremiumFlag === PremiumRightFlagEnum.KO_PREMIUM) {
            activity.suggestPremium(
                Features.Feature.RECIPE_BOX
            )
        } else {
            if (activity.forceAddToMealPlanner) {
                // A RecipeBean is returned to the caller as-is. Any other recipe is first added to
                // the meal box, and the bean that comes back is returned instead.
                if (activity.recipe is RecipeBean) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("recipe", activity.recipe)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                } else {
                    activity.addToMealBox(
                        false
                    ) { result: RecipeInputBean ->
                        val resultIntent = Intent()
                        resultIntent.putExtra("recipe", result)
                        activity.setResult(Activity.RESULT_OK, resultIntent)
                        activity.finish()
                    }
                }
            } else {
                // The dialog's result comes back through the activity's onActivityResult under
                // request code 349.
                activity.startActivityForResult(
                    Intent(
                        activity.thiz,
                        MealPlannerDialogActivity::class.java
                    ), 349
                )
            }
        }
    }
}
