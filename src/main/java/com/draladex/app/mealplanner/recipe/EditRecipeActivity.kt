/*
 * Lets the user edit a recipe passed in the "recipe" extra, and returns the result to the caller.
 * Text watchers, time pickers and the servings picker write straight into recipeBean.
 * Sub-activities for ingredients, instructions, categories and photos send their results back
 * through onActivityResult. originalRecipe is the baseline that isEdited and
 * shouldBeTransformedToRecipe compare against, and it is what the back path returns with
 * RESULT_CANCELED. onLoadData fetches the category list; onDataLoaded then fills every section
 * from recipeBean. onSave writes the recipe together with list reloads on one request and returns
 * the saved recipe with RESULT_OK.
 */
package com.draladex.app.mealplanner.recipe

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.draladex.R
import com.draladex.app.common.edit.EditActivity
import com.draladex.app.mealplanner.categories.ChooseCategoryActivity
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.app.media.android.pick.MediaMultiplePickActivity
import com.draladex.app.media.android.pick.WriteBackMediaAdapter
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.cache.impl2.cacheimpl.WriteBackMedia
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityEditRecipeBinding
import com.draladex.databinding.ItemDishCategoryFilterBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.DateTimeUtil
import com.draladex.util.KeyboardUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.SerializationUtil
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.dialog.NumberPickerDialog
import com.draladex.util.media.Media
import com.draladex.util.validation.Validators
import com.draladex.view.extensions.fadeIn
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean
import com.dranero.fiz.core.future.IConsumer
import com.dranero.fiz.core.future.IFutureCallback

import java.io.Serializable
import java.net.URI
import java.net.URISyntaxException

class EditRecipeActivity : EditActivity() {
    /**
     * Assigned in onInitViews; every handler below reads or writes the views through it.
     */
    lateinit var mBinding: ActivityEditRecipeBinding

    /**
     * Working copy the screen edits. It is replaced by the intent extra in onInitViews, so the
     * empty default is only a placeholder before that.
     */
    var recipeBean = RecipeBean()

    /**
     * Set on any successful media pick. From then on isEdited reports true, and onDataLoaded no
     * longer rebuilds the photo list from recipeBean.medias.
     */
    private var hasPickedMedia = false

    private var isCreate = false

    /**
     * Snapshot of the recipe as it arrived, compared field by field against recipeBean.
     */
    private var originalRecipe = RecipeBean()

    /**
     * Categories from the last load; setCategories looks up each chosen id in it.
     */
    private var categList : List<CategoryBean> = ArrayList()

    /**
     * Backing list handed to IngredientAdapter. Callers must clear it before setIngredients, which
     * only appends.
     */
    private val recipeIngredientList = ArrayList<RecipeIngredientBean>()

    /**
     * Holds the not-empty check on the name field; showErrors delegates to it.
     */
    private var mValidators = Validators.newValidators()

    /**
     * Guards onSave against running twice at once.
     */
    private var isSaving = false

