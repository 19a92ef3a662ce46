/*
 * Opens the Apps Plus screen by looking up its Activity class by name at run time and starting it
 * from the fragment's context.
 */
package com.draladex.app.settings

import android.app.Activity
import android.content.Intent

internal class AppsPlusRunnable(private val fragment: SettingsListFragment) : Runnable {
    override fun run() {
        try {
            val intent: Intent = Intent(fragment.getContext(), Class.forName("com.draladex.app.apps.plus.orange.AppsPlusActivity").asSubclass(Activity::class.java))
            fragment.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            // A missing class surfaces as an unchecked RuntimeException thrown out of run(), so
            // the caller sees a crash rather than a silent no-op. asSubclass throws
            // ClassCastException if the named class is not an Activity.
            throw RuntimeException("class not found with orange integration AppsPlusActivity", e)
        }
    }
}
