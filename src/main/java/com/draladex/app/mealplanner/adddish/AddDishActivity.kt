/*
 * Lets the user pick or create a dish for the meal planner and returns the choice to the caller as
 * a result intent with "dish", "recipeId" and usually "isRecipe" extras. onLoadData fetches
 * recipes, external recipes, the extended family and server categories in one cache request. Its
 * success callback fills the fields and calls notifyDataLoaded, and onDataLoaded rebuilds
 * categList and refreshes the category strip and the view pager, which both hold that same list.
 * Choices arrive by tapping a meal, from the search, recipe and editor screens through
 * onActivityResult, or from a URL import. The URL import runs through two bottom sheets and timed
 * animations before its network call. The add paths read dishCategoryAdapter.selected to decide
 * which category a new dish or recipe joins.
 */
package com.draladex.app.mealplanner.adddish

import android.app.Activity
import android.app.ActivityOptions
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.app.common.data.LoadDataControl
import com.draladex.app.mealplanner.categories.CategoryEnum
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.app.mealplanner.mealbox.MappedExternalRecipeBean
import com.draladex.app.mealplanner.mealbox.MealBoxRecyclerActions
import com.draladex.app.mealplanner.mealbox.ViewPagerAdapter
import com.draladex.app.mealplanner.recipe.EditRecipeActivity
import com.draladex.app.mealplanner.recipe.RecipeActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityAddDishBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.FamilyUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.view.extensions.animateBackgroundTint
import com.draladex.view.extensions.animateHeight
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.draladex.view.extensions.setElevationInDp
import com.draladex.widget.TutorialViewer
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dranero.fiz.api.account.IExtendedFamilyMember
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import com.dranero.fiz.core.codec.IApiClientRequest
import com.dranero.fiz.core.future.IConsumer

/**
 * The MealBoxRecyclerActions members below expose this activity's lists and click handlers.
 * selectedRecipeId always reads null and ignores writes, and isAddDish is always true.
 */
class AddDishActivity : DataActivity(), MealBoxRecyclerActions {
    override var selectedRecipeId: MetaId?
        get() = null
        set(metaId) {
        }

    override val isAddDish: Boolean
        get() = true

    override fun isHomeDrawer(): Boolean {
        return true
    }

    override val tutorialViewer: TutorialViewer
        get() = mBinding.tutorialViewer

    override val categoryList: ArrayList<MealPlannerCategory>
        get() = categList

    override fun getLoadDataControl(): LoadDataControl {
        return LoadDataControl.ON_RESUME
    }

    override val recipeList: List<RecipeInputBean>
        get() = recipelist

    override val externalRecipeList: List<MappedExternalRecipeBean>
        get() = externalRecipelist

