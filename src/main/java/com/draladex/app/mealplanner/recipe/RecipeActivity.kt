/*
 * Shows one recipe passed in the "recipe" intent extra, with its photos, ingredients, instructions
 * and category chips. From this screen the user can edit those parts, mark the recipe as a
 * favorite, delete it, share it, save it to their own recipes or a chosen circle, plan it as a
 * meal, or export it to the shopping list. onInitViews reads the intent extras and wires the
 * listeners. onLoadData fetches settings, saved and external recipe lists, categories, account
 * state and families in one cached request; its callback resolves `recipe` against those lists,
 * sets the premium flags, sorts the families and calls notifyDataLoaded. onDataLoaded then binds
 * everything to the layout. Results from the child editors change `recipe` in place and rebuild
 * only the affected list. The sharing flows pass `recipeToShare` and `mFamilyList` to the circle
 * chooser, which calls back through onStandardShare or onFamilySelected.
 */
package com.draladex.app.mealplanner.recipe

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.base.BaseActivityBroadcastTypeEnum
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.dashboard.DashboardActivity
import com.draladex.app.gallery.MediaListFullScreenActivity
import com.draladex.app.mealplanner.addtoshoppinglist.AddToShoppingActivity
import com.draladex.app.mealplanner.categories.ChooseCategoryActivity
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.app.premium.Features
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityRecipeBinding
import com.draladex.databinding.ItemDishCategoryFilterBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.DateTimeUtil
import com.draladex.util.FamilyUtil
import com.draladex.util.onMessageAdminClicked
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.dialog.NewDialogUtil.DialogType.CLASSIC
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.view.extensions.animateBackgroundTint
import com.draladex.view.extensions.dpToPx
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.draladex.view.extensions.setElevationInDp
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.dranero.fiz.api.account.AccountStateBean
import com.dranero.fiz.api.account.IExtendedFamily
import com.dranero.fiz.api.auth.PremiumRightBean
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import com.dranero.fiz.api.media.MediaBean
import com.dranero.fiz.api.server.ExtendedFamilyBean
import java.io.Serializable
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.Locale

/**
 * Implements OnCircleChooserEvents so the CircleChooserBottomSheet created below can report the
 * user's choice back through onStandardShare and onFamilySelected.
 */
class RecipeActivity : DataActivity(), OnCircleChooserEvents {
    internal lateinit var mBinding: ActivityRecipeBinding
    private lateinit var snackbar: Snackbar
    /**
     * Set to true by showAdded just before it reloads from cache, and reset in onDataLoaded after
     * a single use, so only that one reload keeps the adapter's current photos.
     */
    private var doNotReloadPhotos = false // Keeps the current photos on the next onDataLoaded
    /**
     * Read from the EXTRA_HIDE_DELETE_BUTTON extra, the same key that onCreateOptionsMenu uses to
     * hide the delete item, and bound into the layout.
     */
    internal var forceAddToMealPlanner = false
    /**
     * True when a saved copy of this recipe exists in the user's recipe list; onDataLoaded binds
     * it through setSaved, and onShareClick uses it to decide whether an external recipe must be
     * saved before sharing.
     */
    private var isExportedRecipe = false
    /**
     * True when the screen was opened with IS_SHARED_UNSAVED. canUpdate, canDelete and
     * noRightsDialog all refuse edits while it is set, and the home button goes to the dashboard.
     */
    internal var isSharedUnsavedRecipe = false
    /**
     * Both premium flags start at KO_PREMIUM and are overwritten only when the loaded account
     * state has a premium bean, so the gated features stay locked until a load succeeds.
     */
    private var recipeExportToShoppingListPremiumFlag: PremiumRightFlagEnum = PremiumRightFlagEnum.KO_PREMIUM
    internal var recipePlanInMealPlannerPremiumFlag: PremiumRightFlagEnum = PremiumRightFlagEnum.KO_PREMIUM
    /**
     * Assigned only inside the onLoadData callback; reading it before the first load completes
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var settings: MealSettingsBean
    /**
     * Tracks whether the app bar is expanded, so invalidateOptionsMenu runs only when the
     * collapsed state actually changes and not on every scroll offset.
     */
    private var isExpanded = true
    private var hideDeleteButton = false
    /**
     * The recipe currently shown. It may be a RecipeBean or a RecipeExternalBean, and each load
     * replaces it with the matching bean from the fetched lists.
     */
    internal var recipe: RecipeInputBean = RecipeInputBean()
    /**
     * The ingredient and instruction adapters hold references to these two lists, so they are
     * always cleared and refilled in place rather than reassigned.
     */
    private val recipeIngredientList = ArrayList<RecipeIngredientBean>()
    private val recipeInstructionList = ArrayList<String>()
    /**
     * Stays empty until the first load, so favorite lookups by RecipeSystemCategoryEnum.FAVORITE
     * find nothing before then.
     */
    private var categList: List<CategoryBean> = ArrayList()
    /**
     * The recipe handed to the circle flow. shareRecipe and the add-to-box click set it;
     * onStandardShare and onFamilySelected read it.
     */
    internal var recipeToShare: RecipeInputBean = RecipeInputBean()
    /**
     * Sorted by the join-date comparator in onLoadData. Its size decides whether a circle chooser
     * is shown (more than one family) or the single family is used directly.
     */
    private var mFamilyList = ArrayList<IExtendedFamily>()
    private var bottomSheetDialogFragment = CircleChooserBottomSheet(this)
    /**
     * Tapping a cover photo opens the full-screen viewer at the tapped position.
     */
    private val photoAdapter = RecipePhotosAdapter {position -> onPhotoPickerClicked(position)  }

