/*
 * Once the share-token request completes, this consumer builds the text for sharing the current
 * week and opens the system share chooser. The reader's content is never read; accept only serves
 * as the completion signal. The text combines the app name, the week's first day from the
 * activity, the given end-date display string, the token link and the home link. The subject
 * reuses the date currently shown in the activity's header.
 */
package com.draladex.app.mealplanner

import android.content.Intent
import android.text.format.DateUtils
import com.draladex.R
import com.dranero.fiz.api.common.TokenUrlBean
import com.dranero.fiz.core.codec.FutureResult
import com.dranero.fiz.core.future.IConsumer
import java.io.Reader

class ShareWeekConsumer<INPUT>(private val activity: MealPlannerActivity, private val secondDateDisplay: String, private val tokenBean: FutureResult<TokenUrlBean>) : IConsumer<Reader> {

    override fun accept(reader: Reader) {
        // accept may run off the main thread, and starting an activity and reading views must
        // happen on the UI thread.
        activity.runOnUiThread {
            val title = activity.getString(R.string.mealplanner_sharelink,
                    activity.getString(R.string.applicationName),
                    DateUtils.formatDateTime(activity, activity.calendarFirstDay.timeInMillis, DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE),
                    secondDateDisplay,
                    this.tokenBean.result!!.link,
                    activity.getString(R.string.applicationHomeLink)
            )
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            // mBinding must be set by now, or the !! throws.
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.mealplanner_share_subject, activity.mBinding!!.currentDate.text))
            shareIntent.putExtra(Intent.EXTRA_TEXT, title)
            activity.startActivity(Intent.createChooser(shareIntent, activity.resources.getString(R.string.mealplanner_share)))
        }
    }
}
