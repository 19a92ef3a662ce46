/*
 * Opens the given URL through an ACTION_VIEW intent, letting whichever app handles that URI
 * display it.
 */
package com.draladex.app.mealplanner.recipe

import android.content.Intent
import android.net.Uri

internal class ViewUrlAction(private val url: String, private val activity: RecipeActivity) : () -> Unit {
    override fun invoke() {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        activity.startActivity(browserIntent)
    }
}