    /**
     * indexOf relies on MealPlannerCategory equality; a category not in categList gives -1, and
     * then nothing changes. The add button is hidden for external categories. filterSelected and
     * the adapter selection are updated before the pager moves, so the strip and the pager show
     * the same index.
     */
    override fun goToCategory(category: MealPlannerCategory) {
        val position = categList.indexOf(category)
        if (position >= 0) {
            showHideAddButton(!category.external)
            filterSelected = position
            dishCategoryAdapter.selected = this.filterSelected
            mBinding.viewPager.setCurrentItem(position, true)
            mBinding.viewPager.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Both branches end with the same three result extras, either at once or through the request
     * callbacks.
     */
    override fun onMealClick(recipeBean: RecipeInputBean) {
        val recipe = recipeBean
        // A RecipeBean goes straight back to the caller with its name, isRecipe flag and metaId,
        // with no network call.
        if (recipe is RecipeBean) {
            val intent = Intent()
            intent.putExtra("dish", recipe.name)
            intent.putExtra("isRecipe", recipe.isRecipe)
            intent.putExtra("recipeId", recipe.metaId)
            setResult(RESULT_OK, intent)
            finish()
        } else {
            // Any other RecipeInputBean is first put by id. The put and the four list reloads are
            // all registered on one cacheRequest, so MealClickConsumer gets the put result and the
            // reloaded recipe list from the same run.
            val request = ApiClientRequestFactory.newRequest()
            val cacheRequest = DataAccessFactory.newCacheRequest(request)
            val dataAccess = DataAccessFactory.getDataAccess()
            val futureResult = request.getStub(IMealPlannerApiFutured::class.java)
                .recipePutbyid(recipeBean.metaId, null, null)
            // CacheControl.NETWORK forces these reloads past the cache, so the lists include the
            // recipe just put.
            dataAccess.getMealPlannerDishList(
                cacheRequest,
                CacheControl.NETWORK,
                MultiFamilyManager.get().familyScope
            )
            dataAccess.getMealPlannerRecipeExternalList(
                cacheRequest,
                CacheControl.NETWORK,
                MultiFamilyManager.get().familyScope
            )
            val currentRecipes = dataAccess.getMealPlannerRecipeList(
                cacheRequest,
                CacheControl.NETWORK,
                MultiFamilyManager.get().familyScope
            )

            dataAccess.getMealPlannerSettings(
                cacheRequest,
                CacheControl.NETWORK,
                MultiFamilyManager.get().familyScope
            )
            cacheRequest.addCallback(
                MealClickConsumer<Boolean>(this, futureResult, currentRecipes, recipeBean),
                MealClickExceptionConsumer(this)
            )

            // Unlike addFromUrl, this path runs the request through RequestWithDialog, which shows
            // progress and failure messages.
            RequestWithDialog.getBuilder().messageOngoing().messageFail().build()
                .doIt(thiz, cacheRequest)
        }
    }

    /**
     * Delete is hidden because this screen only offers the recipe for selection. The pick comes
     * back under REQUEST_SEE_RECIPE.
     */
    override fun onSeeRecipeClick(recipeBean: RecipeInputBean) {
        val intent1 = Intent(thiz, RecipeActivity::class.java)
        intent1.putExtra("recipe", recipeBean)
        intent1.putExtra("EXTRA_HIDE_DELETE_BUTTON", true)
        startActivityForResult(intent1, REQUEST_SEE_RECIPE)
    }

    override var extendedFamilyMembers: Set<IExtendedFamilyMember> = HashSet()
    /**
     * Kept sorted by name by the onLoadData callback.
     */
    private var recipelist: List<RecipeInputBean> = ArrayList()
    /**
     * Each external recipe is paired with the local RecipeBean whose externalId matches its
     * metaId, or with null.
     */
    private var externalRecipelist: List<MappedExternalRecipeBean> = ArrayList()
    /**
     * A val that is cleared and refilled in place, because the strip adapter and ViewPagerAdapter
     * were both given this same instance; replacing it would leave them showing the old list.
     */
    private val categList: ArrayList<MealPlannerCategory> = ArrayList()
    /**
     * Raw server categories; onDataLoaded appends them after the enum-based categories.
     */
    private var categFromApi: List<CategoryBean> = ArrayList()
    private lateinit var dishCategoryAdapter: DishCategoryAdapter

    /**
     * Index into categList of the tab last chosen; starts at 0, the first category.
     */
    private var filterSelected = 0

    lateinit var mBinding: ActivityAddDishBinding
    /**
     * Strip height saved by startAddDish and animated back to when the search screen returns.
     */
    private var oldHeight = 0

    /**
     * Request codes that onActivityResult uses to tell the three child screens apart.
     */
    companion object {
        const val REQUEST_SEARCH_DISH = 1234
        const val REQUEST_SEE_RECIPE = 1235
        const val REQUEST_EDIT_RECIPE = 1000
    }

    /**
     * Binds the layout and wires buttons and adapters over an empty categList; categories appear
     * only after onDataLoaded fills the list.
     */
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz!!, R.layout.activity_add_dish)

        mBinding.btnEnter.setOnClickListener {
            startAddDish()
        }

        categList.clear()

        dishCategoryAdapter =
            DishCategoryAdapter(categList) { position: Int ->
                if (position != filterSelected) {

                    if (categList[position].categoryEnum == CategoryEnum.TENDANCE_CUISINE)
                        AnalyticsHelperFactory.get().trackEvent(
                            OrangeEvent(
                                OrangeEvent.EventId.TAP_INSPIRATION_TAG,
                                OrangeEvent.ParamName.SOURCE,
                                OrangeEvent.SourceName.meal.toString()
                            )
                        )

                    if (categList[position].categoryEnum == CategoryEnum.MORE)
                        AnalyticsHelperFactory.get().trackEvent(
                            OrangeEvent(
                                OrangeEvent.EventId.TAP_MORE_CATEGORIES,
                                OrangeEvent.ParamName.SOURCE,
                                OrangeEvent.SourceName.meal.toString()
                            )
                        )

                    filterSelected = position
                    dishCategoryAdapter.selected = filterSelected
                    mBinding.viewPager.setCurrentItem(position, true)
                }
            }

        mBinding.btnClose.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        // The add button hides while a sheet is open; each sheet's dismiss listener shows it again
        // unless the selected category is external.
        mBinding.btnAdd.setOnClickListener {
            showHideAddButton(false)
            launchAddRecipe()
        }

        mBinding.recyclerCategList.adapter = dishCategoryAdapter

        // The pager shares categList with the strip, so one notifyDataSetChanged on each adapter
        // keeps pages and tabs aligned.
        mBinding.viewPager.adapter =
            ViewPagerAdapter(supportFragmentManager, categList, true)
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.viewPager.setPagingEnabled(false) //disable the swipe

        // With no item animator, selection changes and full refreshes redraw the strip without
        // change animations.
        mBinding.recyclerCategList.itemAnimator = null

    }

