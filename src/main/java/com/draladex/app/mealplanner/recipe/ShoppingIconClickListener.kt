/*
 * Plays the shopping icon's animation if it is a platform or compat animated vector. After a 400
 * ms delay, it opens the add-ingredients screen. Other drawables are not animated.
 */
package com.draladex.app.mealplanner.recipe

import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

internal class ShoppingIconClickListener(private val activity: RecipeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val drawable: Drawable = activity.mBinding.iconListShopping.drawable
        if (drawable is AnimatedVectorDrawable) {
            drawable.start()
        } else if (drawable is AnimatedVectorDrawableCompat) {
            drawable.start()
        }
        v.postDelayed({ activity.launchAddIngredients() }, 400)
    }
}
