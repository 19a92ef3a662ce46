/*
 * Dialog whose whole view is one empty FrameLayout that holds a MealPlannerEventsOfTheDayFragment
 * as a child fragment. newInstance puts the day and the add-event flag into the arguments.
 * onViewCreated reads them back to set up the child, but only on a first creation.
 */
package com.draladex.app.mealplanner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.draladex.R
import com.draladex.backend.event.Day

/**
 * The events of one day over the meal planner or the month view, in a MealPlannerEventsOfTheDayFragment.
 */
class MealplannerEventsDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frame = FrameLayout(inflater.context)
        // The child fragment is placed by this id through replace(view.id, ...), so the frame
        // needs an id before the transaction runs.
        frame.id = R.id.container
        frame.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return frame
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the child it already holds, so
        // adding a new one here would stack a second fragment.
        if (savedInstanceState != null) {
            return
        }
        val fragment = MealPlannerEventsOfTheDayFragment.newInstance()
        // requireArguments throws if the dialog was made without newInstance.
        fragment.setCurrentDay(requireArguments().getSerializable(ARG_DAY) as Day)
        fragment.showAddEvent(requireArguments().getBoolean(ARG_SHOW_ADD_EVENT))
        childFragmentManager.beginTransaction().replace(view.id, fragment, "fragmentEvent").commit()
    }

    companion object {
        private const val ARG_DAY = "day"
        private const val ARG_SHOW_ADD_EVENT = "showAddEvent"

        /**
         * The values go into the arguments rather than fields, so they survive the dialog being
         * recreated.
         */
        fun newInstance(day: Day, showAddEvent: Boolean): MealplannerEventsDialog {
            val dialog = MealplannerEventsDialog()
            dialog.arguments = Bundle().apply {
                putSerializable(ARG_DAY, day)
                putBoolean(ARG_SHOW_ADD_EVENT, showAddEvent)
            }
            return dialog
        }
    }
}
