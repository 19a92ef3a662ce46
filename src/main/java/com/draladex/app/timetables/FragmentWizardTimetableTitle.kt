/*
 * Runs the title step of the timetable wizard. Each edit of the name field is written into the
 * host's shared timetable input. A not-empty validator decides whether Next moves on or shows
 * errors. Emoji picked in the picker come back through the host's emoji live data and are drawn on
 * the field. The views and validators set up in onCreateView are used by onViewCreated, which
 * opens the soft keyboard and adds the emoji picker.
 */
package com.draladex.app.timetables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.draladex.R
import com.draladex.app.common.base.BaseFragment
import com.draladex.databinding.TimetableWizardTitleBinding
import com.draladex.util.KeyboardUtil
import com.draladex.util.validation.ValidatorListener
import com.draladex.util.validation.Validators
import io.github.rockerhieu.emojicon.EmojiconsFragment

class FragmentWizardTimetableTitle : BaseFragment<TimetableWizardActions>(), ValidatorListener {

    private lateinit var mBinding: TimetableWizardTitleBinding
    private lateinit var mValidators: Validators
    private var enableNext = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.timetable_wizard_title, container, false)
        mValidators = Validators.newValidators()
        // The validator is registered only when the field has an inner edit text; otherwise
        // nothing checks the name.
        mBinding.editNameEmoji.editTextView?.let { mValidators.addNotEmptyValidator(it) }
        mValidators.addListener(this)

        // Tapping the emoji icon asks the host to show the emoji keyboard, while tapping the field
        // itself hides it.
        mBinding.editNameEmoji.onEmojiClickListener = {
            callbacks.showHideEmojiKeyBoard(true)

        }
        mBinding.editNameEmoji.setOnClickListener {
            callbacks.showHideEmojiKeyBoard(false)
        }
        mBinding.editNameEmoji.setTextChangeListener {
            // The host holds the current name, so later steps need not read it from this view.
            callbacks.timetableInput.name = it
        }
        mBinding.relativeLayout2.setOnTouchListener { view, motionEvent ->
            KeyboardUtil.hideKeyboard(activity)
            callbacks.showHideEmojiKeyBoard(false)
            // Returning false leaves the touch unconsumed, so the layout's children still get it
            // after both keyboards are dismissed.
            return@setOnTouchListener false
        }

        mBinding.btnNext.setOnClickListener {
            // Invalid input shows the field errors and keeps the wizard on this step.
            if (!mValidators.isValid) {
                mValidators.showErrors()
            } else {
                callbacks.goNext()
            }
        }

        // Tied to the view lifecycle, so the observer is dropped with the view.
        callbacks.emojiLiveData.observe(viewLifecycleOwner, Observer {
            displayEmoji(it)
        })
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KeyboardUtil.showKeyboard(mBinding.editNameEmoji.editTextView)
        // Both calls are skipped if the fragment manager is null.
        fragmentManager?.beginTransaction()?.add(R.id.conEmojiKeyboard, EmojiconsFragment.newInstance(true))
                ?.commit()
    }

    private fun displayEmoji(emoji: String?) {
        // Null means no emoji is chosen, so the add-emoji icon is drawn instead, and only while a
        // context is attached.
        if (emoji == null)
            context?.let {
                ContextCompat.getDrawable(it, R.drawable.ic_add_recipe_emoji)?.let { it ->
                    mBinding.editNameEmoji.setDrawable(it)
                }
            } else
            mBinding.editNameEmoji.setEmojiOrText(emoji)
    }

    override fun onValidChanged(valid: Boolean) {
        enableNext = valid;
    }
}
