/*
 * Screen for managing recipe categories: it lists them, lets the user reorder them by dragging a
 * handle, swipe right to edit, swipe left to delete, and add or edit a category in a popup with an
 * emoji picker. onLoadData fetches the category list, the logged account and the account state in
 * one CacheRequest, and its callback fills categories, the premium flag and mLoggedAccount.
 * onDataLoaded then builds a new adapter from the listed categories. saveCateg, doDeleteCategory
 * and the drag callback each send their own request and, except after a drag, reload from the
 * cache. newEditCateg is the shared object that the popup's text field, emoji picker and save
 * button all read or write.
 */
package com.draladex.app.mealplanner.mealbox

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.categories.CategoriesManagementAdapter
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.app.premium.Features
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.CacheRequest
import com.draladex.backend.cache.DataAccess
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.databinding.ActivityRecipeCategoriesBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.KeyboardUtil
import com.draladex.util.onMessageAdminClicked
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.api.account.IAccount
import com.dranero.fiz.api.auth.PremiumRightFlagEnum
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.CategoryInputBean
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum
import com.dranero.fiz.core.future.IFutureCallback
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.io.Serializable

/**
 * Implements the emoji listeners so the EmojiconsFragment added in onInitViews reports picks and
 * backspace presses back to this activity.
 */
