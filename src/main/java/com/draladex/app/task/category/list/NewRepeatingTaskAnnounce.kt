/*
 * Shows a bottom sheet announcing repeating tasks, and offers premium to users who lack it. show()
 * stores the premium flag and then calls showNow. onCreateView passes that flag to the binding and
 * wires the bottom button. onCreateDialog makes the sheet open fully expanded, onStart stretches
 * it to full height, and onActivityCreated clears the container's background so the rounded theme
 * shows through.
 */
package com.draladex.app.task.category.list

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.draladex.R
import com.draladex.app.common.base.BaseActivity
import com.draladex.app.premium.Features
import com.draladex.databinding.NewRepeatingTaskBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class NewRepeatingTaskAnnounce : BottomSheetDialogFragment() {
    /**
     * Set by show() before the view is created, so onCreateView can copy it into the binding.
     */
    var isPremium = false
    lateinit var mBinding: NewRepeatingTaskBottomsheetBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view!!
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = NewRepeatingTaskBottomsheetBinding.inflate(inflater, container, false)
        mBinding.run {
            isPremium = this@NewRepeatingTaskAnnounce.isPremium
            bottomButton.setOnClickListener {
                // Only non-premium users get the suggestion for REPEATING_TASKS, and the sheet
                // closes either way. The host activity must be a BaseActivity.
                if (!this@NewRepeatingTaskAnnounce.isPremium) (activity!! as BaseActivity).suggestPremium(Features.Feature.REPEATING_TASKS)
                dismiss()
            }
        }
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            // With skipCollapsed, dragging the sheet down hides it instead of stopping at the peek
            // height.
            behavior.skipCollapsed = true
            BottomSheetBehavior.from(bottomSheetInternal).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    fun show(activity: FragmentActivity, isPremium: Boolean) {
        this@NewRepeatingTaskAnnounce.isPremium = isPremium
        // showNow runs the transaction at once, so the fragment is attached before this returns.
        this.showNow(activity.supportFragmentManager, tag)
    }

    override fun onStart() {
        super.onStart()
        // Make the bottom sheet take the full available height
        val dialog = dialog
        if (dialog != null) {
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.layoutParams.height = height
        }
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }
}
