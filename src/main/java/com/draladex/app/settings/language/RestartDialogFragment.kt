package com.draladex.app.settings.language

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draladex.R
import com.draladex.databinding.DialogChangeLanguageBinding
import com.draladex.util.dialog.AlertDialogFragment

class RestartDialogFragment(val callbacks: RestartDialogCallback? = null) : AppCompatDialogFragment() {

    lateinit var mBinding: DialogChangeLanguageBinding

    /**
     * The system re-creates a shown dialog (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_change_language, null, false)
        builder.setView(mBinding.root)

        // The callback runs before dismiss, so the locale is saved even though the dialog then
        // closes. Cancel only closes.
        mBinding.btnDeleteTimerable.setOnClickListener {
            callbacks?.onRestartSelected()
            dismiss()
        }

        mBinding.btnCancel.setOnClickListener {
            dismiss()
        }

        return builder.create()
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager)
    }

    /**
     * Shows the dialog, ignoring any error thrown while doing so.
     */
    private fun show(fragmentManager: FragmentManager) {
        // Any failure while showing, such as a FragmentManager whose state is already saved, is
        // swallowed and the dialog just does not appear.
        try {
            // Uses AlertDialogFragment's tag, so it is found under the same tag as those dialogs.
            show(fragmentManager, AlertDialogFragment.FRAGMENT_TAG)
        } catch (ignored: Throwable) {
        }
    }

}
