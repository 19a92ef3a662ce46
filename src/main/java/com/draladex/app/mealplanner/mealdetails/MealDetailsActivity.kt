/*
 * Meal detail screen. In one request it loads the circle's dishes, recipes, meals and settings,
 * and the user's admin right. It pairs dishes with their recipes and shows those whose date and
 * type match this meal. A new date or type moves every dish of the meal and saves the meal there,
 * asking first when dishes already sit in that slot. Adding a dish goes through AddDishActivity
 * and creates the dish on the server. Deleting a dish removes it from the list before the server
 * call. Adding and resetting check canUpdateMeal first, and a changed note is saved on back.
 */
package com.draladex.app.mealplanner.mealdetails

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.MealPlannerUtils
import com.draladex.app.mealplanner.adddish.AddDishActivity
import com.draladex.app.mealplanner.model.DishRecipe
import com.draladex.app.mealplanner.recipe.RecipeActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityMealdetailsBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.util.onMessageAdminClicked
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.api.account.FamilyAdminRightEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.MealInputBean
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.MealTypeEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.core.future.IConsumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * One meal of the planner (a date and a meal type): its dishes, servings, note, date and type.
 * Started by MealPlannerActivity with the "type" (MealTypeEnum name) and "date" (yyyy-MM-dd)
 * extras, and "create" when the meal is new: the dish picker then opens at once. A changed date is
 * returned in the "date" result extra (a Calendar) so the planner shows that week.
 */
class MealDetailsActivity : DataActivity(), DatePickerDialog.OnDateSetListener {

