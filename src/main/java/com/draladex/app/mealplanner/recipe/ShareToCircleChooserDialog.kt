/*
 * Shows a bottom sheet that lists the user's circles, with one extra entry for the standard share,
 * and passes each tap to the callbacks through the list adapter. The caller builds the sheet with
 * its callbacks and then calls showForFamilyList. That call loads the circles into the adapter and
 * only then shows the sheet. The adapter exists from construction, so items set before the view is
 * inflated appear once onCreateView attaches it to the recycler.
 */
package com.draladex.app.mealplanner.recipe

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.databinding.ChooseCircleShareBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranero.fiz.api.account.IExtendedFamily

class ShareToCircleChooserDialog(val callbacks: ShareToCircleChooserEvents? = null) : BottomSheetDialogFragment() {

    lateinit var mBinding: ChooseCircleShareBottomsheetBinding
    private var mFamilyList: List<IExtendedFamily> = ArrayList()
    /**
     * Built with the constructor's callbacks when the fragment is created, so showForFamilyList
     * can fill it before any view exists.
     */
    val mAdapter = ShareToCircleChooserListAdapter(ArrayList(), callbacks)

    /**
     * The system re-creates a shown sheet (the device turned, the process came back) through the
     * no-argument constructor, so without its callbacks and circles: that one closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callbacks == null) dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val view = view!!
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun getTheme(): Int = R.style.RoundedBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ChooseCircleShareBottomsheetBinding.inflate(inflater, container, false)
        mBinding.recycler.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = mAdapter
        }

        return mBinding.root
    }


    fun showForFamilyList(activity: FragmentActivity, list: List<IExtendedFamily>) {
        mFamilyList = list
        // The adapter gets a new list built from the caller's list, not the caller's list itself.
        mAdapter.items = list.toMutableList()
        mAdapter.notifyDataSetChanged()
        show(activity.supportFragmentManager, tag)
    }
}
