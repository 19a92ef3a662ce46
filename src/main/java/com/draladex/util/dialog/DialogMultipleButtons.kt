/*
 * Builds an alert dialog with a title, a message and one coloured text button per added action,
 * all configured by chained calls before it is shown. title and message go into the fragment
 * arguments and are read back in onCreate, while the actions and both listeners live only in
 * fields of this instance. onCreateDialog turns each action into a button whose click reports that
 * action's value and then dismisses the dialog. A flag in the companion object is set when showing
 * and cleared on dismiss or destroy, which stops a second instance from being shown while one is
 * up.
 */
package com.draladex.util.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.draladex.R
import com.draladex.widget.TextView

class DialogMultipleButtons : AppCompatDialogFragment() {
    private var mTitle: String? = null
    private var mMessage: String? = null

    private var mListener: ((result: Int) -> Unit)? = null
    private var mDismissListener: (() -> Unit)? = null
    private val actions = arrayListOf<DialogMultipleButtonsAction>()
    /**
     * One button: title is its label, color is a colour resource id resolved with
     * ContextCompat.getColor, and actionValue is what the dialog listener receives when the button
     * is clicked.
     */
    data class DialogMultipleButtonsAction(val title: String, val color: Int, val actionValue: Int)

    /**
     * Creates and attaches an empty arguments bundle on first use, so title and message can be
     * called in either order and both land in the same bundle.
     */
    private fun getArgs() = arguments ?: Bundle().also {
        arguments = it
    }

    /**
     * Actions are kept in call order, which is the order their buttons appear in; they are not
     * written to the arguments.
     */
    fun addAction(action: DialogMultipleButtonsAction): DialogMultipleButtons {
        actions.add(action)
        return this
    }

    fun setDialogListener(mListener: (Int) -> Unit): DialogMultipleButtons {
        this.mListener = mListener
        return this
    }

    fun setOnDismissListener(dismissListener: () -> Unit): DialogMultipleButtons {
        mDismissListener = dismissListener
        return this
    }

    fun title(title: String?): DialogMultipleButtons {
        getArgs().putCharSequence("title", title)
        return this
    }

    fun message(message: String?): DialogMultipleButtons {
        getArgs().putCharSequence("message", message)
        return this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back what title and message stored; a key that was never set gives null, and the
        // matching view is then left as inflated.
        mTitle = arguments!!.getString("title")
        mMessage = arguments!!.getString("message")
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity!!
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        val customTheme = ContextThemeWrapper(context, R.style.Theme_DralaDex2_Dialog)
        val customInflater: LayoutInflater = LayoutInflater.from(customTheme)
        val customView = customInflater.inflate(R.layout.dialog_multiple_buttons, null, false)

        if (mTitle != null) {
            customView.findViewById<TextView>(R.id.txtTitle).setText(mTitle)
        }
        if (mMessage != null) {
            customView.findViewById<TextView>(R.id.txtText).setText(mMessage)
        }


        // Each action adds one TextView to btnContainer; with no actions the dialog shows no
        // buttons and can only be closed by cancelling, since it is cancelable.
        actions.forEachIndexed { index, action ->
            val btnContainer = customView.findViewById<LinearLayout>(R.id.btnContainer)
            val v = customInflater.inflate(R.layout.dialog_multiple_buttons_action, null, false) as TextView
            v.text = action.title
            v.setTextColor(
                ContextCompat.getColor(v.context, action.color)
            )
            // The listener runs before dismiss; a null listener just closes the dialog.
            v.setOnClickListener {
                mListener?.invoke(action.actionValue)
                dismiss()
            }
            btnContainer.addView(v)
        }

        builder.setView(customView)
        builder.setCancelable(true)
        return builder.create()
    }

    private fun show(manager: FragmentManager) {
        // The flag is set before calling show, so a second call is refused; if show throws, the
        // flag is cleared so a later call can try again.
        try {
            if (!isShowing) {
                isShowing = true
                show(manager, FRAGMENT_TAG)
            }
        } catch (e: Throwable) {
            isShowing = false
        }
    }

    /**
     * A null activity leaves the dialog unshown and still returns this for chaining.
     */
    fun show(activity: FragmentActivity?): DialogMultipleButtons {
        if (activity != null) {
            val fm: FragmentManager = activity.supportFragmentManager
            if (fm != null) {
                show(fm)
            }
        }
        return this
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to that fragment rather than to its
     * activity.
     */
    fun show(fragment: Fragment): DialogMultipleButtons {
        val fm: FragmentManager = fragment.childFragmentManager
        show(fm)
        return this
    }

    override fun onDestroy() {
        isShowing = false
        super.onDestroy()
    }

    override fun dismiss() {
        isShowing = false
        super.dismiss()
    }

    /**
     * Clears the shared flag and then runs the dismiss listener, which happens both after an
     * action button's dismiss and after a cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
        val listener = mDismissListener
        listener?.invoke()
    }

    companion object {

        private val PREFIX: String = AlertDialogFragment::class.java.getName() + "."

        /**
         * Tag passed to the FragmentManager when showing; every instance uses this same tag.
         */
        val FRAGMENT_TAG: String = PREFIX + "FRAGMENT_TAG"

        // Shared across instances so that only one such dialog is shown at a time
        private var isShowing = false

        fun newInstance(): DialogMultipleButtons {
            return DialogMultipleButtons()
        }
    }
}
