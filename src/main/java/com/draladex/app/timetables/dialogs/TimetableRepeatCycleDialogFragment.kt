/*
 * Shows the repeat-cycle choices defined in the layout as radio buttons. Picking one reads the
 * button's tag as a number of weeks, hands it to the callbacks and closes the dialog. Unlike the
 * day and week dialogs, nothing needs to be set before show, because every option comes from the
 * layout.
 */
package com.draladex.app.timetables.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draladex.R
import com.draladex.databinding.DialogTimetableRepeatCycleBinding
import com.draladex.util.dialog.AlertDialogFragment

class TimetableRepeatCycleDialogFragment(val callbacks: TimetableRepeatCycleDialogCallbacks? = null) : AppCompatDialogFragment() {

    lateinit var mBinding: DialogTimetableRepeatCycleBinding

    /**
     * The system re-creates a shown dialog (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.activity!!)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_timetable_repeat_cycle, null, false)
        builder.setView(mBinding.root)


        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            this.callbacks?.onRepeatCycleSelected((mBinding.root.findViewById<View>(checkedId).tag as String).toInt())
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        return builder.create()
    }

    /**
     * Any Throwable thrown while showing is caught and ignored, so a failed show is silent.
     */
    private fun show(manager: FragmentManager) {
        try {
            show(manager, AlertDialogFragment.FRAGMENT_TAG)
        } catch (e: Throwable) {
        }
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager)
    }
}
