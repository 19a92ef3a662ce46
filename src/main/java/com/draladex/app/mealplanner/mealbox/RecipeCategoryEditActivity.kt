/*
 * Lets the user rename a meal planner category, change its emoji or delete it. onInitViews reads
 * the category's MetaId from the intent, onLoadData fetches the category asynchronously, and
 * onDataLoaded binds it to the views and rebuilds the options menu. The loaded category and
 * previousEmoji are shared state: emoji clicks write straight into the category bean, and leaving
 * the screen compares the bean and name field against them to decide whether to save. Saving and
 * deleting each put a write plus a network refresh of the category list on one cache request,
 * which runs behind a progress dialog.
 */
package com.draladex.app.mealplanner.mealbox

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.draladex.R
import com.draladex.app.common.data.DataActivity
import com.draladex.app.mealplanner.categories.MealPlannerCategory
import com.draladex.backend.cache.ApiClientRequestFactory
import com.draladex.backend.cache.CacheControl
import com.draladex.backend.cache.DataAccessFactory
import com.draladex.backend.preferences.AppPrefsHelper
import com.draladex.databinding.ActivityRecipeCategoriesEditBinding
import com.draladex.multifamily.MultiFamilyManager
import com.draladex.util.KeyboardUtil
import com.draladex.util.RequestWithDialog
import com.draladex.util.dialog.NewDialogUtil
import com.draladex.util.exception.GlobalExceptionHandler
import com.draladex.view.extensions.fadeIn
import com.draladex.view.extensions.fadeOut
import com.dranero.fiz.api.common.MetaId
import com.dranero.fiz.api.mealplanner.CategoryBean
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured
import com.dranero.fiz.core.future.IFutureCallback
import io.github.rockerhieu.emojicon.EmojiconGridFragment
import io.github.rockerhieu.emojicon.EmojiconsFragment
import io.github.rockerhieu.emojicon.emoji.Emojicon
import java.io.Reader

class RecipeCategoryEditActivity : DataActivity(), EmojiconsFragment.OnEmojiconBackspaceClickedListener, EmojiconGridFragment.OnEmojiconClickedListener {

    private lateinit var mBinding: ActivityRecipeCategoriesEditBinding

    /**
     * Taken from the "categMetaId" intent extra; when it is missing the activity finishes during
     * onInitViews.
     */
    private var categMetaId: MetaId? = null

    private var category: MealPlannerCategory? = null

    /**
     * Emoji as loaded from the server; backspace restores it and onBackPressed compares against it
     * to tell whether the emoji changed.
     */
    private var previousEmoji: String? = null

    override fun onInitViews(savedInstanceState: Bundle?) {
        super.onInitViews(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(thiz, R.layout.activity_recipe_categories_edit)
        // The Done key leaves the screen, and so goes through the save logic in onBackPressed,
        // only when the trimmed name is non-empty; returning false keeps the editor's default
        // handling.
        mBinding.categ.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                val categoryName = mBinding.categ.text.toString()
                if (categoryName.trim().isNotEmpty()) {
                    onBackPressed()
                }
            }
            false
        }

        mBinding.categ.setOnClickListener {
            mBinding.conEmojiKeyboard.visibility = View.GONE
        }

        // Tapping the icon fades the emoji picker in and hides the soft keyboard, while tapping
        // the name field hides the picker at once.
        mBinding.iconContainer.setOnClickListener {
            mBinding.conEmojiKeyboard.fadeIn(300)
            KeyboardUtil.hideKeyboard(thiz)
        }

        //Inflate emoticon
        if (supportFragmentManager.findFragmentById(R.id.conEmojiKeyboard) == null) {
            // Added only when no fragment is attached, so a recreated activity does not put a
            // second picker over the one the fragment manager restored.
            supportFragmentManager.beginTransaction()
                    .add(R.id.conEmojiKeyboard, EmojiconsFragment.newInstance(true))
                    .commit()
        }

        categMetaId = intent.getSerializableExtra("categMetaId") as MetaId?