class RecipeCategoriesManagementActivity : DataActivity(), EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    /**
     * Assigned in onInitViews, and every view access below goes through it.
     */
    private lateinit var mBinding: ActivityRecipeCategoriesBinding
    /**
     * Set only in the result callback of onLoadData, so saveCateg and the drag reorder need one
     * load to have finished first, or the lateinit read throws.
     */
    private lateinit var mLoggedAccount: IAccount
    /**
     * Emoji the edited category had when the popup opened; backspace on the emoji keyboard
     * restores it.
     */
    private var previousEmoji: String? = null
    /**
     * Placeholder with no items and an empty click handler until onDataLoaded replaces it; the
     * touch callbacks always read items from whichever adapter is current.
     */
    private var mAdapter: CategoriesManagementAdapter = CategoriesManagementAdapter(ArrayList(), {

    })
    /**
     * Every category from the server, unlisted ones included, sorted by sortingIndex; the drag
     * callback searches it for the FAVORITE system category.
     */
    private var categories: List<MealPlannerCategory> = ArrayList()
    /**
     * Category being created or edited: the text watcher writes its name, the emoji picker its
     * emoji, and saveCateg sends it.
     */
    private var newEditCateg: CategoryInputBean = CategoryInputBean()
    /**
     * Starts at KO_PREMIUM, so the add button suggests premium until a loaded account state
     * carries another flag.
     */
    private var recipeCustomCategoriesPremiumFlag: PremiumRightFlagEnum = PremiumRightFlagEnum.KO_PREMIUM

    /**
     * Drag-to-reorder callback. Long press is off, so drags only start from the adapter's handle
     * lambda calling ith.startDrag. onMove reorders the adapter list live, onMoved records the
     * target, and the return to idle sends one reorder request.
     */
    private val _ithCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        // Set during a drag so the lift offset in onChildDraw is applied only on the first active
        // frame; clearView resets it.
        private var moving = false
        // -1 means no move happened since the last idle state.
        private var posLastMove = -1

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val pos = viewHolder.adapterPosition
            // Vertical drag only; this helper never swipes.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP or ItemTouchHelper.DOWN)
        }

        // On returning to idle after a move, saves the new position as "place after predecessor".
        // Example: dropped at 3, so the predecessor is items[2]; dropped at 0, so it is the
        // FAVORITE category, which categories must contain because first throws otherwise.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (posLastMove != -1) {
                    val lastPos: Int = posLastMove
                    // Cleared before sending so a later idle state without a move does not resend.
                    posLastMove = -1
                    val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
                    val dataAccess: DataAccess = DataAccessFactory.getDataAccess()

                    // The moved category is placed after its new predecessor, or after the favorites category when moved to the top
                    var previousRecipeMetaId: MetaId?
                    previousRecipeMetaId = (categories.first { it.categoryBean?.categorySystem == RecipeSystemCategoryEnum.FAVORITE }).categoryBean?.metaId

                    // lastPos indexes mAdapter.items, which holds only listed categories, so the
                    // predecessor is the row shown just above.
                    if (lastPos != 0) {
                        previousRecipeMetaId = (mAdapter.items[lastPos - 1]).categoryBean?.metaId
                    }

                    // The bean carries only the moved metaId. No callback is added, so the list is
                    // not reloaded, and the adapter already shows the new order.
                    dataAccess.categoryPut(request, MultiFamilyManager.get().familyScope, mLoggedAccount.accountId, CategoryBean().apply {
                        metaId = (mAdapter.items[lastPos]).categoryBean?.metaId
                    }, previousRecipeMetaId)
                    request.doIt()
                }
            }
        }

        // While held, raises the row to elevation 50. On the first active frame of a drag it
        // overrides the translation super just set, making it 40 on both axes; later frames keep
        // super's translation.
        override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            if (isCurrentlyActive) {
                ViewCompat.setElevation(viewHolder.itemView, 50f)
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)

                if (!moving) {
                    viewHolder.itemView.translationX = 40f
                    viewHolder.itemView.translationY = 40f
                }
                moving = true
            }
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        // Resets moving so the next drag gets the first-frame offset again.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            moving = false
        }

        // Runs after onMove returns true; each step overwrites posLastMove, so only the final drop
        // position is saved.
        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
            posLastMove = toPos
        }

        // Reorders the list in place by removing and reinserting. Example: [A,B,C,D,E], from 1 to
        // 3: remove B gives [A,C,D,E], insert at 3 gives [A,C,D,B,E].
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            val movedItem = mAdapter.items.get(from)
            mAdapter.items.removeAt(from)
            mAdapter.items.add(to, movedItem)
            mAdapter.notifyItemMoved(from, to)
            return true
        }
    }

    /**
     * Shared with the adapter's drag-handle lambda built in onDataLoaded.
     */
    val ith = ItemTouchHelper(_ithCallback)

    /**
     * Swipe callback on the same RecyclerView: right opens the edit popup, left the delete
     * confirmation. onMove returns true but is never reached, since no drag flags are given.
     */
    private val _ithCallbackSwipe: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        private var moving = false
        private var posLastMove = -1
        private val clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val pos = viewHolder.adapterPosition
            // Horizontal swipes only, in both directions.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_SWIPE, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
        }

        // Paints a background from the row edge to the swipe distance, plus an icon, then lets
        // super translate the row. Example: right = 1080, dX = -200, so red bounds span 880..1080.
        // With height 120 and icon h 48, margin is 36 and iconLeft = 1080-36-48 = 996. When dX is
        // exactly 0, the delete icon is used on a grey, zero-width background.
        override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {

            val itemView = viewHolder.itemView
            val height = itemView.bottom - itemView.top

            val d = ContextCompat.getDrawable(thiz, if (dX > 0f) R.drawable.common_edit_24dp else R.drawable.common_delete_24dp)
            if (d != null) {
                val w = d.intrinsicWidth
                val h = d.intrinsicHeight
                val background = ColorDrawable()
                // Red marks the delete side (left swipe) and grey the edit side (right swipe).
                val errorColor = Color.parseColor("#f44336")
                val bgColor = Color.parseColor("#cac9ca")

                background.color = if (dX < 0f) errorColor else bgColor

                if (dX < 0f) {
                    background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                } else {
                    background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                }
                background.draw(canvas)

                // Horizontal margin of the icon equals its vertical margin
                val margin = (height - h) / 2
                val iconLeft: Int = if (dX > 0f) margin else itemView.right - margin - w
                val iconTop = itemView.top + margin
                val iconRight = if (dX > 0f) margin + w else itemView.right - margin
                val iconBottom = iconTop + h

                d.setBounds(iconLeft, iconTop, iconRight, iconBottom)
                d.draw(canvas)
            }

            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        // The swiped row stays off screen; each follow-up path reloads from the cache to bring it
        // back. A row without a categoryBean reloads at once.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (direction == ItemTouchHelper.LEFT) {
                val categoryBean = (mAdapter.items.get(viewHolder.adapterPosition)).categoryBean
                if (categoryBean != null)
                    launchDeleteCategory(categoryBean)
                else
                    requestLoadData(CacheControl.CACHE)
            } else if (direction == ItemTouchHelper.RIGHT) {
                val categoryBean = (mAdapter.items.get(viewHolder.adapterPosition)).categoryBean
                if (categoryBean != null)
                    launchAddEditCategory(categoryBean, true)
                else
                    requestLoadData(CacheControl.CACHE)
            }
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
        }

        override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
            super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }

    /**
     * Attached to the same RecyclerView as ith in onInitViews.
     */
    val ithSwipe = ItemTouchHelper(_ithCallbackSwipe)

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu's action_add_list item is handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.recipe_categories_management, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * A category with null rights counts as editable; otherwise rights.canUpdate must be true.
     */
    fun canUpdate(categoryBean: CategoryBean): Boolean  {
        return if (categoryBean.rights == null) true else categoryBean.rights?.canUpdate == true
    }

    /**
     * Same rule as canUpdate, using rights.canDelete.
     */
    fun canDelete(categoryBean: CategoryBean): Boolean {
        return if (categoryBean.rights == null) true else categoryBean.rights?.canDelete == true
    }

    /**
     * Title and message depend on delete. The positive button only closes; the negative one opens
     * admin messaging. Dismissal reloads from cache so a swiped row reappears.
     */
    private fun noRightsDialog(delete: Boolean) {
        NewDialogUtil.newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(if (delete) R.string.recipe_category_noright_delete_title else R.string.recipe_category_noright_edit_title)
                .message(getString(if (delete) R.string.recipe_category_noright_delete_message else R.string.recipe_category_noright_edit_message))
                .positiveButton(R.string.common_got_it)
                .negativeButton(R.string.family_detail_btnMessage)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick() {
                    }

                    override fun onPositiveButtonClick(selectedAvatarURL: String) {
                    }

                    override fun onPositiveButtonClick(name: String, surname: String) {

                    }

                    override fun onNegativeButtonClick() {
                        onMessageAdminClicked(thiz)
                    }

                    override fun onDismiss() {
                        requestLoadData(CacheControl.CACHE)
                    }
                })
                .show(thiz)
    }

    /**
     * Without delete rights, shows the no-rights dialog instead of the confirmation.
     */
    private fun launchDeleteCategory(categBean: CategoryBean) {
        if (canDelete(categBean)) {
            NewDialogUtil
                    .newInstance(NewDialogUtil.DialogType.CLASSIC)
                    .title(R.string.recipe_category_delete_dialog_title)
                    .message(R.string.recipe_category_delete_dialog_desc)
                    .positiveButton(R.string.common_delete)
                    .cancelIsNegative(false)
                    .setDialogListener(object : NewDialogUtil.DialogListener {
                        override fun onPositiveButtonClick() {
                            // Confirming runs the server delete.
                            doDeleteCategory(categBean.metaId)
                        }

                        override fun onPositiveButtonClick(selectedAvatarURL: String) {
                        }

                        override fun onPositiveButtonClick(name: String, surname: String) {
                        }

                        // Cancelling or dismissing reloads from cache to restore the row hidden by
                        // the swipe.
                        override fun onNegativeButtonClick() {
                            requestLoadData(CacheControl.CACHE)
                        }

                        override fun onDismiss() {
                            requestLoadData(CacheControl.CACHE)
                        }
                    })
                    .negativeButton(R.string.common_cancel)
                    .show(thiz)
        } else {
            noRightsDialog(true)
        }
    }

    /**
     * Puts the delete and a network fetch of the category list in one request, so the cache is
     * refreshed before onResult reloads from it. RequestWithDialog shows the loading and failure
     * messages and keeps the activity open on success.
     */
    fun doDeleteCategory(categMetaId: MetaId) {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        dataAccess.categoryDelete(request, categMetaId)
        dataAccess.getCategoryList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)

        val callback: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
            override fun onResult(isNetwork: Boolean?) {
                requestLoadData(CacheControl.CACHE)
            }

            override fun onException(e: Exception?) {
                // Failures go to the global handler with this activity as context.
                GlobalExceptionHandler.get().handleException(thiz, e!!, true)
            }
        }

        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.common_loading)
                .messageFail(R.string.common_failToast)
                .messageSuccess()
                .callback(callback)
                .finishOnSuccess(false)
                .build().doIt(thiz, request)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens the popup for a brand-new category.
        if (item.itemId == R.id.action_add_list) {
            launchAddEditCategory(CategoryInputBean())
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fades the popup over 300 ms. Showing focuses the keyboard on the input. Hiding can reload
     * from cache, which callers use when the popup closes without saving, so a row swiped for
     * editing returns.
     */
    private fun showHidePopup(show: Boolean, reloadCache: Boolean = false) {
        if (show) {
            mBinding.popupNewRecipe.fadeIn(300L)
            KeyboardUtil.showKeyboard(mBinding.edtInput1!!)
        } else {
            mBinding.popupNewRecipe.fadeOut(300L)
            if (reloadCache)
                requestLoadData(CacheControl.CACHE)
            KeyboardUtil.hideKeyboard(thiz)
        }
    }

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)

        // Must run before any mBinding access below.
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_recipe_categories)
        mBinding.hideBottomSheet!!.setOnClickListener {
            showHidePopup(false, true)
        }
        // Two helpers share one RecyclerView: ith handles only handle-started drags, ithSwipe only
        // swipes.
        ith.attachToRecyclerView(mBinding.recycler)
        ithSwipe.attachToRecyclerView(mBinding.recycler)

        // Tapping the input hides the emoji grid so it and the soft keyboard are not shown
        // together.
        mBinding.edtInput1!!.setOnClickListener {
            mBinding.conEmojiKeyboard!!.visibility = View.GONE
        }

        // Done saves only when a name was typed. consumed stays false, so the IME's default
        // handling of the action still runs.
        mBinding.edtInput1!!.setOnEditorActionListener { view, actionId, keyEvent ->
            var consumed = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!newEditCateg.name.isNullOrEmpty())
                    saveCateg(newEditCateg)
            }
            consumed
        }

        mBinding.edtInput1!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The check icon is grey while the text is empty and green otherwise. The name is
            // mirrored into newEditCateg on every change, including the setText in
            // launchAddEditCategory.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isEmpty()) {
                    mBinding.icCheck!!.backgroundTintList = ContextCompat.getColorStateList(thiz, R.color.black_20)
                } else {
                    mBinding.icCheck!!.backgroundTintList = ContextCompat.getColorStateList(thiz, R.color.draladex_green)
                }
                newEditCateg.name = s.toString()
            }

        })

        // Same non-empty guard as the Done action.
        mBinding.icCheck!!.setOnClickListener {
            if (!newEditCateg.name.isNullOrEmpty())
                saveCateg(newEditCateg)
        }
        // Opening the emoji grid hides the soft keyboard.
        mBinding.iconContainer!!.setOnClickListener {
            mBinding.conEmojiKeyboard.fadeIn(300L)
            KeyboardUtil.hideKeyboard(thiz)
        }

        // Adds the emoji fragment only if none is present, so a recreated activity with a restored
        // fragment does not get a second one.
        if (supportFragmentManager.findFragmentById(R.id.conEmojiKeyboard) == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.conEmojiKeyboard, EmojiconsFragment.newInstance(true))
                    .commit()
        }
    }

    /**
     * A CategoryBean opened for editing without update rights shows the no-rights dialog.
     * Otherwise the given instance itself becomes newEditCateg, so popup changes mutate it
     * directly. A plain CategoryInputBean (new category) skips the rights check.
     */
    fun launchAddEditCategory(categoryInputBean: CategoryInputBean, isEdit: Boolean = false) {
        if (isEdit && categoryInputBean is CategoryBean && !canUpdate(categoryInputBean)) {
            noRightsDialog(false)
        } else {
            newEditCateg = categoryInputBean
            previousEmoji = categoryInputBean.emoji
            mBinding.edtInput1!!.setText(categoryInputBean.name ?: "")
            mBinding.emoji = categoryInputBean.emoji
            mBinding.txtTitle!!.setText(if (isEdit) R.string.edit_recipe_category else R.string.new_recipe_category)
            showHidePopup(true)
        }
    }

    /**
     * Closes the popup without a reload and puts the category with no predecessor. On success it
     * reloads with CACHE_AND_NETWORK_IF_STALE; errors go to onLoadDataException. Needs
     * mLoggedAccount from a finished load.
     */
    fun saveCateg(catecory: CategoryInputBean) {
        showHidePopup(false)

        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()

        dataAccess.categoryPut(request, MultiFamilyManager.get().familyScope, mLoggedAccount.accountId, catecory, null)
        request.addCallback(object : IFutureCallback<Boolean> {
            override fun onResult(network: Boolean?) {
                requestLoadData(CacheControl.CACHE_AND_NETWORK_IF_STALE)
            }

            override fun onException(e: Exception?) {
                onLoadDataException(e!!)
            }
        })
        request.doIt()
    }

    /**
     * All three futures share one request, so the callback sees every result together and reads
     * them with !!.
     */
    override fun onLoadData(cacheControl: CacheControl) {
        val request: CacheRequest = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess: DataAccess = DataAccessFactory.getDataAccess()

        val categListFutured = dataAccess.getCategoryList(request, cacheControl, MultiFamilyManager.get().familyScope)
        val loggedAccount = dataAccess.getLoggedAccount(request, cacheControl)
        val accountStateBean = dataAccess.getAccountState(request, cacheControl, MultiFamilyManager.get().familyScope)

        request.addCallback(object : IFutureCallback<Boolean> {
            override fun onResult(isNetwork: Boolean?) {
                val list: List<CategoryBean> = categListFutured.current!!

                // Wraps each bean in a MealPlannerCategory and sorts by sortingIndex; null indices
                // sort before non-null ones.
                categories = list.map {
                    MealPlannerCategory.getCategoryPropertiesFromServer(it, thiz)
                }.sortedBy {
                    it.categoryBean?.sortingIndex
                }
                // Without premium data the flag keeps its previous value.
                val premiumRightBean = accountStateBean.current?.premium
                if (premiumRightBean != null)
                    recipeCustomCategoriesPremiumFlag = premiumRightBean.recipeCustomCategoriesFlag

                mLoggedAccount = loggedAccount.current!!
                notifyDataLoaded()
            }

            override fun onException(e: Exception?) {
                onLoadDataException(e!!)
            }
        })
        request.doIt()
    }

    /**
     * Each load builds a new layout manager and adapter, showing only categories whose isListed is
     * true.
     */
    override fun onDataLoaded() {
        val layoutManager = LinearLayoutManager(thiz, RecyclerView.VERTICAL, false)
        mBinding.recycler!!.layoutManager = layoutManager

        val categories_: ArrayList<MealPlannerCategory> = categories.filter { it ->
            it.categoryBean?.isListed == true
        }.toCollection(ArrayList())


        // The empty screen and the add button are toggled together in showHideEmptyScreen.
        if (categories_.isEmpty()) showHideEmptyScreen(true) else showHideEmptyScreen(false)

        // A row click opens RecipeCategoryEditActivity with the metaId as the "categMetaId" extra
        // if the category can be updated, otherwise the no-rights dialog; the handle starts a drag
        // on ith.
        mAdapter = CategoriesManagementAdapter(categories_, { categ ->
            categ.categoryBean?.let {
                if (canUpdate(it)) {
                    val intent = Intent(thiz, RecipeCategoryEditActivity::class.java)
                    intent.putExtra("categMetaId", it.metaId as Serializable)
                    startActivity(intent)
                } else {
                    noRightsDialog(false)
                }
            }
        }, { vh ->
            ith.startDrag(vh)
        })

        mBinding.recycler!!.adapter = mAdapter

        // KO_PREMIUM makes the add button suggest premium; any other flag opens the new-category
        // popup.
        if (recipeCustomCategoriesPremiumFlag == PremiumRightFlagEnum.KO_PREMIUM) {
            mBinding.btnAddCategory.setIconResource(R.drawable.ic_premium_feature_indicator_tiny)
            mBinding.btnAddCategory.setOnClickListener {
                suggestPremium(Features.Feature.RECIPE_BOX)
            }
        } else {
            mBinding.btnAddCategory.setIconResource(R.drawable.common_add)
            mBinding.btnAddCategory.setOnClickListener {
                launchAddEditCategory(CategoryInputBean())
            }
        }
    }

    /**
     * While the empty screen shows, its action replaces the hidden add button for creating a
     * category.
     */
    private fun showHideEmptyScreen(show: Boolean) {
        if (show) {
            mBinding.emptyScreen.visibility = View.VISIBLE
            mBinding.emptyScreen.setImageResource(R.drawable.recipe_category_empty_collection)
            mBinding.emptyScreen.setTextAction(R.string.recipe_add_category)
            mBinding.emptyScreen.setTextMessage(R.string.recipe_empty_category_list_text)
            mBinding.emptyScreen.setTextTitle(R.string.recipe_empty_category_list_title)
            mBinding.emptyScreen.setActionClickListener {
                launchAddEditCategory(CategoryInputBean())
            }
            mBinding.btnAddCategory.visibility = View.GONE
        } else {
            mBinding.emptyScreen.visibility = View.GONE
            mBinding.btnAddCategory.visibility = View.VISIBLE
        }
    }

    /**
     * Back first closes an open popup and reloads from cache; only otherwise does it leave the
     * screen.
     */
    override fun onBackPressed() {
        if (mBinding.popupNewRecipe!!.visibility == View.VISIBLE) {
            showHidePopup(false, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Backspace on the emoji keyboard restores the emoji the category had when the popup opened,
     * instead of deleting text, then closes the grid and returns to the keyboard.
     */
    override fun onEmojiconBackspaceClicked(v: View?) {
        newEditCateg.emoji = previousEmoji
        mBinding.emoji = newEditCateg.emoji
        mBinding.conEmojiKeyboard.fadeOut(300L)
        KeyboardUtil.showKeyboard(mBinding.edtInput1!!)
    }

    /**
     * A pick replaces the emoji and updates the binding; the grid stays open. A null emojicon
     * clears the emoji.
     */
    override fun onEmojiconClicked(emojicon: Emojicon?) {
        newEditCateg.emoji = emojicon?.emoji
        mBinding.emoji = newEditCateg.emoji
    }
}
