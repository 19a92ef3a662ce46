/*
 * A wizard step for choosing how many weeks the timetable repeats over, from one to five. The
 * interval is stored in the shared timetable input that the callbacks expose, and it is also bound
 * into the layout through nbWeek. Because the start-week offset depends on the interval, it is
 * reset here whenever the interval changes. The next and back buttons hand control back to the
 * callbacks.
 */
package com.draladex.app.timetables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.base.BaseFragment
import com.draladex.databinding.TimetableWizardNumWeeksBinding

class FragmentWizardTimetableNumWeeks : BaseFragment<TimetableWizardActions>() {
    private lateinit var mBinding: TimetableWizardNumWeeksBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.timetable_wizard_num_weeks, container, false)
        // Each new view shows the interval already chosen, or sets it to 1 when none is set yet.
        changeNbWeek(callbacks.timetableInput.recurrencyDescriptor!!.interval?.toInt() ?: 1)
        mBinding.btn1week.setOnClickListener { changeNbWeek(1) }
        mBinding.btn2weeks.setOnClickListener { changeNbWeek(2) }
        mBinding.btn3weeks.setOnClickListener { changeNbWeek(3) }
        mBinding.btn4weeks.setOnClickListener { changeNbWeek(4) }
        mBinding.btn5weeks.setOnClickListener { changeNbWeek(5) }
        mBinding.btnNext.setOnClickListener { callbacks.goNext() }
        mBinding.btnBack.setOnClickListener { callbacks.goBack() }
        return mBinding.root
    }

    /**
     * Requires recurrencyDescriptor to be non-null, because the !! throws otherwise. It is first
     * called from onCreateView after inflation, so mBinding is ready before the interval is
     * written.
     */
    fun changeNbWeek(nb: Int) {
        // reset firstOccurrenceOffset
        val interval = callbacks.timetableInput.recurrencyDescriptor!!.interval
        // The offset is cleared only when the interval was unset or actually changes. For example,
        // an offset of 2 under interval 3 survives tapping 3 again but becomes 0 after tapping 2.
        if (interval == null || nb != interval.toInt()) callbacks.timetableInput.firstOccurrenceOffset = 0
        callbacks.timetableInput.recurrencyDescriptor!!.interval = nb
        mBinding.nbWeek = nb
    }
}
