/*
 * Shows the family's recipe box as selectable categories, each a page in a view pager, and lets
 * the user add recipes by hand or import them from a web link. onLoadData batches six data
 * requests on one cache request, and its callback stores recipes, external recipes, server
 * categories, family members, admin right and the premium flag before handing off through
 * notifyDataLoaded. onDataLoaded then rebuilds the shared category list in place and refreshes
 * both adapters, which read that same list. The import path chains bottom sheets, delayed
 * handlers, a put-by-url request and a result dialog, all of which read the currently selected
 * category.
 */
package com.draladex.app.mealplanner.mealbox

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.mealplanner.adddish.DishCategoryAdapter
import com.draladex.app.mealplanner.categories.CategoryEnum
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.app.mealplanner.recipe.EditRecipeActivity
import com.draladex.app.mealplanner.recipe.RecipeActivity
import com.draladex.app.premium.Features
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.ActivityMealboxBinding
import com.draladex.dataextensions.hasDetails
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.BitmapUtil
import com.draladex.util.FamilyUtil
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.view.extensions.animateBackgroundTint
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.draladex.view.extensions.setElevationInDp
import com.draladex.widget.TutorialViewer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import com.dranero.fiz.core.future.IConsumer
import java.net.URI

class MealBoxActivity : DataActivity(), MealBoxRecyclerActions {
    override val tutorialViewer: TutorialViewer
        get() = mBinding.tutorialViewer

    private var oldHeight = 0

    /**
     * List of categories with recipe
     */
    private var categList = ArrayList<MealPlannerCategory>()

    /**
     * Exposes categList, the single list instance given to both the category adapter and the view
     * pager adapter, so it is always cleared and refilled in place rather than replaced, followed
     * by notifyDataSetChanged.
     */
    override val categoryList: ArrayList<MealPlannerCategory>
        get() = categList

    private var allRecipeList = ArrayList<RecipeBean>()

    override fun isHomeDrawer(): Boolean {
        return true
    }

    override fun isFlightmodeIndicatorAtBottom(): Boolean {
        return true
    }

    override val isAddDish: Boolean
        get() = false

    private lateinit var dishCategoryAdapter: DishCategoryAdapter

    /**
     * Backs selectedRecipeId, which onActivityResult sets from the recipe returned by the editor.
     */
    private var mSelectedMetaId: MetaId? = null

    override var selectedRecipeId: MetaId?
        get() = mSelectedMetaId
        set(metaId) {
            mSelectedMetaId = metaId
        }

    /**
     * Current filter selected
     */
    private var filterSelected: Int = 0

    /**
     * Settings of the meal planner
     */
    private var settings: MealSettingsBean? = null

    /**
     * Is the current logged in user an administrator
     */
    private var isAdmin: Boolean = false

    /**
     * Stays KO_PREMIUM until an account state with a premium bean loads; KO_PREMIUM blocks
     * category management and the MORE category behind a premium suggestion, and KO_HIDE removes
     * MORE from the list.
     */
    private var recipeCustomCategoriesPremiumFlag: PremiumRightFlagEnum = PremiumRightFlagEnum.KO_PREMIUM

    /**
     * Replaced on each load with the extended family of the current family scope.
     */
    override var extendedFamilyMembers: Set<IExtendedFamilyMember> = HashSet()

    /**
     * Holds every loaded recipe and dish, sorted by name; recipeList filters it on each read.
     */
    private var recipelist: List<RecipeBean> = ArrayList()

    /**
     * Saves in the shared preferences whether dishes are hidden in the recipe box for the current family
     */
    fun saveHideDishesInRecipeBox(context: Context, isHideDishesInRecipeBox: Boolean) {
        // Uses the family scope as the key, so each family has its own flag in the same
        // preferences file.
        val editor = context.getSharedPreferences("hideDishesInRecipeBox", MODE_PRIVATE).edit()
        editor.putBoolean(MultiFamilyManager.get().familyScope, isHideDishesInRecipeBox)
        editor.apply()
    }

    fun getHideDishesInRecipeBox(context: Context): Boolean {
        // Defaults to false, so dishes are shown until the user hides them for this family.
        return context.getSharedPreferences("hideDishesInRecipeBox", MODE_PRIVATE).getBoolean(MultiFamilyManager.get().familyScope, false)
    }

