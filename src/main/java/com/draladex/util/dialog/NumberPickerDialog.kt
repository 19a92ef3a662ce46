/*
 * Shows a number picker inside a platform AlertDialog and reports the chosen value through
 * positiveAction when the positive button is pressed. The caller sets the public properties,
 * usually through newInstance, and assigns the actions before the fragment is created.
 * onCreateDialog reads these properties once to set the picker's range, starting value, title,
 * message and buttons. A negative button is added only when negativeAction is set. When the dialog
 * appears, its buttons are restyled with a borderless background, the primary colour and a margin
 * after the negative button.
 */
package com.draladex.util.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.NumberPicker

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat

import com.draladex.R
import com.draladex.view.extensions.dpToPx

class NumberPickerDialog : AppCompatDialogFragment() {
    var positiveText : String?  = null
    var negativeText : String?  = null
    var initialValue : Int = 0
    /**
     * Unless newInstance or the caller changes them, the bounds default to 0 and 100 and
     * initialValue defaults to 0.
     */
    var maxNumber : Int = 100
    var minNumber : Int = 0
    var mytitle : String? =  null
    var mymessage : String? = null
    var positiveAction : (( result : Int ) -> Unit)? = null
    var negativeAction : (( ) -> Unit)? = null

    /**
     * The system re-creates a shown dialog (the device turned, the process came back) through the
     * no-argument constructor, so without these properties and actions: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (positiveAction == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        val inflater = activity?.layoutInflater;
        // Without an activity no view is inflated, numberPick stays null, and the positive button
        // then reports nothing.
        val v = if(activity != null && inflater != null){
            inflater.inflate(R.layout.dialog_single_numberpicker, null, false)
        }else{
            null
        }
        val numberPick = v?.findViewById<NumberPicker>(R.id.numberPicker)

        numberPick?.minValue = minNumber
        numberPick?.maxValue = maxNumber
        // The starting value is assigned only after both bounds are in place.
        numberPick?.value = initialValue

        val builder = AlertDialog.Builder(activity)
        builder.setView(v)

        mytitle?.let{
            builder.setTitle(it)
        }
        mymessage?.let{
            builder.setMessage(it)
        }
        // Falls back to the platform OK label and writes the result back to positiveText, so a
        // later call keeps the same label.
        positiveText = positiveText ?: context?.getString(android.R.string.ok)


        // Reads the picker's value at click time, so the last scroll before the press is what gets
        // reported; AlertDialog closes the dialog by itself after this handler.
        builder.setPositiveButton(positiveText) { _dialog , _ ->
            numberPick?.let{
                val value = it.value
                positiveAction?.invoke(value)
            }
        }

        if (negativeAction != null) {
            negativeText = negativeText ?: context?.getString(android.R.string.cancel)
            builder.setNegativeButton(negativeText) { dialog, _ ->
                negativeAction?.invoke()
            }
        }


        val dialog = builder.create()
        // The buttons can only be styled once the dialog is shown, so this work runs in the show
        // listener; it reaches the dialog through the fragment, which holds the AlertDialog
        // returned below.
        dialog.setOnShowListener {
            val positiveButton = (this@NumberPickerDialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            val negativeButton = (this@NumberPickerDialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)

            // Resolves the theme's borderless selectable background once and reuses its resource
            // id for both buttons.
            val outValue = TypedValue()
            positiveButton.context.theme.resolveAttribute(
                R.attr.selectableItemBackgroundBorderless,
                outValue,
                true
            )

            positiveButton.setBackgroundResource(outValue.resourceId)
            positiveButton.setTextColor(
                ContextCompat.getColor(
                    positiveButton.context,
                    R.color.common_primary
                )
            )

            negativeButton.setBackgroundResource(outValue.resourceId)
            negativeButton.setTextColor(
                ContextCompat.getColor(
                    negativeButton.context,
                    R.color.common_primary
                )
            )

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A 10 dp right margin separates the negative button from the positive one; if the
            // activity is gone, 20 px is used instead.
            layoutParams.setMargins(
                0, 0, this@NumberPickerDialog.activity?.dpToPx(10)?.toInt() ?: 20, 0
            )
            negativeButton.layoutParams = layoutParams
        }


        return dialog
    }

     companion object {

         /**
          * title is required and message may be null, while the range and starting value default
          * to 0, 100 and 0. The actions are not set here and must be assigned on the returned
          * instance.
          */
         fun newInstance(
             title : String,
             value : Int = 0,
             message: String?,
             min : Int = 0,
             max : Int = 100
         ): NumberPickerDialog {
             val dialog = NumberPickerDialog()
             dialog.mytitle = title
             dialog.mymessage = message
             dialog.minNumber = min
             dialog.maxNumber = max
             dialog.initialValue = value

             return dialog
         }
    }
}
