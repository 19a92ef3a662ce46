/*
 * Shows the Meal Box first page as a horizontal carousel of external recipes tagged ROLLING above
 * a vertical list built from every recipe, with both lists read from the callbacks. onViewCreated
 * must build both adapters before onLoadData runs, because onLoadData reads their current
 * contents. onLoadData saves those contents as the old lists, puts the new lists into the adapters
 * and calls notifyDataLoaded. onDataLoaded then diffs old against new to animate changes, scrolls
 * to the first inserted row and sets the header, list title and empty screen.
 */
package com.draladex.app.mealplanner.mealbox

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.DataFragment
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.mealplanner.categories.CategoryEnum
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.backend.cache.CacheControl
import com.draladex.databinding.FragmentRecipepageAllBinding
import com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum
import com.dranero.fiz.api.mealplanner.RecipeInputBean

/**
 * This Fragment displays the first page of the Meal Box in the Meal Planner App
 *
 * The elements are displayed in the Meal Box Recycler or the Carousel Recycler (items with displaySectionList containing ROLLING)
 */
class FragmentDishRecyclerAll : DataFragment<MealBoxRecyclerActions>() {
    lateinit var mBinding: FragmentRecipepageAllBinding

    /**
     * List rows saved before a reload; when empty, onDataLoaded skips diffing and animation and
     * does a full refresh.
     */
    private var oldrecipelistbottom = ArrayList<MealBoxListViewModel>()
    /**
     * Carousel items saved before a reload; when empty, the carousel gets a full refresh instead
     * of a diff.
     */
    private var oldItems: List<MappedExternalRecipeBean> = ArrayList()

    private lateinit var adaptBottom: MealBoxListAdapter
    private lateinit var photoAdapter: RecipeCarouselAdapter

    private var externalRecipeList: List<MappedExternalRecipeBean> = ArrayList()
    /**
     * ROLLING subset of the external recipes; it also decides whether the header shows and whether
     * a title bar tap navigates.
     */
    private var newExternalItems: List<MappedExternalRecipeBean> = ArrayList()