        if (categMetaId == null) {
            finish()
        }
    }

    override fun onLoadData(cacheControl: CacheControl?) {
        val request = ApiClientRequestFactory.newRequest()
        // getCategory only registers the call on the stub; its value is read from
        // categFutured.result after doRequestAsync completes, not from the callback argument.
        val categFutured = request.getStub(IMealPlannerApiFutured::class.java).getCategory(categMetaId)
        request.doRequestAsync().addCallback(object : IFutureCallback<Reader?> {

            override fun onResult(isNetwork: Reader?) {
                category = MealPlannerCategory.getCategoryPropertiesFromServer(categFutured.result as CategoryBean, thiz)
                // Captured from the server bean before any emoji click can overwrite the bean's
                // emoji.
                previousEmoji = (categFutured.result as CategoryBean).emoji
                notifyDataLoaded()
            }

            override fun onException(exception: Exception) {
                onLoadDataException(exception)
            }
        })
    }

    override fun onDataLoaded() {
        mBinding.category = category
        category?.let {
            mBinding.icon.setImageResource(it.icon)
        }
        mBinding.emoji = category?.categoryBean?.emoji
        // Needed so onCreateOptionsMenu runs again once the category's rights are known.
        invalidateOptionsMenu()
        //Put the cursor at the end with the keyboard opened
        KeyboardUtil.showKeyboard(mBinding.categ)
        // Posted so the cursor is placed after the bound name text is in the field; otherwise the
        // text length could still be that of the empty field.
        mBinding.categ.post(Runnable {
            mBinding.categ.setSelection(mBinding.categ.text.toString().length)
        })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.recipe_categories_edit, menu)
        // Delete is hidden only when rights say canDelete is false; a null category, bean or
        // rights leaves it visible.
        if (category?.categoryBean?.rights?.canDelete == false && menu != null) {
            menu.findItem(R.id.action_delete)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete) {
            launchDeleteCategory()
        }
        return super.onOptionsItemSelected(item)
    }

    //region Delete Category

    private fun launchDeleteCategory() {
        NewDialogUtil
                .newInstance(NewDialogUtil.DialogType.CLASSIC)
                .title(R.string.recipe_category_delete_dialog_title)
                .message(R.string.recipe_category_delete_dialog_desc)
                .positiveButton(R.string.common_delete)
                .cancelIsNegative(true)
                .positiveIsCritical(true)
                .setDialogListener(object : NewDialogUtil.DialogListener {
                    override fun onPositiveButtonClick(input1: String, input2: String) {
                    }

                    override fun onPositiveButtonClick(selectedAvatarURL: String) {

                    }

                    // Only the plain positive callback acts; the other button and dismiss
                    // callbacks do nothing.
                    override fun onPositiveButtonClick() {
                        doDeleteCategory()
                    }

                    override fun onNegativeButtonClick() {
                    }

                    override fun onDismiss() {
                    }
                })
                .negativeButton(R.string.common_cancel)
                .show(thiz)
    }

    fun doDeleteCategory() {
        // The delete and the list refresh share one request, so the refresh is queued after the
        // delete in the same call.
        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()
        dataAccess.categoryDelete(request, categMetaId)

        //Refresh category list
        dataAccess.getCategoryList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)

        val callback: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
            override fun onResult(network: Boolean?) {
                // Calls the superclass directly, skipping this class's onBackPressed, which would
                // otherwise run the save path for the deleted category.
                super@RecipeCategoryEditActivity.onBackPressed() //Clear activity
            }

            override fun onException(exception: Exception) {
                GlobalExceptionHandler.get().handleException(thiz, exception, true)
            }
        }

        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.common_loading)
                .messageFail(R.string.common_failToast)
                .messageSuccess()
                .callback(callback)
                .finishOnSuccess(true)
                .build()
                .doIt(thiz, request)
    }

    //endregion

    //region Edit Category

    override fun onBackPressed() {
        //Emoji unchanged: leave without saving when the name is empty or unchanged
        if (previousEmoji == category?.categoryBean?.emoji) {
            // With the emoji unchanged, leaving skips the save when the trimmed name is empty or
            // equals the stored name, for example "  Soups " against "Soups".
            if (mBinding.categ.text.toString().trim().isEmpty()) {
                super.onBackPressed()
                return
            }
            if (mBinding.categ.text.toString().trim() == category?.categName) {
                super.onBackPressed()
                return
            }
        }

        // Reached when the emoji changed or the name differs; a changed emoji forces a save even
        // if the name is unchanged.
        val newName = mBinding.categ.text.toString().trim()
        // An empty field keeps the stored name, so a new emoji with a cleared name saves the old
        // name with the new emoji.
        if (newName.isNotEmpty()) category?.categoryBean?.name = newName

        val request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest())
        val dataAccess = DataAccessFactory.getDataAccess()

        // Sends the whole bean, including any emoji set by the picker, scoped to the current
        // family and logged-in account.
        dataAccess.categoryPut(request, MultiFamilyManager.get().familyScope, AppPrefsHelper.get(this).loggedAccountId, category?.categoryBean, null)

        //Refresh category list
        dataAccess.getCategoryList(request, CacheControl.NETWORK, MultiFamilyManager.get().familyScope)

        val callback: IFutureCallback<Boolean> = object : IFutureCallback<Boolean> {
            override fun onResult(network: Boolean?) {
                // As in doDeleteCategory, this bypasses this override so that leaving after the
                // save does not send the put again.
                super@RecipeCategoryEditActivity.onBackPressed() //Clear activity
            }

            override fun onException(exception: Exception) {
                GlobalExceptionHandler.get().handleException(thiz, exception, true)
            }
        }

        RequestWithDialog.getBuilder()
                .messageOngoing(R.string.common_loading)
                .messageFail(R.string.common_failToast)
                .messageSuccess()
                .callback(callback)
                .finishOnSuccess(true)
                .build()
                .doIt(thiz, request)
    }

    override fun onEmojiconBackspaceClicked(v: View?) {
        // Backspace reverts to the loaded emoji rather than clearing it, and closes the picker.
        category?.categoryBean?.emoji = previousEmoji
        mBinding.emoji = category?.categoryBean?.emoji
        mBinding.conEmojiKeyboard.fadeOut(300)
    }

    override fun onEmojiconClicked(emojicon: Emojicon?) {
        // Each pick replaces the bean's emoji in memory only; nothing is sent until the user
        // leaves the screen, and the picker stays open.
        category?.categoryBean?.emoji = emojicon?.emoji
        mBinding.emoji = category?.categoryBean?.emoji
    }

    //endregion

}