    fun showHideAddButton(show: Boolean) {
        if (show) {
            mBinding.btnAdd.show()
        } else {
            mBinding.btnAdd.hide()
        }
    }

    /**
     * Opens a bottom sheet with two choices: write a new recipe in the editor, or import one from
     * a web address.
     */
    fun launchAddRecipe() {
        val dialogView = layoutInflater.inflate(R.layout.new_recipe_bottomsheet, null)
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(dialogView)

        dialog.setOnShowListener(BottomSheetShowListener(this, dialog))

        dialog.show()
        // Set after show(), and it runs on any dismissal, including when a choice below dismisses
        // the sheet.
        dialog.setOnDismissListener {
            showHideAddButton(!categList[dishCategoryAdapter.selected].external)
        }

        val addNormalRecipeButton = dialogView.findViewById<View>(R.id.addNormalRecipe)
        addNormalRecipeButton.setOnClickListener {
            AnalyticsHelperFactory.get().trackEvent(
                OrangeEvent(
                    OrangeEvent.EventId.TAP_CREATE_RECIPE,
                    OrangeEvent.ParamName.SOURCE,
                    OrangeEvent.SourceName.meal.toString()
                )
            )
            val newRecipeIntent = Intent(thiz, EditRecipeActivity::class.java)
            // A new recipe always starts with isRecipe true.
            val recipeBean = RecipeBean()
            recipeBean.isRecipe = true

            // The category is read at tap time from the adapter, not from filterSelected.
            val categToAdd = categList[dishCategoryAdapter.selected]

            // The id comes from categoryBean, so only categories built from server data contribute
            // a non-null id here.
            if (categToAdd.canAddRecipe) {
                recipeBean.recipeCategoryIdList = arrayListOf(categToAdd.categoryBean?.metaId)
            }

            newRecipeIntent.putExtra("recipe", recipeBean)
            // The saved recipe comes back under REQUEST_EDIT_RECIPE.
            startActivityForResult(newRecipeIntent, REQUEST_EDIT_RECIPE)
            dialog.dismiss()
        }

        val addWebRecipeButton = dialogView.findViewById<View>(R.id.addWebRecipe)
        // The first sheet is dismissed before the URL sheet opens, so only one sheet is shown at a
        // time.
        addWebRecipeButton.setOnClickListener {
            dialog.dismiss()
            AnalyticsHelperFactory.get().trackEvent(
                OrangeEvent(
                    OrangeEvent.EventId.TAP_IMPORT_RECIPE,
                    OrangeEvent.ParamName.SOURCE,
                    OrangeEvent.SourceName.meal.toString()
                )
            )
            // Launch other bottomsheetDialog
            showDialogWeb()
        }
    }

