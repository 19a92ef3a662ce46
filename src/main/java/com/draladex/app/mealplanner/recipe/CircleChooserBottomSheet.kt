/*
 * Bottom sheet that lists family circles for the user to pick from, either for sharing or for
 * another purpose. showForFamilyList fills the list and shows the sheet. The callbacks are handed
 * to a single CircleChooserListAdapter built when the sheet is constructed.
 */
package com.draladex.app.mealplanner.recipe

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.databinding.ChooseCircleShareBottomsheetBinding
import com.draladex.multifamily.MultiFamilyManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dranero.fiz.api.account.IExtendedFamily

class CircleChooserBottomSheet(val callbacks: OnCircleChooserEvents? = null) : BottomSheetDialogFragment() {

    lateinit var mBinding: ChooseCircleShareBottomsheetBinding
    private var mFamilyList: MutableList<IExtendedFamily> = ArrayList()

    val mAdapter = CircleChooserListAdapter(java.util.ArrayList(), callbacks)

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
        // Clears the background of the view that holds the sheet's content.
        val parent = view!!.parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        mBinding = ChooseCircleShareBottomsheetBinding.inflate(inflater, container, false)

        mBinding.recycler.setLayoutManager(LinearLayoutManager(mBinding.recycler.context, LinearLayoutManager.VERTICAL, false))
        mBinding.recycler.adapter = mAdapter

        return mBinding.root
    }

    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }

    public fun showForFamilyList(activity: FragmentActivity, list: MutableList<IExtendedFamily>, isShare: Boolean) {

        // For sharing, the circle matching the current family scope is left out by comparing
        // metaId as a string, so the active circle is not offered. Otherwise the caller's list is
        // kept as given, not copied.
        if (isShare){
            mFamilyList.clear()
            mFamilyList.addAll(list.filter { i -> i.metaId.toString() != MultiFamilyManager.get().familyScope })
        }else{
            mFamilyList = list
        }

        // The adapter gets its own copy, so later changes to mFamilyList do not reach it without
        // another call here.
        mAdapter.items = mFamilyList.toMutableList()
        mAdapter.setIsShare(isShare)
        mAdapter.notifyDataSetChanged()

        show(activity.supportFragmentManager, tag )

    }

}
