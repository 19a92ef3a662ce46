/*
 * Opens a share chooser once the token request completes. On the UI thread it formats a message
 * from the TokenUrlBean link and app name strings, and sets a subject from the recipe's name. It
 * then launches a plain-text ACTION_SEND intent.
 */
package com.draladex.app.mealplanner.recipe

import android.content.Intent

import com.draladex.R
import com.dranero.fiz.api.common.TokenUrlBean
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.future.IConsumer

import java.io.Reader

class RecipeShareTokenConsumer(private val activity: RecipeActivity, private val tokenBean: FutureResult<TokenUrlBean>) : IConsumer<Reader> {
    override fun accept(reader: Reader) {
        activity.runOnUiThread {
            // The link comes from tokenBean.result, cast to TokenUrlBean, so that result must
            // already hold a TokenUrlBean when this runs.
            val urlToShare = activity.getString(R.string.recipe_share_link, (tokenBean.result as TokenUrlBean).link, activity.getString(R.string.applicationName), activity.getString(R.string.applicationHomeLink))
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.type = "text/plain"
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.recipe_share_subject, activity.recipeToShare.name, activity.getString(R.string.applicationName)))
            sendIntent.putExtra(Intent.EXTRA_TEXT, urlToShare)
            val shareIntent = Intent.createChooser(sendIntent, activity.resources.getString(R.string.recipe_share_title))
            activity.startActivity(shareIntent)
        }
    }
}
