/*
 * Dish search screen. After the current circle's members and recipes load, each edit of the text
 * field filters those recipes into the result list. Text holding a link offers an import instead,
 * which saves the linked recipe on the server and returns it. A picked recipe, a new dish name, or
 * a recipe saved in EditRecipeActivity ends the screen with RESULT_OK. The dish name and the link
 * reach the layout through the binding's dishName and recipeUrl.
 */
package com.draladex.app.mealplanner.adddish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.mealbox.MealBoxListAdapter
import com.draladex.app.mealplanner.mealbox.MealBoxListViewModel
import com.draladex.app.mealplanner.mealbox.SearchMealActivity
import com.draladex.app.mealplanner.recipe.EditRecipeActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.ActivityAddDishSearchBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.FamilyUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.core.future.IConsumer

/**
 * Search step of AddDishActivity: the typed text finds the family's recipes and dishes, or becomes
 * a new dish ("isNew"), a new recipe, or a recipe imported from the typed link. The choice goes
 * back in the "dish", "isNew", "isRecipe" and "recipeId" result extras.
 */
class SearchDishActivity : DataActivity() {

    lateinit var mBinding: ActivityAddDishSearchBinding
    private lateinit var mAdapter: MealBoxListAdapter
    /**
     * Backs the adapter; search clears and refills this list in place, then calls
     * notifyDataSetChanged.
     */
    private val viewModelItems = ArrayList<MealBoxListViewModel>()
    /**
     * Every recipe of the current circle, wrapped for matching; rebuilt on each data load and
     * filtered by search.
     */
    private val allRecipesForSearch = ArrayList<SearchMealActivity.SearchFriendlyRecipe>()
    /**
     * Refilled before the recipes are wrapped, since each MealBoxListViewModel is built with this
     * set.
     */
    private val extendedFamilyMembers = HashSet<IExtendedFamilyMember>()

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_dish_search)
        mAdapter = MealBoxListAdapter(viewModelItems) { returnRecipe(it) }
        mBinding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.recycler.adapter = mAdapter

        mBinding.back.setOnClickListener { finish() }
        // Clearing the field fires onTextChanged, so search("") empties the results and resets
        // both binding values.
        mBinding.btnClear.setOnClickListener { mBinding.btnEnter.setText("") }
        // The typed name goes back as a new dish, with no recipe id.
        mBinding.btnCreateDish.setOnClickListener {
            val intent = Intent()
            intent.putExtra("dish", mBinding.dishName)
            intent.putExtra("isNew", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        mBinding.btnCreateRecipe.setOnClickListener {
            val recipe = RecipeBean()
            recipe.name = mBinding.dishName
            recipe.isRecipe = true
            val intent = Intent(this, EditRecipeActivity::class.java)
            intent.putExtra("recipe", recipe)
            // The editor's result comes back through onActivityResult.
            startActivityForResult(intent, AddDishActivity.REQUEST_EDIT_RECIPE)
        }
        // With no link typed, recipeUrl is null and the click does nothing.
        mBinding.btnImportRecipe.setOnClickListener { importRecipe(mBinding.recipeUrl ?: return@setOnClickListener) }
        mBinding.btnEnter.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on each change, even before data has loaded, when allRecipesForSearch is
                // still empty; onDataLoaded repeats the search once the recipes are there.
                search(s?.toString()?.trim() ?: "")
            }
        })
    }

    /**
     * A link offers the import; other text offers a new dish or recipe of that name, under the
     * recipes and dishes whose name or ingredients hold it.
     */
    private fun search(text: String) {
        viewModelItems.clear()
        val isUrl = text.contains("http://") || text.contains("https://")
        mBinding.recipeUrl = if (isUrl) text else null
        // Empty text and links leave no name to create a dish or recipe from.
        mBinding.dishName = if (text.isEmpty() || isUrl) null else text
        if (text.isNotEmpty() && !isUrl) {
            // The term is cleaned by SearchFriendlyRecipe.cleanStringForSearch before it is
            // matched against cleanTitle and cleanIngredients.
            val term = SearchMealActivity.SearchFriendlyRecipe.cleanStringForSearch(text)
            // A recipe matches by title or ingredients. Titles that start with the term come
            // first, then all sort by title: for a term "pa", "pasta" ranks before "tapas".
            viewModelItems.addAll(allRecipesForSearch
                    .filter { it.cleanTitle.contains(term) || it.cleanIngredients.contains(term) }
                    .sortedWith(compareByDescending<SearchMealActivity.SearchFriendlyRecipe> { it.cleanTitle.startsWith(term) }.thenBy { it.cleanTitle })
                    .map { it.recipeBean })
        }
        mAdapter.notifyDataSetChanged()
    }

    private fun returnRecipe(recipe: RecipeInputBean) {
        val intent = Intent()
        intent.putExtra("dish", recipe.name)
        // isRecipe can be null on the bean; only an explicit true is sent as true.
        intent.putExtra("isRecipe", recipe.isRecipe == true)
        intent.putExtra("recipeId", recipe.metaId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun importRecipe(url: String) {
        // Shows the import as loading; both callbacks clear the flag again.
        mBinding.isLoadingPutByUrl = true
        val request = ApiClientRequestFactory.newRequest()
        val cacheRequest = DataAccessFactory.newCacheRequest(request)
        // The import call goes on the same request as the recipe list reload below. Its future
        // result is read only in the success callback, after doIt has run the request.
        val result = request.getStub(IMealPlannerApiFutured::class.java).recipePutbyurl(url, null, null)
        DataAccessFactory.getDataAccess().getMealPlannerRecipeList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        cacheRequest.addCallback(IConsumer<Boolean> {
            runOnUiThread {
                mBinding.isLoadingPutByUrl = false
                // No recipe in the result means the link could not be imported; the dialog asks
                // for another link.
                val recipe = result.result?.recipe
                if (recipe != null) {
                    returnRecipe(recipe)
                } else {
                    NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                            .title(R.string.oops)
                            .message(R.string.url_invalid)
                            .positiveButton(R.string.try_another_url)
                            .setDialogListener(InvalidUrlErrorDialogListener())
                            .show(this)
                }
            }
        }, IConsumer<Exception> {
            runOnUiThread {
                mBinding.isLoadingPutByUrl = false
                // Clearing the flag first lets the user try the import again after the error is
                // reported.
                GlobalExceptionHandler.get().handleException(thiz, it, true)
            }
        })
        cacheRequest.doIt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EditRecipeActivity returns the saved recipe in the "recipe" extra.
        val recipe = data?.getSerializableExtra("recipe") as RecipeInputBean?
        if (requestCode == AddDishActivity.REQUEST_EDIT_RECIPE && resultCode == Activity.RESULT_OK && recipe != null) {
            returnRecipe(recipe)
        }
    }

    override fun onLoadData(cacheControl: CacheControl) {
        val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        // Both lists load on one request with one callback, so the code below sees both results.
        val familyList = DataAccessFactory.getDataAccess().getExtendedFamilyList(cacheRequest, cacheControl)
        val recipeList = DataAccessFactory.getDataAccess().getMealPlannerRecipeList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)
        cacheRequest.addCallback(IConsumer<Boolean> {
            extendedFamilyMembers.clear()
            // Takes the members of the family that matches the current circle scope.
            extendedFamilyMembers.addAll(FamilyUtil.getExtendedFamily(familyList.current, MultiFamilyManager.get().familyScope).extendedFamilyMembers)
            allRecipesForSearch.clear()
            // Each recipe is wrapped in a view model and then in a SearchFriendlyRecipe for
            // matching.
            allRecipesForSearch.addAll(recipeList.current.map { SearchMealActivity.SearchFriendlyRecipe(MealBoxListViewModel(this, it, extendedFamilyMembers)) })
            notifyDataLoaded()
        }, IConsumer<Exception> { onLoadDataException(it) })
        cacheRequest.doIt()
    }

    override fun onDataLoaded() {
        // Applies the text typed during loading to the fresh recipes, then raises the keyboard for
        // more typing.
        search(mBinding.btnEnter.text.toString().trim())
        KeyboardUtil.showKeyboard(mBinding.btnEnter)
    }
}
