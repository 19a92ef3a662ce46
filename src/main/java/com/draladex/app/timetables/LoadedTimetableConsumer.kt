/*
 * After timetable data loads, pairs the current timetable with its cached events and shows a
 * one-time welcome dialog if there are no timetables. It then always notifies the activity.
 */
package com.draladex.app.timetables

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.draladex.app.timetables.dialogs.TimetableWelcomeDialogCallbacks
import com.draladex.app.timetables.dialogs.TimetableWelcomeDialogFragment
import com.draladex.backend.cache.CacheResultList
import com.draladex.backend.event.TimetableWithEvents
import com.dranero.fiz.core.future.IConsumer

internal class LoadedTimetableConsumer<INPUT>(private val outer: LoadDataCallback, private val eventOfTimetable: CacheResultList?) : IConsumer<Boolean> {
    override fun accept(b: Boolean?) {
        // With no current timetable, any earlier pairing stays; a null event list passes null
        // events.
        if (outer.activity.currentTimeTable != null) {
            outer.activity.syncedTableWithEvents = TimetableWithEvents(outer.activity.currentTimeTable, eventOfTimetable?.current)
        }
        // The flag lives on the callback, so repeated loads queue the welcome dialog at most once.
        if (!outer.hasShowFirstTimeCreate.element) {
            if (outer.activity.timetableList == null || outer.activity.timetableList!!.isEmpty()) {
                // Only the dialog is posted to the UI thread; the flag below is set right away.
                outer.activity.runOnUiThread {
                    val dialog = TimetableWelcomeDialogFragment(object : TimetableWelcomeDialogCallbacks {
                        override fun onGoBack() {
                            outer.activity.finish()
                        }

                        override fun onGetStarted() {
                            outer.activity.startActivityForResult(Intent(outer.activity.thiz, TimetableCreateWizard::class.java), 345)
                        }
                    })
                    dialog.show(outer.activity.thiz as FragmentActivity)
                }
                outer.hasShowFirstTimeCreate.element = true
            }
        }
        outer.activity.notifyDataLoaded()
    }
}
