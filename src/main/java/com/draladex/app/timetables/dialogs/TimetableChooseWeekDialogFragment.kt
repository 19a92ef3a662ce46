/*
 * Shows a dialog with one radio button for each of numberOfWeeks weeks, lettered from A, with the
 * current week checked and optionally hidden. Picking another week reports its zero-based index
 * and closes the dialog. The public show must run first to store the count, the selection and the
 * hide flag, which onCreateDialog reads when it builds the buttons.
 */
package com.draladex.app.timetables.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draladex.R
import com.draladex.databinding.DialogTimetableChooseWeekBinding
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.view.extensions.dpToPx

class TimetableChooseWeekDialogFragment(val callbacks: TimetableChooseWeekDialogCallbacks? = null) : AppCompatDialogFragment() {

    lateinit var mBinding: DialogTimetableChooseWeekBinding
    var numberOfWeeks = 0
    var selected = 0
    var selectedHidden = false

    /**
     * The system re-creates a shown dialog (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks and weeks: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.activity!!)

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_timetable_choose_week, null, false)

        for (w in 0 until numberOfWeeks) {
            val rb = RadioButton(context)
            // Adding the index to 'A' gives the week letter: w 0 is A and w 2 is C, which is
            // formatted into the string resource.
            rb.text = getString(R.string.timetable_week_nb, 'A' + w)
            // Tags are one-based strings, so week 0 is tagged "1"; the listener subtracts one to
            // get the index back.
            rb.tag = "" + (w + 1)
            rb.textSize = 16f
            rb.setPadding(rb.paddingLeft, dpToPx(10).toInt(), rb.paddingRight, dpToPx(10).toInt())
            mBinding.radioGroup.addView(rb)
        }
        builder.setView(mBinding.root)

        // If selected is out of range, no tag matches, the safe call skips the check, and no
        // button starts checked.
        mBinding.radioGroup.findViewWithTag<RadioButton>("" + (selected + 1))?.isChecked = true
        mBinding.executePendingBindings()

        if (selectedHidden) {
            // The hidden button stays checked, so the user can only pick some other week, which is
            // what fires the listener.
            mBinding.radioGroup.findViewWithTag<RadioButton>("" + (selected + 1))?.visibility = View.GONE
        }

        // The listener is attached after the preselection, so the initial check is not reported as
        // a choice.
        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            this.callbacks?.onWeekSelected((mBinding.root.findViewById<View>(checkedId).tag as String).toInt() - 1)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        return builder.create()
    }

    private fun show(manager: FragmentManager) {
        try {
            show(manager, AlertDialogFragment.FRAGMENT_TAG)
        } catch (e: Throwable) {
        }
    }

    fun show(activity: FragmentActivity, nbWeeks: Int, selectedIndex : Int, hideSelected : Boolean = false) {
        this.numberOfWeeks = nbWeeks
        this.selected = selectedIndex
        this.selectedHidden = hideSelected
        show(activity.supportFragmentManager)
    }
}
