/*
 * Shows a full-screen welcome dialog whose two buttons and the back key report to the optional
 * callbacks passed to the constructor. The public show(activity) adds it to the activity's
 * fragment manager, and onCreateDialog then inflates the layout, wires the buttons and returns the
 * built dialog. Going back leaves closing to the callbacks, while getting started also dismisses
 * the dialog itself.
 */
package com.draladex.app.timetables.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draladex.R
import com.draladex.databinding.TimetableWelcomeDialogBinding
import com.draladex.util.dialog.AlertDialogFragment

class TimetableWelcomeDialogFragment(val callbacks: TimetableWelcomeDialogCallbacks? = null) : AppCompatDialogFragment() {
    lateinit var mBinding: TimetableWelcomeDialogBinding

    /**
     * The system re-creates a shown dialog (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached to an activity, since the !! throws otherwise.
        val activity: Context = activity!!
        val builder = AlertDialog.Builder(activity, R.style.dialogFullScreenWithStatusBar)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.timetable_welcome_dialog, null, false)
        builder.setView(mBinding.root)
        // Back only reports to the callbacks; the dialog stays open unless they close it.
        mBinding.btnBack.setOnClickListener {
            callbacks?.onGoBack()
        }
        mBinding.btnGetStarted.setOnClickListener {
            callbacks?.onGetStarted()
            dismiss()
        }
        builder.setOnKeyListener { _, keyCode, event ->
            when {
                // The back key is consumed on both its down and up events, so the dialog's default
                // cancel never runs, and onGoBack fires only on up, once per press.
                keyCode == android.view.KeyEvent.KEYCODE_BACK -> {
                    if (event.action == android.view.KeyEvent.ACTION_UP) callbacks?.onGoBack()
                    return@setOnKeyListener true
                }
            }
            false
        }

        return builder.create()
    }

    private fun show(manager: FragmentManager) {
        // Any Throwable from showing is dropped, so a failed show leaves no dialog and no error.
        try {
            show(manager, AlertDialogFragment.FRAGMENT_TAG)
        } catch (ignored: Throwable) {
        }
    }

    fun show(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        show(manager)

    }
}