    /**
     * Computed on every access, so a changed preference takes effect on the next read without
     * touching recipelist.
     */
    override val recipeList: List<RecipeInputBean> get() {
        val recipeList: List<RecipeBean> = recipelist
        if (getHideDishesInRecipeBox(thiz)) {
            // A null isRecipe counts as a recipe; only entries explicitly marked false are
            // dropped. When dishes are hidden, entries must also have details: an item with
            // isRecipe null and no details is removed, one with isRecipe true and details stays.
            return recipeList.filter { it.isRecipe == null || it.isRecipe }.filter { it.hasDetails() }
        } else return recipeList.filter { it.isRecipe == null || it.isRecipe }
    }

    /**
     * Each entry pairs an external recipe with the local recipe whose externalId matches its
     * metaId, or with null when none does.
     */
    private var externalRecipelist: List<MappedExternalRecipeBean> = ArrayList()

    override val externalRecipeList: List<MappedExternalRecipeBean>
        get() = externalRecipelist

    /**
     * Tells the base class to load data on resume rather than only once.
     */
    override fun getLoadDataControl(): LoadDataControl {
        return LoadDataControl.ON_RESUME
    }

    override fun onSeeRecipeClick(recipeBean: RecipeInputBean) {

    }

    /**
     * Opens the recipe under REQUEST_SEARCH_DISH; onActivityResult only reacts to
     * REQUEST_EDIT_RECIPE, so this result goes to the superclass alone.
     */
    override fun onMealClick(recipeBean: RecipeInputBean) {
        val intent = Intent(thiz, RecipeActivity::class.java)
        intent.putExtra("recipe", recipeBean)
        startActivityForResult(intent, REQUEST_SEARCH_DISH)
    }


    override fun goToCategory(category: MealPlannerCategory) {
        // Matches by equality; a category not in the list gives -1 and the call does nothing.
        @SuppressLint("NotifyDataSetChanged") val catSelected = categoryList.indexOf(category)
        if (catSelected >= 0) {
            // External categories cannot take new recipes, so the add button is hidden while one
            // is selected.
            showHideAddButton(!category.external)
            filterSelected = catSelected
            dishCategoryAdapter.selected = filterSelected
            mBinding.viewPager.setCurrentItem(catSelected, true)
            // The pager adapter is notified after moving so pages rebuild for the new selection.
            mBinding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    fun showHideAddButton(show: Boolean) {
        // show() and hide() animate the extended button rather than toggling visibility directly.
        val addBtn = mBinding.btnAdd
        if (show) {
            addBtn.show()
        } else {
            addBtn.hide()
        }
    }
    //region View components
    /**
     * Data binding
     */
    lateinit var mBinding: ActivityMealboxBinding
    //endregion

    //region LIFE CYCLE
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)

        // The binding must exist before any other code here touches mBinding, including
        // tutorialViewer and onResume.
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_mealbox)
        mBinding.btnAdd.setOnClickListener {
            // The button is hidden while the add sheet is open; the sheet's dismiss listener shows
            // it again when the selected category is not external.
            showHideAddButton(false)
            launchAddRecipe()
        }

        // Empties the list the adapters are about to receive; it is filled later by onDataLoaded.
        categoryList.clear()

