/*
 * Presents the user's timetables in a full-height bottom sheet, lets them pick one or start a new
 * one, and reports back through TimeTableChooseDialogEvents. A caller creates it with callbacks
 * and calls showForTimetableList. That call sorts the list, loads it into the adapter and marks
 * the current entry before the sheet is shown. onCreateView then wires the list and buttons,
 * onCreateDialog forces the expanded state, and onStart stretches the sheet's height. Every choice
 * or touch on the root closes the sheet.
 */
package com.draladex.app.timetables.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.draladex.R
import com.draladex.app.timetables.TimeTableListAdapter
import com.draladex.databinding.TimetableListBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranero.fiz.api.event.TimetableBean
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TimeTableChooserDialog(val callbacks: TimeTableChooseDialogEvents? = null) : BottomSheetDialogFragment() {

    lateinit var mBinding: TimetableListBottomsheetBinding
    private var currentTimeTable: TimetableBean? = null
    /**
     * The adapter exists from construction, so showForTimetableList can fill it before any view is
     * created. Picking a row reports that timetable and closes the sheet.
     */
    val mAdapter = TimeTableListAdapter(
            items = mutableListOf(),
            onItemSelected = {
                callbacks?.onItemSelected(it)
                dismiss()
            }
    )
    private lateinit var timetableList: List<TimetableBean>

    /**
     * The system re-creates a shown sheet (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks and timetables: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // the content
        val view = view!!

        // the content's parent is your dialog's root element
        val parent = view.parent as View

        // set transparent color
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = TimetableListBottomsheetBinding.inflate(inflater, container, false)


        // A touch that reaches the root closes the sheet, and returning true consumes it.
        mBinding.conRoot.setOnTouchListener { v, event ->
            dismiss()
            true
        }

        mBinding.btnCreate.setOnClickListener {
            callbacks?.onCreateNewClicked()
            dismiss()
        }

        // update padding depending on number of items
        if (!::timetableList.isInitialized || timetableList.size < 8) {
            mBinding.recycler.setPadding(0, 0, 0, 0)
        }

        with(mBinding.recycler) {
            // use a linear layout manager
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // specify an adapter
            adapter = mAdapter
        }
        return mBinding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet state can only be set once the dialog is showing. Skipping the collapsed state
        // makes the sheet open fully expanded and makes a drag down hide it rather than stop
        // halfway.
        dialog.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(true)
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
        return dialog
    }



    /**
     * The list and selection must be assigned before show so that onCreateView sees them. Sorting
     * yields a new list, so the caller's list is left unordered. A null current gives the adapter
     * a null selection.
     */
    fun showForTimetableList(activity: FragmentActivity, list: List<TimetableBean>, current: TimetableBean?) {
        this.timetableList = list.sortedBy { it.name }.toMutableList()
        this.currentTimeTable = current

        mAdapter.items = timetableList
        mAdapter.selected = this.currentTimeTable?.metaId
        mAdapter.notifyDataSetChanged()
        show(activity.supportFragmentManager, "menu")
    }

    override fun onStart() {
        super.onStart()
        // make the bottom sheet fill the screen height
        this.dialog?.let {
            // The height is set in onStart because the dialog's sheet view exists only once the
            // dialog has been built. The !! throws if that view is missing.
            it.findViewById<View>(R.id.design_bottom_sheet)!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