    /**
     * Builds the URL entry sheet. Both the add button and the keyboard's go action lead to
     * onAddFromUrl.
     */
    private fun showDialogWeb() {
        val dialogViewWeb = layoutInflater.inflate(R.layout.new_recipe_web_bottomsheet, null)
        val dialogWeb =
            BottomSheetDialog(this, R.style.CustomBottomSheetDialogThemeWithKeyboard)
        val btnAdd = dialogViewWeb.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
        btnAdd.setOnClickListener { onAddFromUrl(dialogViewWeb, btnAdd, dialogWeb) }

        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = clipboardManager.primaryClip

        // Only the first clipboard item is read. A null clip or an item with no text leaves the
        // field empty.
        val item = clipData?.getItemAt(0)
        val urlClip = item?.text?.toString()

        urlClip?.let {
            // The test is a substring check, not a prefix check, so any text containing a scheme
            // anywhere is pasted in full.
            if (urlClip.contains("http://") || urlClip.contains("https://"))
                dialogViewWeb.findViewById<EditText>(R.id.editText).setText(urlClip)
        }

        dialogViewWeb.findViewById<View>(R.id.btnReset)
            .setOnClickListener(DialogWebClearClickListener(dialogViewWeb))

        // The IME "go" action triggers the same import as the add button, and like it does
        // nothing while an import is under way.
        dialogViewWeb.findViewById<EditText>(R.id.editText).imeOptions = EditorInfo.IME_ACTION_GO
        dialogViewWeb.findViewById<EditText>(R.id.editText)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(view: TextView, idEditor: Int, keyEvent: KeyEvent?): Boolean {
                    if (idEditor == EditorInfo.IME_ACTION_GO && btnAdd.isEnabled) {
                        onAddFromUrl(dialogViewWeb, btnAdd, dialogWeb)
                    }
                    // Returning false leaves the event unconsumed, so the editor still applies its
                    // default handling of the action.
                    return false
                }
            })



        dialogWeb.setContentView(dialogViewWeb)

        dialogWeb.setOnShowListener(DialogWebShowListener(this, dialogWeb))

        dialogWeb.show()

        // Focus is requested after show(), once the sheet's views are attached.
        dialogViewWeb.findViewById<View>(R.id.editText).requestFocus()
        dialogWeb.setOnDismissListener {
            showHideAddButton(!categList[dishCategoryAdapter.selected].external)
        }
    }

    /**
     * Validates the typed address, then starts the timed import sequence.
     */
    private fun onAddFromUrl(
        dialogViewWeb: View,
        btnAdd: ExtendedFloatingActionButton,
        dialogWeb: BottomSheetDialog
    ) {
        val urlSearch = dialogViewWeb.findViewById<EditText>(R.id.editText).text.toString()


        // Empty input is ignored silently; the button stays enabled.
        if (urlSearch.isNotEmpty()) {
            if (!urlSearch.contains("http://") && !urlSearch.contains("https://")) {
                showInvalidUrlError()
            } else {
                // Disabling the button blocks a second import from the button or the go key until
                // clearAddButton or showAdded enables it again.
                btnAdd.isEnabled = false

                // Handler() posts to the calling thread's looper, here the main thread. After 500
                // ms it toggles the soft keyboard, which hides it when it is showing, and then
                // starts fabAnimate. fabAnimate waits a further 3000 ms, so the network call
                // starts about 3.5 s after the tap.
                Handler().postDelayed({
                    dialogViewWeb.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE)
                        .run { this as InputMethodManager }
                        .apply { toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0) }
                    fabAnimate(dialogViewWeb, dialogWeb)
                }, 500)

            }

        }
    }

    /**
     * The add button stays enabled on this path, so the user can correct the address and retry at
     * once.
     */
    fun showInvalidUrlError() {
        val bottomSheetError = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
            .title(R.string.oops)
            .message(R.string.url_invalid)
            .positiveButton(R.string.try_another_url)
            .setDialogListener(InvalidUrlErrorDialogListener())

        bottomSheetError.show(thiz)
    }

    /**
     * Shrinks the button to an empty icon and fades the progress bar in over 1000 ms. After 3000
     * ms it reads the field again and imports whatever text it holds at that moment.
     */
    fun fabAnimate(dialogView: View, dialog: BottomSheetDialog) {
        dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd).shrink()
        dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
            .setIconResource(R.drawable.transparent)
        val progressBar = dialogView.findViewById<View>(R.id.progressBar)
        progressBar.fadeIn(1000)


        Handler().postDelayed({
            addFromUrl(
                dialogView.findViewById<EditText>(R.id.editText).text.toString(),
                dialogView,
                dialog
            )
        }, 3000)

    }


    /**
     * Sends the address with the selected category, reloads the meal planner lists on the network,
     * and reports the outcome back into the sheet.
     */
    private fun addFromUrl(url: String, dialogView: View, dialog: BottomSheetDialog) {

        // Names of all RecipeSystemCategoryEnum values, used to test whether the selected
        // CategoryEnum has a system counterpart.
        var systemCategories = mutableSetOf<String?>()
        var systemCat = RecipeSystemCategoryEnum.values()
        for (cat: RecipeSystemCategoryEnum in systemCat) {
            systemCategories.add(cat.name)
        }

        val request: IApiClientRequest = ApiClientRequestFactory.newRequest()
        val cacheRequest = DataAccessFactory.newCacheRequest(request)
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()
        // A category with no categoryBean, built from CategoryEnum, is sent as the
        // RecipeSystemCategoryEnum of the same name when one exists. Otherwise the system category
        // is null and the server category's metaId is sent. For example, an enum-built category
        // whose name exists in both enums sends that system value and a null id, while a server
        // category sends null and its own metaId.
        val systemCategory: RecipeSystemCategoryEnum? =
            if (categList[dishCategoryAdapter.selected].categoryBean == null &&
                systemCategories.contains(categList[dishCategoryAdapter.selected].categoryEnum?.name)
            ) {
                RecipeSystemCategoryEnum.valueOf(categList[dishCategoryAdapter.selected].categoryEnum?.name!!)
            } else {
                null
            }

        val futureResult = request.getStub(IMealPlannerApiFutured::class.java)
            .recipePutbyurl(
                url,
                systemCategory,
                categList[dishCategoryAdapter.selected].categoryBean?.metaId
            )
        // Registered on the same request as the put, so the callbacks run after the lists are
        // refreshed from the network.
        dataAccess.getMealPlannerDishList(
            cacheRequest,
            CacheControl.NETWORK,
            MultiFamilyManager.get().familyScope
        )
        dataAccess.getMealPlannerRecipeList(
            cacheRequest,
            CacheControl.NETWORK,
            MultiFamilyManager.get().familyScope
        )
        dataAccess.getMealPlannerSettings(
            cacheRequest,
            CacheControl.NETWORK,
            MultiFamilyManager.get().familyScope
        )

        dataAccess.getLaunchpad(cacheRequest, null, CacheControl.NETWORK, false)

        // Both callbacks get the sheet's view and dialog so they can update the button and close
        // or keep the sheet.
        cacheRequest.addCallback(
            AddFromUrlSuccessConsumer<Boolean>(this, futureResult, dialogView, dialog),
            AddFromUrlFailureConsumer<Exception>(this, dialogView, dialog)
        )


        // Plain doIt with no RequestWithDialog: the sheet's own progress bar is the only progress
        // shown.
        cacheRequest.doIt()
    }

    /**
     * Returns the button to its idle state: bookmark icon, full label, extended, elevation 2 dp
     * and the primary tint, which undoes the green set by showAdded. Re-enabling it last lets the
     * button and the go key start another import.
     */
    fun clearAddButton(fabAdd: ExtendedFloatingActionButton, progressBar: ProgressBar) {
        progressBar.fadeOut(500)
        fabAdd.setIconResource(R.drawable.ic_bookmark_border_black_24dp)
        fabAdd.text = getString(R.string.add_web_recipe_button)
        fabAdd.extend()
        fabAdd.setElevationInDp(2)
        fabAdd.animateBackgroundTint(
            1000L,
            ContextCompat.getColor(thiz!!, R.color.common_primary),
            ContextCompat.getColor(thiz!!, R.color.common_primary)
        )
        fabAdd.isEnabled = true
    }

    /**
     * Shows the outcome of a URL import. Success shows a green check and closes after a delay; an
     * error restores the button and offers a retry or manual entry.
     */
    fun showAdded(
        dialogView: View,
        dialog: BottomSheetDialog,
        recipeBeanOrOg: RecipePuByUrlResultBean?,
        isError: Boolean = false
    ) {
        if (isError) {
            dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd).apply {
                clearAddButton(this, dialogView.findViewById(R.id.progressBar))
            }

        } else {
            dialogView.findViewById<View>(R.id.progressBar).fadeOut(500)

            dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
                .setIconResource(R.drawable.common_check_24dp)

            dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd).text =
                getString(R.string.mealplanner_added_to_list)
            dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd).extend()
            dialogView.findViewById<View>(R.id.fabAdd).setElevationInDp(2)

            dialogView.findViewById<View>(R.id.fabAdd).animateBackgroundTint(
                1000L,
                ContextCompat.getColor(thiz!!, R.color.common_primary),
                ContextCompat.getColor(thiz!!, R.color.draladex_green)
            )

            dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd).isEnabled = true

        }
        // After 1000 ms showing the check, the sheet closes and the caller gets the imported
        // recipe's name and metaId. This result carries no isRecipe extra, so a caller reading it
        // gets its own default.
        if (!isError) {
            Handler().postDelayed({
                dialog.dismiss()
                val intent = Intent()
                intent.putExtra("dish", recipeBeanOrOg?.recipe?.name)
                intent.putExtra("recipeId", recipeBeanOrOg?.recipe?.metaId)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, 1000)
        } else {
            var manuallyText: Int
            val messageText: Int

            // A non-empty og title means the page was read even though the recipe could not be
            // imported, so the wording offers planning it anyway instead of entering it manually.
            if (recipeBeanOrOg?.og?.title !== null && recipeBeanOrOg.og!!.title!!.isNotEmpty()) {
                manuallyText = R.string.enter_recipe_plan_it_anyway
                messageText = R.string.recipe_import_url_not_available_for_plan
            } else {
                manuallyText = R.string.enter_recipe_manually
                messageText = R.string.recipe_import_url_not_available
            }


            val bottomSheetError = NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.oops)
                .message(messageText)
                .positiveButton(R.string.try_another_url)
                .negativeButton(manuallyText)
                .setDialogListener(
                    object : NewDialogUtil.DialogListener {

                        // Closes the URL sheet and opens the editor with whatever recipe the
                        // result held, possibly null; the save returns under REQUEST_EDIT_RECIPE.
                        override fun onNegativeButtonClick() {
                            dialog.dismiss()

                            val intent = Intent(thiz, EditRecipeActivity::class.java)
                            intent.putExtra(
                                "dish",
                                recipeBeanOrOg?.recipe?.name
                            )

                            intent.putExtra("recipe", recipeBeanOrOg?.recipe)
                            intent.putExtra("goBackToAddDishTab", 0)
                            startActivityForResult(intent, REQUEST_EDIT_RECIPE)
                        }

                        // Keeps the URL sheet open with a reset button and an empty field for
                        // another address.
                        override fun onPositiveButtonClick() {
                            // fab reset
                            val fabAdd =
                                dialogView.findViewById<ExtendedFloatingActionButton>(R.id.fabAdd)
                            clearAddButton(
                                fabAdd,
                                dialogView.findViewById(R.id.progressBar)
                            )
                            //clear text
                            dialogView.findViewById<EditText>(R.id.editText).setText("")
                        }

                        override fun onPositiveButtonClick(item: String?) {
                        }

                        override fun onPositiveButtonClick(item: String?, secondItem: String?) {
                        }

                        override fun onDismiss() {
                        }
                    }
                )
            bottomSheetError.show(thiz)
        }

    }

    /**
     * Collapses the app bar and shrinks the category strip to 0 over 300 ms, then opens the search
     * screen with a shared-element transition. For example, a strip 120 tall shrinks to 0 and
     * grows back to 120 in onActivityResult.
     */
    internal fun startAddDish() {
        mBinding.conAppBar.setExpanded(false, true)

        // Save the original height of the recyclerView
        oldHeight = mBinding.recyclerCategList.height

        // Animate the final value.
        mBinding.recyclerCategList.animateHeight(300, 0.0f) { }

        // Start next activity
        startActivityForResult(
            Intent(thiz, SearchDishActivity::class.java),
            REQUEST_SEARCH_DISH,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )

    }

    /**
     * Each successful branch returns the same extras to this activity's caller and finishes. A
     * missing recipe or failed result leaves the activity open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A search result with "isNew" is a typed dish that does not exist yet; it is created on
        // the server before returning, so the caller always gets a recipeId.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEARCH_DISH && data != null) {
            val dish = data.getStringExtra("dish")
            val recipeId: MetaId = if (data.hasExtra("isNew")) {
                sendDishToServer(dish!!)
            } else {
                data.getSerializableExtra("recipeId") as MetaId
            }
            val intent = Intent()
            intent.putExtra("dish", dish)
            intent.putExtra("isRecipe", data.getBooleanExtra("isRecipe", false))
            intent.putExtra("recipeId", recipeId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SEE_RECIPE) {
                val intent = Intent()
                // A result without a recipe extra leaves the activity open on this screen.
                val recipe = data?.getSerializableExtra("recipe") as RecipeInputBean?
                if (recipe != null) {
                    intent.putExtra("dish", recipe.name)
                    intent.putExtra("isRecipe", true)
                    intent.putExtra("recipeId", recipe.metaId)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                if (requestCode == REQUEST_EDIT_RECIPE && resultCode == Activity.RESULT_OK) {
                    val intent = Intent()
                    val recipe = data?.getSerializableExtra("recipe") as RecipeInputBean?
                    if (recipe != null) {
                        intent.putExtra("dish", recipe.name)
                        // isRecipe is put as true whenever ingredients is non-null, since any
                        // length including 0 passes the check, and left out when it is null.
                        recipe.ingredients?.length?.let { length ->
                            intent.putExtra("isRecipe", length >= 0)
                        }
                        intent.putExtra("recipeId", recipe.metaId)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }

            }
        }


        // Runs for any result code from the search screen, including cancel, so the strip always
        // gets its height back.
        if (requestCode == REQUEST_SEARCH_DISH) {
            // Animate the old height
            mBinding.recyclerCategList.animateHeight(
                300,
                oldHeight.toFloat()
            )
        }
    }

    /**
     * Creates a plain dish, not a recipe, from the typed name. result.current is read right after
     * doItAndGet returns, and a null metaId there throws.
     */
    private fun sendDishToServer(dish: String): MetaId {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(
            ApiClientRequestFactory.newRequest()
        )
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()

        val recipeBean = RecipeBean()

        recipeBean.name = dish
        recipeBean.isRecipe = false
        recipeBean.recipeCategories = ArrayList()

        // The adapter position indexes the displayed categories, not the enum values.
        val selectedCategoryEnum = categList[dishCategoryAdapter.selected].categoryEnum
        // Only an enum category that allows adding recipes is attached; server categories
        // contribute nothing here.
        if (selectedCategoryEnum != null && selectedCategoryEnum.canAddRecipe) {
            recipeBean.recipeCategories.add(selectedCategoryEnum.name)
        }

        val result = dataAccess.mealPlannerRecipeCreateOrUpdate(
            request,
            MultiFamilyManager.get().familyScope,
            AppPrefsHelper.get(this).loggedAccountId,
            recipeBean,
            null
        )
        request.doItAndGet()
        return result.current.metaId!!
    }

    /**
     * Only the category list follows the cacheControl argument; recipes, external recipes and
     * family always use CACHE_AND_NETWORK_IF_STALE.
     */
    override fun onLoadData(cacheControl: CacheControl) {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(
            ApiClientRequestFactory.newRequest()
        )

        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()
        val recipelistFutured = dataAccess.getMealPlannerRecipeList(
            request,
            CacheControl.CACHE_AND_NETWORK_IF_STALE,
            MultiFamilyManager.get().familyScope
        )
        val rcplistFutured = dataAccess.getMealPlannerRecipeExternalList(
            request,
            CacheControl.CACHE_AND_NETWORK_IF_STALE,
            MultiFamilyManager.get().familyScope
        )
        val extFamListFutured = dataAccess.getExtendedFamilyList(
            request,
            CacheControl.CACHE_AND_NETWORK_IF_STALE
        )
        val categListFutured =
            dataAccess.getCategoryList(request, cacheControl, MultiFamilyManager.get().familyScope)
        // The success callback reads every future's current value, so all four must be registered
        // on this request before doIt.
        request.addCallback(IConsumer<Boolean> {
            this@AddDishActivity.categFromApi = categListFutured.current
            val extFam = FamilyUtil.getExtendedFamily(
                extFamListFutured.current,
                MultiFamilyManager.get().familyScope
            )
            this@AddDishActivity.extendedFamilyMembers = extFam.extendedFamilyMembers
            this@AddDishActivity.recipelist = recipelistFutured.current
                .sortedWith(RecipeBeanNameComparator())
            val recipeMap = mutableMapOf<MetaId, RecipeInputBean>()
            for (recipe in recipelist) {
                // Every item of the recipe list must be a RecipeBean; the as cast throws for any
                // other type.
                val basicRecipe = recipe as RecipeBean
                if (basicRecipe.externalId != null) {
                    // Keyed by externalId, so if two recipes share one, the later in name order
                    // overwrites the earlier.
                    recipeMap[basicRecipe.externalId!!] = recipe
                }
            }
            this@AddDishActivity.externalRecipelist =
                rcplistFutured.current
                    .sortedWith(RecipeExternalBeanNameComparator())
                    .map { MappedExternalRecipeBean(it, (recipeMap[it.metaId] as RecipeBean?)) }
            // Fields are assigned before notifyDataLoaded, so code run from it sees the new lists.
            this@AddDishActivity.notifyDataLoaded()
        }, IConsumer<java.lang.Exception> {
            this@AddDishActivity.onLoadDataException(it)
        })
        request.doIt()
    }

    /**
     * Rebuilds the category list in place: enum categories first, then the sorted server
     * categories.
     */
    override fun onDataLoaded() {
        invalidateOptionsMenu()

        categList.clear()

        // With no external recipes, external categories are left out; otherwise every enum
        // category without a launchActivity is kept, external ones included.
        if (externalRecipelist.isEmpty()) {
            val notExternCategEnum = CategoryEnum.values()
                .filterNot { category -> category.external || category.launchActivity != null }
                .map {
                    MealPlannerCategory.Companion.getCategoryPropertiesFromEnum(
                        it,
                        true,
                        thiz!!
                    )
                }
            categList.addAll(notExternCategEnum)
        } else {

            val notExternCategEnum = CategoryEnum.values()
                .filter { category -> category.launchActivity == null }
                .map {
                    Log.d("CATEG", it.name)
                    MealPlannerCategory.Companion.getCategoryPropertiesFromEnum(
                        it,
                        true,
                        thiz!!
                    )
                }
            categList.addAll(notExternCategEnum)
        }

        // Inserting at the current size appends, so with 10 enum categories the server categories
        // start at index 10.
        val lastDefaultIndex = categList.size
        categList.addAll(
            lastDefaultIndex,
            categFromApi
                .sortedWith(CategoryBeanComparator())
                .map { MealPlannerCategory.Companion.getCategoryPropertiesFromServer(it, thiz!!) })


        // Both adapters hold categList, so both are notified after the rebuild.
        mBinding.recyclerCategList.adapter?.notifyDataSetChanged()
        mBinding.viewPager.adapter?.notifyDataSetChanged()
    }
}
