/*
 * Lets the user edit the ingredient names of a recipe received in the "recipe" extra. Names can be
 * typed into a text field, replaced or removed through adapter callbacks, and reordered by
 * dragging. Two parallel lists are kept in step by index: recipeBean.ingredientsList holds the
 * beans and recipeIngredientList holds the view models shown by mAdapter. Add, replace, remove and
 * the end of a drag all call save(), which also pushes the recipe to the data layer when the
 * "save" extra is true. On back, a modified list is returned to the caller, and onLoadData fetches
 * account state to set the premium flag that drives the add-to-shopping-list action.
 */
package com.draladex.app.mealplanner.recipe

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.analytics.AnalyticsHelperFactory
import com.draladex.analytics.OrangeEvent
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.addtoshoppinglist.AddToShoppingActivity
import com.draladex.app.premium.Features
import com.draladex.app.premium.suggest.PremiumFeatureActivity
import com.draladex.app.premium.suggest.PremiumSuggestActivity
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityAddIngredientsBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.KeyboardUtil
import com.draladex.util.StringUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.dranero.fiz.api.account.AccountStateBean
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.mealplanner.RecipeBean
import com.dranero.fiz.api.mealplanner.RecipeIngredientBean
import java.io.Serializable

class AddIngredientsActivity : DataActivity() {

    /**
     * Assigned in onInitViews; any access before that throws.
     */
    private lateinit var mBinding: ActivityAddIngredientsBinding