    private lateinit var category: MealPlannerCategory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The category is the one newInstance stored in the arguments; it is passed to the
        // empty-screen handling.
        category = arguments?.getSerializable(ARG_CATEGORY) as MealPlannerCategory
    }

    override fun getLoadDataControl(): LoadDataControl {
        return LoadDataControl.ON_CREATE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentRecipepageAllBinding.inflate(LayoutInflater.from(this.context), container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Add-dish mode hides the header up front; onDataLoaded keeps it hidden after each load.
        if (callbacks.isAddDish) {
            mBinding.headerView.visibility = View.GONE
        }
        mBinding.titleBar.setOnClickListener {
            // open the first external category, if there are carousel items
            val categoryTarget = callbacks.categoryList.firstOrNull { it.external }
            // The analytics event is sent even when the navigation below does not happen because
            // the carousel is empty.
            if (categoryTarget?.categoryEnum == CategoryEnum.TENDANCE_CUISINE) AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_INSPIRATION_MORE))
            // Navigation needs both an external category and at least one carousel item from the
            // last load.
            if (null != categoryTarget && newExternalItems.isNotEmpty()) callbacks.goToCategory(categoryTarget)
        }
        with(mBinding.coverPager) {
            // With clipping off, neighbouring pages can draw into the padding, and three pages on
            // each side stay attached.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 3
        }
        //Click on one of the Carousel or Recycler dish => transition to the Meal Box Details page
        photoAdapter = RecipeCarouselAdapter(true) {
            // A carousel item opens its recipeBean when there is one, otherwise its externalBean
            // cast to RecipeInputBean.
            callbacks.onMealClick(it.recipeBean ?: it.externalBean as RecipeInputBean)
        }
        mBinding.recycler.setHasFixedSize(true)
        mBinding.coverPager.stateListAnimator = null
        mBinding.recycler.layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

        //Click on one of the Carousel or Recycler dish => transition to the Meal Box Details page
        adaptBottom = MealBoxListAdapter(ArrayList<MealBoxListViewModel>()) { model: RecipeInputBean ->
            callbacks.onMealClick(model)
        }
        mBinding.recycler.adapter = adaptBottom
        mBinding.coverPager.adapter = photoAdapter
        // The indicator observes the adapter, so its dots follow changes in the item count.
        photoAdapter.registerAdapterDataObserver(mBinding.photoIndicator.adapterDataObserver)
        mBinding.photoIndicator.setViewPager(mBinding.coverPager)
        // super is called only after both adapters and the indicator are attached.
        super.onViewCreated(view, savedInstanceState)
    }



    override fun onLoadData(cacheControl: CacheControl?) {
        externalRecipeList = callbacks.externalRecipeList
        // keep the old lists so the changes can be diffed
        oldrecipelistbottom = adaptBottom.itemList
        oldItems = photoAdapter.items
        //get items with displaySectionList containing ROLLING (to be displayed on top part)
        newExternalItems = externalRecipeList.filter {
            it.externalBean.displaySectionList.contains(RecipeExternalDisplaySectionEnum.ROLLING)
        }
        //get all recipes (will be all displayed in bottom part)
        val rc = callbacks.recipeList

        // Each recipe becomes one list row; both flags are true only outside add-dish mode.
        val lvms = rc.map {
            MealBoxListViewModel(
                context,
                it,
                callbacks.extendedFamilyMembers,
                !callbacks.isAddDish,
                !callbacks.isAddDish
            )
        }

        val newRecipelistBottom = ArrayList(lvms)

        // New contents are assigned without notifying; onDataLoaded sends the notifications by
        // comparing them with the saved lists.
        photoAdapter.items = newExternalItems
        adaptBottom.itemList = newRecipelistBottom
        notifyDataLoaded()
    }

    override fun onDataLoaded() {
        //the header is shown only when there are carousel items and no dish is being added
        with(mBinding.headerView) {
            if (newExternalItems.isNotEmpty() && !callbacks.isAddDish)
                visibility = View.VISIBLE
            else
                visibility = View.GONE
        }

        // don't waste time on animation
        if (oldrecipelistbottom.isEmpty()) {
            // First load: nothing to diff against, so the whole list is refreshed at once.
            adaptBottom.notifyDataSetChanged()
        } else {
            // The diff callback takes the new list first and the saved old list second.
            val res = DiffUtil.calculateDiff(RecipeListDiffCallBack(adaptBottom.itemList, oldrecipelistbottom))
            // The bound callback forwards updates to the adapter and records the position of the
            // first inserted row in firstInsert.
            val rdlcb = MealBoxListViewModel.MealBoxListCallBack()
            rdlcb.bind(adaptBottom)
            res.dispatchUpdatesTo(rdlcb)
            // A negative firstInsert means no row was inserted, so no scroll happens.
            if (rdlcb.firstInsert >= 0 && oldrecipelistbottom.size != 0) {
                // Starts a non-touch nested scroll, unless one is already active, so a
                // nested-scrolling parent also receives the programmatic scroll.
                if (!mBinding.recycler.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                    mBinding.recycler.startNestedScroll(
                        ViewCompat.SCROLL_AXIS_VERTICAL,
                        ViewCompat.TYPE_NON_TOUCH
                    )
                }
                val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(mBinding.recycler.context) {
                    private val MILLISECONDS_PER_INCH = 15f
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                        // Returns milliseconds per pixel: at 480 dpi, 15 / 480 ≈ 0.031 ms, so 1000
                        // px takes about 31 ms, quicker than LinearSmoothScroller's default of 25
                        // ms per inch.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
                    }
                }
                smoothScroller.targetPosition = rdlcb.firstInsert
                mBinding.recycler.layoutManager?.startSmoothScroll(smoothScroller)
            }
        }
        if (oldItems.isEmpty()) {
            photoAdapter.notifyDataSetChanged()
        } else {
            // Carousel changes go straight to the adapter, with new items first and old items
            // second.
            val rez = DiffUtil.calculateDiff(MappedRecipeListDiffCallBack(newExternalItems, oldItems))
            rez.dispatchUpdatesTo(photoAdapter)
        }
        // Both views are reset to their defaults before the branches below decide the final state.
        mBinding.emptyScreen.visibility = View.GONE
        mBinding.listTitle.visibility = View.VISIBLE
        if (newExternalItems.isEmpty()) {
            // With no carousel items, showing the empty screen is left to FragmentDishRecycler
            // using the list rows, the mode and the category.
            FragmentDishRecycler.manageEmptyScreen(
                activity,
                mBinding.emptyScreen,
                adaptBottom.itemList,
                callbacks.isAddDish,
                category
            )
        } else {
            if (adaptBottom.itemList.isEmpty()) {
                // When carousel items exist but there are no recipes, only the list title is
                // hidden and the empty screen stays hidden.
                mBinding.listTitle.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val ARG_CATEGORY = "category"

        /**
         * Use this factory method to create a new instance of this fragment using the provided parameters.
         * @return A new instance of fragment FragmentDishRecyclerAll.
         */
        fun newInstance(caught: MealPlannerCategory): FragmentDishRecyclerAll {
            // Stores the category under ARG_CATEGORY; onCreate reads it back from the arguments.
            val fragment = FragmentDishRecyclerAll()
            val args = Bundle()
            args.putSerializable(ARG_CATEGORY, caught)
            fragment.arguments = args
            return fragment
        }
    }
}
