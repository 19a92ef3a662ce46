/*
 * Lets the user pick categories for a recipe passed in under the "recipe" extra, and, with the
 * premium right, create a new category with an optional emoji. onLoadData fetches the category
 * list, the admin right and the account state in one cache request. Its callback sorts the
 * categories, stores the admin and premium flags, and signals that data is loaded. onDataLoaded
 * then rebuilds the adapter with the recipe's current selection. Each selection change is written
 * back into recipeBean. On back, the recipe is returned as the activity result.
 */
package com.draladex.app.mealplanner.categories

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.premium.Features
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityChooseRecipeCategoryBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.KeyboardUtil
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.api.account.AccountStateBean
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.CategoryInputBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import com.dranero.fiz.core.future.IFutureCallback
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon

/**
 * Also receives the emoji panel callbacks, which edit selectedEmoji for the new-category popup.
 */
class ChooseCategoryActivity : DataActivity(), EmojiconsFragment.OnEmojiconBackspaceClickedListener,
        EmojiconGridFragment.OnEmojiconClickedListener {

    private lateinit var mBinding: ActivityChooseRecipeCategoryBinding
    /**
     * Emoji for the category being created. The grid click sets it; backspace and
     * launchAddCategory clear it. saveNewCateg sends it as the category emoji, and null means
     * none.
     */
    private var selectedEmoji: String? = null

    //--- Recipes
    private lateinit var recipeBean: RecipeBean
    private var categBeans: List<CategoryBean> = ArrayList()
    /**
     * Display list built in onLoadData from the loaded beans. Favorites come first, then
     * categories in ascending sortingIndex.
     */
    private var categories: List<MealPlannerCategory> = ArrayList()
    private val recipeIngredientList = ArrayList<RecipeIngredientBean>()

    //--- Adapters
    private lateinit var mAdapter: CategorySelectorAdapter

    //--- Premium
    private var recipeCustomCategoriesPremiumFlag: PremiumRightFlagEnum = PremiumRightFlagEnum.KO_PREMIUM
    private var hasModified: Boolean = false
    /**
     * Stays false until the first load completes. Until then the add button and the add menu item
     * stay hidden.
     */
    private var isAdmin: Boolean = false

    //--------------------------------------------------------------------------------------------
    // Lifecycle
    //--------------------------------------------------------------------------------------------
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_choose_recipe_category)

        // The caller must put a RecipeBean under "recipe". onBackPressed returns it under the same
        // key.
        recipeBean = intent.getSerializableExtra("recipe") as RecipeBean

        // Ensures the list is non-null, because onDataLoaded and onBackPressed call addAll on it
        // and its contents.
        if (recipeBean!!.recipeCategoryIdList == null) {
            recipeBean!!.recipeCategoryIdList = ArrayList()
        }

        //--- List
        val linearLayoutManager = LinearLayoutManager(thiz, LinearLayoutManager.VERTICAL, false)
        mBinding.recycler.layoutManager = linearLayoutManager

        mBinding.btnAddCategory.setOnClickListener { launchAddCategory() }
        // Only shown again by onDataLoaded when the loaded admin right says the user is an admin.
        mBinding.btnAddCategory.visibility = GONE

        //--- Category name input
        mBinding.edtInput1.setOnClickListener { v -> mBinding.conEmojiKeyboard.visibility = GONE }
        // The Done key saves only a non-empty name. Returning false lets the default editor action
        // still run.
        mBinding.edtInput1.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (mBinding.edtInput1.text.toString().isNotEmpty()) {
                    saveNewCateg(mBinding.edtInput1.text.toString())
                }
            }
            false
        }
        mBinding.edtInput1.addTextChangedListener(object : TextWatcher {
            // Greys out the check icon while the name is empty and tints it green otherwise. A
            // null sequence also gives green.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty()) {
                    mBinding.icCheck.backgroundTintList = ContextCompat.getColorStateList(thiz, R.color.black_20)
                } else {
                    mBinding.icCheck.backgroundTintList = ContextCompat.getColorStateList(thiz, R.color.draladex_green)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Same rule as the Done key: an empty name does nothing.
        mBinding.icCheck.setOnClickListener {
            if (mBinding.edtInput1.text.toString().isNotEmpty()) {
                saveNewCateg(mBinding.edtInput1.text.toString())
            }
        }

        // Fades in the emoji panel and hides the soft keyboard. Tapping the name field hides the
        // panel again.
        mBinding.iconContainer.setOnClickListener {
            val kbd = mBinding.conEmojiKeyboard
            kbd.fadeIn(300)
            KeyboardUtil.hideKeyboard(thiz)
        }
        val fragment = EmojiconsFragment.newInstance(true)
        // Adds the emoji fragment only if the container has none yet. This keeps a fragment the
        // manager has already restored from being added twice.
        if (supportFragmentManager.findFragmentById(R.id.conEmojiKeyboard) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.conEmojiKeyboard, fragment)
                    .commit()
        }
    }

    /**
     * Sends the whole recipeBean to create-or-update with no callback, so the outcome is not
     * observed here. The adapter callback calls it only for a recipe that already has a metaId.
     */
    fun save() {
        val cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val da = DataAccessFactory.getDataAccess()
        da.mealPlannerRecipeCreateOrUpdate(
            cacheReq, MultiFamilyManager.get().familyScope,
            AppPrefsHelper.get(this).loggedAccountId, recipeBean!!, null
        )

        // The call above only queues work on cacheReq; doIt runs it.
        cacheReq.doIt();
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // Back in the action bar goes through onBackPressed, so the result is set the same way
            // as with the device back key.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_add_list -> {
                launchAddCategory()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hides the add item for non-admins. Because isAdmin is false before loading, onDataLoaded
     * calls invalidateOptionsMenu so this runs again with the loaded value.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.recipe_categories_management, menu)
        if (!isAdmin && menu != null) {
            val item = menu.findItem(R.id.action_add_list)
            item?.isVisible = false
        }
        val upArrow = ContextCompat.getDrawable(thiz, R.drawable.abc_ic_ab_back_mtrl_am_alpha)
        // Tints the up arrow black so it is drawn in that colour on the toolbar.
        upArrow?.setColorFilter(ResourcesCompat.getColor(resources, R.color.black_100, null), PorterDuff.Mode.SRC_ATOP)
        this.supportActionBar!!.setHomeAsUpIndicator(upArrow)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The premium flag defaults to KO_PREMIUM. Until an account state with a premium block has
     * loaded, this shows the premium suggestion instead of the popup.
     */
    private fun launchAddCategory() {
        if (recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            suggestPremium(Features.Feature.RECIPE_BOX)
        } else {
            // Resets the popup so a new category starts with an empty name, no emoji and the
            // new-category title.
            mBinding.edtInput1.setText("")

            //--- Emoji
            selectedEmoji = null
            mBinding.setEmoji(selectedEmoji)
            mBinding.txtTitle.setText(R.string.new_recipe_category)

            showHidePopup(true)
        }
    }

    /**
     * reloadCache is true only when the popup is dismissed with back. In that case the list is
     * reread from cache.
     */
    private fun showHidePopup(show: Boolean, reloadCache: Boolean = false) {
        if (show) {
            mBinding.popupNewRecipe.fadeIn(300)
            KeyboardUtil.showKeyboard(mBinding.edtInput1)
        } else {
            mBinding.popupNewRecipe.fadeOut(300)
            if (reloadCache) requestLoadData(CacheControl.CACHE)
            KeyboardUtil.hideKeyboard(thiz)
        }
    }

    /**
     * Closes the popup first, then queues the category put and a network fetch of the category
     * list on one request. When that request succeeds, the screen reloads with
     * CACHE_AND_NETWORK_IF_STALE. A failure goes to onLoadDataException.
     */
    fun saveNewCateg(name: String) {
        showHidePopup(false)
        val cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val da = DataAccessFactory.getDataAccess()

        val input = CategoryInputBean()
        input.name = name
        input.emoji = selectedEmoji
        da.categoryPut(
            cacheReq, MultiFamilyManager.get().familyScope, AppPrefsHelper.get(thiz).loggedAccountId, input,
            null
        )

        da.getCategoryList(cacheReq, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        cacheReq.addCallback(object : IFutureCallback<Boolean> {
            override fun onResult(isNetwork: Boolean?) {
                requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE)
            }

            override fun onException(exception: java.lang.Exception?) {
                onLoadDataException(exception!!)
            }
        })
        cacheReq.doIt()
    }

    //--------------------------------------------------------------------------------------------
    // Data Loading
    //--------------------------------------------------------------------------------------------
    override fun onLoadData(cacheControl: CacheControl) {
        // All three futures share this request, so the single callback below sees them all
        // completed together.
        val cacheReq = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val da = DataAccessFactory.getDataAccess()

        val categListFutured = da.getCategoryList(cacheReq, cacheControl, MultiFamilyManager.get().familyScope)

        val adminRightFutured = da.getLoggedAdminRight(cacheReq, cacheControl)

        val accountStateFutured = da.getAccountState(cacheReq, cacheControl, MultiFamilyManager.get().familyScope)

        cacheReq.addCallback(object : IFutureCallback<Boolean> {
            override fun onResult(isNetwork: Boolean?) {
                isAdmin = FamilyAdminRightEnum.isAdmin((adminRightFutured.current as FamilyAdminRightEnum))
                val categoryBeans = categListFutured.current as List<CategoryBean>
                // Favorites first, then by sorting index
                categories = categoryBeans.map {
                    // Example: a favorite with index 5 and others with indexes 2 and 1 order as
                    // favorite, 1, 2. A null sortingIndex sorts ahead of numbered ones, and a null
                    // categoryBean counts as not favorite.
                    MealPlannerCategory.getCategoryPropertiesFromServer(it, thiz)
                }.sortedWith(compareByDescending<MealPlannerCategory> { it.categoryBean?.categorySystem == RecipeSystemCategoryEnum.FAVORITE }.thenBy { it.categoryBean?.sortingIndex })
                categBeans = categoryBeans
                val accountState = accountStateFutured.current as AccountStateBean?
                val premium = accountState?.premium
                // The flag is replaced only when the account state has a premium block. Otherwise
                // the earlier value, initially KO_PREMIUM, is kept.
                if (premium != null) {
                    recipeCustomCategoriesPremiumFlag = premium.recipeCustomCategoriesFlag
                }
                notifyDataLoaded()

            }

            override fun onException(exception: java.lang.Exception?) {
                onLoadDataException(exception!!)
            }
        })
        cacheReq.doIt()
    }

    override fun onBackPressed() {
        // While the new-category popup is open, back closes it and reloads from cache, discarding
        // the typed name, instead of leaving.
        if (mBinding.popupNewRecipe.visibility == View.VISIBLE) {
            showHidePopup(false, true)
        } else {
            // If no load ever built the adapter, the recipe is returned with the category list it
            // arrived with.
            if (::mAdapter.isInitialized) {
                recipeBean.recipeCategoryIdList = ArrayList()
                recipeBean.recipeCategoryIdList.addAll(mAdapter.selected)
            }
            val data = Intent()
            data.putExtra("recipe", recipeBean)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    //--------------------------------------------------------------------------------------------
    // Callback
    //--------------------------------------------------------------------------------------------
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        // A null emojicon clears the selection, just as backspace does.
        selectedEmoji = emojicon?.emoji
        mBinding.setEmoji(selectedEmoji)
    }

    /**
     * Clears the emoji, closes the panel and brings the soft keyboard back to the name field.
     */
    override fun onEmojiconBackspaceClicked(v: View?) {
        selectedEmoji = null
        mBinding.setEmoji(selectedEmoji)
        mBinding.conEmojiKeyboard.fadeOut(300)
        KeyboardUtil.showKeyboard(mBinding.edtInput1)
    }

    /**
     * Runs after every load, including reloads after creating a category. Each time it builds a
     * fresh adapter over a copy of categories, seeded from the recipe's current selection.
     */
    override fun onDataLoaded() {
        invalidateOptionsMenu()
        val list = ArrayList<MealPlannerCategory>()

        list.addAll(categories)
        // Each selection change replaces the recipe's list with the adapter's selection. For a
        // recipe that has a metaId, it also saves to the server at once. A recipe without one is
        // only handed back through the result.
        mAdapter = CategorySelectorAdapter(list) {
            recipeBean!!.recipeCategoryIdList = ArrayList()
            recipeBean!!.recipeCategoryIdList.addAll(mAdapter.selected)
            if (recipeBean!!.metaId != null) {
                save()
            }
        }

        if (isAdmin) {
            mBinding.btnAddCategory.visibility = VISIBLE
        }

        // The selection is seeded before the adapter is attached, so the first bind already shows
        // the recipe's categories checked.
        mAdapter.selected.addAll(recipeBean.recipeCategoryIdList)
        mBinding.recycler.adapter = mAdapter

        // Shows the premium block overlay while custom categories are not unlocked, and hides it
        // otherwise.
        if (recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            mBinding.blockedPremium.visibility = VISIBLE
        } else {
            mBinding.blockedPremium.visibility = GONE
        }
    }
}
