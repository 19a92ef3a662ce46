/*
 * Shows one meal planner category's recipes in a vertical RecyclerView and refreshes the list each
 * time data loads. onLoadData filters and orders the recipes it gets from the callbacks and builds
 * view models for them. onDataLoaded then swaps them into adapterList, diffs them against the
 * previous contents and dispatches the changes to bottomadapter. It also scrolls to new or
 * selected items and fills the empty-screen views. The category must be in the arguments, set by
 * newInstance, before onCreate runs.
 */
package com.draladex.app.mealplanner.mealbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.DataFragment
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.mealplanner.adddish.AddDishActivity
import com.draladex.app.mealplanner.categories.CategoryEnum
import com.draladex.app.mealplanner.categories.CategoryItemSortMode
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.backend.cache.CacheControl
import com.draladex.databinding.FragmentRecipepageBinding
import com.draladex.widget.EmptyScreenViews
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum

class FragmentDishRecycler : DataFragment<MealBoxRecyclerActions>() {
    private var extendedFamilyMembers: Set<IExtendedFamilyMember?> = HashSet()
    /**
     * The recipes left after filtering and sorting in onLoadData, in display order.
     */
    protected var recipelist: List<RecipeInputBean> = ArrayList()
    internal lateinit var mBinding: FragmentRecipepageBinding

    /**
     * The view models currently shown; onDataLoaded copies the previous contents into
     * oldRecipeList before replacing them, so the diff can compare the two.
     */
    protected val adapterList: ArrayList<MealBoxListViewModel> = ArrayList()

    private lateinit var category: MealPlannerCategory
    /**
     * Rebuilt by every onLoadData call; bottomadapter reads this same list object.
     */
    private var viewModelItems: ArrayList<MealBoxListViewModel> = ArrayList()

