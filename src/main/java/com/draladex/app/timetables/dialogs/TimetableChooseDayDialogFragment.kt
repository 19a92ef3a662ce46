/*
 * Shows a dialog that lists the days of the week as radio buttons, starting from a given first day
 * and leaving out the days passed to hide. Picking a day passes its Calendar day constant to the
 * callbacks and closes the dialog. The public show must run first, because it stores the
 * selection, the first day and the hidden days that onCreateDialog then reads to build the list.
 */
package com.draladex.app.timetables.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draladex.R
import com.draladex.databinding.DialogTimetableChooseDayBinding
import com.draladex.util.StringUtil
import com.draladex.util.dialog.AlertDialogFragment
import com.draladex.view.extensions.dpToPx
import java.util.Calendar

class TimetableChooseDayDialogFragment(val callbacks: TimetableChooseDayDialogCallbacks? = null) : AppCompatDialogFragment() {

    lateinit var mBinding: DialogTimetableChooseDayBinding
    var mDaysToHide: ArrayList<Int> = arrayListOf() //Calendar.MONDAY, Calendar.TUESDAY ...
    var selectedDay = 0
    /**
     * Zero-based index that onCreateDialog turns into a Calendar day constant by adding one; any
     * value of 7 or more falls back to Calendar.SUNDAY.
     */
    private var firstDayOfWeek = 0 //index of the first day of the week

    /**
     * The system re-creates a shown dialog (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks and days: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(this.activity!!)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_timetable_choose_day, null, false)

        val cal = Calendar.getInstance()
        // Setting DAY_OF_WEEK moves the date within the current week: firstDay 1 gives
        // Calendar.MONDAY (2), so the list runs Monday through Sunday.
        cal[Calendar.DAY_OF_WEEK] = if (firstDayOfWeek >= 7) Calendar.SUNDAY else firstDayOfWeek + 1
        for (w in 0 until 7) {

            // Hidden days get no button, but cal still moves on by one day at the end of the loop,
            // so the days after them keep their order.
            if (!mDaysToHide.contains(cal[Calendar.DAY_OF_WEEK])) {
                val rb = RadioButton(context)
                // The tag carries the Calendar constant that the change listener reads back and
                // reports.
                rb.tag = cal[Calendar.DAY_OF_WEEK]
                // The label comes from a real date of that weekday, so the name follows the device
                // locale.
                val formattedDate = StringUtil.capitalizeFirstLetter(DateUtils.formatDateTime(context, cal.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY))
                rb.text = formattedDate
                rb.textSize = 16f
                rb.setPadding(rb.paddingLeft, dpToPx(10).toInt(), rb.paddingRight, dpToPx(10).toInt())
                if (selectedDay == cal[Calendar.DAY_OF_WEEK]) {
                    rb.isChecked = true
                }
                mBinding.radioGroup.addView(rb)
            }
            cal.add(Calendar.DATE, 1)
        }
        builder.setView(mBinding.root)


        // The listener is attached after the loop, so checking the preselected button above does
        // not report a choice.
        mBinding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            this.callbacks?.onDaySelected(mBinding.root.findViewById<View>(checkedId).tag as Int)
            dismiss()
        }
        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        return builder.create()
    }

    /**
     * Any Throwable thrown while showing is caught and dropped, so the caller gets no sign that
     * the dialog did not appear.
     */
    private fun show(manager: FragmentManager) {
        try {
            show(manager, AlertDialogFragment.FRAGMENT_TAG)
        } catch (e: Throwable) {
        }
    }

    fun show(activity: FragmentActivity, selected: Int, firstDay : Int, daysToHide : ArrayList<Int> = arrayListOf()) {
        this.selectedDay = selected
        this.firstDayOfWeek = firstDay
        this.mDaysToHide = daysToHide
        show(activity.supportFragmentManager)
    }
}