        //adapters
        dishCategoryAdapter = DishCategoryAdapter(categoryList, fun(i: Int) {
            // Categories with a launchActivity open a separate screen instead of becoming
            // selected; the tap event is tracked even when the premium suggestion is shown
            // instead.
            if (categoryList[i].categoryEnum?.launchActivity != null) {
                if (categoryList[i].categoryEnum == CategoryEnum.MORE && recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
                    suggestPremium(Features.Feature.RECIPE_BOX)
                } else {
                    startActivity(Intent(thiz, categoryList[i].categoryEnum?.launchActivity))
                }
                AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_MORE_CATEGORIES, OrangeEvent.ParamName.SOURCE, OrangeEvent.SourceName.recipes.toString()))
            } else {
                // A tap on the already selected category is ignored.
                if (i != filterSelected) {
                    if (categoryList[i].categoryEnum == CategoryEnum.TENDANCE_CUISINE) {
                        AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_INSPIRATION_TAG, OrangeEvent.ParamName.SOURCE, OrangeEvent.SourceName.recipes.toString()))
                    }
                    goToCategory(categoryList[i])
                }
            }
        })
        mBinding.recyclerCategList.adapter = dishCategoryAdapter

        // The pager gets the same list object as the category adapter, so both stay in step after
        // in-place edits.
        mBinding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, categoryList, false)
        // Keeps up to three pages on each side of the current one alive.
        mBinding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only through goToCategory and saved-state restore.
        mBinding.viewPager.setPagingEnabled(false)
        // With no item animator, selection and data refreshes redraw the category row without
        // change animations.
        mBinding.recyclerCategList.itemAnimator = null

        // Burger icon coloring
        val drawable = BitmapUtil.getDrawable(resources, R.drawable.ic_navigation_drawer, null).apply {
            // SRC_ATOP recolors the drawer icon's opaque pixels with the action bar icon color.
            setColorFilter(ResourcesCompat.getColor(resources, R.color.actionBar_button_icon, null), PorterDuff.Mode.SRC_ATOP)
        }
        supportActionBar?.setHomeAsUpIndicator(drawable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the editor reloads from cache so a new or edited recipe appears, even
        // when the user cancelled.
        if (requestCode == REQUEST_EDIT_RECIPE) {
            requestLoadData(CacheControl.CACHE)
            if (resultCode == RESULT_OK) {
                // Selects the saved recipe by metaId; on RESULT_OK without a recipe extra the
                // selection is left unchanged.
                val recipeBean = data?.getSerializableExtra("recipe") as RecipeInputBean?
                if (recipeBean != null) {
                    selectedRecipeId = recipeBean.metaId
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDataLoaded() {

        //display basics
        invalidateOptionsMenu()

        //categories
        categoryList.clear()
        // Collects the enum categories to display, despite the name: every value except MORE, and
        // except external ones when there are no external recipes.
        val excludeEnum: MutableList<CategoryEnum> = ArrayList()
        for (`_enum` in CategoryEnum.values()) {
            // Example: with no external recipes, every external enum value and MORE are skipped;
            // with at least one external recipe, only MORE is skipped here, since it is added last
            // below.
            if ((externalRecipeList.isEmpty() && `_enum`.external) || `_enum` === CategoryEnum.MORE) {
            } else {
                excludeEnum.add(`_enum`)
            }
        }
        // Enum categories come first in the list, in declaration order.
        var temp = excludeEnum.map { MealPlannerCategory.getCategoryPropertiesFromEnum(it, false, thiz) }
        categoryList.addAll(temp)
        val initSize = categoryList.size
        // Server categories follow the enum ones, ordered by sortingIndex; indices 2 and 1 come
        // out as the index-1 category, then the index-2 one.
        temp = categFromApi.sortedBy { it.sortingIndex }.map { MealPlannerCategory.getCategoryPropertiesFromServer(it, thiz) }
        categoryList.addAll(initSize, temp)

        // MORE always ends the list unless the premium flag is KO_HIDE.
        if (recipeCustomCategoriesPremiumFlag != PremiumRightFlagEnum.KO_HIDE)
            categoryList.add(MealPlannerCategory.getCategoryPropertiesFromEnum(CategoryEnum.MORE, false, thiz))
        for (category in categoryList) {
            // Show the premium icon when the feature needs premium
            if (category.categoryEnum == CategoryEnum.MORE && recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
                // Replaces MORE's icon with the premium indicator; the list is rebuilt each load,
                // so the icon follows the current flag.
                category.icon = R.drawable.ic_premium_feature_indicator_tiny
            }
        }

        //refresh
        mBinding.recyclerCategList.adapter?.notifyDataSetChanged()
        mBinding.viewPager.adapter?.notifyDataSetChanged()
        // Restores the saved selection only while it is still in range, for example after a
        // restore or a reload that shrank the list.
        if (filterSelected < categoryList.size && mBinding.viewPager.currentItem != filterSelected) {
            mBinding.viewPager.setCurrentItem(filterSelected, false)
        }
    }


    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.mealbox, menu)
        menu?.findItem(R.id.actionShowHideDishes)?.apply {
            // The title offers the opposite of the current state: "show" while dishes are hidden,
            // "hide" while they are visible.
            title = this@MealBoxActivity.getString(if (getHideDishesInRecipeBox(thiz)) R.string.menu_show_dishes else R.string.menu_hide_dishes)
        }
        menu?.findItem(R.id.actionShowHideDishes)?.apply {
            // The icon follows the same state as the title.
            icon = ContextCompat.getDrawable(thiz, if (getHideDishesInRecipeBox(thiz)) R.drawable.ic_visibility_black_24dp else R.drawable.ic_visibility_off_black_24dp)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Restyles every submenu entry of action_menu each time the menu is prepared.
        if (menu != null && menu.size() != 0) {
            for (itemIndex in 0 until menu.size()) {
                val menuItem = menu.getItem(itemIndex)
                if (menuItem.itemId == R.id.action_menu) {
                    for (nestedItemIndex in 0 until menuItem.subMenu.size()) {
                        val nestedItem = menuItem.subMenu.getItem(nestedItemIndex)
                        // Built from the plain title text, so spans from an earlier pass are
                        // dropped and the grey style tracks the current flag.
                        val spanString = SpannableString(nestedItem.title.toString())
                        spanString.setSpan(AbsoluteSizeSpan(16, true), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Tints every nested icon with the base class iconTextColor before any
                        // grey override.
                        nestedItem.icon.setTint(iconTextColor)
                        // Greys out the manage-categories entry while the feature needs premium;
                        // the entry still responds and launchManageCateg shows the premium
                        // suggestion.
                        if (nestedItem.itemId == R.id.actionManageCateg && recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
                            spanString.setSpan(ForegroundColorSpan(ContextCompat.getColor(thiz, R.color.black_40)), 0, spanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            nestedItem.icon.setTint(ContextCompat.getColor(thiz, R.color.black_40))
                        }
                        nestedItem.title = spanString
                    }
                }
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }


    /**
     * Manages menu action click
     *
     * @param item  The item clicked
     * @return true if item processed
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            // The home button acts as back.
            android.R.id.home -> this.onBackPressed()
            R.id.actionShowHideDishes -> showHideDishes()
            R.id.actionManageCateg -> launchManageCateg()
            // Search results come back under REQUEST_CLICK_DISH, which onActivityResult does not
            // act on.
            R.id.action_search -> startActivityForResult(Intent(thiz, SearchMealActivity::class.java), REQUEST_CLICK_DISH)

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    private fun launchManageCateg() {
        // Without premium, the premium suggestion replaces the management screen.
        if (recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            suggestPremium(Features.Feature.RECIPE_BOX)
        } else {
            startActivity(Intent(thiz, RecipeCategoriesManagementActivity::class.java))
        }
    }

    private fun showHideDishes() {
        // Flips the per-family flag, then reloads from cache so recipeList and the menu reflect
        // it.
        saveHideDishesInRecipeBox(thiz, !getHideDishesInRecipeBox(thiz))
        requestLoadData(CacheControl.CACHE)
    }


    /**
     * Server categories from the last load, read by onDataLoaded.
     */
    private var categFromApi: List<CategoryBean> = ArrayList()
    override fun onLoadData(cacheControl: CacheControl?) {
        // All six requests below share this cache request, so one callback fires once they are
        // resolved.
        val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        // Recipe, external recipe, category and account requests are scoped to the current family;
        // members and admin right are not.
        val future = dataAccess.getMealPlannerRecipeList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)
        val futureRecipeExternal = dataAccess.getMealPlannerRecipeExternalList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)

        val futureMembers = dataAccess.getExtendedFamilyList(cacheRequest, cacheControl)
        val futureCategories = dataAccess.getCategoryList(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)
        val futureAccountState = dataAccess.getAccountState(cacheRequest, cacheControl, MultiFamilyManager.get().familyScope)
        val futureLoggedAdminRight = dataAccess.getLoggedAdminRight(cacheRequest, cacheControl)


        cacheRequest.addCallback(IConsumer<Boolean> {
            // Futures are read through current only inside the callback, after the shared request
            // has completed.
            categFromApi = futureCategories.current as List<CategoryBean>
            extendedFamilyMembers = FamilyUtil.getExtendedFamily(futureMembers.current, MultiFamilyManager.get().familyScope).extendedFamilyMembers

            // Sorted by name so every category page lists recipes alphabetically.
            recipelist = future.current.sortedBy { it.name }
            isAdmin = FamilyAdminRightEnum.isAdmin(futureLoggedAdminRight.current)
            val premiumRightBean = futureAccountState.current?.premium

            // Maps externalId to the local recipe, so an external recipe can find its saved local
            // copy.
            val recipesGroups = HashMap<MetaId, RecipeBean>()
            if (premiumRightBean != null) {
                // The flag is kept from the previous load when the account state has no premium
                // bean.
                recipeCustomCategoriesPremiumFlag = premiumRightBean.recipeCustomCategoriesFlag
            }
            recipelist.forEach { it.externalId?.let { extId -> recipesGroups[extId] = it } }
            // Example: local recipe R with externalId E pairs with the external recipe whose
            // metaId is E; an external recipe with no match gets null.
            externalRecipelist = futureRecipeExternal.current.sortedBy { it.name }.map { MappedExternalRecipeBean(it, recipesGroups[it.metaId]) }
            // Hands control to the base class, which drives the display refresh.
            notifyDataLoaded()

        }, IConsumer<Exception> { this@MealBoxActivity.onLoadDataException(it) })
        // Starts every queued request; nothing loads before this call.
        cacheRequest.doIt()
    }

    fun launchAddRecipe() {
        // Bottom sheet with the ways to add a recipe
        val newRecipeSheetView = layoutInflater.inflate(R.layout.new_recipe_bottomsheet, null)
        val addRecipeDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        addRecipeDialog.setContentView(newRecipeSheetView)
        // Opens the sheet fully expanded instead of in its default peek state.
        addRecipeDialog.setOnShowListener {
            val bottomSheet = addRecipeDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        addRecipeDialog.show()
        // Restores the add button for the category selected when the sheet closes.
        addRecipeDialog.setOnDismissListener { showHideAddButton(!categoryList[dishCategoryAdapter.selected].external) }
        newRecipeSheetView.findViewById<View>(R.id.addNormalRecipe).setOnClickListener {
            AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_CREATE_RECIPE, OrangeEvent.ParamName.SOURCE, OrangeEvent.SourceName.recipes.toString()))
            val intent = Intent(thiz, EditRecipeActivity::class.java)
            val recipeBean = RecipeBean()
            // Marks the new entry as a recipe so recipeList will show it.
            recipeBean.setIsRecipe(true)
            val cat = categoryList[dishCategoryAdapter.selected]
            // Pre-assigns the selected server category only when that category accepts recipes;
            // for enum categories categoryBean may be null.
            if (cat.canAddRecipe) recipeBean.setRecipeCategoryIdList(arrayListOf(cat.categoryBean?.metaId))
            intent.putExtra("recipe", recipeBean)
            // Uses REQUEST_EDIT_RECIPE so returning triggers a reload and selection of the saved
            // recipe.
            startActivityForResult(intent, REQUEST_EDIT_RECIPE)
            addRecipeDialog.dismiss()
        }
        newRecipeSheetView.findViewById<View>(R.id.addWebRecipe).setOnClickListener {
            AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_IMPORT_RECIPE, OrangeEvent.ParamName.SOURCE, OrangeEvent.SourceName.recipes.toString()))
            // The first sheet closes before the web sheet opens, so only one sheet is visible.
            addRecipeDialog.dismiss()
            showDialogWeb()
        }
    }


    private fun showDialogWeb() {
        val webRecipeSheetView = layoutInflater.inflate(R.layout.new_recipe_web_bottomsheet, null)
        val addAsNewRecipeDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogThemeWithKeyboard)
        val fabAdd: ExtendedFloatingActionButton = webRecipeSheetView.findViewById(R.id.fabAdd)
        fabAdd.setOnClickListener { onAddFromUrl(webRecipeSheetView, fabAdd, addAsNewRecipeDialog) }
        // Prefill with a link found in the clipboard
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Reads only the first clip item; an empty clipboard leaves the field empty.
        val item: ClipData.Item? = clipboard.primaryClip?.getItemAt(0)
        val text = item?.text?.toString()
        // Prefills any clip text containing an http or https scheme, even when the link is part of
        // longer text.
        if (text?.contains("http://") == true || text?.contains("https://") == true) {
            val editText = webRecipeSheetView.findViewById<EditText>(R.id.editText)
            editText.setText(text)
        }
        webRecipeSheetView.findViewById<View>(R.id.btnReset).setOnClickListener {
            webRecipeSheetView.findViewById<EditText>(R.id.editText).setText("")
        }
        val editText: EditText = webRecipeSheetView.findViewById(R.id.editText)
        // Shows a Go key on the keyboard, handled by the listener below.
        editText.imeOptions = EditorInfo.IME_ACTION_GO
        // Returning false leaves the editor action unconsumed, so default handling still runs
        // after the import starts. Like the Add button, the action does nothing while an import
        // is under way.
        webRecipeSheetView.findViewById<EditText>(R.id.editText).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_GO && fabAdd.isEnabled) {
                    onAddFromUrl(webRecipeSheetView, fabAdd, addAsNewRecipeDialog)
                }
                return false
            }
        })

        addAsNewRecipeDialog.setContentView(webRecipeSheetView)
        addAsNewRecipeDialog.setOnShowListener {
            val bottomSheet = addAsNewRecipeDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        addAsNewRecipeDialog.show()
        // Focuses the field after show so the keyboard can target it.
        webRecipeSheetView.findViewById<View>(R.id.editText).requestFocus()
        // Like the first sheet, closing restores the add button for the selected category.
        addAsNewRecipeDialog.setOnDismissListener { showHideAddButton(!categoryList[dishCategoryAdapter.selected].external) }
    }

    /**
     * When the Add button is pressed
     */
    private fun onAddFromUrl(webRecipeSheetView: View, fabAdd: ExtendedFloatingActionButton, addAsNewRecipeDialog: BottomSheetDialog) {
        val url = (webRecipeSheetView.findViewById<View>(R.id.editText) as EditText).text.toString()
        // An empty field is ignored with no message.
        if (url.isNotEmpty()) {
            if (!url.contains("http://") && !url.contains("https://")) {
                showInvalidUrlError() //show error
            } else {
                // Disabling the button also blocks the Go key, which checks isEnabled, until a
                // result re-enables it.
                fabAdd.isEnabled = false
                val handler = Handler()
                // Waits 500 ms before toggling the keyboard and starting the animation.
                handler.postDelayed({
                    val inputManager = webRecipeSheetView.context
                            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // toggleSoftInput flips the keyboard state, hiding it when it is shown.
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                    fabAnimate(webRecipeSheetView, addAsNewRecipeDialog) //fab animate
                }, 500)

            }
        }
    }

    /**
     * Tells the user that the url is invalid
     */
    fun showInvalidUrlError() {
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.oops)
                .message(R.string.url_invalid)
                .positiveButton(R.string.try_another_url)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {}

                    override fun onNegativeButtonClick() {}

                    override fun onDismiss() {}

                    override fun onPositiveButtonClick(selectedAvatarURL: String?) {}

                    override fun onPositiveButtonClick(input1: String?, input2: String?) {}
                })
                .show(thiz)
    }

    private fun fabAnimate(dialogView: View, dialog: BottomSheetDialog) {
        val fabAdd = dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
        // Collapses the button to its icon and blanks the icon so the progress bar shows in its
        // place.
        fabAdd.shrink()
        fabAdd.setIconResource(R.drawable.transparent)
        //Show progress
        val progressBar = dialogView.findViewById<View>(R.id.progressBar)
        // Fades the progress bar in over one second.
        progressBar.fadeIn(1000)
        val handler = Handler()
        // The import starts 3000 ms after the animation, so it uses whatever text the field holds
        // then: about 3.5 s after the tap in all.
        handler.postDelayed({
            val editText = dialogView.findViewById<View>(R.id.editText) as EditText
            addFromUrl(editText.text.toString(), dialogView, dialog)
        }, 3000)
    }


    private fun addFromUrl(url: String, dialogView: View, dialog: BottomSheetDialog) {
        val enumerator = HashSet<String>()
        // Names of all system categories, used to translate an enum category into a system
        // category by name.
        for (e in RecipeSystemCategoryEnum.values()) {
            enumerator.add(e.name)
        }
        val apiRequest = ApiClientRequestFactory.newRequest()
        val cacheRequest = DataAccessFactory.newCacheRequest(apiRequest)
        val dataAccess = DataAccessFactory.getDataAccess()
        val selectedCat = categoryList[dishCategoryAdapter.selected]
        var recipeSystemCategoryEnum: RecipeSystemCategoryEnum? = null
        // Only enum categories without a server bean map to a system category; a server category
        // sends its metaId and a null system category.
        if (selectedCat.categoryBean == null) {
            val enumType = categoryList[dishCategoryAdapter.selected].categoryEnum
            if (enumType != null && enumerator.contains(enumType.name)) {
                // Example: an enum category whose name also exists in RecipeSystemCategoryEnum
                // maps to that value; one with no matching name leaves null.
                recipeSystemCategoryEnum = RecipeSystemCategoryEnum.valueOf(enumType.name)
            }
        }
        // Queues the import on the same request as the refreshes below, so one callback covers
        // both.
        val addStub = apiRequest.getStub(IMealPlannerApiFutured::class.java).recipePutbyurl(url, recipeSystemCategoryEnum, selectedCat.categoryBean?.metaId)
        // Forces network reloads of dishes, recipes, settings and launchpad together with the
        // import so cached data includes the new recipe.
        dataAccess.getMealPlannerDishList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getMealPlannerRecipeList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getMealPlannerSettings(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false)
        // The callbacks run on the request's thread, so the sheet is updated on the UI thread.
        cacheRequest.addCallback(IConsumer<Boolean> {
            // Success means a recipe came back; a result without one is still passed on, since its
            // og data can prefill the manual editor.
            val resultBean = addStub.get()
            runOnUiThread {
                if (resultBean?.recipe != null) {
                    showAdded(dialogView, dialog, resultBean)
                } else {
                    showAdded(dialogView, dialog, resultBean, true)
                }
            }
        }, IConsumer<Exception> { runOnUiThread { showAdded(dialogView, dialog, null, true) } })
        cacheRequest.doIt()
    }

    fun clearAddButton(fabAdd: ExtendedFloatingActionButton, progressBar: ProgressBar) {
        progressBar.fadeOut(500)
        // Restores the button's original icon, label, elevation and color so another import can
        // start.
        fabAdd.setIconResource(R.drawable.ic_bookmark_border_black_24dp)
        fabAdd.text = this.getString(R.string.add_web_recipe_button)
        fabAdd.extend()
        fabAdd.setElevationInDp(2)
        fabAdd.animateBackgroundTint(1000, ContextCompat.getColor(thiz, R.color.common_primary), ContextCompat.getColor(thiz, R.color.common_primary))
        // Re-enabling lets both the button and the Go key start a new import.
        fabAdd.isEnabled = true
    }

    fun showAdded(dialogView: View, dialog: BottomSheetDialog, recipeBeanOrOg: RecipePuByUrlResultBean?, isError: Boolean = false) {
        val fabAdd = dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
        // On error the button returns to its starting state; on success it turns green with a
        // check mark.
        if (isError) {
            val progressBar = dialogView.findViewById<View>(R.id.progressBar) as ProgressBar
            clearAddButton(fabAdd, progressBar)
        } else {
            val progressBar = dialogView.findViewById<ProgressBar>(R.id.progressBar)
            progressBar.fadeOut(500)
            fabAdd.setIconResource(R.drawable.common_check_24dp)
            fabAdd.text = this.getString(R.string.mealplanner_added_to_list)
            fabAdd.extend()
            fabAdd.setElevationInDp(2)
            // Animates from the primary color to green to mark success.
            fabAdd.animateBackgroundTint(1000, ContextCompat.getColor(thiz, R.color.common_primary), ContextCompat.getColor(thiz, R.color.draladex_green))
            fabAdd.isEnabled = true
        }
        if (!isError) {
            val handler = Handler()
            // Leaves the success state visible for one second, then opens the imported recipe and
            // closes the sheet.
            handler.postDelayed({
                val intent = Intent(thiz, RecipeActivity::class.java)
                intent.putExtra("recipe", recipeBeanOrOg?.recipe)
                startActivity(intent)
                dialog.dismiss()
            }, 1000)
        } else {
            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                    .title(R.string.oops)
                    .message(R.string.recipe_import_url_not_available)
                    .positiveButton(R.string.try_another_url)
                    .negativeButton(R.string.enter_recipe_manually)
                    .setDialogListener(object : NewDialogUtil.DialogListener {
                        override fun onPositiveButtonClick(input1: String?, input2: String?) {}

                        // "Try another URL" clears the field and keeps the sheet open.
                        override fun onPositiveButtonClick() {
                            val editText = (dialogView.findViewById<View>(R.id.editText) as EditText)
                            editText.setText(("").toString())
                        }

                        override fun onPositiveButtonClick(selectedAvatarURL: String?) {}


                        // "Enter manually" opens the editor prefilled with the page title, URL and
                        // first image from og when present; with a null result every field stays
                        // empty.
                        override fun onNegativeButtonClick() {
                            val intent = Intent(thiz, EditRecipeActivity::class.java)
                            val recipeBean = RecipeBean()
                            recipeBean.setName(recipeBeanOrOg?.og?.title)
                            recipeBean.setUrl(recipeBeanOrOg?.og?.url)
                            // The image is used only when og lists at least one image.
                            if ((recipeBeanOrOg?.og?.images?.size ?: 0) > 0) {
                                recipeBeanOrOg?.og?.images?.get(0)?.url ?.let {
                                    // A string that does not parse as a URI is skipped instead of
                                    // failing.
                                    runCatching { URI(it) }.getOrNull()?.let { uri -> recipeBean.setPictureURIs(arrayOf(uri)) }
                                }
                            }
                            //Open the editor
                            intent.putExtra("recipe", recipeBean)
                            startActivity(intent)
                            dialog.dismiss()
                        }

                        // Dismissing the dialog also clears the field.
                        override fun onDismiss() {
                            val editText = (dialogView.findViewById<View>(R.id.editText) as EditText)
                            editText.setText(("").toString())
                        }
                    })
                    .show(thiz)

        }
    }

    //endregion
    //region AC LIFE CYCLE

    override fun onResume() {
        super.onResume()
        //Do not show add button if external category
        if (categoryList.size > 0) {
            // Sets the add button 600 ms after resume, by which time the list may have been
            // rebuilt.
            mBinding.btnAdd.postDelayed({
                // The stored selection may exceed a shrunken list, so out-of-range indices are
                // skipped.
                if (dishCategoryAdapter.selected < categoryList.size) // Avoid index out of bounds when the category list changed
                    showHideAddButton(!categoryList[dishCategoryAdapter.selected].external)
            }, 600)
        }
    }

    override fun showNewOnIndicator(showNew: Boolean) {
    }
    //endregion
    //region Save / Retrieve activity state

    /**
     * Save the sate of the activity in a Bundle.
     * Always call super method if override
     *
     * @param savedInstanceState saved state
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Stores the selected category index; it is read back with getInt.
        savedInstanceState.putSerializable("currentSelected", filterSelected)
    }

    /**
     * Call on activity creation after save instance
     * Always call super method if override
     *
     * @param savedInstanceState saved state
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the index before data reloads; onDataLoaded applies it to the pager again only
        // when still in range.
        filterSelected = savedInstanceState.getInt("currentSelected")
        // The category row and the pager must both point at the same index.
        dishCategoryAdapter.selected = filterSelected
        mBinding.viewPager.setCurrentItem(filterSelected, true)

    }
//endregion

    companion object {
        /**
         * The search and recipe-view requests share one value, and neither is acted on in
         * onActivityResult.
         */
        private const val REQUEST_CLICK_DISH = 1234
        private const val REQUEST_SEARCH_DISH = 1234
        /**
         * The only request code onActivityResult handles.
         */
        private const val REQUEST_EDIT_RECIPE = 1000
    }
}