    /**
     * Clicks routed from the adapter open the same media picker as the add-photo button.
     */
    private val photoAdapter = WriteBackMediaAdapter { onPhotoPickerClicked() }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_recipe)
        val mediaList = mBinding.recyclerMedias
        mediaList.adapter = photoAdapter
        mValidators.addNotEmptyValidator(mBinding.name)
        mValidators.addListener(this)
        // The cast throws if the extra is missing or is not a RecipeBean, so callers must always
        // supply it.
        recipeBean = intent.getSerializableExtra("recipe") as RecipeBean
        // Built by a serialize/deserialize round trip through SerializationUtil rather than by
        // sharing the recipeBean reference.
        originalRecipe = SerializationUtil.deserialize(SerializationUtil.serialize(recipeBean)) as RecipeBean
        mBinding.recipe = recipeBean
        // A recipe without a metaId is treated as a new one by the layout.
        mBinding.isCreate = recipeBean.metaId == null
        // This button and the one below start the same ingredient screen with the same request
        // code.
        mBinding.btnAddIngredient.setOnClickListener {
            val intent = Intent(this, AddIngredientsActivity::class.java)
            intent.putExtra("recipe", recipeBean)
            startActivityForResult(intent, REQUEST_ADD_INGREDIENTS)
        }
        mBinding.buttonIngredientList.setOnClickListener {
            val intent = Intent(this, AddIngredientsActivity::class.java)
            intent.putExtra("recipe", recipeBean)
            startActivityForResult(intent, REQUEST_ADD_INGREDIENTS)
        }
        mBinding.btnAddInstructions.setOnClickListener {
            val intent = Intent(this, AddInstructionsActivity::class.java)
            intent.putExtra("recipe", recipeBean)
            startActivityForResult(intent, REQUEST_ADD_INSTRUCTIONS)
        }
        // Waits 500 ms before making the name focusable and raising the keyboard.
        mBinding.name.postDelayed({
            mBinding.name.isFocusableInTouchMode = true
            mBinding.name.isFocusable = true
            KeyboardUtil.showKeyboard(mBinding.name)
        }, 500)
        mBinding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Keeps the name in sync on every keystroke, so isEdited and onSave see the
                // current text.
                recipeBean.name = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        mBinding.btnAddPhoto.setOnClickListener { onPhotoPickerClicked() }
        mBinding.btnPreptime.setOnClickListener {
            // Opens at 0:00 in 24-hour mode. The chosen time is stored as minutes, for example 1 h
            // 30 becomes 1 * 60 + 30 = 90.
            val picker = TimePickerDialog(this,
                    { timePicker, hours, minutes ->
                        recipeBean.prepTime = hours * 60 + minutes
                        setPrepCookTime()
                    }, 0, 0, true)
            picker.show()
        }
        mBinding.btnCooktime.setOnClickListener {
            val picker = TimePickerDialog(this,
                    { timePicker, hours, minutes ->
                        recipeBean.cookTime = hours * 60 + minutes
                        setPrepCookTime()
                    }, 0, 0, true)
            picker.show()
        }
        mBinding.btnCategList.setOnClickListener {
            val intent = Intent(this, ChooseCategoryActivity::class.java)
            intent.putExtra("recipe", recipeBean)
            startActivityForResult(intent, REQUEST_ADD_CATEGORIES)
        }
        mBinding.btnServings.setOnClickListener {
            val serves = getString(R.string.recipe_servings)
            // A recipe with no servings yet opens the picker at 0.
            val currentServes = recipeBean.serves ?: 0
            val picker = NumberPickerDialog.newInstance(serves, currentServes, null)
            picker.positiveAction = { number ->
                recipeBean.serves = number
                mBinding.recipe = recipeBean
            }
            picker.show(supportFragmentManager, "number picker")
        }
        mBinding.txtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                recipeBean.description = charSequence.toString()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        with(mBinding.recyclerIngredients) {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(this@EditRecipeActivity, LinearLayoutManager.VERTICAL, false)
            // Item clicks in the ingredient list do nothing here.
            adapter = IngredientAdapter(recipeIngredientList, {
            })
        }
    }

    override fun isHomeDrawer(): Boolean = true

    /**
     * Uses Kotlin != (equals) on each field, so lists count as unchanged when their contents
     * match. The url and isRecipe fields are not compared.
     */
    fun isEdited(): Boolean {
        return hasPickedMedia
                || originalRecipe.name != recipeBean.name
                || originalRecipe.description != recipeBean.description
                || originalRecipe.prepTime != recipeBean.prepTime
                || originalRecipe.cookTime != recipeBean.cookTime
                || originalRecipe.serves != recipeBean.serves
                || originalRecipe.instructions != recipeBean.instructions
                || originalRecipe.recipeCategoryIdList != recipeBean.recipeCategoryIdList
                || originalRecipe.ingredientsList != recipeBean.ingredientsList
                || originalRecipe.medias != recipeBean.medias
    }

    // A dish is promoted to a recipe once recipe-only details are set
    fun shouldBeTransformedToRecipe(): Boolean{
        // True whenever the recipe has ingredients at save time, so such a recipe is always
        // marked as a recipe on save, even if only its name changed.
        val isStep1 = recipeBean.ingredientsList?.isNotEmpty() ?: false
        // Name, description, categories or media changes alone do not promote a dish; only a
        // change in prep time, cook time, servings or instructions does, or the presence of
        // ingredients.
        return (originalRecipe.prepTime != recipeBean.prepTime
                || originalRecipe.cookTime != recipeBean.cookTime
                || originalRecipe.serves != recipeBean.serves
                || originalRecipe.instructions != recipeBean.instructions
                || isStep1)
    }

    /**
     * Both branches finish with RESULT_CANCELED and hand back originalRecipe, not the edited bean.
     * The dialog only appears when isEdited finds a difference.
     */
    override fun onBackPressed() {
        if (isEdited()) {
            NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                    .title(getString(R.string.recipe_discard_updates))
                    .message(getString(R.string.recipe_unsaved_message))
                    .positiveButton(R.string.common_keepediting)
                    .negativeButton(R.string.common_discard)
                    .cancelIsNegative(false)
                    .setDialogListener(object : NewDialogUtil.DialogListener {
                        // Discard is the negative button; the positive button means keep editing
                        // and leaves the screen open.
                        override fun onNegativeButtonClick() {
                            val i = Intent()
                            i.putExtra("recipe", originalRecipe)
                            setResult(Activity.RESULT_CANCELED, i)
                            finish()
                        }

                        override fun onPositiveButtonClick() {}
                        override fun onPositiveButtonClick(input1: String?, input2: String?) {}
                        override fun onPositiveButtonClick(selectedAvatarURL: String?) {}
                        override fun onDismiss() {}
                    }).show(this)

        } else {
            val i = Intent()
            i.putExtra("recipe", originalRecipe)
            setResult(Activity.RESULT_CANCELED, i)
            finish()
        }
    }

    override fun showErrors(): Boolean {
        return mValidators.showErrors()
    }

    override fun onSave() {
        // A blank name such as "   " trims to empty and ends the save silently, before the saving
        // flag is set.
        if (recipeBean.name == null || recipeBean.name.trim().isEmpty()) {
            return
        }
        // Blocks a second save from a repeated tap while the first is running. It is reset only
        // when a failed save leaves the activity open.
        if (isSaving) {
            return
        }
        isSaving = true
        // This only ever sets isRecipe to true; a recipe already marked stays marked.
        if (shouldBeTransformedToRecipe())
            recipeBean.isRecipe = true
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        // The adapter's current items are sent as the media to write, including photos picked in
        // this session.
        val medias =  photoAdapter.items
        // Returns a future whose current value is filled when the request runs.
        val newRecipe = dataAccess.mealPlannerRecipeCreateOrUpdate(request,
                MultiFamilyManager.get().familyScope,
                AppPrefsHelper.get(this).loggedAccountId,
                recipeBean, medias)
        // The recipe list, dish list and launchpad reloads share the save's request, so the dialog
        // callback fires only after all of them.
        dataAccess.getMealPlannerRecipeList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getMealPlannerDishList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getLaunchpad(request, null, CacheControl.NETWORK, false)
        RequestWithDialog.getBuilder().messageOngoing().callback(object : IFutureCallback<Boolean> {
            override fun onResult(data: Boolean?) {
                val intent = Intent()
                // newRecipe.current is read only once the request has ended.
                intent.putExtra("recipe", newRecipe.current as Serializable?)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onException(exception: Exception?) {
                // The recipe is written on the device before the requests run, and sent to the
                // server later; when only the reloads failed (no network) it is saved, so the
                // caller gets it as on success. Otherwise the screen stays open to save again.
                if (newRecipe.current != null) onResult(null) else isSaving = false
            }
        }, true).build().doIt(this, request)
    }


    /**
     * Only RESULT_OK is handled, so a cancelled sub-screen leaves the recipe as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_ADD_INGREDIENTS) {
                if (data != null) {
                    // Unchecked cast; the ingredient screen must put an ArrayList of
                    // RecipeIngredientBean under "ingredients".
                    val ingredientList : ArrayList<RecipeIngredientBean> = data.getSerializableExtra("ingredients") as ArrayList<RecipeIngredientBean>
                    if (recipeBean.ingredientsList == null)
                        recipeBean.ingredientsList = ArrayList()
                    // Turning a null baseline list into an empty list means that returning with no
                    // ingredients compares [] with [] in isEdited, not null with [].
                    if (originalRecipe.ingredientsList == null)
                        originalRecipe.ingredientsList = ArrayList()
                    // Clears and refills the existing list instead of replacing the reference.
                    recipeBean.ingredientsList.clear()
                    recipeBean.ingredientsList.addAll(ingredientList)
                    // setIngredients appends, so the display list is emptied first to avoid
                    // duplicates.
                    recipeIngredientList.clear()
                    setIngredients()
                    mBinding.recyclerIngredients.adapter?.notifyDataSetChanged()
                }
            } else if (requestCode == REQUEST_ADD_INSTRUCTIONS){
                if (data != null) {
                    val instructions = data.getStringExtra("instructions")
                    recipeBean.instructions = instructions
                    setInstructions()
                }
            } else if (requestCode == REQUEST_PICK_MEDIAS){
                if (resultCode == Activity.RESULT_OK){
                    hasPickedMedia = true
                    if (data != null) {
                        // Each picked Media is wrapped with the current family scope before it is
                        // appended to the adapter.
                        val results = data.getParcelableArrayListExtra<Media>(MediaMultiplePickActivity.EXTRA_RESULTS)
                        if (results != null) {
                            val wbMedias: MutableList<WriteBackMedia> = ArrayList(results.size)
                            for (media in results) {
                                wbMedias.add(WriteBackMedia(media, MultiFamilyManager.get().familyScope))
                            }
                            photoAdapter.addItems(wbMedias)
                            mBinding.mediasize = (photoAdapter.itemCount-1)
                        }
                    }
                }
            } else if (requestCode == REQUEST_ADD_CATEGORIES){
                if (data != null) {
                    // Only the category id list is taken from the returned recipe. Categories are
                    // then reloaded from cache so the chips are rebuilt against a fresh category
                    // list.
                    val intentRecipe: RecipeBean = data.getSerializableExtra("recipe") as RecipeBean
                    recipeBean.recipeCategoryIdList = intentRecipe.recipeCategoryIdList
                    requestLoadData(CacheControl.CACHE)
                }
            }
        }
    }

    /**
     * Rebuilds every category chip from scratch. An id with no match in categList still adds a
     * chip, left unfilled.
     */
    fun setCategories(){
        mBinding.conCategList.removeAllViews()
        mBinding.recipe=recipeBean
        if (recipeBean.recipeCategoryIdList == null)
            recipeBean.recipeCategoryIdList = ArrayList()
        recipeBean.recipeCategoryIdList.forEach{
            val binding: ItemDishCategoryFilterBinding = ItemDishCategoryFilterBinding.inflate(layoutInflater, mBinding.conCategList, false)
            val category : CategoryBean? = categList.firstOrNull{ c -> c.metaId == it}
            if (category != null) {
                val categProp = MealPlannerCategory.getCategoryPropertiesFromServer(category, this)
                binding.category = categProp
                binding.text = categProp.categName
                binding.icon.setImageResource(categProp.icon)
            }
            mBinding.conCategList.addView(binding.root)
        }
    }

    /**
     * Shows the ingredient list only when it has entries; an empty or null list hides it.
     */
    private fun setIngredients(){
        mBinding.recipe=recipeBean
        if (recipeBean.ingredientsList != null)
            recipeIngredientList.addAll(recipeBean.ingredientsList)
        if (recipeIngredientList.size == 0 )
            mBinding.recyclerIngredients.visibility = View.GONE
        else
            mBinding.recyclerIngredients.visibility = View.VISIBLE
    }

    fun setInstructions(){
        mBinding.recipe=recipeBean
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Opens the picker for several images at once, with videos and cloud sources turned off.
     */
    fun onPhotoPickerClicked() {
        val intent = Intent(this, MediaMultiplePickActivity::class.java)
        intent.putExtra(MediaMultiplePickActivity.EXTRA_WITH_VIDEOS, false)
        intent.putExtra(MediaMultiplePickActivity.EXTRA_SHOW_CLOUD, false)
        intent.putExtra(MediaMultiplePickActivity.EXTRA_SINGLE_MODE, false)
        startActivityForResult(intent, REQUEST_PICK_MEDIAS)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home){
            onBackPressed()
            true
        } else{
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Tints the back arrow with the action-bar icon colour before it is set as the home
        // indicator.
        val upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_mtrl_am_alpha)

        upArrow?.setColorFilter(ResourcesCompat.getColor(resources, R.color.actionBar_button_icon, null),
                PorterDuff.Mode.SRC_ATOP)
        supportActionBar!!.setHomeAsUpIndicator(upArrow)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Loads the category list with the given cache policy. On success it stores the list and calls
     * notifyDataLoaded; on failure it passes the exception to onLoadDataException.
     */
    override fun onLoadData(cacheControl: CacheControl?) {
        val r = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val categListFutured = dataAccess.getCategoryList(r, cacheControl,
                MultiFamilyManager.get().familyScope)
        r.addCallback(IConsumer { newData: Boolean? ->
            categList = categListFutured.current
        this@EditRecipeActivity.notifyDataLoaded()
        }, IConsumer { this@EditRecipeActivity.onLoadDataException(it) })
        r.addObserver(this)
        r.doIt()
    }


    /**
     * Hides the content, fills every section, then fades it in after 100 ms and scrolls back to
     * the top.
     */
    override fun onDataLoaded() {
        invalidateOptionsMenu()
        mBinding.nestedScrollview.visibility = View.GONE
        if (recipeBean.url != null && recipeBean.url.length>0) {
            // Only the host of the recipe URL is shown; a malformed URL is ignored and url keeps
            // its previous value.
            try {
                val uri = URI(recipeBean.url)
                mBinding.url = uri.host
            } catch (e: URISyntaxException) {
            }
        }
        // Built from recipeBean.medias; once photos have been picked, reloads keep the adapter's items.
        if (!hasPickedMedia) {
            val wbMedias = ArrayList<WriteBackMedia>()
            if (recipeBean.medias != null) {
                for (media in recipeBean.medias) {
                    wbMedias.add(WriteBackMedia(media))
                }
            }
            photoAdapter.items = wbMedias
        }
        mBinding.mediasize = (photoAdapter.itemCount-1)
        setPrepCookTime()
        // Cleared first because setIngredients appends to the display list.
        recipeIngredientList.clear()
        setIngredients()
        setInstructions()
        setCategories()
        mBinding.nestedScrollview.postDelayed({
            mBinding.nestedScrollview.fadeIn(200)
            mBinding.nestedScrollview.scrollTo(0, 0)
        }, 100)
    }

    /**
     * Converts stored minutes to milliseconds for the formatter, for example 90 * 60 * 1000L =
     * 5,400,000 ms. A null time leaves its label unchanged.
     */
    fun setPrepCookTime(){
        if (recipeBean.cookTime != null)
            mBinding.cookTime = DateTimeUtil.formatDurationHoursMinutes(this, recipeBean.cookTime * 60 * 1000L,false)
        if (recipeBean.prepTime != null)
            mBinding.prepTime = DateTimeUtil.formatDurationHoursMinutes(this, recipeBean.prepTime* 60 * 1000L,false)
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the four sub-screens' results apart.
         */
        private const val REQUEST_ADD_INGREDIENTS = 345
        private const val REQUEST_ADD_INSTRUCTIONS = 346
        private const val REQUEST_PICK_MEDIAS = 347
        private const val REQUEST_ADD_CATEGORIES = 348
    }
}
