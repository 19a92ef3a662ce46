/*
 * Shows a dialog that lists Day values by weekday name and passes the tapped one to a listener.
 * newInstance stores the list and an index in the fragment arguments. onCreate reads them back
 * before onCreateDialog builds the list view, so the list has to be serializable. Each row is the
 * Day's toDate result, formatted as the full weekday name in the default locale with its first
 * letter capitalized. A tap hands the Day at that row to the listener, if one is set, and closes
 * the dialog.
 */
package com.draladex.app.mealplanner.reminder

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.draladex.R
import com.draladex.backend.event.Day
import com.draladex.util.StringUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MealplannerReminderDayDialog : DialogFragment(), DialogInterface.OnClickListener {
    private var mSelectedIndex = 0
    /**
     * This is a plain field and is not stored in the arguments, so it has to be set through
     * setDialogSelectorListener each time the fragment is created; while it is null, a tap only
     * dismisses the dialog.
     */
    private var mDialogSelectorCallback: OnDialogSelectorListener? = null
    private var items: List<Day>? = ArrayList()
    private var customColor = 0
    private var lv: ListView? = null

    fun setDialogSelectorListener(listener: OnDialogSelectorListener) {
        mDialogSelectorCallback = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any required data can be retrieved here
        val args = arguments
        if (args != null) {
            // These keys must match the ones written in newInstance. The cast to List<Day> is
            // unchecked, so elements of another type fail only when they are used.
            items = args.getSerializable("customReminderList") as List<Day>
            mSelectedIndex = args.getInt("indexOfSelected")
        }
    }

    override fun onStart() {
        super.onStart()
        // Color the "OK" button
        (dialog as AlertDialog?)!!.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(customColor)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(resources.getString(R.string.custom_reminder_title))
        val inflater = this.activity?.layoutInflater
        val convertView = ListView(context)
        builder.setView(convertView)
        items?.let { items ->
            val locale=Locale.getDefault()
            // The EEEE pattern gives the full day name; for example, a Day whose date falls on a
            // Monday shows as Monday in an English locale.
            val sdf = SimpleDateFormat("EEEE",locale);
            convertView.adapter = ArrayAdapter(
                context!!,
                R.layout.item_mealplanner_reminder_day,
                R.id.txtParam,
                items.map { StringUtil.capitalizeFirstLetter(sdf.format(it.toDate())) },
            )
            convertView.setOnItemClickListener { parent, view, position, id ->
                val selectedRepeatedEvents = items[position]
                if (mDialogSelectorCallback != null) {
                    mDialogSelectorCallback!!.onSelectedOption(selectedRepeatedEvents)
                }
                dismiss()
            }
        }
        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {}

    interface OnDialogSelectorListener {
        fun onSelectedOption(selectedIndex: Day?)
    }

    companion object {
        val TAG = MealplannerReminderDayDialog::class.java.simpleName
        fun newInstance(res: ArrayList<Day>, selected: Int): MealplannerReminderDayDialog {
            val instance = MealplannerReminderDayDialog()

            // Supply res input as an argument.
            val args = Bundle()
            args.putSerializable("customReminderList",res)
            args.putInt("indexOfSelected",selected)
            instance.arguments = args
            return instance
        }
    }
}