    private fun onPhotoPickerClicked(position: Int) {
        val intent = Intent(this, MediaListFullScreenActivity::class.java)
        // Passes the adapter's whole item list, so the viewer can page through every photo and not
        // just the tapped one.
        intent.putExtra("MediaListFullScreenActivity.EXTRA_MEDIAS", photoAdapter.items as Serializable?)
        intent.putExtra("MediaListFullScreenActivity.EXTRA_SELECTED_POSITION", position)
        startActivity(intent)
    }

    /**
     * The category picker opens only for recipes canUpdate allows; otherwise the no-rights dialog
     * explains why.
     */
    private fun launchChooseCategories() {
        if (canUpdate(recipe)) {
            val intent = Intent(this, ChooseCategoryActivity::class.java)
            intent.putExtra("recipe", recipe)
            startActivityForResult(intent, REQUEST_ADD_CATEGORIES)
        } else {
            noRightsDialog(false)
        }
    }

    /**
     * Grants edit rights only to a RecipeBean that is not a shared unsaved recipe. Null rights
     * means unrestricted, so the result is true; otherwise canUpdate must be non-null and true.
     * Examples: any RecipeExternalBean gives false; a RecipeBean with rights.canUpdate null gives
     * false; one with canUpdate true gives true. A bean of neither subtype also gives false.
     */
    private fun canUpdate(recipeBean: RecipeInputBean): Boolean {
        var canEdit = false
        if (recipeBean !is RecipeExternalBean && !isSharedUnsavedRecipe) {
            if (recipeBean is RecipeBean) {
                canEdit = if (recipeBean.rights == null) {
                    true
                } else {
                    recipeBean.rights.canUpdate != null && (recipeBean.rights.canUpdate ?: false)
                }
            }
        }
        return canEdit
    }

    /**
     * Applies the same rules as canUpdate, but reads rights.canDelete.
     */
    private fun canDelete(recipeBean: RecipeInputBean): Boolean {
        var canDelete = false
        if (recipeBean !is RecipeExternalBean && !isSharedUnsavedRecipe) {
            if (recipeBean is RecipeBean) {
                canDelete = if (recipeBean.rights == null) {
                    true
                } else {
                    recipeBean.rights.canDelete != null && (recipeBean.rights.canDelete ?: false)
                }
            }
        }
        return canDelete
    }