    lateinit var mBinding: ActivityMealdetailsBinding
    lateinit var settings: MealSettingsBean
    /**
     * Null until loaded; while it is set to an admin right, canUpdateMeal skips the per-dish
     * rights.
     */
    var mLoggedAdminRight: FamilyAdminRightEnum? = null
    val mealList = ArrayList<MealInputBean>()
    /**
     * Built from the extras in onInitViews, not loaded; sendToServer and sendMealToServer save it
     * with its servings and note.
     */
    lateinit var meal: MealInputBean
    /** the date the screen was opened on, yyyy-MM-dd */
    lateinit var firstDate: String
    /**
     * The meal's current date. Dish lookups format it as yyyy-MM-dd and compare it with each
     * dish's date string.
     */
    val mealDate: Calendar = Calendar.getInstance()
    /** the dishes of this meal with their recipes */
    val fizDished = ArrayList<DishRecipe>()
    /**
     * Every dish of the circle, including those whose recipe is not loaded; the clash check and
     * the merge count read this list.
     */
    private var allDishList: List<DishBean> = ArrayList()
    /**
     * Only dishes that found their recipe; updateFizDished filters this list.
     */
    private var allDishRecipes: List<DishRecipe> = ArrayList()
    private lateinit var mAdapter: MealDetailsAdapter
    /**
     * Locale.ENGLISH keeps the digits plain ASCII on every device locale, so the strings match the
     * dishes' dates.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    /**
     * True when the screen was opened for a new meal; an empty new meal closes once the dish
     * picker is left.
     */
    private var create = false

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_mealdetails)
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without a "date" extra the meal falls on today.
        firstDate = intent.getStringExtra("date") ?: formatter.format(Date())
        // Parsed back so mealDate and the date string agree; a string not in yyyy-MM-dd form makes
        // parse throw.
        mealDate.time = formatter.parse(firstDate)!!
        meal = MealInputBean()
        meal.date = firstDate
        // Without a "type" extra the meal is lunch; an unknown name makes valueOf throw.
        meal.type = MealTypeEnum.valueOf(intent.getStringExtra("type") ?: MealTypeEnum.LUNCH.name)
        create = intent.getBooleanExtra("create", false)

        // The first callback opens a dish's recipe; the second deletes the dish at that list
        // position.
        mAdapter = MealDetailsAdapter(fizDished, { dishRecipe ->
            val intentRecipe = Intent(thiz, RecipeActivity::class.java)
            intentRecipe.putExtra("recipe", dishRecipe.recipe)
            startActivity(intentRecipe)
        }, { position -> deleteDish(position) })
        mBinding.recycler.layoutManager = LinearLayoutManager(thiz)
        mBinding.recycler.adapter = mAdapter

        mBinding.btnAddDish.setOnClickListener { launchAddDish() }
        mBinding.conDate.setOnClickListener(DatePickerClickListener(this))
        mBinding.conType.setOnClickListener(MealTypeClickListener(this))
        mBinding.conServings.setOnClickListener(ServesClickListener(this))

        // Only on a first start, so recreation does not reopen the picker. fizDished is still
        // empty here, so canUpdateMeal's dish check passes.
        if (create && savedInstanceState == null) {
            launchAddDish()
        }
    }

    override fun onLoadData(cacheControl: CacheControl) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val scope = MultiFamilyManager.get().familyScope
        // All five reads share one request, so its single callback gets every result together.
        val dishList = dataAccess.getMealPlannerDishList(request, cacheControl, scope)
        val adminRight = dataAccess.getLoggedAdminRight(request, cacheControl, scope)
        val recipeList = dataAccess.getMealPlannerRecipeList(request, cacheControl, scope)
        val mealListResult = dataAccess.getMealPlannerMealList(request, cacheControl, scope)
        val settingsResult = dataAccess.getMealPlannerSettings(request, cacheControl, scope)
        request.addCallback(LoadDataConsumer<Boolean>(this, dishList, adminRight, recipeList, mealListResult, settingsResult),
                IConsumer<Exception> { onLoadDataException(it) })
        request.doIt()
    }

    override fun onDataLoaded() {
        invalidateOptionsMenu()
        // The type's display name needs the loaded settings. Each MealTypeEnum name must also
        // exist in MealCompleteEnum, or valueOf throws.
        val typeName = MealPlannerUtils.Companion.MealCompleteEnum.valueOf(meal.type.name).getNameForType(thiz, settings)
        supportActionBar?.title = typeName
        mBinding.cover.setImageResource(MealPlannerUtils.Companion.MealCompleteEnum.valueOf(meal.type.name).cover)
        mBinding.txtType.text = typeName
        mBinding.txtDate.text = DateUtils.formatDateTime(thiz, mealDate.timeInMillis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
        // A meal with no servings shows a blank field.
        mBinding.txtServings.text = meal.serves?.toString() ?: ""
        // A focused note is being edited, so a reload must not overwrite what the user is typing.
        if (!mBinding.txtNote.hasFocus()) {
            mBinding.txtNote.setText(meal.note)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Keeps every dish of the family, from which this meal's dishes are taken, paired with its
     * recipe (a dish whose recipe is not loaded is left out). Called while the request holds the
     * cache's lock, under which the write-back swaps a new recipe's local id for the server's (in
     * the recipe list and in its dishes' recipeId): a later read could fall between its steps.
     */
    fun setAllDishList(dishes: List<DishBean>, recipes: List<RecipeBean>) {
        // Kept whole for the clash check and merge count, which also count dishes without a loaded
        // recipe.
        allDishList = dishes
        // Each dish is paired with the recipe whose metaId equals its recipeId. With recipes R1
        // and R2, a dish pointing to R1 is kept and a dish pointing to R9 is dropped.
        allDishRecipes = dishes.mapNotNull { dish -> recipes.find { it.metaId == dish.recipeId }?.let { DishRecipe(dish, it) } }
    }

    /**
     * Rebuilds this meal's dishes (same date and type) with their recipes, in sorting order.
     */
    fun updateFizDished() {
        // Matches on mealDate, not meal.date, so a date already changed on screen picks the dishes
        // at the new date.
        val date = formatter.format(mealDate.time)
        fizDished.clear()
        fizDished.addAll(allDishRecipes.filter { it.dish.date == date && it.dish.type == meal.type })
        fizDished.sortWith(MealDetailsActivityFizDishedSortComparator())
    }

    /**
     * Admins can change any meal; others only meals whose dishes they can all update.
     */
    fun canUpdateMeal(): Boolean {
        if (FamilyAdminRightEnum.isAdmin(mLoggedAdminRight)) {
            return true
        }
        // Only an explicit false blocks: a dish whose rights or canUpdate is null counts as
        // updatable, and a meal with no dishes passes.
        return fizDished.all { it.dish.rights?.canUpdate != false }
    }

    /**
     * Tells the user a right is missing; the negative button calls onMessageAdminClicked.
     */
    fun noRightsDialog(title: Int) {
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(title)
                .message(getString(R.string.mealplanner_noright_move_meal_message))
                .positiveButton(R.string.common_got_it)
                .negativeButton(R.string.family_detail_btnMessage)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {}
                    override fun onPositiveButtonClick(item: String?) {}
                    override fun onPositiveButtonClick(item: String?, secondItem: String?) {}
                    override fun onNegativeButtonClick() {
                        onMessageAdminClicked(thiz)
                    }

                    override fun onDismiss() {}
                })
                .show(thiz)
    }

    /**
     * True when another meal of this type already has dishes on that date.
     */
    fun isDishAlreadyExisting(date: Calendar, typeName: String): Boolean {
        val dateString = formatter.format(date.time)
        // The meal's own slot is no clash: re-picking the same date and type moves nothing and is
        // saved as a plain move.
        if (dateString == formatter.format(mealDate.time) && typeName == meal.type.name) {
            return false
        }
        // Counts any dish of the circle in that slot, including those without a loaded recipe.
        return allDishList.any { it.date == dateString && it.type.name == typeName }
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance()
        // DatePicker months start at 0, as Calendar's do. The time of day stays at now, but only
        // the date is ever formatted.
        date.set(year, month, dayOfMonth)
        // Dishes already in the target slot need the user's consent to merge.
        if (isDishAlreadyExisting(date, meal.type.name)) {
            confirmMerge(date.time, meal.type.name)
        } else {
            mealDate.time = date.time
            sendToServer()
        }
    }

    /**
     * The target meal already has dishes: this meal's dishes join them if the user agrees.
     */
    fun confirmMerge(date: Date, typeName: String) {
        val type = MealPlannerUtils.Companion.MealCompleteEnum.valueOf(typeName)
        // The number of dishes already there picks the plural form and fills the message.
        val count = allDishList.count { it.date == formatter.format(date) && it.type.name == typeName }
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.mealplanner_existing_meal)
                .message(resources.getQuantityString(R.plurals.mealplanner_existing_meal_explanation, count, type.getNameForType(thiz, settings) ?: "", count))
                .positiveButton(R.string.common_merge)
                .negativeButton(R.string.common_cancel)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {
                        mealDate.time = date
                        // The type is set too, since the target slot may be of another type than
                        // the current one.
                        meal.type = MealTypeEnum.valueOf(typeName)
                        sendToServer()
                    }

                    override fun onPositiveButtonClick(item: String?) {}
                    override fun onPositiveButtonClick(item: String?, secondItem: String?) {}
                    override fun onNegativeButtonClick() {
                        ConfirmMergeAction()
                    }

                    override fun onDismiss() {}
                })
                .show(thiz)
    }

    /**
     * Moves this meal's dishes to mealDate and meal.type, then saves the meal there. The planner
     * is asked to show the week of the new date.
     */
    fun sendToServer() {
        // Formatted once, so the move, the saved meal and firstDate all use the same date string.
        val date = formatter.format(mealDate.time)
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val scope = MultiFamilyManager.get().familyScope
        if (fizDished.isNotEmpty()) {
            // With no dishes there is nothing to move; only the meal is saved.
            dataAccess.mealPlannerMoveDishList(fizDished.map { it.dish.metaId }, date, meal.type, request, scope)
        }
        meal.metaId = null
        meal.date = date
        dataAccess.mealPlannerMealCreateOrUpdate(request, scope, AppPrefsHelper.get(thiz).loggedAccountId, meal)
        // Network reloads on the same request refresh the cache that the CACHE reload after
        // success reads.
        dataAccess.getMealPlannerMealList(request, CacheControl.NETWORK, scope)
        dataAccess.getMealPlannerDishList(request, CacheControl.NETWORK, scope)
        mBinding.layoutProgress.fadeIn(200)
        request.addCallback(IConsumer<Boolean> {
            runOnUiThread {
                mBinding.layoutProgress.fadeOut(200)
                // The new date becomes the one this screen counts as opened on.
                firstDate = date
                val data = Intent()
                // The caller receives the new date, so the planner can show that week.
                data.putExtra("date", mealDate.clone() as Calendar)
                setResult(Activity.RESULT_OK, data)
                requestLoadData(CacheControl.CACHE)
            }
        }, IConsumer<Exception> {
            // Only the progress view needs the UI thread; the error goes to the shared handler.
            runOnUiThread { mBinding.layoutProgress.fadeOut(200) }
            GlobalExceptionHandler.get().handleException(thiz, it, true)
        })
        request.doIt()
    }

    /**
     * Saves the servings and the note of this meal.
     */
    fun sendMealToServer() {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        // Cleared here just as in sendToServer before the save.
        meal.metaId = null
        DataAccessFactory.getDataAccess().mealPlannerMealCreateOrUpdate(request, MultiFamilyManager.get().familyScope,
                AppPrefsHelper.get(thiz).loggedAccountId, meal)
        // On success the screen redraws from the current values through notifyDataLoaded on the UI
        // thread.
        request.addCallback(IConsumer<Boolean> { runOnUiThread { notifyDataLoaded() } },
                IConsumer<Exception> { GlobalExceptionHandler.get().handleException(thiz, it, true) })
        request.doIt()
    }

    private fun launchAddDish() {
        if (canUpdateMeal()) {
            startActivityForResult(Intent(thiz, AddDishActivity::class.java), REQUEST_ADD_DISH)
        } else {
            noRightsDialog(R.string.mealplanner_noright_move_meal)
        }
    }

    private fun deleteDish(position: Int) {
        // The dish leaves the list and the adapter before the request runs, so the row disappears
        // at once.
        val dishRecipe = fizDished.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        DataAccessFactory.getDataAccess().dishDelete(request, arrayOf(dishRecipe.dish.metaId))
        // The dish list is reloaded from the network on the same request after the delete.
        DataAccessFactory.getDataAccess().getMealPlannerDishList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        // On success there is nothing more to do: the row is already gone.
        request.addCallback(IConsumer<Boolean> { },
                IConsumer<Exception> { GlobalExceptionHandler.get().handleException(thiz, it, true) })
        request.doIt()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results of the dish picker are handled here.
        if (requestCode != REQUEST_ADD_DISH) {
            return
        }
        // The picker reports the chosen recipe's id; without it no dish can be created.
        val recipeId = data?.getSerializableExtra("recipeId") as MetaId?
        if (resultCode != Activity.RESULT_OK || recipeId == null) {
            // a new meal left without any dish is not kept
            if (create && fizDished.isEmpty()) {
                finish()
            }
            return
        }
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val scope = MultiFamilyManager.get().familyScope
        // Creates a dish for that recipe in this meal's type and current date.
        dataAccess.mealPlannerDishCreate(request, scope, AppPrefsHelper.get(thiz).loggedAccountId, recipeId, meal.type, formatter.format(mealDate.time))
        val dishList = dataAccess.getMealPlannerDishList(request, CacheControl.NETWORK, scope)
        // The recipe list is reloaded too, as a recipe created in the picker must be there to pair
        // with the new dish.
        val recipeList = dataAccess.getMealPlannerRecipeList(request, CacheControl.NETWORK, scope)
        mBinding.layoutProgress.fadeIn(200)
        request.addCallback(CreateDishOnDishesLoaded<Boolean>(this, dishList, recipeList), CreateDishOnFailure<Exception>(this))
        request.doIt()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The reset item is added in code with the action_delete id that onOptionsItemSelected
        // checks.
        menu.add(Menu.NONE, R.id.action_delete, Menu.NONE, R.string.common_reset)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            // Resetting needs the same rights as changing the meal.
            if (canUpdateMeal()) {
                NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                        .title(R.string.common_reset)
                        .message(getString(R.string.mealplanner_reset_week_confirm_desc))
                        .positiveButton(R.string.common_cancel)
                        .negativeButton(R.string.common_reset)
                        .setDialogListener(ResetMealDialogListener(this))
                        .show(thiz)
            } else {
                noRightsDialog(R.string.mealplanner_noright_reset_plan)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val note = mBinding.txtNote.text.toString()
        // Only after settings has been set, and only if the note changed; a null note counts as
        // empty, so a blank field on a meal without a note sends nothing.
        if (this::settings.isInitialized && note != (meal.note ?: "")) {
            meal.note = note
            // The save starts before the screen closes, and its callback runs after back.
            sendMealToServer()
        }
        super.onBackPressed()
    }

    companion object {
        /**
         * Request code of the dish picker, matched in onActivityResult.
         */
        private const val REQUEST_ADD_DISH = 126
    }
}
