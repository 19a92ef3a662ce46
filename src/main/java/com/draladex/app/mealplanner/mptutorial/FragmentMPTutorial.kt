/*
 * Shows one of four tutorial pages, choosing its title, description and image from the Pages enum
 * by the position stored in the fragment's arguments. newInstance writes that position into a
 * Bundle and sets the onGo callback, which the page's button calls. The last page gets a different
 * button label. After recreation, onGo is not restored, so the click handler takes it from the
 * adapter of the ViewPager that holds the page.
 */
package com.draladex.app.mealplanner.mptutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.draladex.R
import com.draladex.databinding.FragmentMealplannerTutorialPageBinding

/**
 * Fragment corresponding to each tutorial.
 */
class FragmentMPTutorial : Fragment() {

    lateinit var mBinding: FragmentMealplannerTutorialPageBinding
    /**
     * Set only by newInstance and not saved in the arguments, so it may still be unset on a
     * fragment that was rebuilt.
     */
    lateinit var onGo: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMealplannerTutorialPageBinding.inflate(LayoutInflater.from(context), container, false)

        // If there are no arguments, the page falls back to position 0.
        val page = arguments?.getInt(ARG_POSITION) ?: 0
        mBinding.position = page

        // Positions outside 0..3 make values()[page] throw.
        mBinding.title = getString(Pages.values()[page].title)
        mBinding.description = getString(Pages.values()[page].desc)
        // Index 3 is SHOPPING, the last entry, so only that page shows the closing label.
        mBinding.btnNext.text = getString(if (page == 3) R.string.discover_mealplanner else R.string.common_next)

        mBinding.imageView6.setImageResource(Pages.values()[page].image)
        mBinding.btnNext.setOnClickListener({
            // A page restored after a recreation was not built by newInstance: it takes its pager's callback.
            if (!::onGo.isInitialized) ((container as? ViewPager)?.adapter as? MealplannerTutorialViewPagerAdapter)?.let { onGo = it.onGo }
            // If the container is not a ViewPager with this adapter, onGo stays unset and the
            // click does nothing.
            if (::onGo.isInitialized) onGo()
        })
        return mBinding.root
    }

    /**
     * The order of these entries, not the numbers in the resource names, sets the page order,
     * because the position is used as the index.
     */
    enum class Pages(val title: Int, val desc: Int, val image : Int) {
        WEEK(R.string.mealplanner_tutorial_title_1, R.string.mealplanner_tutorial_description_1, R.drawable.mealplanner_tutorial_image_week),
        MEALBOX(R.string.mealplanner_tutorial_title_3, R.string.mealplanner_tutorial_description_3, R.drawable.mealplanner_tutorial_image_mealbox),
        FAVORITES(R.string.mealplanner_tutorial_title_4, R.string.mealplanner_tutorial_description_4, R.drawable.mealplanner_tutorial_image_recipe),
        SHOPPING(R.string.mealplanner_tutorial_title_2, R.string.mealplanner_tutorial_description_2, R.drawable.mealplanner_tutorial_image_shopping);
    }

    companion object {

        private val ARG_POSITION = "position"

        fun newInstance(position: Int, onGo: () -> Unit): FragmentMPTutorial {
            val bundle = Bundle()
            bundle.putInt(ARG_POSITION, position)
            val fragment = FragmentMPTutorial()
            fragment.onGo = onGo
            fragment.arguments = bundle
            return fragment
        }
    }
}
