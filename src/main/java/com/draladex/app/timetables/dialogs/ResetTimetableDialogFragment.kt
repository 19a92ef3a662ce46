/*
 * Shows an alert dialog whose buttons let the user reset the week or delete the timetable, and
 * passes the choice as an Int code to the ResetTimetableDialogCallbacks given at construction. A
 * caller builds it with callbacks and calls show(activity). onCreateDialog then inflates the bound
 * layout and wires each button. Every button closes the dialog, and Cancel closes it without
 * calling back.
 */
package com.draladex.app.timetables.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draladex.R
import com.draladex.databinding.DialogResetTimetableBinding
import com.draladex.util.dialog.AlertDialogFragment

class ResetTimetableDialogFragment(val callbacks: ResetTimetableDialogCallbacks? = null) : AppCompatDialogFragment() {
   lateinit var mBinding: DialogResetTimetableBinding

   companion object {
      /**
       * These two codes are the only values passed to onResetOptionSelected, so a receiver
       * compares against them.
       */
      const val RESET_WEEK = 1
      const val DELETE_TIMETABLE = 2
   }

   /**
    * The system re-creates a shown dialog (the device turned, the process came back) through the
    * no-argument constructor, so without its callbacks: that one closes at once.
    */
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      if (callbacks == null) dismiss()
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val activity = activity!!
      val builder = AlertDialog.Builder(activity)
      // The layout is inflated with no parent because the AlertDialog builder takes over the view.
      mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_reset_timetable, null, false)
      builder.setView(mBinding.root)
      // The callback runs before dismiss, so the receiver acts while the dialog is still attached.
      mBinding.btnDeleteTimerable.setOnClickListener { callbacks?.onResetOptionSelected(DELETE_TIMETABLE); dismiss() }
      mBinding.btnResetWeek.setOnClickListener { callbacks?.onResetOptionSelected(RESET_WEEK); dismiss() }
      mBinding.btnCancel.setOnClickListener { dismiss() }
      return builder.create()
   }

   /**
    * Any Throwable from show is swallowed, so a failed show leaves no dialog and reports nothing.
    */
   private fun show(manager: FragmentManager) {
      try {
         show(manager, AlertDialogFragment.FRAGMENT_TAG)
      } catch (e: Throwable) {
         // ignore
      }

   }

   fun show(activity: FragmentActivity) {
      show(activity.supportFragmentManager)
   }
}