    /**
     * Read from the intent, then replaced by the server's copy each time an immediate save
     * completes.
     */
    lateinit var recipeBean: RecipeBean
    /**
     * The adapter receives this same list object when mAdapter is built, so the code changes it in
     * place with clear, add and remove and never assigns a new list.
     */
    private var recipeIngredientList = ArrayList<AddIngredientViewModel>()
    /**
     * Stays KO_PREMIUM until the account-state callback in onLoadData replaces it. While KO, the
     * shopping-list action opens the premium screen and its icon is greyed.
     */
    var recipeExportToShoppingListPremiumFlag = PremiumRightFlagEnum.KO_PREMIUM
    private var isKeyboardOpened = false
    /**
     * Taken from the "save" extra. When false, edits reach the caller only through the result set
     * in onBackPressed.
     */
    private var shouldSaveImediatly = false
    /**
     * Set by save(); decides whether onBackPressed returns the ingredient list.
     */
    private var hasModified = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_add_ingredients)
        mBinding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        recipeBean = intent.getSerializableExtra("recipe") as RecipeBean
        shouldSaveImediatly = intent.getBooleanExtra("save", false)

        mBinding.editIngredient.imeOptions = EditorInfo.IME_ACTION_DONE

        // The base paddings are captured once, before the listener exists, so each inset pass adds
        // to the layout's own padding instead of piling onto the previous pass.
        val constrainLayoutPaddingBottom: Int = mBinding.constraintLayout.paddingBottom
        val constrainLayoutPaddingTop: Int = mBinding.constraintLayout.paddingTop
        val constrainLayoutPaddingLeft: Int = mBinding.constraintLayout.paddingLeft
        val constrainLayoutPaddingRight: Int = mBinding.constraintLayout.paddingRight
        // Bottom padding uses the keyboard inset while the keyboard is shown, else the navigation
        // bar inset. Example: base 16 and keyboard 800 gives 816; with the keyboard closed and a
        // nav bar of 48 it gives 64.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.constraintLayout) { v, insets ->
            v.setPadding(
                constrainLayoutPaddingLeft,
                constrainLayoutPaddingTop + insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                constrainLayoutPaddingRight,
                constrainLayoutPaddingBottom +
                    if (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0)
                        insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    else
                        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom,
            )
            // Keyboard open with the ingredient field focused shows the mask and input row.
            // Keyboard open for any other view hides all three. Keyboard closed shows only the
            // floating add button, and only when the list is non-empty.
            if (insets.getInsets(WindowInsetsCompat.Type.ime()).bottom > 0) {
                isKeyboardOpened = true
                if (mBinding.editIngredient.hasFocus()) {
                    mBinding.maskAdd.visibility = View.VISIBLE
                    mBinding.layoutEditAdd.visibility = View.VISIBLE
                    mBinding.btnAddItems.visibility = View.GONE
                } else {
                    mBinding.maskAdd.visibility = View.GONE
                    mBinding.layoutEditAdd.visibility = View.GONE
                    mBinding.btnAddItems.visibility = View.GONE
                }
            } else {
                isKeyboardOpened = false
                mBinding.maskAdd.visibility = View.GONE
                if (recipeIngredientList.isNotEmpty()) {
                    mBinding.layoutEditAdd.visibility = View.GONE
                    mBinding.btnAddItems.visibility = View.VISIBLE
                } else {
                    mBinding.layoutEditAdd.visibility = View.GONE
                    mBinding.btnAddItems.visibility = View.GONE
                }
            }
            insets
        }

        // Hiding the keyboard here lets the insets listener then hide the mask and input row.
        mBinding.maskAdd.setOnClickListener {
            KeyboardUtil.hideKeyboard(thiz)
            isKeyboardOpened = false
        }

        mBinding.btnAddItems.setOnClickListener {
            KeyboardUtil.showKeyboard(mBinding.editIngredient)
        }

        // Any edit to the field brings up the mask and scrolls the list toward its end.
        mBinding.editIngredient.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                mBinding.maskAdd.visibility = View.VISIBLE
                // Scroll recycler to the last item
                mBinding.recycler.smoothScrollToPosition(mBinding.recycler.adapter?.itemCount ?: 0)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        mBinding.editIngredient.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Done returns true even when the field is empty, so the action is consumed
                // whether or not an ingredient is added. The stored name is trimmed and
                // capitalized.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mBinding.editIngredient.text.toString().isNotEmpty()) addIngredient(
                        StringUtil.capitalizeFirstLetter(mBinding.editIngredient.text.trim().toString()),
                    )
                    return true
                }
                return false
            }
        })

        // The empty screen's action opens the keyboard on the ingredient field, which the insets
        // listener then turns into the input row.
        mBinding.emptyScreen.setActionClickListener {
            mBinding.maskAdd.visibility = View.VISIBLE
            KeyboardUtil.showKeyboard(mBinding.editIngredient)
        }

        mBinding.buttonAdd.setOnClickListener {
            if (mBinding.editIngredient.text.toString().isNotEmpty()) addIngredient(
                StringUtil.capitalizeFirstLetter(mBinding.editIngredient.text.trim().toString()),
            )
        }

        // The adapter and touch helper are attached last, after all listeners are in place.
        mBinding.recycler.layoutManager = LinearLayoutManager(thiz, LinearLayoutManager.VERTICAL, false)
        mBinding.recycler.adapter = mAdapter
        itemTouchHelper.attachToRecyclerView(mBinding.recycler)
    }

    /**
     * Returns silently unless the recipe has a metaId and at least one ingredient. Without the
     * premium right it opens the premium showcase for RECIPE_BOX; otherwise it tracks the tap and
     * opens the shopping screen with the recipe id.
     */
    private fun addToShoppingList() {
        if (recipeBean.metaId == null || recipeBean.ingredientsList == null || recipeBean.ingredientsList.isEmpty()) return

        if (recipeExportToShoppingListPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            startActivity(
                Intent(thiz, PremiumFeatureActivity::class.java).apply {
                    putExtra(PremiumSuggestActivity.EXTRA_FEATURE_TO_SHOWCASE, Features.Feature.RECIPE_BOX)
                },
            )
        } else {
            AnalyticsHelperFactory.get().trackEvent(
                OrangeEvent(OrangeEvent.EventId.TAP_ADD_TO_SHOPPINGLIST, OrangeEvent.ParamName.SOURCE, "add_shopping_recipeview"),
            )

            val intent = Intent(thiz, AddToShoppingActivity::class.java).apply {
                putExtra("recipe_id", recipeBean.metaId as Serializable)
            }

            startActivity(intent)
        }
    }

    /**
     * Removes the same index from both lists to keep them aligned, then notifies the adapter,
     * refreshes the empty state and saves. The position must be valid in both lists.
     */
    private fun removeIngredient(position: Int) {
        recipeBean.ingredientsList.removeAt(position)
        recipeIngredientList.removeAt(position)
        mBinding.recycler.adapter?.notifyItemRemoved(position)
        manageEmptyScreen()
        save()
    }

    /**
     * Builds a fresh bean carrying only the new name, so no other field of the old bean is kept.
     * It takes the same index in both lists, then the method saves and closes the keyboard.
     */
    private fun replaceIngredient(position: Int, name: String) {
        val recipeIngredientBean = RecipeIngredientBean().apply {
            this.name = name
        }

        if (recipeBean.ingredientsList == null) recipeBean.ingredientsList = arrayListOf()
        recipeBean.ingredientsList.removeAt(position)
        recipeBean.ingredientsList.add(position, recipeIngredientBean)

        recipeIngredientList.removeAt(position)
        recipeIngredientList.add(position, AddIngredientViewModel(recipeIngredientBean))
        save()

        KeyboardUtil.hideKeyboard(thiz)
        isKeyboardOpened = false
    }

    /**
     * Appends to the end of both lists. The notified index is the new last one: with 3 items, size
     * becomes 4 and index 3 is notified.
     */
    private fun addIngredient(name: String) {
        val recipeIngredientBean = RecipeIngredientBean().apply {
            this.name = name
        }

        if (recipeBean.ingredientsList == null) recipeBean.ingredientsList = arrayListOf()
        recipeBean.ingredientsList.add(recipeBean.ingredientsList.size, recipeIngredientBean)
        recipeIngredientList.add(recipeIngredientList.size, AddIngredientViewModel(recipeIngredientBean))
        mBinding.recycler.adapter?.notifyItemInserted(recipeBean.ingredientsList.size - 1)
        // Clearing the field readies it for the next entry without closing the keyboard.
        mBinding.editIngredient.setText("")

        // Scroll and reset recycler to the last item
        mBinding.recycler.post { mBinding.recycler.scrollToPosition(recipeBean.ingredientsList.size - 1) }
        manageEmptyScreen()
        save()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun save() {
        if (shouldSaveImediatly) {
            val cacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
            // A recipe with at least one ingredient is flagged as a recipe before it is sent.
            if (recipeBean.ingredientsList.isNotEmpty()) recipeBean.setIsRecipe(true)
            val cacheResult = DataAccessFactory.getDataAccess().mealPlannerRecipeCreateOrUpdate(
                cacheRequest,
                MultiFamilyManager.get().familyScope,
                AppPrefsHelper.get(this).loggedAccountId,
                recipeBean,
                null,
            )
            // The callback is registered before doIt so the result is caught. On success,
            // recipeBean becomes the returned copy and notifyDataLoaded rebuilds the view models
            // from it on the UI thread.
            cacheRequest.addCallback(
                {
                    runOnUiThread {
                        recipeBean = cacheResult.current as RecipeBean
                        notifyDataLoaded()
                    }
                },
                { e -> GlobalExceptionHandler.get().handleException(thiz, e, true) },
            )
            cacheRequest.doIt()
        }

        hasModified = true
        if (recipeIngredientList.size == 0) mBinding.recycler.visibility = View.GONE else mBinding.recycler.visibility = View.VISIBLE
    }

    /**
     * Handles drag-only reordering. Long press is disabled, so drags start only through the
     * adapter's handle callback, which calls startDrag.
     */
    private var _ithCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        // posLastMove is -1 when no move happened since the last idle state; moving ensures the
        // lift offset is applied once per drag.
        var posLastMove = -1
        var moving = false

        // Moves the item between indexes in both lists. Example: [A,B,C] dragged from 0 to 2
        // removes A to give [B,C], then inserts at 2 to give [B,C,A]. Saving waits until the drag
        // ends.
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // get the viewHolder's and target's positions in your adapter data, swap them
            val ingredient = mAdapter.items[viewHolder.absoluteAdapterPosition] as AddIngredientViewModel
            recipeBean.ingredientsList.removeAt(viewHolder.absoluteAdapterPosition)
            recipeIngredientList.removeAt(viewHolder.absoluteAdapterPosition)
            recipeBean.ingredientsList.add(target.absoluteAdapterPosition, ingredient.ingredientBean)
            recipeIngredientList.add(target.absoluteAdapterPosition, ingredient)
            // and notify the adapter that its dataset has changed
            mAdapter.notifyItemMoved(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)

            return true
        }

        //defines the enabled move directions in each state (idle, swiping, dragging).
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only drag flags are set, with no swipe directions, so onSwiped has nothing to
            // handle.
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        @SuppressLint("MissingSuperCall")
        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            // While the finger is down, the row is raised to elevation 50. The first active frame
            // shifts it by 40 px in x and y, and moving stays true until clearView.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            if (isCurrentlyActive) {
                ViewCompat.setElevation(viewHolder.itemView, 50f)
                val displayMetrics = DisplayMetrics()
                if (!moving) {
                    viewHolder.itemView.translationX = 40f
                    viewHolder.itemView.translationY = 40f
                }
                moving = true
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

        // Saves once when the drag returns to idle after at least one move, rather than on every
        // step of the drag.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && posLastMove != -1) { // position reset to -1 when dragging has stopped
                posLastMove = -1
                save()
            }
        }

        // Records the latest target so onSelectedChanged knows a reorder took place.
        override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int,
        ) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            posLastMove = toPos
        }

        // Resetting moving lets the next drag apply the lift offset again.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            moving = false
        }
    }
    /**
     * Declared after _ithCallback and before mAdapter, so the callback exists when this is built
     * and this exists when the adapter's drag lambda runs.
     */
    private val itemTouchHelper = ItemTouchHelper(_ithCallback)

    /**
     * Built during construction from recipeIngredientList, which is initialized above. The three
     * lambdas route remove, replace and drag-start back into this activity.
     */
    val mAdapter = AddIngredientAdapter(
        recipeIngredientList,
        { position -> removeIngredient(position) },
        { position, name -> replaceIngredient(position, name) },
        { viewHolder, event -> itemTouchHelper.startDrag(viewHolder) },
    )

    override fun getNotTintedMenuItemIds(): MutableSet<Int> {
        return hashSetOf(R.id.actionAddToShopping)
    }

    /**
     * The shopping action and home are consumed with true; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.actionAddToShopping -> {
                addToShoppingList()
            }
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * The shopping item is visible only when the recipe has a metaId. Its icon is black_100 only
     * with the premium right and a non-empty ingredient list, else black_40. The up arrow is
     * always tinted black_100.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.add_ingredients, menu)
        val addToShoppingListMenuItem = menu?.findItem(R.id.actionAddToShopping)
        val addToShoppingListIcon = addToShoppingListMenuItem?.icon
        addToShoppingListMenuItem?.isVisible = recipeBean.metaId != null
        if (recipeExportToShoppingListPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            addToShoppingListIcon?.setTint(ResourcesCompat.getColor(resources, R.color.black_40, null))
        } else {
            if (recipeBean.ingredientsList != null && recipeBean.ingredientsList.isNotEmpty()) {
                addToShoppingListIcon?.setTint(ResourcesCompat.getColor(resources, R.color.black_100, null))
            } else {
                addToShoppingListIcon?.setTint(ResourcesCompat.getColor(resources, R.color.black_40, null))
            }
        }
        addToShoppingListMenuItem?.icon = addToShoppingListIcon

        val upArrow = ContextCompat.getDrawable(thiz, R.drawable.abc_ic_ab_back_mtrl_am_alpha)
        upArrow?.setColorFilter(ResourcesCompat.getColor(resources, R.color.black_100, null), PorterDuff.Mode.SRC_ATOP)
        supportActionBar!!.setHomeAsUpIndicator(upArrow)

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Shows the intent's recipe at once through notifyDataLoaded, then requests account state. The
     * callback copies the premium flag when present and redraws the menu on the UI thread;
     * failures go to onLoadDataException.
     */
    override fun onLoadData(cacheControl: CacheControl?) {
        notifyDataLoaded()
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        val result = dataAccess.getAccountState(request, cacheControl, MultiFamilyManager.get().familyScope)
        request.addCallback(
            {
                val state = result.current as AccountStateBean?
                val premium = state?.premium
                premium?.let { recipeExportToShoppingListPremiumFlag = premium.recipeExportToShoppingListFlag }

                runOnUiThread { invalidateOptionsMenu() }
            }, { e -> onLoadDataException(e) },
        )
        request.doIt()
    }

    /**
     * When anything changed, returns RESULT_OK with the beans in their current order under
     * "ingredients" and finishes. Otherwise back behaves as usual. The home button also routes
     * here.
     */
    override fun onBackPressed() {
        if (hasModified) {
            val resultIntent = Intent()
            resultIntent.putExtra("ingredients", recipeIngredientList.map { it.ingredientBean } as ArrayList)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun isHomeDrawer(): Boolean {
        return true
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDataLoaded() {
        recipeIngredientList.clear()
        if (recipeBean.ingredientsList != null) recipeIngredientList.addAll(
            recipeBean.ingredientsList.map { AddIngredientViewModel(it) },
        )

        manageEmptyScreen()

        mBinding.recycler.adapter?.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    /**
     * An empty list shows the empty screen and hides the list and add button. A non-empty list
     * leaves the add button to the insets listener.
     */
    private fun manageEmptyScreen() {
        if (recipeIngredientList.size == 0) {
            mBinding.recycler.visibility = View.GONE
            mBinding.emptyScreen.visibility = View.VISIBLE
            mBinding.btnAddItems.visibility = View.GONE
        } else {
            mBinding.recycler.visibility = View.VISIBLE
            mBinding.emptyScreen.visibility = View.GONE
        }
    }
}