    /**
     * The data binding must be set first because every later step uses mBinding. The indicator
     * observer is registered so the page dots follow changes to the adapter's item count.
     */
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recipe)

        mBinding.coverPager.adapter = photoAdapter
        mBinding.photoIndicator.setViewPager(mBinding.coverPager)
        photoAdapter.registerAdapterDataObserver(mBinding.photoIndicator.adapterDataObserver)

        // Casts without a null check, so opening this screen without a "recipe" extra throws here.
        recipe = intent.getSerializableExtra("recipe") as RecipeInputBean
        isSharedUnsavedRecipe = intent.getBooleanExtra(IS_SHARED_UNSAVED, false)
        forceAddToMealPlanner = intent.getBooleanExtra(EXTRA_HIDE_DELETE_BUTTON, false)
        hideDeleteButton = intent.getBooleanExtra("hideDeleteButton", false)
        mBinding.forceAddToMealPlanner = forceAddToMealPlanner
        mBinding.btnAddIngredient.setOnClickListener(ShoppingIconClickListener(this))
        mBinding.btnAddCategories.setOnClickListener {
            launchChooseCategories()
        }
        mBinding.btnMore.setOnClickListener {
            launchEditRecipe()
        }
        mBinding.titleMask.setOnClickListener {
            launchEditRecipe()
        }
        mBinding.conCategList.setOnClickListener {
            launchChooseCategories()
        }
        // For a shared unsaved recipe, the recipe is copied into recipeToShare and saved to a
        // family. With several families the chooser opens with its flag false; with one family,
        // that family is used directly. Any other recipe goes through the delayed addToMealBox
        // path.
        mBinding.btnAddToMealBox.setOnClickListener {
            AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_ADD_TO_RECIPES))
            if (isSharedUnsavedRecipe) {
                recipeToShare = recipe
                if (mFamilyList.size > 1) {
                    bottomSheetDialogFragment.showForFamilyList(this, mFamilyList, false)
                } else {
                    onFamilySelected(mFamilyList[0])
                }
            } else {
                addToMealBox(false)
            }
        }

        mBinding.btnAddToMealPlanner.setOnClickListener(InspirationClickListener(this))

        mBinding.btnAddInstructions.setOnClickListener{ launchAddInstructions() }
        mBinding.recyclerIngredients.apply{
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@RecipeActivity,RecyclerView.VERTICAL,false)
            adapter = IngredientAdapter(recipeIngredientList) {
                launchAddIngredients()
            }
        }

        mBinding.recyclerInstructions.apply{
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@RecipeActivity,RecyclerView.VERTICAL,false)
            adapter = InstructionAdapter(recipeInstructionList) {
                launchAddInstructions()
            }
        }

        // Fades the subtitle as the toolbar collapses and refreshes the menu at the fully
        // collapsed point.
        mBinding.conAppBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The integer division happens before the conversion to float. Example:
                // totalScrollRange 300 and offset -150 give -15000/300 = -50, then abs gives 50,
                // so the subtitle alpha is 0.5.
                val percentage = (Math.abs(verticalOffset * 100 / appBarLayout.totalScrollRange)).toFloat()
                mBinding.subtitle.alpha = (100 - percentage) / 100
                // The offset equals -totalScrollRange only when the bar is fully collapsed, so
                // that is the only point where isExpanded becomes false.
                if (verticalOffset + appBarLayout.totalScrollRange == 0 && isExpanded) {
                    isExpanded = false
                    invalidateOptionsMenu()
                } else if (verticalOffset + appBarLayout.totalScrollRange != 0 && !isExpanded) {
                    isExpanded = true
                    invalidateOptionsMenu()
                }
            }
        })
    }

    /**
     * Like the ingredient editor below, this sends "save" true alongside the recipe and expects
     * the result under REQUEST_ADD_INSTRUCTIONS.
     */
    private fun launchAddInstructions(){
        if (canUpdate(recipe)) {
            val intent = Intent(this, AddInstructionsActivity::class.java)
            intent.putExtra("recipe", recipe)
            intent.putExtra("save", true);
            startActivityForResult(intent, REQUEST_ADD_INSTRUCTIONS)
        } else {
            noRightsDialog(false)
        }
    }

    internal fun launchAddIngredients() {
        if (canUpdate(recipe)) {
            val intent = Intent(this, AddIngredientsActivity::class.java)
            intent.putExtra("recipe", recipe)
            intent.putExtra("save", true);
            startActivityForResult(intent, REQUEST_ADD_INGREDIENTS)
        } else {
            noRightsDialog(false)
        }
    }

    /**
     * Ignores any result that is not RESULT_OK. Each branch patches `recipe` and rebuilds only the
     * section that changed, without a full reload.
     */
    override fun onActivityResult( requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when(requestCode){
                REQUEST_ADD_INGREDIENTS -> {
                    if (data != null) {
                        // The returned list is copied into a fresh ingredientsList, and the
                        // adapter's backing list is cleared first, because setIngredients only
                        // appends.
                        val edited = data.getSerializableExtra("ingredients") as ArrayList<RecipeIngredientBean>
                        recipe.ingredientsList = ArrayList()
                        recipe.ingredientsList.addAll(edited)
                        recipeIngredientList.clear()
                        setIngredients()
                        mBinding.recyclerIngredients.adapter?.notifyDataSetChanged()
                    }
                }
                REQUEST_ADD_INSTRUCTIONS -> {
                    if (data != null) {
                        val instructions = data.getStringExtra("instructions")
                        // Cleared before setInstructions because that method appends the parsed
                        // lines instead of replacing them.
                        recipeInstructionList.clear()
                        recipe.instructions = instructions
                        setInstructions()
                        mBinding.recyclerInstructions.adapter?.notifyDataSetChanged()
                    }
                }
                REQUEST_ADD_CATEGORIES -> {
                    if (data != null) {
                        // Only the category id list is taken from the returned recipe; the local
                        // recipe keeps all its other fields.
                        val updatedRecipe = data.getSerializableExtra("recipe") as RecipeBean
                        recipe.recipeCategoryIdList = updatedRecipe.recipeCategoryIdList
                        setCategories()
                    }
                }
                // Reads the chosen date string and meal type from the result. Without a date,
                // nothing is planned; a missing "typeenum" makes the cast throw.
                REQUEST_PLAN_RECIPE -> {
                    if(data != null){
                        val date = data.getStringExtra("date");
                        val mte = data.getSerializableExtra("typeenum") as MealTypeEnum
                        if(null != date){
                            planMeal(date,mte)
                        }
                    }
                }
            }
        }
    }

    /*
     * Shows the broadcast text in a snackbar
     */
    override fun onNotifyBroadcast(
        c: Context?,
        i: Intent,
        type: BaseActivityBroadcastTypeEnum
    ): Boolean {
        // Handles only SNACKBAR broadcasts and returns true for them; every other type returns
        // false.
        return when (type) {
            BaseActivityBroadcastTypeEnum.SNACKBAR -> {
                // A missing "text" extra shows an empty message instead of failing.
                snackbar = Snackbar.make(mBinding.conSnack, i.getStringExtra("text") ?: "", Snackbar.LENGTH_LONG)
                val sbView = snackbar.view
                val textView = sbView.findViewById<AppCompatTextView>(R.id.snackbar_text)
                textView.setTextColor(Color.WHITE)
                snackbar.setAction(R.string.common_got_it, NotifyBroadcastClickListener)
                    .show()

                true
            }
            else -> false
        }
    }

    /**
     * The date string is parsed only to build the Date given to RecipePlanMealConsumer; the create
     * call itself receives the raw string. The callbacks are attached before doIt sends the
     * request.
     */
    private fun planMeal(date : String, mealType : MealTypeEnum) {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val dateMeal = simpleDateFormat.parse(date) ?: Date()
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        DataAccessFactory.getDataAccess().mealPlannerDishCreate(request, MultiFamilyManager.get().familyScope,  AppPrefsHelper.get(this).loggedAccountId, recipe.metaId, mealType, date)
        request.addCallback(RecipePlanMealConsumer(this, mealType, dateMeal), RecipePlanMealErrorConsumer(this))
        request.doIt()
    }

    /**
     * Appends the recipe's ingredients to the adapter list, so callers clear that list first. The
     * RecyclerView is hidden when nothing is left, including when ingredientsList is null.
     */
    private fun setIngredients() {
        if (recipe.ingredientsList != null) {
            recipeIngredientList.addAll(recipe.ingredientsList)
            mBinding.recyclerIngredients.adapter?.notifyDataSetChanged()
        }
        if (recipeIngredientList.size == 0) {
            mBinding.recyclerIngredients.visibility = View.GONE
        } else {
            mBinding.recyclerIngredients.visibility = View.VISIBLE
        }
    }

    private fun setInstructions(){
        if (recipe.instructions != null) {
            // Normalises the text to one instruction per line. Example: "Mix\r\n\n\nBake\n" loses
            // its \r, becomes "Mix\nBake\n" once newline runs are collapsed, becomes "Mix\nBake"
            // after trim, and splits into two steps. A text that ends up empty adds no steps.
            val trimmed = recipe.instructions.replace("\r","").replace("\n+".toRegex(), "\n").trim().replace("\n+".toRegex(), "\n").removeSuffix("\n")
            if(trimmed.isNotEmpty()) {
                recipeInstructionList.addAll(trimmed.split("\n"))
            }
            mBinding.recyclerInstructions.adapter?.notifyDataSetChanged()
        }
        if (recipeInstructionList.size == 0) {
            mBinding.recyclerInstructions.visibility = View.GONE
        } else {
            mBinding.recyclerInstructions.visibility = View.VISIBLE
        }
    }


    /**
     * Inflates no menu at all when MASK_BUTTON_MENU_BUTTON is set; otherwise,
     * EXTRA_HIDE_DELETE_BUTTON hides only the delete item.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (!intent.getBooleanExtra(MASK_BUTTON_MENU_BUTTON, false)) {
            menuInflater.inflate(R.menu.recipe, menu)
            if (intent.getBooleanExtra(EXTRA_HIDE_DELETE_BUTTON, false) && menu!=null) {
                menu.findItem(R.id.action_delete)?.isVisible = false
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The add and overflow items are returned here so the base activity leaves their icons
     * untinted; onPrepareOptionsMenu applies its own colors.
     */
    override fun getNotTintedMenuItemIds(): Set<Int> {
        val res = HashSet<Int>()
        res.add(R.id.action_add)
        res.add(R.id.action_menu)
        return res
    }

    /**
     * Adds or removes the FAVORITE system category's id in the recipe's category list. The menu is
     * then refreshed, the chips are rebuilt and the recipe is saved, in that order.
     */
    private fun setFavorite(isFavorite : Boolean){
        if(!isFavorite) {
            recipe.recipeCategoryIdList.remove(categList.find { it.categorySystem == RecipeSystemCategoryEnum.FAVORITE }?.metaId)
        }else{
            recipe.recipeCategoryIdList.add(categList.find { it.categorySystem == RecipeSystemCategoryEnum.FAVORITE }?.metaId)
        }
        invalidateOptionsMenu()
        setCategories()
        save()
    }

    /**
     * Sends a create-or-update with a null media list and attaches no callback, so neither success
     * nor failure is reported on this screen.
     */
    fun save(){
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        DataAccessFactory.getDataAccess().mealPlannerRecipeCreateOrUpdate(request, MultiFamilyManager.get().familyScope, AppPrefsHelper.get(this).loggedAccountId, recipe, null)
        request.doIt()
    }

    private fun launchEditRecipe() {
        if (canUpdate(recipe)) {
            val intent = Intent(this, EditRecipeActivity::class.java)
            intent.putExtra("recipe", recipe)
            startActivityForResult(intent, REQUEST_EDIT_RECIPE)
        } else {
            noRightsDialog(false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onHomePressed()
            R.id.actionAddToShopping -> {
                addToShoppingList()
            }
            R.id.actionFavorite -> {
                // The argument is the negation of current membership, so each tap toggles the
                // favorite state.
                setFavorite(recipe.recipeCategoryIdList.contains(categList.find { it.categorySystem == RecipeSystemCategoryEnum.FAVORITE }?.metaId).not())
            }
            R.id.actionShare -> {
                shareRecipe(recipe)
            }
            R.id.action_delete -> {
                // The confirmation dialog appears only when canDelete allows it; its buttons are
                // handled by RecipeSaveDialogListener.
                if (canDelete(recipe)) {
                    val dialog = NewDialogUtil.newInstance(CLASSIC)
                    dialog
                        .title(getString(R.string.recipe_delete_title))
                        .message(getString(R.string.recipe_delete_message))
                        .negativeButton(R.string.common_cancel)
                        .positiveButton(R.string.common_delete)
                        .setDialogListener(
                            RecipeSaveDialogListener(
                                this,
                                dialog
                            )
                        )
                        .show(this)
                } else {
                    noRightsDialog(true)
                }
            }
            R.id.editRecipe -> launchEditRecipe()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * A shared unsaved recipe goes to the dashboard instead of the previous screen.
     */
    override fun onHomePressed() {
        if (isSharedUnsavedRecipe) {
            startActivity(Intent(this, DashboardActivity::class.java))
        } else {
            onBackPressed()
        }
    }

    /**
     * Shows nothing for external or shared unsaved recipes, so blocked edits on those are silent.
     * Otherwise it picks the delete or edit wording, and the negative button opens a message to
     * the admin.
     */
    private fun noRightsDialog(isDelete: Boolean) {
        if (recipe !is RecipeExternalBean && !isSharedUnsavedRecipe) {
            NewDialogUtil.newInstance(CLASSIC)
                .title(if (isDelete) R.string.recipe_noright_delete_title else R.string.recipe_noright_edit_title)
                .message(getString(if (isDelete) R.string.recipe_noright_delete_message else R.string.recipe_noright_edit_message))
                .positiveButton(R.string.common_got_it)
                .negativeButton(R.string.family_detail_btnMessage)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {}

                    override fun onPositiveButtonClick(selectedAvatarURL: String) {}

                    override fun onNegativeButtonClick() {
                        onMessageAdminClicked(this@RecipeActivity)
                    }

                    override fun onPositiveButtonClick(input1: String, input2: String) {}

                    override fun onDismiss() {}
                })
                .show(this)
        }
    }

    /**
     * With KO_PREMIUM the user is offered the premium upsell; otherwise the event is tracked and
     * the export screen is given only the recipe's metaId.
     */
    private fun addToShoppingList() {
        if (recipeExportToShoppingListPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            suggestPremium(Features.Feature.RECIPE_BOX)
        } else {
            AnalyticsHelperFactory.get().trackEvent(OrangeEvent(OrangeEvent.EventId.TAP_ADD_TO_SHOPPINGLIST, OrangeEvent.ParamName.SOURCE, "add_shopping_recipeview"))
            val intent = Intent(this, AddToShoppingActivity::class.java)
            intent.putExtra("recipe_id", recipe.metaId)
            startActivity(intent)
        }
    }

    /**
     * With more than one family the chooser opens with its flag true; with one family, sharing
     * goes straight to onStandardShare.
     */
    private fun shareRecipe(recipeBean: RecipeInputBean) {
        recipeToShare = recipeBean

        if (mFamilyList.size > 1) {
            bottomSheetDialogFragment.showForFamilyList(this, mFamilyList, true)
        }else{
            onStandardShare()
        }
    }

    /**
     * Asks the server for a share link for recipeToShare.metaId and passes the pending result to
     * RecipeShareTokenConsumer. Errors go to the global handler. The chooser is dismissed only if
     * it is attached.
     */
    override fun onStandardShare() {
        val request = ApiClientRequestFactory.newRequest()
        val result = request.getStub(IMealPlannerApiFutured::class.java).getrecipelink(recipeToShare.metaId)
        request.doRequestAsync()
            .addCallback(
                RecipeShareTokenConsumer(this, result)
            ) { throwable ->
                GlobalExceptionHandler.get().handleException(this@RecipeActivity, throwable, true)
            }
        if (bottomSheetDialogFragment.isAdded)
            bottomSheetDialogFragment.dismiss()
    }

    /**
     * Saves a copy of recipeToShare into the chosen family. For a shared unsaved recipe the add
     * button first collapses into a progress state.
     */
    override fun onFamilySelected(family: IExtendedFamily) {
        if(isSharedUnsavedRecipe) {
            mBinding.btnAddToMealBox.isEnabled = false
            mBinding.btnAddToMealBox.shrink()
            mBinding.btnAddToMealBox.setIconResource(R.drawable.transparent)
            mBinding.progressBar.fadeIn(1000)
        }
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        // The duplicate's metaId is cleared so the server creates a new recipe instead of updating
        // the original. Photos are taken from the original bean.
        val recipe = recipeToShare.duplicate()
        recipe.metaId = null
        val photoList = getRecipeMediaList(recipeToShare)
        DataAccessFactory.getDataAccess()
            .mealPlannerRecipeCreateOrUpdate(
                request,
                family.metaId.toString(),
                AppPrefsHelper.get(this).loggedAccountId,
                recipe,
                photoList
            )
        // Switches the app-wide family scope to the chosen family right after the request is
        // built, so later loads on any screen use that family.
        MultiFamilyManager.get().familyScope = family.metaId.toString()
        request.addCallback(
            FamilySelectedConsumer(this, recipe)
        ) { throwable -> onLoadDataException(throwable) }
        request.doIt()
        if (bottomSheetDialogFragment.isAdded)
            bottomSheetDialogFragment.dismiss()
    }

    /**
     * Runs again after every invalidateOptionsMenu, so icon tints, favorite state and premium
     * greying always follow the current recipe, categories and flags.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Hide the menu for external or unsaved shared recipes
        if (recipe is RecipeExternalBean || isSharedUnsavedRecipe) {
            if(menu!=null) menu.findItem(R.id.action_menu)?.isVisible = false
        }

        if (menu != null && menu.size() != 0) {
            for (i in 0 until menu.size()) {
                val item: MenuItem = menu.getItem(i)

                // Icons colors
                item.icon.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(this, R.color.actionBar_button_icon_rounded),
                    BlendModeCompat.SRC_ATOP
                )

                // Sub-menu item styling
                if (item.itemId == R.id.action_menu) {
                    // Each overflow entry gets a rebuilt title span: delete in red, favorite with
                    // a state icon, shopping export greyed under KO_PREMIUM, and all others tinted
                    // grey.
                    for (j in 0 until item.subMenu.size()) {

                        val subMenuItem: MenuItem = item.subMenu.getItem(j)
                        var spanString = SpannableString(subMenuItem.title.toString())

                        if (subMenuItem.itemId == R.id.action_delete) {

                            // Color the "remove recipe" menu item in red
                            spanString.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this, R.color.common_red)),
                                0,
                                spanString.length,
                                0
                            )

                            subMenuItem.icon.setTint(ContextCompat.getColor(this, R.color.common_red))
                        } else if (subMenuItem.itemId == R.id.actionFavorite) {

                            // Change favorite icon and title if applicable
                            subMenuItem.setIcon(
                                ContextCompat.getDrawable(
                                    this,
                                    R.drawable.ic_favorite_border_24dp
                                )
                            )

                            subMenuItem.icon.setTint(ContextCompat.getColor(this, R.color.black_40))

                            spanString = SpannableString(
                                this.getString(R.string.recipe_add_to_favorites)
                            )
                            // The favorite item starts as "add to favorites" with an outline icon.
                            // It switches to the filled red icon and "added" wording only when the
                            // list contains the FAVORITE category's id, which needs categList to
                            // be loaded.
                            val categListBefore = recipe.recipeCategoryIdList
                            if (categListBefore != null) {
                                if (categListBefore.contains(categList.find { it.categorySystem == RecipeSystemCategoryEnum.FAVORITE }?.metaId)) {
                                    // Icon
                                    subMenuItem.setIcon(
                                        ContextCompat.getDrawable(
                                            this,
                                            R.drawable.ic_favorite_black_24dp
                                        )
                                    )
                                    subMenuItem.icon.setTint(ContextCompat.getColor(this, R.color.common_red))

                                    // Title
                                    spanString = SpannableString(
                                        this.getString(R.string.recipe_added_to_favorites)
                                    )
                                }
                            }
                        } else if (subMenuItem.itemId == R.id.actionAddToShopping
                            && recipeExportToShoppingListPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
                            spanString.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this, R.color.black_30)),
                                0,
                                spanString.length,
                                0
                            )

                            subMenuItem.icon.setTint(ContextCompat.getColor(this, R.color.black_30))
                        } else {
                            subMenuItem.icon.setTint(ContextCompat.getColor(this, R.color.black_40))
                        }

                        // Every submenu title gets a 16 dip text size on top of any color span set
                        // above.
                        spanString.setSpan(
                            AbsoluteSizeSpan(16, true),
                            0,
                            spanString.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        subMenuItem.title = spanString
                    }
                }
            }
        }

        // Back/Close button
        val backNavIconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_back_icon_with_background)
        // Assumes the activity has a support action bar; without one, the !! throws.
        supportActionBar!!.setHomeAsUpIndicator(backNavIconDrawable)

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * The button is disabled at once so repeated taps cannot queue more saves. The work is posted
     * 300 ms later to AddToMealBoxTask together with the sharing flag and the callback.
     */
    internal fun addToMealBox(isSharing : Boolean = false, callback: (RecipeInputBean) -> Unit = AddToMealBoxEmptyCallback) {
        mBinding.btnAddToMealBox.isEnabled = false
        mBinding.btnAddToMealBox.postDelayed(AddToMealBoxTask(this, isSharing, callback), 300)
    }

    /**
     * On error, only the button is reset. On success, the button is restyled, the callback gets
     * the saved bean, and one second later that bean becomes `recipe` and data is reloaded from
     * cache with the current photos kept.
     */
    internal fun showAdded(
        recipeBean: RecipeInputBean,
        isError: Boolean = false,
        callback: (RecipeInputBean) -> Unit = RecipeShowAddedCallback,
        isSavedToCircle: Boolean = false
    ) {
        if (isError) {
            clearAddToMealBoxButton(mBinding.btnAddToMealBox, mBinding.progressBar)
        } else {
            mBinding.progressBar.fadeOut(500)
            mBinding.btnAddToMealBox.setIconResource(R.drawable.common_check_24dp)

            // isSavedToCircle picks the "saved" text over "added to list".
            if (isSavedToCircle) {
                mBinding.btnAddToMealBox.text = getString(R.string.recipe_saved)
            } else {
                mBinding.btnAddToMealBox.text = getString(R.string.mealplanner_added_to_list)
            }
            mBinding.btnAddToMealBox.extend()
            mBinding.btnAddToMealBox.setElevationInDp(2)
            mBinding.btnAddToMealBox.animateBackgroundTint(
                1000,
                ContextCompat.getColor(this, R.color.common_primary),
                ContextCompat.getColor(this, R.color.draladex_green)
            )
            mBinding.btnAddToMealBox.isEnabled = true
            callback(recipeBean)
            Handler().postDelayed({
                recipe = recipeBean
                doNotReloadPhotos = true
                requestLoadData(CacheControl.CACHE)
            }, 1000)
        }
    }

    /**
     * Restores the button's default bookmark icon, text, elevation and tint and enables it again,
     * so the user can retry.
     */
    internal fun clearAddToMealBoxButton(fabAdd : ExtendedFloatingActionButton, progressBar : ProgressBar){
        progressBar.fadeOut(500)
        fabAdd.setIconResource(R.drawable.ic_bookmark_border_black_24dp)
        fabAdd.text = getString(R.string.add_to_my_recipes)
        fabAdd.extend()
        fabAdd.setElevationInDp(2)
        fabAdd.animateBackgroundTint(1000, ContextCompat.getColor(this, R.color.common_primary), ContextCompat.getColor(this, R.color.common_primary))
        fabAdd.isEnabled = true
    }

    /**
     * Rereads MASK_BUTTON_ADD_TO_PLAN on every resume, so the plan button's visibility follows the
     * current intent.
     */
    override fun onResume() {
        super.onResume()
        mBinding.forceHideAddToMealPlanner = intent.getBooleanExtra(MASK_BUTTON_ADD_TO_PLAN, false)
    }

    /**
     * Loading is started when the activity is created.
     */
    override fun getLoadDataControl(): LoadDataControl {
        return LoadDataControl.ON_CREATE
    }

    /**
     * Registers all six fetches on one cached request; the success callback reads every future's
     * current value, and any failure goes to onLoadDataException.
     */
    override fun onLoadData(cacheControl: CacheControl) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val settingsFuture = DataAccessFactory.getDataAccess().getMealPlannerSettings(request,cacheControl,MultiFamilyManager.get().familyScope)
        val recipeListFuture = DataAccessFactory.getDataAccess().getMealPlannerRecipeList(request, cacheControl, MultiFamilyManager.get().familyScope)
        val recipeExternalListFuture = DataAccessFactory.getDataAccess().getMealPlannerRecipeExternalList(request, cacheControl, MultiFamilyManager.get().familyScope)
        val category = DataAccessFactory.getDataAccess().getCategoryList(request, cacheControl,  MultiFamilyManager.get().familyScope)
        val accountStateFutured = DataAccessFactory.getDataAccess().getAccountState(request, cacheControl, MultiFamilyManager.get().familyScope)
        val familyListFutured = DataAccessFactory.getDataAccess().getExtendedFamilyList(request, cacheControl)
        request.addCallback(
            {
                val tmpRecipeList = ArrayList<RecipeInputBean>()
                tmpRecipeList.addAll(recipeListFuture.current)
                tmpRecipeList.addAll(recipeExternalListFuture.current)
                categList = category.current

                // Resolves the shown recipe by metaId first, then by name, else keeps it. Example:
                // an external recipe passed in with a metaId not in either list, but whose name
                // matches a saved recipe, is replaced by that saved recipe.
                recipe = tmpRecipeList.find { it.metaId == recipe.metaId } ?: tmpRecipeList.find { it.name == recipe.name } ?: recipe

                // A saved recipe whose externalId equals the current metaId means the recipe was
                // already saved; the saved copy replaces it and isExportedRecipe becomes true.
                val tmpRecipe = recipeListFuture.current.find { (it as RecipeBean).externalId == recipe.metaId }
                val accountBean: AccountStateBean? = accountStateFutured.current
                var fizRightBean: PremiumRightBean? = null
                if (accountBean != null) {
                    fizRightBean = accountBean.premium
                }
                if (tmpRecipe != null) {
                    isExportedRecipe = true
                    recipe = tmpRecipe
                }
                // Without such a copy, a RecipeBean counts as saved when some external recipe's
                // metaId matches its externalId.
                if (tmpRecipe == null && recipe is RecipeBean) {
                    isExportedRecipe = recipeExternalListFuture.current.find {
                        (it as RecipeExternalBean).metaId == (recipe as RecipeBean).externalId
                    } != null
                }
                if (fizRightBean != null) {
                    recipeExportToShoppingListPremiumFlag = fizRightBean.recipeExportToShoppingListFlag
                    recipePlanInMealPlannerPremiumFlag = fizRightBean.recipePlanInMealPlanner
                }
                settings = settingsFuture.current

                val familyList = ArrayList<IExtendedFamily>()
                familyList.addAll(familyListFutured.current)
                // The first family in the loaded list provides the self member that the join-date
                // comparator needs.
                val selfMember = (familyList[0] as ExtendedFamilyBean).getSelfMember(this)
                Collections.sort(familyList, FamilyUtil.JoinDateFamilyComparator(selfMember))
                mFamilyList.clear()
                mFamilyList.addAll(familyList)

                // Called only after every field above is assigned, including the lateinit
                // settings.
                notifyDataLoaded()
            }, {exception->
                onLoadDataException(exception)
            })

        // Registers this activity as an observer of the request before it is sent.
        request.addObserver(this)
        request.doIt()
    }

    /**
     * Binds the resolved recipe and its flags to the layout. The content is hidden here, then
     * faded in and scrolled to the top 100 ms later so the rebuilt lists do not appear
     * half-laid-out.
     */
    override fun onDataLoaded() {
        invalidateOptionsMenu()
        mBinding.recipe = recipe
        mBinding.setSaved(isExportedRecipe)
        mBinding.isSharedUnsaved = isSharedUnsavedRecipe
        mBinding.setEditable(recipe is RecipeBean && !isSharedUnsavedRecipe)
        mBinding.nestedScrollview.visibility = View.GONE

        mBinding.addToMealPlanIsPremiumFeature = recipePlanInMealPlannerPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM
        // Shows only the host of the recipe's URL and opens the full URL from both the subtitle
        // and the link icon. If URI parsing fails, the raw URL is shown instead.
        if (recipe.url != null && recipe.url.isNotEmpty()) {
            try {
                mBinding.url = URI(recipe.url).host

                val openUrlAction = ViewUrlAction(recipe.url, this)
                mBinding.subtitle.setOnClickListener(DataLoadedFirstClickListener(openUrlAction))
                mBinding.imgUrl.setOnClickListener(DataLoadedSecondClickListener(openUrlAction))
            } catch (e: Exception) {
                mBinding.url = recipe.url
            }
        }

        val photoList = getRecipeMediaList(recipe)
        // The page indicator appears only when there are at least two photos.
        if(photoList.size <= 1) {
            mBinding.photoIndicator.visibility = View.GONE
        }else{
            mBinding.photoIndicator.visibility = View.VISIBLE
        }

        // With no photos, tapping the cover opens the recipe editor; otherwise the cover does not
        // take clicks.
        if(photoList.size == 0){
            mBinding.coverMask.isClickable = true
            mBinding.coverMask.setOnClickListener(View.OnClickListener { launchEditRecipe() })
        }else{
            mBinding.coverMask.isClickable = false
        }

        if(!doNotReloadPhotos) {
            photoAdapter.items = photoList
        }
        doNotReloadPhotos = false

        // Without a URL there is no source line, so the title margins are reduced to close the
        // gap.
        if (recipe.url == null || recipe.url.isEmpty()) {
            mBinding.collapsible.setExpandedTitleMarginBottom(dpToPx(24).toInt())
            val params = mBinding.titleMask.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                dpToPx(15).toInt()
            )
            mBinding.titleMask.layoutParams = params
        }

        // Times are stored in minutes and converted to milliseconds for the formatter; for
        // example, 90 becomes 5,400,000 ms, shown as hours and minutes.
        if (recipe.cookTime != null) {
            mBinding.cookTime = recipe.cookTime.toInt()
                .let { DateTimeUtil.formatDurationHoursMinutes(this, it * 60000L, false) }
        }
        if (recipe.prepTime != null) {
            mBinding.prepTime = recipe.prepTime.toInt()
                .let { DateTimeUtil.formatDurationHoursMinutes(this, it * 60000L, false) }
        }
        recipeIngredientList.clear()
        setIngredients()
        recipeInstructionList.clear()
        setInstructions()
        setCategories()
        mBinding.nestedScrollview.postDelayed(Runnable {
            mBinding.nestedScrollview.fadeIn(200)
            mBinding.nestedScrollview.scrollTo(0, 0)
        }, 100)

        // Guarantees a non-null category list so that favorite toggling and the menu checks can
        // add to it or search it.
        if (recipe.recipeCategoryIdList == null) {
            recipe.recipeCategoryIdList = ArrayList()
        }

        // mutate() keeps the black tint from spreading to other users of the same share drawable.
        val btnShareDrawable = ContextCompat.getDrawable(this, R.drawable.ic_share_24dp)?.mutate()?.also {
            it.setTint(ContextCompat.getColor(this,R.color.black_100))
        }

        mBinding.btnShare.setCompoundDrawablesWithIntrinsicBounds(btnShareDrawable,null,null,null)
    }
    /**
     * Builds the photo list from a RecipeBean's medias, or from a RecipeExternalBean's images via
     * their secureUrl. Any other type, or a null collection, gives an empty list.
     */
    private fun getRecipeMediaList(recipeBean: RecipeInputBean) : ArrayList<WriteBackMedia> {
        val photoList = ArrayList<WriteBackMedia>()

        if (recipeBean is RecipeBean) {
            recipeBean.medias?.let { medias ->
                for (media in medias) {
                    photoList.add(WriteBackMedia(media))
                }
            }
        } else if (recipeBean is RecipeExternalBean) {
            recipeBean.images?.let { images ->
                for (media in images) {
                    val mediaBean = MediaBean()
                    mediaBean.pictureUrl = URI.create(media.secureUrl)
                    photoList.add(WriteBackMedia(mediaBean))
                }
            }
        }

        return photoList
    }

    /**
     * Rebuilds the category chips from scratch. Only a RecipeBean shows chips, and ids with no
     * matching entry in categList are skipped, so nothing shows before categories load.
     */
    private fun setCategories() {
        mBinding.conCategList.removeAllViews()
        mBinding.recipe = recipe

        // Categories
        if (recipe is RecipeBean) {
            val recipeLocal = recipe as RecipeBean
            if (recipeLocal.recipeCategoryIdList == null) {
                recipeLocal.recipeCategoryIdList = ArrayList()
            }
            // One chip layout is inflated per id, but it is added to the container only when its
            // category was found.
            for (categId in recipeLocal.recipeCategoryIdList) {
                val binding =
                    ItemDishCategoryFilterBinding.inflate(
                        layoutInflater,
                        mBinding.conCategList,
                        false
                    )
                var categBean: CategoryBean? = categList.find { it.metaId == categId }
                if (categBean != null) {
                    val categoryProperties =
                        MealPlannerCategory.getCategoryPropertiesFromServer(categBean, this)
                    binding.category = categoryProperties
                    binding.text = categoryProperties.categName
                    binding.icon.setImageResource(categoryProperties.icon)
                }
                if (categBean != null) {
                    mBinding.conCategList.addView(binding.root)
                }
            }
        }
    }

    /**
     * An external recipe that has not been saved yet is saved first; the callback then shares the
     * saved bean. Any other recipe is shared directly.
     */
    fun onShareClick(view: View) {
        if(recipe is RecipeExternalBean && !isExportedRecipe){
            addToMealBox(true){recipe ->
                shareRecipe(recipe)
            }
        }else{
            shareRecipe(recipe)
        }
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }
    /**
     * The public keys are intent extras read by this screen; the private codes tell
     * onActivityResult which child activity returned.
     */
    companion object {
        const val MASK_BUTTON_MENU_BUTTON = "MASK_BUTTON_MENU_BUTTON"
        const val MASK_BUTTON_ADD_TO_PLAN = "MASK_BUTTON_ADD_TO_PLAN"
        const val EXTRA_HIDE_DELETE_BUTTON = "EXTRA_HIDE_DELETE_BUTTON"
        const val IS_SHARED_UNSAVED = "IS_SHARED_UNSAVED"
        private const val REQUEST_EDIT_RECIPE = 347
        private const val REQUEST_ADD_CATEGORIES = 348
        private const val REQUEST_PLAN_RECIPE = 349
        private const val REQUEST_ADD_INSTRUCTIONS  = 346
        private const val REQUEST_ADD_INGREDIENTS = 345
    }
}
