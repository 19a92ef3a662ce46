/*
 * Lets a user with update rights pick a new meal type for the meal. If that type is not already
 * used on the meal date, it is set and sent to the server. Otherwise a merge confirmation is
 * requested.
 */
package com.draladex.app.mealplanner.mealdetails

import android.view.View
import com.draladex.R
import com.draladex.app.mealplanner.dialogs.SelectTypeDialog
import com.dranero.fiz.api.mealplanner.MealTypeEnum

class MealTypeClickListener internal constructor(private val activity: MealDetailsActivity) : View.OnClickListener {

    override fun onClick(v: View) {

        if (this.activity.canUpdateMeal()) {
            val context = this.activity.thiz
            val settingBean = this.activity.settings
            val typeDialog = SelectTypeDialog(context, true, null, null, settingBean) {
                if (!this.activity.isDishAlreadyExisting(this.activity.mealDate, it.name)) {
                    // valueOf throws unless it.name exactly matches a MealTypeEnum constant.
                    this.activity.meal.type = MealTypeEnum.valueOf(it.name)
                    this.activity.sendToServer()
                }
                else {
                    this.activity.confirmMerge(this.activity.mealDate.time, it.name)
                }
            }
            typeDialog.show()
        } else {
            this.activity.noRightsDialog(R.string.mealplanner_choose_meal_type)
        }
    }
}
