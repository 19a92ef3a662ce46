/*
 * Lets the user pick which meal-planner ingredients to send to a task list, then sends them and
 * closes. onInitViews reads the optional date range, meal type and recipe id from the intent and
 * sets up the views. onLoadData fetches dishes, settings, task lists, recipes and the account in
 * one cache request. Its callback fills the recipe maps first, so that addDishIngredientsToList
 * can build the fizDished and ingredients rows. onDataLoaded then picks a target list and binds
 * the rows. A tap runs fabAnimate, then addToList after a delay, and showAdded ends on success or
 * error.
 */
package com.draladex.app.mealplanner.addtoshoppinglist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.GlideApp
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.MealPlannerUtils.Companion.MealCompleteEnum
import com.draladex.app.mealplanner.model.IngredientToList
import com.draladex.app.task.category.selector.CategorySelectorActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheResultList
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.ActivityMpAddShoppinglistBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.view.extensions.animateBackgroundTint
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.draladex.view.extensions.setElevationInDp
import com.dranero.fiz.api.account.IAccount
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.DishBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.api.mealplanner.MealSettingsBean
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeExternalBean
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean
import com.dranero.fiz.api.mealplanner.RecipeInputBean
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean
import com.dranero.fiz.api.task.ITaskList
import com.dranero.fiz.core.codec.IApiClientRequest
import com.dranero.fiz.core.future.IConsumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AddToShoppingActivity : DataActivity() {

    /**
     * Request code matched in onActivityResult to read the list chosen in
     * CategorySelectorActivity.
     */
    private val REQUEST_CATEGORY = 111
    lateinit var mBinding: ActivityMpAddShoppinglistBinding

    private lateinit var mLoggedAccount: IAccount

    /**
     * Each dish whose rows were added by addDishIngredientsToList. addToList walks these to group
     * the checked rows per dish.
     */
    private val fizDished: ArrayList<DishBean> = arrayListOf()

    private val taskCategories: ArrayList<ITaskList> = arrayListOf()

    /**
     * Internal and external recipes keyed by metaId. The recipe_id path reads the dish name from
     * here.
     */
    private val recipeById: HashMap<MetaId, RecipeInputBean> = hashMapOf()
    /**
     * Holds only recipes with a non-empty ingredient list. A missing key makes
     * addDishIngredientsToList add one row for the whole dish instead.
     */
    private val recipeIngredientsByMetaID: HashMap<MetaId, List<RecipeIngredientBean>> = hashMapOf()

    /**
     * The rows shown by ShoppingListAdapter. Their checked flags decide what setCounters counts
     * and what addToList sends.
     */
    private val ingredients = arrayListOf<IngredientToList>()
    private lateinit var settings: MealSettingsBean
    /**
     * Null until onDataLoaded picks a default or the selector returns one. Its metaId is the
     * target list passed to addtolist.
     */
    private var category: ITaskList? = null

    private var startWidth = 0f

    private var dateFrom: String? = null
    private var dateTo: String? = null
    private var recipeId: MetaId? = null

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)

        // Either or both paths may be absent. The date range needs both ends to be used.
        dateFrom = intent.getStringExtra("date_from")
        dateTo = intent.getStringExtra("date_to")
        recipeId = intent.getSerializableExtra("recipe_id") as MetaId?


        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mp_add_shoppinglist)
        setSupportActionBar(mBinding.toolbar)
        mBinding.toolbar.setElevationInDp(1)
        mBinding.conCount.setElevationInDp(1)

        // Opens the selector with the current list preselected and the to-do list hidden.
        mBinding.btnCategory.setOnClickListener {
            val intent = Intent(this, CategorySelectorActivity::class.java)
            intent.putExtra(CategorySelectorActivity.EXTRA_CATEGORY_ID, this.category?.metaId)
            intent.putStringArrayListExtra(CategorySelectorActivity.EXTRA_HIDDEN_CATEGORIES, arrayListOf("SYS-CAT-TODOS"))
            startActivityForResult(intent, REQUEST_CATEGORY)
        }

        // Disabling the button at once keeps repeated taps from starting a second submission.
        mBinding.fabAddToShopping.setOnClickListener {
            mBinding.fabAddToShopping.isEnabled = false
            Handler().postDelayed({ fabAnimate() }, 500)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewCompat.setNestedScrollingEnabled(mBinding.recycler, false)
        mBinding.recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.recycler.addItemDecoration(DividerItemDecoration(this, (mBinding.recycler.layoutManager as LinearLayoutManager).orientation));

        // The count bar is a second trigger. It acts only while the button is still enabled, so
        // only one of the two starts the submission.
        mBinding.conCount.setOnClickListener {
            if (mBinding.fabAddToShopping.isEnabled) {
                mBinding.fabAddToShopping.isEnabled = false
                fabAnimate()
            }
        }

    }

    /**
     * Shrinks the button to an empty icon while the progress bar fades in over 1000 ms, then waits
     * 3000 ms before sending.
     */
    fun fabAnimate() {
        mBinding.fabAddToShopping.shrink()
        mBinding.fabAddToShopping.setIconResource(R.drawable.transparent)
        mBinding.progressBar.fadeIn(1000)
        //cacher le fab et afficher la progress bar et après je lance addToList
        Handler().postDelayed({ addToList() }, 3000)
    }

    /**
     * Builds one input per dish from its checked rows. For example, dish A with checked x and z
     * and unchecked y gives one input with ingredientList [x, z]. A checked whole-dish row gives
     * an input with a null ingredientList. A dish with nothing checked is not sent.
     */
    private fun addToList() {

        val apiClientRequest: IApiClientRequest = ApiClientRequestFactory.newRequest()
        val list = mutableListOf<ShoppingIngredientInputBean>()
        for (dish in fizDished) {
            val shopping = ShoppingIngredientInputBean()
            shopping.dishMetaId = dish.metaId
            // The list is created on the first checked ingredient, which also adds the input to
            // the list. This way each input is added once however many ingredients follow.
            shopping.ingredientList = null
            for (ing in ingredients) {
                if (ing.dish.metaId == dish.metaId && ing.isChecked) { //N'ajout que si ingredient de ce plat et si ingredient coché
                    if (ing.isaDish) { //si c'est un plat, on ajout que le plat
                        list.add(shopping)
                    } else {
                        if (shopping.ingredientList == null) {
                            shopping.ingredientList = mutableListOf()
                            list.add(shopping)
                        }
                        shopping.ingredientList?.add(ing.metaId)
                    }
                }
            }

        }
        // The add call and NETWORK refreshes of the task list and meal settings share one cache
        // request, so cached copies are reloaded along with the add.
        val cacheRequest = DataAccessFactory.newCacheRequest(apiClientRequest)
        val dataAccess = DataAccessFactory.getDataAccess()
        apiClientRequest.getStub<IMealPlannerApiFutured>(IMealPlannerApiFutured::class.java).addtolist(list, category?.metaId)
        dataAccess.getTaskList(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        dataAccess.getMealPlannerSettings(cacheRequest, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        // Both outcomes reach showAdded on the UI thread, so the screen closes either way. Errors
        // also go to the global handler.
        cacheRequest.addCallback(
                IConsumer<Boolean> {
                    runOnUiThread {
                        showAdded()
                    }
                },
                IConsumer<Exception> {
                    GlobalExceptionHandler.get().handleException(this, it, true)
                    runOnUiThread {
                        showAdded(true)
                    }
                })

        cacheRequest.doIt()


    }

    /**
     * Hides the progress bar and shows a check icon with a success or error label. The tint fades
     * from primary to green or red, and the activity finishes after 1000 ms.
     */
    private fun showAdded(isError: Boolean = false) {
        mBinding.progressBar.fadeOut(500)
        mBinding.fabAddToShopping.setIconResource(R.drawable.common_check_24dp)
        mBinding.fabAddToShopping.text = getString(if (isError) R.string.common_error else R.string.mealplanner_added_to_list)
        mBinding.fabAddToShopping.extend()
        mBinding.fabAddToShopping.setElevationInDp(2)
        mBinding.fabAddToShopping.animateBackgroundTint(1000, ContextCompat.getColor(this, R.color.common_primary), ContextCompat.getColor(this, if (isError) R.color.common_red else R.color.draladex_green))
        Handler().postDelayed({ finish() }, 1000)

    }

    /**
     * The cacheControl argument is not used. Each source sets its own policy, and task lists
     * always come from the network.
     */
    override fun onLoadData(cacheControl: CacheControl?) {
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val mealPlannerDishListFuture: CacheResultList<DishBean, List<DishBean>> = dataAccess.getMealPlannerDishList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, MultiFamilyManager.get().familyScope)
        val settingsFuture = dataAccess.getMealPlannerSettings(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, MultiFamilyManager.get().familyScope)
        val taskList: CacheResultList<ITaskList, List<ITaskList>> = dataAccess.getListOfTaskList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)
        val recipeBeans: CacheResultList<RecipeBean, MutableList<RecipeBean>> = dataAccess.getMealPlannerRecipeList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, MultiFamilyManager.get().familyScope)
        val recipeExternalBeans: CacheResultList<RecipeExternalBean, MutableList<RecipeExternalBean>> = dataAccess.getMealPlannerRecipeExternalList(request, CacheControl.CACHE_AND_NETWORK_IF_STALE, MultiFamilyManager.get().familyScope)
        val accountContainer = dataAccess.getLoggedAccount(request, CacheControl.CACHE_AND_NETWORK_IF_STALE)
        // Reads every result through current, once the shared request has completed.
        request.addCallback(IConsumer<Boolean> {
            mLoggedAccount = accountContainer.current
            settings = settingsFuture.current
            // Clearing first keeps a reload from duplicating rows. Settings are assigned above so
            // that meal-type labels can use them.
            fizDished.clear()
            ingredients.clear()
            for (recipe in recipeBeans.current) {
                // An empty ingredient list is skipped, so that recipe falls back to a single dish
                // row.
                recipe.ingredientsList?.let { if (it.isNotEmpty()) recipeIngredientsByMetaID[recipe.metaId] = it }
                recipeById[recipe.metaId] = recipe
            }

            // External recipes go into the same maps, so an external entry with the same metaId
            // replaces the internal one.
            for (recipe in recipeExternalBeans.current) {
                recipe.ingredientsList?.let { if (it.isNotEmpty()) recipeIngredientsByMetaID[recipe.metaId] = it }
                recipeById[recipe.metaId] = recipe
            }

            val taskLists = taskList.current
            taskCategories.addAll(taskLists.filter { it.name != "SYS-CAT-TODOS" })

            if (dateFrom != null && dateTo != null)
                addToShoppingFromDates(dateFrom!!, dateTo!!, mealPlannerDishListFuture)

            // Builds a dish from the recipe id alone, with no date, so its date and meal-type
            // labels stay empty. This can run in the same load as the date-range path.
            val id = recipeId
            if (id != null) {
                val dish = DishBean()
                dish.recipeId = id
                dish.metaId = id
                dish.name = recipeById[id]?.name
                addDishIngredientsToList(dish)
            }
            notifyDataLoaded()
        },
                IConsumer<Exception> {
                    onLoadDataException(it)
                }
        )
        request.doIt()
    }

    /**
     * Compares dates as strings. With the yyyy-MM-dd form that addDishIngredientsToList parses,
     * text order matches day order. dateFrom is included and dateTo is excluded, so a dish dated
     * on dateTo is left out. An empty type extra keeps every meal type. Otherwise dish.type.name
     * must equal it.
     */
    private fun addToShoppingFromDates(dateFrom: String, dateTo: String, mealPlannerDishListFuture: CacheResultList<DishBean, List<DishBean>>) {
        val extras = intent.extras!!
        val type: String = extras.getString("type", "") ?: ""
        val fizDishes: List<DishBean> = mealPlannerDishListFuture.current.filter { dish ->
            dish.date.compareTo(dateFrom) >= 0 && dish.date.compareTo(dateTo) < 0 && (if (type.isEmpty()) true else dish.type.name == type)
        }

        for (dish in fizDishes) {
            addDishIngredientsToList(dish)
        }
        //Sort by dish then ingredient name and keep one entry per ingredient and dish

        val orderedIngredientList: List<IngredientToList> = ingredients.sortedWith(compareBy({ it.dish.name }, { it.name }))

        // The key joins the ingredient and dish ids. A row whose pair matches an earlier row is
        // dropped, while the same ingredient under two different dishes stays as two rows.
        val highlander: MutableSet<String> = HashSet()
        val list: MutableList<IngredientToList> = ArrayList()
        for (it in orderedIngredientList) {
            if (highlander.add(it.metaId.toString() + it.dish.metaId.toString())) {
                list.add(it)
            }
        }
        // The contents are replaced in place, so the same list object is later given to the
        // adapter.
        ingredients.clear()
        ingredients.addAll(list)
    }

    /**
     * Records the dish, then adds one row per known recipe ingredient, or one row built from the
     * dish's own id and name when none are known. A dated dish gets an abbreviated date label and
     * a meal-type name read from settings. Without a date, both labels are empty.
     */
    private fun addDishIngredientsToList(dish: DishBean) {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        val date: Date? = if (dish.date != null) format.parse(dish.date) else null
        fizDished.add(dish)
        if (recipeIngredientsByMetaID[dish.recipeId] != null) {
            // map is used only to add rows, and its result is discarded.
            recipeIngredientsByMetaID[dish.recipeId]?.map {
                ingredients.add(IngredientToList(
                        it.metaId,
                        true,
                        false,
                        it.name,
                        1,
                        it.unit,
                        if (date == null) "" else DateUtils.formatDateTime(this, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL) ?: "",
                        if (date == null) "" else MealCompleteEnum.valueOf(dish.type.name).getNameForType(this, settings)
                                ?: "",
                        dish))
            }
        } else {
            val ingredientToList = IngredientToList(dish.metaId, true, true, dish.name, 1, "", if (date == null) "" else DateUtils.formatDateTime(this, date.getTime(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
                    ?: "", if (date == null) "" else MealCompleteEnum.valueOf(dish.type.name).getNameForType(this, settings)
                    ?: "", dish)
            ingredients.add(ingredientToList)
        }
    }

    /**
     * Keeps a list already chosen in the selector. If there is none, it tries the settings
     * default, then SYS-CAT-SHOPPINGLIST, and stays null if neither is loaded. System list names
     * are shown as localized labels, and other names as they are.
     */
    override fun onDataLoaded() {
        if (category == null) {
            category = taskCategories.firstOrNull { it.metaId == settings.defaultAddMealToListId }
            if (category == null)
                category = taskCategories.firstOrNull { it.name == "SYS-CAT-SHOPPINGLIST" }
        }
        mBinding?.setSelectedTaskListName(when (category?.name) {
            "SYS-CAT-TODOS" -> getString(R.string.task_category_todo)
            "SYS-CAT-SHOPPINGLIST" -> getString(R.string.task_category_shoppingList)
            else -> category?.name
        })

        // The adapter gets the same ingredients list this activity edits.
        mBinding?.recycler?.adapter = ShoppingListAdapter(ingredients)
        setCounters()
    }

    /**
     * Counts the checked rows and shows the count as the button's plural label and the counter
     * text.
     */
    fun setCounters() {
        var count = 0

        ingredients.map { if (it.isChecked) count++ }
        mBinding.fabAddToShopping.text = resources.getQuantityString(R.plurals.mealplanner_add_these_items, count, count)
        mBinding.txtCount.setText("$count")

    }

    override fun isHomeDrawer() = false

    /**
     * Applies the chosen list. It picks the groceries, to-do or generic icon by system name and
     * sets the label with the same mapping as onDataLoaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CATEGORY -> {
                if (resultCode == Activity.RESULT_OK) {
                    category = data?.getSerializableExtra(CategorySelectorActivity.EXTRA_CATEGORY) as ITaskList
                    val icon = if (category!!.name == "SYS-CAT-SHOPPINGLIST") R.drawable.ic_list_default_groceries_24dp else if (category?.name == "SYS-CAT-TODOS") R.drawable.ic_list_default_todo_24dp else R.drawable.ic_list_item_24dp
                    GlideApp.with(this).load(icon).into(mBinding.iconList)
                    mBinding.setSelectedTaskListName(when (category?.name) {
                        "SYS-CAT-TODOS" -> getString(R.string.task_category_todo)
                        "SYS-CAT-SHOPPINGLIST" -> getString(R.string.task_category_shoppingList)
                        else -> category?.name
                    })
                }
            }
        }
    }

}
