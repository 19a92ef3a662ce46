package com.draladex.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.draladex.util.log.Log

private const val PLAYSTORE_SUBSCRIPTIONS_URL = "https://play.google.com/store/account/subscriptions"

/**
 * Opens the Play Store's page where the user manages their subscriptions.
 */
fun launchPlaystoreSubscriptionManagement(activity: Activity) {
    openPlaystore(activity, Uri.parse(PLAYSTORE_SUBSCRIPTIONS_URL))
}

/**
 * Opens the Play Store's page of the app's subscription with the given product id, where a
 * cancelled subscription can be taken again.
 */
fun launchPlaystoreResubscribe(activity: Activity, sku: String) {
    openPlaystore(activity, Uri.parse(PLAYSTORE_SUBSCRIPTIONS_URL).buildUpon()
            .appendQueryParameter("sku", sku)
            .appendQueryParameter("package", activity.packageName)
            .build())
}

private fun openPlaystore(activity: Activity, uri: Uri) {
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        Log.w(e, "No application to open %s", uri)
    }
}
