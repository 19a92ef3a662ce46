/*
 * Shows a week's recipes as a horizontal cover carousel above a two-column grid, both fed from the
 * host's callbacks. onViewCreated builds both adapters and styles the pager. onLoadData then reads
 * the host's external recipe list, splits it by display section and remembers each adapter's
 * previous items. onDataLoaded swaps the new lists in and dispatches DiffUtil results, so only
 * changed cells update. currentItem tracks the carousel's selected page.
 */
package com.draladex.app.mealplanner.mealbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.draladex.R
import com.draladex.app.common.data.DataFragment
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.backend.cache.CacheControl
import com.draladex.databinding.FragmentRecipepageAllBinding
import com.draladex.util.ui.ItemEqualSpacer
import com.draladex.view.extensions.dpToPx
import com.dranero.fiz.api.mealplanner.RecipeExternalDisplaySectionEnum
import com.dranero.fiz.api.mealplanner.RecipeInputBean

class FragmentDishRecyclerCarouselGrid : DataFragment<MealBoxRecyclerActions>() {

    lateinit var mBinding: FragmentRecipepageAllBinding

    private lateinit var photoAdapter: RecipeCarouselAdapter

    private lateinit var adapterBotom: RecipeGridAdapter

    /**
     * Updated by the page-change callback each time the carousel selects a page.
     */
    var currentItem: Int = 0

    /**
     * Snapshot of currentItem taken in onPause.
     */
    var savedPosition: Int = 0

    /**
     * Old/new pairs feed DiffUtil: the old list is read from the adapter before new data replaces
     * it, and the new list is applied in onDataLoaded.
     */
    private var oldCarouselItems: List<MappedExternalRecipeBean> = arrayListOf()
    private var newCarouselItems: List<MappedExternalRecipeBean> = arrayListOf()

    private var newBottomItems: List<MappedExternalRecipeBean> = arrayListOf()
    private var oldBottomItems: List<MappedExternalRecipeBean> = arrayListOf()

    private var externalRecipeList: List<MappedExternalRecipeBean> = arrayListOf()

    companion object {

        private const val ARG_CATEGORY = "category"

        private const val REQUEST_SEE_RECIPE = 900

        // Stores the category under the "category" key of the fragment's arguments.
        fun newInstance(caught: MealPlannerCategory): FragmentDishRecyclerCarouselGrid {
            val args = Bundle()
            args.putSerializable("category", caught)
            val fragment = FragmentDishRecyclerCarouselGrid()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentRecipepageAllBinding.inflate(LayoutInflater.from(context), container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        savedPosition = currentItem
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mBinding.carouselTitle.text = getString(R.string.recipes_of_the_week)

        mBinding.listTitle.text = getString(R.string.more_inspiration)

        mBinding.btnSeeAll.visibility = View.GONE

        // Grid cells get equal 16dp spacing; with no attached activity the spacing falls back to
        // 0.
        mBinding.recycler.addItemDecoration(ItemEqualSpacer(activity?.dpToPx(16)?.toInt() ?: 0))
        mBinding.recycler.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)

        mBinding.photoIndicator.visibility = View.GONE

        // Neighbouring carousel pages peek in at the sides: padding is not clipped, children may
        // draw outside their bounds, and up to three pages on each side stay laid out, so they are
        // visible after the shift below.
        val pageMargin = activity?.dpToPx(0) ?: 0f
        val offset = activity?.dpToPx(26) ?: 0f
        mBinding.coverPager.clipToPadding = false
        mBinding.coverPager.clipChildren = false
        mBinding.coverPager.offscreenPageLimit = 3
        // Shift pages toward the current one so that the neighbours peek in from the sides
        mBinding.coverPager.setPageTransformer(object : ViewPager2.PageTransformer {
            override fun transformPage(page: View, position: Float) {
                val recyclerView = page.parent.parent as ViewPager2
                // Example: with offset o px and a margin of 0, the page at position 1 moves by -2o
                // and the page at -1 by +2o, while the current page at 0 stays put.
                val translation = position * -(2 * offset + pageMargin)
                if (recyclerView.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    // In right-to-left layouts page positions run the other way, so the shift is
                    // mirrored.
                    if (ViewCompat.getLayoutDirection(recyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                        page.translationX = -translation
                    } else {
                        page.translationX = translation
                    }
                } else {
                    page.translationY = translation
                }
            }
        })
        // The see-recipe action is only offered in add-dish mode; otherwise both adapters get a
        // null handler. Every handler passes recipeBean when present, otherwise the external bean
        // cast to RecipeInputBean.
        val onSeeRecipe: ((MappedExternalRecipeBean) -> Unit)? = if (callbacks.isAddDish) {
            { callbacks.onSeeRecipeClick(it.recipeBean ?: it.externalBean as RecipeInputBean) }
        } else {
            null
        }
        adapterBotom = RecipeGridAdapter(onSeeRecipe) {
            callbacks.onMealClick(it.recipeBean ?: it.externalBean as RecipeInputBean)
        }
        mBinding.recycler.adapter = adapterBotom

        photoAdapter = RecipeCarouselAdapter(false, onSeeRecipe) {
            callbacks.onMealClick(it.recipeBean ?: it.externalBean as RecipeInputBean)
        }

        val carouselCallback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                currentItem = position
                super.onPageSelected(position)
            }
        }

        mBinding.coverPager.registerOnPageChangeCallback(carouselCallback)

        // The indicator is hidden above but still observes adapter changes and follows the pager.
        photoAdapter.registerAdapterDataObserver(mBinding.photoIndicator.adapterDataObserver)
        mBinding.coverPager.adapter = photoAdapter

        mBinding.photoIndicator.setViewPager(mBinding.coverPager)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Items whose display sections include ROLLING go to the carousel and all others to the grid.
     * A list of five with two ROLLING items yields two carousel pages and three grid cells. Each
     * adapter's current items are kept as the old side of the diff before anything is replaced.
     */
    override fun onLoadData(cacheControl: CacheControl?) {
        externalRecipeList = callbacks.externalRecipeList

        oldBottomItems = adapterBotom.items
        adapterBotom.items = externalRecipeList
        newBottomItems = externalRecipeList.filterNot { it.externalBean.displaySectionList.contains(RecipeExternalDisplaySectionEnum.ROLLING) }

        oldCarouselItems = photoAdapter.items
        newCarouselItems = externalRecipeList.filter { it.externalBean.displaySectionList.contains(RecipeExternalDisplaySectionEnum.ROLLING) }

        notifyDataLoaded()
    }

    /**
     * Each adapter receives its new list first, then gets the diff against the saved old list, so
     * its item count already matches the new list when RecyclerView applies the updates.
     */
    override fun onDataLoaded() {
        adapterBotom.items = newBottomItems
        val diffCallback = MappedRecipeListDiffCallBack(adapterBotom.items, oldBottomItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(adapterBotom)

        photoAdapter.items = newCarouselItems
        val diffCallbackCarousel = MappedRecipeListDiffCallBack(photoAdapter.items, oldCarouselItems)
        val diffResultCarousel = DiffUtil.calculateDiff(diffCallbackCarousel)
        diffResultCarousel.dispatchUpdatesTo(photoAdapter)
    }
}