    override fun getLoadDataControl(): LoadDataControl? {
        return LoadDataControl.ON_RESUME
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null type throws if the fragment was created without the category
        // argument that newInstance stores.
        category = arguments?.getSerializable(ARG_CATEGORY) as MealPlannerCategory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentRecipepageBinding.inflate(LayoutInflater.from(context), container, false)
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(mBinding.recycler) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            ViewCompat.setNestedScrollingEnabled(this, true)
            // bottomadapter is a field initialised at construction, so the adapter exists before
            // any data loads.
            adapter = bottomadapter
        }
    }

    override fun onLoadData(cacheControl: CacheControl?) {
        // Keep recipes of this category, or all of them when the category does not filter
        recipelist = callbacks.recipeList.filter { recipe ->
            if (recipe.recipeCategoryIdList == null) {
                // Replaces a null ID list on the recipe object itself, so the contains check below
                // cannot fail on null.
                recipe.recipeCategoryIdList = ArrayList()
            }
            // A recipe is kept when its ID list contains the category's metaId, for example IDs
            // [3, 7] in category 7. It is also kept when filterCateg is false. If categoryEnum is
            // null, the second test compares null with false and is false, so only the ID match
            // counts.
            recipe.recipeCategoryIdList.contains(category.categoryBean?.metaId) || category.categoryEnum?.filterCateg == false
        }

        if (category.categoryEnum?.sortMode == CategoryItemSortMode.MODE_CREATION_DESCENDING) {
            // Newest first, because creation dates are compared in descending order; each item is
            // cast to RecipeBean.
            recipelist = recipelist.sortedByDescending { (it as RecipeBean).creationDate }
        }

        extendedFamilyMembers = callbacks.extendedFamilyMembers

        activity?.let {
            viewModelItems.clear()
            // Both flags are the opposite of isAddDish, so the models are built differently when
            // picking a dish than when browsing the meal box.
            viewModelItems.addAll(recipelist.map { r ->
                MealBoxListViewModel(it, r, callbacks.extendedFamilyMembers, !callbacks.isAddDish, !callbacks.isAddDish)
            })
        }

        // Only data is prepared here; the views are touched in onDataLoaded.
        notifyDataLoaded()
    }

    override fun onDataLoaded() {
        activity?.invalidateOptionsMenu()
        mBinding.progressBar.visibility = View.GONE

        // The snapshot is taken before adapterList is cleared; without it the diff would have no
        // earlier state to compare with.
        oldRecipeList.clear()
        oldRecipeList.addAll(adapterList)

        adapterList.clear()
        adapterList.addAll(viewModelItems)

        activity?.let {
            // Runs after adapterList is refilled, so the empty screen matches the new contents.
            manageEmptyScreen(it, mBinding.emptyScreen, adapterList, callbacks.isAddDish, category)
        }

        val diffUtil = DiffUtil.calculateDiff(RecipeListDiffCallBack(adapterList, oldRecipeList))
        if (mBinding.recycler.adapter != null) {
            val recipeListCallBack = MealBoxListViewModel.MealBoxListCallBack()
            recipeListCallBack.bind(bottomadapter)
            diffUtil.dispatchUpdatesTo(recipeListCallBack)
            // Scrolls to the first inserted row only when an insert was reported and the list
            // already held items before, so a first load stays at the top.
            if (recipeListCallBack.firstInsert >= 0 && oldRecipeList.size != 0) {
                mBinding.recycler.smoothScrollToPosition(recipeListCallBack.firstInsert)
            }
        }

        callbacks.selectedRecipeId?.let { id ->
            adapterList.indexOfFirst { it.item.metaId == id }.let {
                // indexOfFirst gives -1 when the selected recipe is absent, and then nothing
                // scrolls.
                if (it >= 0) {
                    // The 400 ms delay leaves time for the dispatched updates to lay out; then the
                    // selected row is placed at the top with offset 0.
                    mBinding.recycler.postDelayed({
                        (mBinding.recycler.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0)
                    }, 400)
                }
            }
        }
    }

    var oldRecipeList: ArrayList<MealBoxListViewModel> = ArrayList()

    val bottomadapter: MealBoxListAdapter = MealBoxListAdapter(viewModelItems) { recipe ->
        callbacks.onMealClick(recipe)
    }

    companion object {
        private const val ARG_CATEGORY = "category"

        /**
         * Stores the category under ARG_CATEGORY, where onCreate reads it back.
         */
        fun newInstance(caught: MealPlannerCategory): FragmentDishRecycler {
            with(FragmentDishRecycler()) {
                arguments = Bundle().apply {
                    putSerializable(ARG_CATEGORY, caught)
                }
                return this
            }
        }

        /**
         * Shows the empty screen only when the list is empty, otherwise hides it. The image and
         * texts depend on the mode and on the category: all recipes, favorites, or any other
         * collection.
         */
        fun manageEmptyScreen(activity: FragmentActivity?, emptyScreen: EmptyScreenViews, adapterList: Collection<*>, isAddDish: Boolean, category: MealPlannerCategory){
            if (adapterList.isEmpty()) {
                emptyScreen.visibility = View.VISIBLE

                // In add-dish mode only the all-recipes case has an action, so favorites and
                // collections hide it.
                if(isAddDish){
                    if (category.categoryEnum == CategoryEnum.ALL_RECIPE) {
                        emptyScreen.setImageResource(R.drawable.recipe_category_empty_all)
                        emptyScreen.setTextAction(R.string.recipe_empty_dish_all_button)
                        emptyScreen.setTextMessage(R.string.recipe_empty_dish_all_text)
                        emptyScreen.setTextTitle(R.string.recipe_empty_dish_all_title)
                        // The cast needs the caller's activity to be an AddDishActivity in this
                        // mode.
                        emptyScreen.setActionClickListener { (activity as AddDishActivity).startAddDish() }
                    } else if (category.categoryBean?.categorySystem == RecipeSystemCategoryEnum.FAVORITE) {
                        emptyScreen.setImageResource(R.drawable.recipe_category_empty_favorites)
                        emptyScreen.setTextMessage(R.string.recipe_empty_dish_favorite_text)
                        emptyScreen.setTextTitle(R.string.recipe_empty_dish_favorite_title)
                        emptyScreen.hideActionMessage()
                    } else {
                        emptyScreen.setImageResource(R.drawable.recipe_category_empty_collection)
                        emptyScreen.setTextMessage(R.string.recipe_empty_dish_collection_text)
                        emptyScreen.setTextTitle(R.string.recipe_empty_dish_collection_title)
                        emptyScreen.hideActionMessage()
                    }
                } else {
                    if (category.categoryEnum == CategoryEnum.ALL_RECIPE) {
                        emptyScreen.setImageResource(R.drawable.recipe_category_empty_all)
                        emptyScreen.setTextMessage(R.string.recipe_empty_mealbox_all_text)
                        emptyScreen.setTextTitle(R.string.recipe_empty_mealbox_all_title)
                    } else if (category.categoryBean?.categorySystem == RecipeSystemCategoryEnum.FAVORITE) {
                        emptyScreen.setImageResource(R.drawable.recipe_category_empty_favorites)
                        emptyScreen.setTextMessage(R.string.recipe_empty_mealbox_favorite_text)
                        emptyScreen.setTextTitle(R.string.recipe_empty_mealbox_favorite_title)
                    } else {
                        emptyScreen.setImageResource(R.drawable.recipe_category_empty_collection)
                        emptyScreen.setTextMessage(R.string.recipe_empty_mealbox_collection_text)
                        emptyScreen.setTextTitle(R.string.recipe_empty_mealbox_collection_title)
                    }
                    // In meal-box mode all three cases use the same action text, and its click
                    // handler casts the activity to MealBoxActivity.
                    emptyScreen.setTextAction(R.string.recipe_empty_mealbox_all_button)
                    emptyScreen.setActionClickListener {
                        (activity as MealBoxActivity).launchAddRecipe()
                    }
                }
            } else {
                emptyScreen.visibility = View.GONE
            }
        }
    }
}
