/*
 * Searches the meal planner's recipes as the user types and offers to create a new recipe from the
 * typed text. onInitViews builds the binding and an adapter backed by viewModelItems, and onStart
 * attaches the close button, the text watcher and the list layout. onLoadData fills allRecipelist
 * and allRecipelistForSearch, which every later keystroke filters and ranks. Tapping an entry
 * opens the edit screen when it has no metaId, otherwise the recipe screen, and then closes this
 * activity.
 */
package com.draladex.app.mealplanner.mealbox

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.recipe.EditRecipeActivity
import com.draladex.app.mealplanner.recipe.RecipeActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.ActivityMealboxsearchSearchBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.FamilyUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.normalize
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import java.util.Locale

class SearchMealActivity : DataActivity() {

    lateinit var mBinding: ActivityMealboxsearchSearchBinding
    private lateinit var mAdapter: MealBoxListAdapter
    /**
     * The adapter holds this exact list instance, so results are changed in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private var viewModelItems = ArrayList<MealBoxListViewModel>()
    private var allRecipelist = ArrayList<RecipeInputBean>()
    /**
     * Holds precomputed cleaned copies of the loaded recipes, so a keystroke only does string
     * comparisons and never cleans each recipe again.
     */
    private var allRecipelistForSearch = ArrayList<SearchFriendlyRecipe>()
    private var extendedFamilyMembers = HashSet<IExtendedFamilyMember>()
    private var settings: MealSettingsBean? = null
    private var searchTextWatcher: TextWatcher? = null

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mealboxsearch_search)
        mAdapter = MealBoxListAdapter(viewModelItems) {
            if (it.metaId == null) {
                val intentToRecipe = Intent(this, EditRecipeActivity::class.java)
                intentToRecipe.putExtra("recipe", it)
                startActivity(intentToRecipe)
                finish()
            } else {
                val intentToRecipe = Intent(this, RecipeActivity::class.java)
                intentToRecipe.putExtra("recipe", it)
                startActivity(intentToRecipe)
                finish()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mBinding.btnClose.setOnClickListener {
            finish()
        }
        // onStart can run more than once, so the previous watcher is removed first and only one
        // watcher stays on the field.
        searchTextWatcher?.let { mBinding.btnEnter.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Input that is only whitespace trims to empty and goes to the else branch,
                    // which clears the list and shows no create-recipe entry.
                    val sourceString = s.toString().trim()
                    if (sourceString.isNotEmpty()) {
                        viewModelItems.clear()
                        // First search recipes for search term
                        val searchCleanText = SearchFriendlyRecipe.cleanStringForSearch(sourceString)
                        val results = allRecipelistForSearch.filter {
                            it.cleanTitle.contains(searchCleanText) || it.cleanIngredients.contains(searchCleanText)
                        }

                        // Booleans sort true first, with ties broken alphabetically; for the query
                        // "rice", "rice pudding" (starts with it) ranks above "fried rice bowl"
                        // (contains " rice "), which ranks above "fried rice" (plain contains),
                        // and matches found only in ingredients come last.
                        val comparator =
                            compareByDescending<SearchFriendlyRecipe> { it.cleanTitle.startsWith(searchCleanText) }
                                .thenByDescending { it.cleanTitle.contains(" $searchCleanText ") }
                                .thenByDescending { it.cleanTitle.contains(searchCleanText) }
                                .thenByDescending { it.cleanIngredients.contains(searchCleanText) }
                                .thenBy { it.cleanTitle }

                        viewModelItems.addAll(results.sortedWith(comparator).map { it.recipeBean })

                        // The name comes from the raw field text, not from the trimmed query, so
                        // leading and trailing spaces are kept.
                        val newRecipe = RecipeBean().apply { name = mBinding.btnEnter.text.toString() }
                        val title =
                            SpannableStringBuilder(getString(R.string.create_a_new_recipe))
                        val description =
                            SpannableStringBuilder("« ${newRecipe.name} »")
                        val bss = StyleSpan(Typeface.BOLD)
                        title.setSpan(bss, 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        description.setSpan(bss, 0, description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        description.setSpan(
                            ForegroundColorSpan(Color.BLACK),
                            0,
                            description.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // When the query is non-empty, the create-recipe entry is added after the
                        // ranked results, so it is always the last row; it is given an empty set
                        // of family members.
                        viewModelItems.add(MealBoxListViewModel(this@SearchMealActivity, newRecipe, HashSet(), isSearch = true).apply {
                            this.title = title
                            this.description = description
                        })
                    } else {
                        viewModelItems.clear()
                    }
                }
                // Runs on every change, including when s is null, so the adapter always sees the
                // current list.
                mAdapter.notifyDataSetChanged()
            }
        }
        searchTextWatcher = watcher
        mBinding.btnEnter.addTextChangedListener(watcher)
        mBinding.recycler.apply {
            layoutManager = LinearLayoutManager(this@SearchMealActivity, RecyclerView.VERTICAL, false)
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
        mBinding.recycler.adapter = mAdapter
    }

    override fun onLoadData(cacheControl: CacheControl) {
        // All four fetches share one cacheRequest, and its success callback reads each future's
        // current value together.
        val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val extendedFamilyMemberListFuture = DataAccessFactory.getDataAccess().getExtendedFamilyList(cacheRequest, cacheControl)
        // The recipe lists and the settings always use CACHE_AND_NETWORK_FORCE; only the family
        // list follows the cacheControl passed in.
        val mealPlannerRecipeListFuture =
            DataAccessFactory.getDataAccess().getMealPlannerRecipeList(cacheRequest, CacheControl.CACHE_AND_NETWORK_FORCE, MultiFamilyManager.get().familyScope)
        val mealPlannerExternalRecipeListFuture =
            DataAccessFactory.getDataAccess().getMealPlannerRecipeExternalList(cacheRequest, CacheControl.CACHE_AND_NETWORK_FORCE, MultiFamilyManager.get().familyScope)
        val mealPlannerSettingsFuture =
            DataAccessFactory.getDataAccess().getMealPlannerSettings(cacheRequest, CacheControl.CACHE_AND_NETWORK_FORCE, MultiFamilyManager.get().familyScope)
        cacheRequest.addCallback({
            // A reload empties the shown results, and the list only fills again on the next text
            // change.
            viewModelItems.clear()
            allRecipelist.clear()
            allRecipelist.addAll(mealPlannerRecipeListFuture.current)
            // An external recipe is dropped when any own recipe's externalId equals its metaId, so
            // an imported recipe is listed only once.
            allRecipelist.addAll(mealPlannerExternalRecipeListFuture.current.filterNot { externalBean -> mealPlannerRecipeListFuture.current.any { it.externalId == externalBean.metaId } })
            extendedFamilyMembers.clear()
            extendedFamilyMembers.addAll(FamilyUtil.getExtendedFamily(extendedFamilyMemberListFuture.current, MultiFamilyManager.get().familyScope).extendedFamilyMembers)
            allRecipelistForSearch.clear()
            allRecipelistForSearch.addAll(
                allRecipelist.filter { it.isRecipe == true }.map { SearchFriendlyRecipe(MealBoxListViewModel(this, it, extendedFamilyMembers)) })
            settings = mealPlannerSettingsFuture.current
            notifyDataLoaded()
        }, { it ->
            onLoadDataException(it)
        })
        cacheRequest.doIt()
        notifyDataLoaded()
    }

    override fun onDataLoaded() {
        invalidateOptionsMenu()
        mAdapter.notifyDataSetChanged()
        // Puts focus and the keyboard on the search field once the data has loaded.
        KeyboardUtil.showKeyboard(mBinding.btnEnter)
    }

    override fun isHomeDrawer() = true

    /**
     * Wraps a list view model and cleans its recipe's title and ingredients once, when the wrapper
     * is built.
     */
    class SearchFriendlyRecipe(val recipeBean: MealBoxListViewModel) {

        /**
         * A null name or ingredients becomes an empty string, and it can never contain the
         * non-empty query, so that field never matches.
         */
        val cleanIngredients = cleanStringForSearch(recipeBean.item.ingredients ?: "")
        val cleanTitle = cleanStringForSearch(recipeBean.item.name ?: "")

        companion object {
            // Trims, applies the project's normalize extension, then lowercases with the device's
            // default locale; queries and stored recipes go through this same function.
            fun cleanStringForSearch(text : String) : String
                    = text.trim().normalize().lowercase(Locale.getDefault())
        }
    }

}
