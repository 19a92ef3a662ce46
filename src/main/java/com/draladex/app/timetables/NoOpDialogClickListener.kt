/*
 * A single shared dialog click listener whose onClick does nothing for any button.
 */
package com.draladex.app.timetables

import android.content.DialogInterface

@Suppress("UNUSED_PARAMETER")
object NoOpDialogClickListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) { }
}
