/*
 * Reads the meal settings columns to count how many are in use and maps each meal type to its
 * fixed color, label, cover and icon. Built-in types take their label from string resources, while
 * custom types take the name stored in their settings column.
 */
package com.draladex.app.mealplanner

import android.content.Context
import com.draladex.R
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum

 class MealPlannerUtils {
    companion object {

        fun getSettingsCount(settings: MealSettingsBean): Int {
            var mealSettingCount = 0
            for (mealSettingsColumnBean in settings.columns) {
                // && binds before ||, so built-in types always count and custom types count only
                // when named. For example, BREAKFAST, an unnamed CUSTOM1 and a named CUSTOM2 give
                // 2.
                if (mealSettingsColumnBean.name != null && !mealSettingsColumnBean.name.isEmpty() || !mealSettingsColumnBean.type.name.startsWith("CUSTOM")) {
                    mealSettingCount++
                }
            }
            return mealSettingCount
        }

        /**
         * color is a hex string, mealname is a string resource id, and cover and icon are drawable
         * ids.
         */
        enum class MealCompleteEnum constructor(val mealTypeEnum: MealTypeEnum, val color: String, private val mealname: Int, val cover: Int, val icon: Int) {
            BREAKFAST(MealTypeEnum.BREAKFAST, "#F9A03C", R.string.mealplanner_type_breakfast, R.drawable.meal_cover_breakfast, R.drawable.ic_meal_type_breakfast),
            LUNCH(MealTypeEnum.LUNCH, "#FDCF58", R.string.mealplanner_type_lunch, R.drawable.meal_cover_lunch, R.drawable.ic_restaurant_black_24dp),
            SNACK(MealTypeEnum.SNACK, "#C2A2FF", R.string.mealplanner_type_snack, R.drawable.meal_cover_snack, R.drawable.ic_meal_type_snack),
            DINNER(MealTypeEnum.DINNER, "#9ED36A", R.string.mealplanner_type_dinner, R.drawable.meal_cover_dinner, R.drawable.ic_meal_type_dinner),
            CUSTOM1(MealTypeEnum.CUSTOM1, "#FF7676", R.string.mealplanner_type_custom1, R.drawable.meal_cover_breakfast, R.drawable.ic_meal_type_snack),
            CUSTOM2(MealTypeEnum.CUSTOM2, "#A7D0FA", R.string.mealplanner_type_custom2, R.drawable.meal_cover_breakfast, R.drawable.ic_meal_type_snack);

            fun getNameForType(context: Context, settings: MealSettingsBean): String? {

                for (mealSettingsColumnBean in settings.columns) {
                    // Columns are matched by constant name, so these constants must share names
                    // with MealTypeEnum. The first match wins, a custom column's name may be null,
                    // and no match gives "UNKNOWN".
                    if (mealSettingsColumnBean.type.name == name)
                        return if (name.startsWith("CUSTOM")) mealSettingsColumnBean.name else context.getString(mealname)
                }

                return "UNKNOWN"
            }
        }
    }

}
